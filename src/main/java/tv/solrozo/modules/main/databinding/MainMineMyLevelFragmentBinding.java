/*
 * Holds direct references to the views of the main_mine_my_level_fragment layout, so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds sixteen child views by id and throws a NullPointerException naming the
 * first one that is absent; otherwise it passes them, with the root, to the private constructor.
 * Because instances come only from bind after every lookup succeeds, each public field refers to a
 * view that existed under the root at bind time.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainMineMyLevelFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final AppCompatTextView diamondTotalTextView;

  @NonNull
  public final AppCompatTextView levelTextView;

  @NonNull
  public final AppCompatTextView levelTitleTextView;

  @NonNull
  public final ConstraintLayout myLevelContainer;

  @NonNull
  public final ConstraintLayout myLevelProgressBg;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View myLevelProgressView;

  @NonNull
  public final RecyclerView myLevelRecyclerView;

  @NonNull
  public final NestedScrollView myLevelScrollView;

  @NonNull
  public final AppCompatTextView myLevelTitleTextView;

  @NonNull
  public final AppCompatTextView nextGradeTextView;

  @NonNull
  public final ConstraintLayout personalCenterNavigatorBar;

  @NonNull
  public final AppCompatTextView receiverDiamondCountTextView;

  @NonNull
  public final LinearLayout tipsContainer;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view; it
   * only stores references and does no checking of its own.
   */
  private MainMineMyLevelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull AppCompatImageView closeImageView,
      @NonNull AppCompatTextView countTextView, @NonNull AppCompatTextView diamondTotalTextView,
      @NonNull AppCompatTextView levelTextView, @NonNull AppCompatTextView levelTitleTextView,
      @NonNull ConstraintLayout myLevelContainer, @NonNull ConstraintLayout myLevelProgressBg,
      @NonNull View myLevelProgressView, @NonNull RecyclerView myLevelRecyclerView,
      @NonNull NestedScrollView myLevelScrollView, @NonNull AppCompatTextView myLevelTitleTextView,
      @NonNull AppCompatTextView nextGradeTextView,
      @NonNull ConstraintLayout personalCenterNavigatorBar,
      @NonNull AppCompatTextView receiverDiamondCountTextView,
      @NonNull LinearLayout tipsContainer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.closeImageView = closeImageView;
    this.countTextView = countTextView;
    this.diamondTotalTextView = diamondTotalTextView;
    this.levelTextView = levelTextView;
    this.levelTitleTextView = levelTitleTextView;
    this.myLevelContainer = myLevelContainer;
    this.myLevelProgressBg = myLevelProgressBg;
    this.myLevelProgressView = myLevelProgressView;
    this.myLevelRecyclerView = myLevelRecyclerView;
    this.myLevelScrollView = myLevelScrollView;
    this.myLevelTitleTextView = myLevelTitleTextView;
    this.nextGradeTextView = nextGradeTextView;
    this.personalCenterNavigatorBar = personalCenterNavigatorBar;
    this.receiverDiamondCountTextView = receiverDiamondCountTextView;
    this.tipsContainer = tipsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it later.
   */
  @NonNull
  public static MainMineMyLevelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyLevelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so that inflate returns the
    // layout root itself rather than the parent; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.main_mine_my_level_fragment, parent, false);
    // Attaching is done here by hand after inflation; because addView is called on parent
    // directly, callers passing true must also give a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates the lookups to bind, so both inflate paths and callers binding an existing view go
    // through the same checks.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, because the cast at construction
   * throws ClassCastException otherwise; the lookups search only beneath rootView.
   */
  @NonNull
  public static MainMineMyLevelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if card_container
      // is found but close_image_view is not, id holds close_image_view's id when the block is
      // left, and the later ids are never searched.
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.diamond_total_text_view;
      AppCompatTextView diamondTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (diamondTotalTextView == null) {
        break missingId;
      }

      id = R.id.level_text_view;
      AppCompatTextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.level_title_text_view;
      AppCompatTextView levelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTitleTextView == null) {
        break missingId;
      }

      id = R.id.my_level_container;
      ConstraintLayout myLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (myLevelContainer == null) {
        break missingId;
      }

      id = R.id.my_level_progress_bg;
      ConstraintLayout myLevelProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (myLevelProgressBg == null) {
        break missingId;
      }

      id = R.id.my_level_progress_view;
      View myLevelProgressView = ViewBindings.findChildViewById(rootView, id);
      if (myLevelProgressView == null) {
        break missingId;
      }

      id = R.id.my_level_recycler_view;
      RecyclerView myLevelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myLevelRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_level_scroll_view;
      NestedScrollView myLevelScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myLevelScrollView == null) {
        break missingId;
      }

      id = R.id.my_level_title_text_view;
      AppCompatTextView myLevelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (myLevelTitleTextView == null) {
        break missingId;
      }

      id = R.id.next_grade_text_view;
      AppCompatTextView nextGradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextGradeTextView == null) {
        break missingId;
      }

      id = R.id.personal_center_navigator_bar;
      ConstraintLayout personalCenterNavigatorBar = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterNavigatorBar == null) {
        break missingId;
      }

      id = R.id.receiver_diamond_count_text_view;
      AppCompatTextView receiverDiamondCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiverDiamondCountTextView == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded; the root is cast rather than looked
      // up because it is the view that was passed in.
      return new MainMineMyLevelFragmentBinding((ConstraintLayout) rootView, cardContainer,
          closeImageView, countTextView, diamondTotalTextView, levelTextView, levelTitleTextView,
          myLevelContainer, myLevelProgressBg, myLevelProgressView, myLevelRecyclerView,
          myLevelScrollView, myLevelTitleTextView, nextGradeTextView, personalCenterNavigatorBar,
          receiverDiamondCountTextView, tipsContainer);
    }
    // Turns the numeric id into its full resource name, so the message names the absent view
    // rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the failure show up at bind time, instead of later when a field for the
    // absent view would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
