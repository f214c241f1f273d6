/*
 * Holds typed references to the views of the main_mine_personal_center_fragment layout, so callers
 * reach each one through a final field instead of looking it up by id. The static bind method
 * searches a fixed list of ids under a given root view and collects each match. It passes them
 * all, with the root, to the private constructor. If any id has no match, it throws a
 * NullPointerException naming the missing resource. Both inflate overloads inflate the layout and
 * then call bind, and getRoot returns the root stored at construction.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;

/**
 * Implementing ViewBinding means hosting code can ask for the top view through getRoot without
 * knowing any field here. Instances are immutable: every field is final and assigned once in the
 * constructor.
 */
public final class MainMinePersonalCenterFragmentBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to ConstraintLayout. It is the layout's top view, not a child
     * found by id, so bind never searches for it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field, this is found by its snake_case id (here R.id.buy_vip_button). It
     * is never null once an instance exists, because bind throws before constructing if any lookup
     * returns null.
     */
    @NonNull
    public final AppCompatTextView buyVipButton;

    @NonNull
    public final Container buyVipContainer;

    @NonNull
    public final AppCompatImageView cardSvipInfoImageBanner;

    @NonNull
    public final ConstraintLayout cardVipContainer;

    @NonNull
    public final AppCompatImageView cardVipInfoImageView;

    @NonNull
    public final AppCompatImageView closeImageView;

    @NonNull
    public final ConstraintLayout coinContainer;

    @NonNull
    public final AppCompatTextView coinCountTextView;

    /**
     * Button here is the imported tv.solrozo.libraries.ui.view.Button, not the platform
     * android.widget.Button, so its API is whatever that library class defines.
     */
    @NonNull
    public final Button coinDetailButton;

    @NonNull
    public final Container coinDotView;

    @NonNull
    public final AppCompatTextView definitionPercentTextView;

    @NonNull
    public final AppCompatImageView definitionQuestionImageView;

    @NonNull
    public final AppCompatTextView definitionTextView;

    @NonNull
    public final ConstraintLayout diamondContainer;

    @NonNull
    public final AppCompatTextView diamondCountTextView;

    @NonNull
    public final Button diamondDetailButton;

    @NonNull
    public final Container diamondDotView;

    @NonNull
    public final Button editButton;

    @NonNull
    public final ConstraintLayout flowerContainer;

    @NonNull
    public final AppCompatTextView flowerCountTextView;

    @NonNull
    public final Button flowerDetailButton;

    @NonNull
    public final Container flowerDotView;

    @NonNull
    public final Container flowerExpireContainer;

    @NonNull
    public final AppCompatTextView flowerExpireTipTextView;

    @NonNull
    public final Container gainGiftContainer;

    /**
     * This class sets neither an adapter nor a layout manager on gainGiftRecyclerView,
     * gainMedalRecyclerView or updateTaskRecyclerView; that is left to the code using the binding.
     */
    @NonNull
    public final RecyclerView gainGiftRecyclerView;

    @NonNull
    public final AppCompatTextView gainGiftTextView;

    @NonNull
    public final RecyclerView gainMedalRecyclerView;

    @NonNull
    public final AppCompatImageView giftImageView;

    @NonNull
    public final AppCompatTextView giftTextView;

    @NonNull
    public final AppCompatTextView highDefinitionBuildTimesTextView;

    @NonNull
    public final AppCompatTextView highDefinitionBuildTimesTitleTextView;

    @NonNull
    public final Container honorContainer;

    @NonNull
    public final AppCompatTextView honorDetailTextView;

    @NonNull
    public final AppCompatTextView honorTextView;

    @NonNull
    public final ConstraintLayout levelCardContainer;

    @NonNull
    public final AppCompatTextView limitExpTextView;

    @NonNull
    public final ConstraintLayout personalCenterNavigatorBar;

    /**
     * The scroll view is bound by id like any other view. Views laid out inside it are still
     * reached through their own fields, not through this one.
     */
    @NonNull
    public final NestedScrollView personalCenterScrollView;

    @NonNull
    public final AppCompatTextView renewButton;

    @NonNull
    public final AppCompatImageView showMedalImageView;

    @NonNull
    public final AppCompatImageView svipImageView;

    @NonNull
    public final AppCompatTextView svipTimeTextView;

    @NonNull
    public final Container updateNextLevelProgressContainer;

    @NonNull
    public final AppCompatTextView updateNextLevelProgressTextView;

    /**
     * Declared as plain View, so any view class in the layout under this id satisfies the lookup;
     * only View methods are available without a cast.
     */
    @NonNull
    public final View updateNextLevelProgressView;

    @NonNull
    public final AppCompatTextView updateNextLevelTextView;

    @NonNull
    public final Container updateTaskContainer;

    @NonNull
    public final AppCompatImageView updateTaskQuestionImageView;

    @NonNull
    public final RecyclerView updateTaskRecyclerView;

    @NonNull
    public final AppCompatTextView updateTaskTextView;

    @NonNull
    public final AppCompatTextView userLevelTextView;

    @NonNull
    public final Container vipContainer;

    @NonNull
    public final AppCompatImageView vipImageView;

    @NonNull
    public final AppCompatTextView vipTimeTextView;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * its null check. Many parameters share a type, such as runs of AppCompatTextView. Reordering
     * arguments at the call in bind would still compile but wire the wrong views to fields, so
     * that call must match this parameter list position by position.
     */
    private MainMinePersonalCenterFragmentBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull AppCompatTextView buyVipButton, @NonNull Container buyVipContainer,
                                                  @NonNull AppCompatImageView cardSvipInfoImageBanner,
                                                  @NonNull ConstraintLayout cardVipContainer,
                                                  @NonNull AppCompatImageView cardVipInfoImageView,
                                                  @NonNull AppCompatImageView closeImageView,
                                                  @NonNull ConstraintLayout coinContainer,
                                                  @NonNull AppCompatTextView coinCountTextView, @NonNull Button coinDetailButton,
                                                  @NonNull Container coinDotView,
                                                  @NonNull AppCompatTextView definitionPercentTextView,
                                                  @NonNull AppCompatImageView definitionQuestionImageView,
                                                  @NonNull AppCompatTextView definitionTextView,
                                                  @NonNull ConstraintLayout diamondContainer,
                                                  @NonNull AppCompatTextView diamondCountTextView, @NonNull Button diamondDetailButton,
                                                  @NonNull Container diamondDotView, @NonNull Button editButton,
                                                  @NonNull ConstraintLayout flowerContainer,
                                                  @NonNull AppCompatTextView flowerCountTextView, @NonNull Button flowerDetailButton,
                                                  @NonNull Container flowerDotView,
                                                  @NonNull Container flowerExpireContainer,
                                                  @NonNull AppCompatTextView flowerExpireTipTextView,
                                                  @NonNull Container gainGiftContainer,
                                                  @NonNull RecyclerView gainGiftRecyclerView,
                                                  @NonNull AppCompatTextView gainGiftTextView,
                                                  @NonNull RecyclerView gainMedalRecyclerView,
                                                  @NonNull AppCompatImageView giftImageView,
                                                  @NonNull AppCompatTextView giftTextView,
                                                  @NonNull AppCompatTextView highDefinitionBuildTimesTextView,
                                                  @NonNull AppCompatTextView highDefinitionBuildTimesTitleTextView,
                                                  @NonNull Container honorContainer,
                                                  @NonNull AppCompatTextView honorDetailTextView,
                                                  @NonNull AppCompatTextView honorTextView,
                                                  @NonNull ConstraintLayout levelCardContainer,
                                                  @NonNull AppCompatTextView limitExpTextView,
                                                  @NonNull ConstraintLayout personalCenterNavigatorBar,
                                                  @NonNull NestedScrollView personalCenterScrollView,
                                                  @NonNull AppCompatTextView renewButton,
                                                  @NonNull AppCompatImageView showMedalImageView,
                                                  @NonNull AppCompatImageView svipImageView,
                                                  @NonNull AppCompatTextView svipTimeTextView,
                                                  @NonNull Container updateNextLevelProgressContainer,
                                                  @NonNull AppCompatTextView updateNextLevelProgressTextView,
                                                  @NonNull View updateNextLevelProgressView,
                                                  @NonNull AppCompatTextView updateNextLevelTextView,
                                                  @NonNull Container updateTaskContainer,
                                                  @NonNull AppCompatImageView updateTaskQuestionImageView,
                                                  @NonNull RecyclerView updateTaskRecyclerView,
                                                  @NonNull AppCompatTextView updateTaskTextView,
                                                  @NonNull AppCompatTextView userLevelTextView, @NonNull Container vipContainer,
                                                  @NonNull AppCompatImageView vipImageView,
                                                  @NonNull AppCompatTextView vipTimeTextView) {
        // Each field is assigned once from its same-named parameter. The binding only keeps
        // references; the views stay part of the hierarchy under rootView.
        this.rootView = rootView;
        this.buyVipButton = buyVipButton;
        this.buyVipContainer = buyVipContainer;
        this.cardSvipInfoImageBanner = cardSvipInfoImageBanner;
        this.cardVipContainer = cardVipContainer;
        this.cardVipInfoImageView = cardVipInfoImageView;
        this.closeImageView = closeImageView;
        this.coinContainer = coinContainer;
        this.coinCountTextView = coinCountTextView;
        this.coinDetailButton = coinDetailButton;
        this.coinDotView = coinDotView;
        this.definitionPercentTextView = definitionPercentTextView;
        this.definitionQuestionImageView = definitionQuestionImageView;
        this.definitionTextView = definitionTextView;
        this.diamondContainer = diamondContainer;
        this.diamondCountTextView = diamondCountTextView;
        this.diamondDetailButton = diamondDetailButton;
        this.diamondDotView = diamondDotView;
        this.editButton = editButton;
        this.flowerContainer = flowerContainer;
        this.flowerCountTextView = flowerCountTextView;
        this.flowerDetailButton = flowerDetailButton;
        this.flowerDotView = flowerDotView;
        this.flowerExpireContainer = flowerExpireContainer;
        this.flowerExpireTipTextView = flowerExpireTipTextView;
        this.gainGiftContainer = gainGiftContainer;
        this.gainGiftRecyclerView = gainGiftRecyclerView;
        this.gainGiftTextView = gainGiftTextView;
        this.gainMedalRecyclerView = gainMedalRecyclerView;
        this.giftImageView = giftImageView;
        this.giftTextView = giftTextView;
        this.highDefinitionBuildTimesTextView = highDefinitionBuildTimesTextView;
        this.highDefinitionBuildTimesTitleTextView = highDefinitionBuildTimesTitleTextView;
        this.honorContainer = honorContainer;
        this.honorDetailTextView = honorDetailTextView;
        this.honorTextView = honorTextView;
        this.levelCardContainer = levelCardContainer;
        this.limitExpTextView = limitExpTextView;
        this.personalCenterNavigatorBar = personalCenterNavigatorBar;
        this.personalCenterScrollView = personalCenterScrollView;
        this.renewButton = renewButton;
        this.showMedalImageView = showMedalImageView;
        this.svipImageView = svipImageView;
        this.svipTimeTextView = svipTimeTextView;
        this.updateNextLevelProgressContainer = updateNextLevelProgressContainer;
        this.updateNextLevelProgressTextView = updateNextLevelProgressTextView;
        this.updateNextLevelProgressView = updateNextLevelProgressView;
        this.updateNextLevelTextView = updateNextLevelTextView;
        this.updateTaskContainer = updateTaskContainer;
        this.updateTaskQuestionImageView = updateTaskQuestionImageView;
        this.updateTaskRecyclerView = updateTaskRecyclerView;
        this.updateTaskTextView = updateTaskTextView;
        this.userLevelTextView = userLevelTextView;
        this.vipContainer = vipContainer;
        this.vipImageView = vipImageView;
        this.vipTimeTextView = vipTimeTextView;
    }

    /**
     * Requires view to be the inflated root of this layout: it must be a ConstraintLayout for the
     * final cast, and every listed id must exist beneath it. Lookups run in a fixed order and stop
     * at the first absent id, so only that one is reported even when several are missing. For
     * example, if both coin_container and vip_time_text_view are absent, only coin_container is
     * named, because it is checked first.
     */
    @NonNull
    public static MainMinePersonalCenterFragmentBinding bind(@NonNull View view) {
        // The id of the view being looked up; reported if it is missing.
        int id;
        // Each failed lookup does break missingId, which skips the return and falls through to the
        // error code after this block with id still holding the failing id. Only reaching the end
        // of the block with every view found returns normally.
        missingId: {
        // id is reassigned before every lookup, so at any break it names the lookup that just
        // failed rather than an earlier one.
        id = R.id.buy_vip_button;
        // findChildViewById is generic, so its result is cast to the declared local type on
        // assignment. A view of an incompatible class under this id throws ClassCastException here
        // instead of being reported as missing.
        AppCompatTextView buyVipButton = ViewBindings.findChildViewById(view, id);
        // A null result means no descendant of view carries this id; breaking here skips every
        // later lookup.
        if (buyVipButton == null) {
            break missingId;
        }

        id = R.id.buy_vip_container;
        Container buyVipContainer = ViewBindings.findChildViewById(view, id);
        if (buyVipContainer == null) {
            break missingId;
        }

        id = R.id.card_svip_info_image_banner;
        AppCompatImageView cardSvipInfoImageBanner = ViewBindings.findChildViewById(view, id);
        if (cardSvipInfoImageBanner == null) {
            break missingId;
        }

        id = R.id.card_vip_container;
        ConstraintLayout cardVipContainer = ViewBindings.findChildViewById(view, id);
        if (cardVipContainer == null) {
            break missingId;
        }

        id = R.id.card_vip_info_image_view;
        AppCompatImageView cardVipInfoImageView = ViewBindings.findChildViewById(view, id);
        if (cardVipInfoImageView == null) {
            break missingId;
        }

        id = R.id.close_image_view;
        AppCompatImageView closeImageView = ViewBindings.findChildViewById(view, id);
        if (closeImageView == null) {
            break missingId;
        }

        id = R.id.coin_container;
        ConstraintLayout coinContainer = ViewBindings.findChildViewById(view, id);
        if (coinContainer == null) {
            break missingId;
        }

        // The coin, diamond and flower groups each follow the same pattern: container, count text,
        // detail button and dot view. Adding a view means adding a field, a constructor parameter,
        // a lookup here and an argument in the final call, all in matching positions.
        id = R.id.coin_count_text_view;
        AppCompatTextView coinCountTextView = ViewBindings.findChildViewById(view, id);
        if (coinCountTextView == null) {
            break missingId;
        }

        id = R.id.coin_detail_button;
        Button coinDetailButton = ViewBindings.findChildViewById(view, id);
        if (coinDetailButton == null) {
            break missingId;
        }

        id = R.id.coin_dot_view;
        Container coinDotView = ViewBindings.findChildViewById(view, id);
        if (coinDotView == null) {
            break missingId;
        }

        id = R.id.definition_percent_text_view;
        AppCompatTextView definitionPercentTextView = ViewBindings.findChildViewById(view, id);
        if (definitionPercentTextView == null) {
            break missingId;
        }

        id = R.id.definition_question_image_view;
        AppCompatImageView definitionQuestionImageView = ViewBindings.findChildViewById(view, id);
        if (definitionQuestionImageView == null) {
            break missingId;
        }

        id = R.id.definition_text_view;
        AppCompatTextView definitionTextView = ViewBindings.findChildViewById(view, id);
        if (definitionTextView == null) {
            break missingId;
        }

        id = R.id.diamond_container;
        ConstraintLayout diamondContainer = ViewBindings.findChildViewById(view, id);
        if (diamondContainer == null) {
            break missingId;
        }

        id = R.id.diamond_count_text_view;
        AppCompatTextView diamondCountTextView = ViewBindings.findChildViewById(view, id);
        if (diamondCountTextView == null) {
            break missingId;
        }

        id = R.id.diamond_detail_button;
        Button diamondDetailButton = ViewBindings.findChildViewById(view, id);
        if (diamondDetailButton == null) {
            break missingId;
        }

        id = R.id.diamond_dot_view;
        Container diamondDotView = ViewBindings.findChildViewById(view, id);
        if (diamondDotView == null) {
            break missingId;
        }

        id = R.id.edit_button;
        Button editButton = ViewBindings.findChildViewById(view, id);
        if (editButton == null) {
            break missingId;
        }

        id = R.id.flower_container;
        ConstraintLayout flowerContainer = ViewBindings.findChildViewById(view, id);
        if (flowerContainer == null) {
            break missingId;
        }

        id = R.id.flower_count_text_view;
        AppCompatTextView flowerCountTextView = ViewBindings.findChildViewById(view, id);
        if (flowerCountTextView == null) {
            break missingId;
        }

        id = R.id.flower_detail_button;
        Button flowerDetailButton = ViewBindings.findChildViewById(view, id);
        if (flowerDetailButton == null) {
            break missingId;
        }

        id = R.id.flower_dot_view;
        Container flowerDotView = ViewBindings.findChildViewById(view, id);
        if (flowerDotView == null) {
            break missingId;
        }

        // flower_expire_container and its tip text are required like every other id. A layout that
        // omits them makes bind throw even when everything else is present.
        id = R.id.flower_expire_container;
        Container flowerExpireContainer = ViewBindings.findChildViewById(view, id);
        if (flowerExpireContainer == null) {
            break missingId;
        }

        id = R.id.flower_expire_tip_text_view;
        AppCompatTextView flowerExpireTipTextView = ViewBindings.findChildViewById(view, id);
        if (flowerExpireTipTextView == null) {
            break missingId;
        }

        id = R.id.gain_gift_container;
        Container gainGiftContainer = ViewBindings.findChildViewById(view, id);
        if (gainGiftContainer == null) {
            break missingId;
        }

        // The search is by id alone, so if two descendants share this id, the field gets whichever
        // one findChildViewById reaches first; nothing here tells them apart.
        id = R.id.gain_gift_recycler_view;
        RecyclerView gainGiftRecyclerView = ViewBindings.findChildViewById(view, id);
        if (gainGiftRecyclerView == null) {
            break missingId;
        }

        id = R.id.gain_gift_text_view;
        AppCompatTextView gainGiftTextView = ViewBindings.findChildViewById(view, id);
        if (gainGiftTextView == null) {
            break missingId;
        }

        id = R.id.gain_medal_recycler_view;
        RecyclerView gainMedalRecyclerView = ViewBindings.findChildViewById(view, id);
        if (gainMedalRecyclerView == null) {
            break missingId;
        }

        id = R.id.gift_image_view;
        AppCompatImageView giftImageView = ViewBindings.findChildViewById(view, id);
        if (giftImageView == null) {
            break missingId;
        }

        id = R.id.gift_text_view;
        AppCompatTextView giftTextView = ViewBindings.findChildViewById(view, id);
        if (giftTextView == null) {
            break missingId;
        }

        id = R.id.high_definition_build_times_text_view;
        AppCompatTextView highDefinitionBuildTimesTextView = ViewBindings.findChildViewById(view, id);
        if (highDefinitionBuildTimesTextView == null) {
            break missingId;
        }

        id = R.id.high_definition_build_times_title_text_view;
        AppCompatTextView highDefinitionBuildTimesTitleTextView = ViewBindings.findChildViewById(view, id);
        if (highDefinitionBuildTimesTitleTextView == null) {
            break missingId;
        }

        id = R.id.honor_container;
        Container honorContainer = ViewBindings.findChildViewById(view, id);
        if (honorContainer == null) {
            break missingId;
        }

        id = R.id.honor_detail_text_view;
        AppCompatTextView honorDetailTextView = ViewBindings.findChildViewById(view, id);
        if (honorDetailTextView == null) {
            break missingId;
        }

        id = R.id.honor_text_view;
        AppCompatTextView honorTextView = ViewBindings.findChildViewById(view, id);
        if (honorTextView == null) {
            break missingId;
        }

        id = R.id.level_card_container;
        ConstraintLayout levelCardContainer = ViewBindings.findChildViewById(view, id);
        if (levelCardContainer == null) {
            break missingId;
        }

        id = R.id.limit_exp_text_view;
        AppCompatTextView limitExpTextView = ViewBindings.findChildViewById(view, id);
        if (limitExpTextView == null) {
            break missingId;
        }

        id = R.id.personal_center_navigator_bar;
        ConstraintLayout personalCenterNavigatorBar = ViewBindings.findChildViewById(view, id);
        if (personalCenterNavigatorBar == null) {
            break missingId;
        }

        // Each child is searched in its whole subtree, so views nested inside the scroll view or
        // any other container are found the same way as direct children.
        id = R.id.personal_center_scroll_view;
        NestedScrollView personalCenterScrollView = ViewBindings.findChildViewById(view, id);
        if (personalCenterScrollView == null) {
            break missingId;
        }

        id = R.id.renew_button;
        AppCompatTextView renewButton = ViewBindings.findChildViewById(view, id);
        if (renewButton == null) {
            break missingId;
        }

        id = R.id.show_medal_image_view;
        AppCompatImageView showMedalImageView = ViewBindings.findChildViewById(view, id);
        if (showMedalImageView == null) {
            break missingId;
        }

        id = R.id.svip_image_view;
        AppCompatImageView svipImageView = ViewBindings.findChildViewById(view, id);
        if (svipImageView == null) {
            break missingId;
        }

        id = R.id.svip_time_text_view;
        AppCompatTextView svipTimeTextView = ViewBindings.findChildViewById(view, id);
        if (svipTimeTextView == null) {
            break missingId;
        }

        id = R.id.update_next_level_progress_container;
        Container updateNextLevelProgressContainer = ViewBindings.findChildViewById(view, id);
        if (updateNextLevelProgressContainer == null) {
            break missingId;
        }

        id = R.id.update_next_level_progress_text_view;
        AppCompatTextView updateNextLevelProgressTextView = ViewBindings.findChildViewById(view, id);
        if (updateNextLevelProgressTextView == null) {
            break missingId;
        }

        // Unlike most lookups, the local type here is View, so this one cannot fail with
        // ClassCastException; only a missing id stops it.
        id = R.id.update_next_level_progress_view;
        View updateNextLevelProgressView = ViewBindings.findChildViewById(view, id);
        if (updateNextLevelProgressView == null) {
            break missingId;
        }

        id = R.id.update_next_level_text_view;
        AppCompatTextView updateNextLevelTextView = ViewBindings.findChildViewById(view, id);
        if (updateNextLevelTextView == null) {
            break missingId;
        }

        id = R.id.update_task_container;
        Container updateTaskContainer = ViewBindings.findChildViewById(view, id);
        if (updateTaskContainer == null) {
            break missingId;
        }

        id = R.id.update_task_question_image_view;
        AppCompatImageView updateTaskQuestionImageView = ViewBindings.findChildViewById(view, id);
        if (updateTaskQuestionImageView == null) {
            break missingId;
        }

        id = R.id.update_task_recycler_view;
        RecyclerView updateTaskRecyclerView = ViewBindings.findChildViewById(view, id);
        if (updateTaskRecyclerView == null) {
            break missingId;
        }

        id = R.id.update_task_text_view;
        AppCompatTextView updateTaskTextView = ViewBindings.findChildViewById(view, id);
        if (updateTaskTextView == null) {
            break missingId;
        }

        // Lookups, fields and constructor parameters all follow the ids in alphabetical order.
        // Keeping that order when inserting a view makes a misplaced argument easier to spot.
        id = R.id.user_level_text_view;
        AppCompatTextView userLevelTextView = ViewBindings.findChildViewById(view, id);
        if (userLevelTextView == null) {
            break missingId;
        }

        id = R.id.vip_container;
        Container vipContainer = ViewBindings.findChildViewById(view, id);
        if (vipContainer == null) {
            break missingId;
        }

        id = R.id.vip_image_view;
        AppCompatImageView vipImageView = ViewBindings.findChildViewById(view, id);
        if (vipImageView == null) {
            break missingId;
        }

        // Last lookup: reaching the return below means all fifty-five child views were found.
        id = R.id.vip_time_text_view;
        AppCompatTextView vipTimeTextView = ViewBindings.findChildViewById(view, id);
        if (vipTimeTextView == null) {
            break missingId;
        }

        // The root is cast to ConstraintLayout only after every child is found, so a wrong root
        // type surfaces here as ClassCastException, not as a missing-id error.
        return new MainMinePersonalCenterFragmentBinding((ConstraintLayout) view, buyVipButton,
                buyVipContainer, cardSvipInfoImageBanner, cardVipContainer, cardVipInfoImageView,
                closeImageView, coinContainer, coinCountTextView, coinDetailButton, coinDotView,
                definitionPercentTextView, definitionQuestionImageView, definitionTextView,
                diamondContainer, diamondCountTextView, diamondDetailButton, diamondDotView,
                editButton, flowerContainer, flowerCountTextView, flowerDetailButton, flowerDotView,
                flowerExpireContainer, flowerExpireTipTextView, gainGiftContainer,
                gainGiftRecyclerView, gainGiftTextView, gainMedalRecyclerView, giftImageView,
                giftTextView, highDefinitionBuildTimesTextView, highDefinitionBuildTimesTitleTextView,
                honorContainer, honorDetailTextView, honorTextView, levelCardContainer,
                limitExpTextView, personalCenterNavigatorBar, personalCenterScrollView, renewButton,
                showMedalImageView, svipImageView, svipTimeTextView, updateNextLevelProgressContainer,
                updateNextLevelProgressTextView, updateNextLevelProgressView, updateNextLevelTextView,
                updateTaskContainer, updateTaskQuestionImageView, updateTaskRecyclerView,
                updateTaskTextView, userLevelTextView, vipContainer, vipImageView, vipTimeTextView);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // resource name, of the form package:id/entry, so the message shows which layout entry is
    // absent instead of a raw number.
    String missingId = view.getResources().getResourceName(id);
    // The caller gets an exception and no binding. The lookups before this point only read the
    // hierarchy, so nothing has been changed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, layout_ attributes on the root element have no parent to build layout params
   * from, and the inflated view is not attached anywhere.
   */
  @NonNull
  public static MainMinePersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build the root's layout params. The root is attached only if attachToParent
   * is true, and then the result is bound.
   */
  @NonNull
  public static MainMinePersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately makes inflate return the layout's own root
    // rather than parent. bind needs that root, because it casts it and searches beneath it.
    View root = inflater.inflate(R.layout.main_mine_personal_center_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Returns the view given to bind, typed as ConstraintLayout rather than View because the field
   * is stored with that type. It is the same instance for the binding's whole life.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
