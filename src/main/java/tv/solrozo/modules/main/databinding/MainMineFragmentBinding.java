/*
 * Wraps the main_mine_fragment layout in one object that holds typed, non-null references to 58 of
 * its child views, so callers reach each view through a final field instead of looking it up by
 * id. The single-argument inflate delegates to the three-argument inflate. That method inflates
 * the layout, optionally adds it to a parent, and hands the root to bind. bind looks up every
 * child by id in a fixed order and passes all of them to the private constructor. An instance
 * exists only if every lookup succeeded; otherwise bind throws a NullPointerException naming the
 * first id it could not find.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhpan.bannerview.BannerViewPager;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.libraries.ui.view.LoopViewPager;
import tv.solrozo.modules.main.R;
import tv.solrozo.modules.main.components.ui.UserInfoContainerView;
import tv.solrozo.modules.main.components.ui.UserInfoNestedScrollView;
import tv.solrozo.modules.main.mine.MineTabbar;

/**
 * Implementing ViewBinding lets generic code take the inflated root through getRoot() without
 * knowing this class. The constructor is private, so the only way to get an instance is through
 * inflate or bind, which check every view first.
 */
public final class MainMineFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, stored as a ConstraintLayout because bind casts its argument to
   * that type; it is private and reached only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields from here down hold the child views, one per id checked in bind; each is final and
   * set once by the constructor, and none is reassigned or cleared later.
   */
  @NonNull
  public final LoopViewPager bannerLoopViewPager;

  @NonNull
  public final UserInfoContainerView containerView;

  /**
   * Typed with the module's own scroll view class rather than a framework type, so its extra
   * methods are available without a cast.
   */
  @NonNull
  public final UserInfoNestedScrollView contentScrollView;

  @NonNull
  public final ViewPager2 contentViewPager;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final ConstraintLayout cpContentContainerView;

  @NonNull
  public final AppCompatImageView cpLevelImageView;

  @NonNull
  public final AppCompatImageView cpUser1IconImageView;

  /**
   * Typed as the SVGA player library's image view, so callers can load and play SVGA animations on
   * it directly; the same holds for cpUser2LevelImageView and userLevelImageView.
   */
  @NonNull
  public final SVGAImageView cpUser1LevelImageView;

  @NonNull
  public final AppCompatImageView cpUser2IconImageView;

  @NonNull
  public final SVGAImageView cpUser2LevelImageView;

  @NonNull
  public final Container familyAdminContainer;

  @NonNull
  public final LinearLayout familyContainer;

  @NonNull
  public final AppCompatTextView familyNameTextView;

  @NonNull
  public final AppCompatImageView familyOwnerImageView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast; the same
   * applies to the other base-line and divider fields.
   */
  @NonNull
  public final View fansBaseLine;

  @NonNull
  public final ConstraintButton fansButton;

  @NonNull
  public final AppCompatTextView fansCountTextView;

  @NonNull
  public final ConstraintButton followButton;

  @NonNull
  public final ConstraintLayout headerContentContainerView;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final View holdBaseLine;

  @NonNull
  public final AppCompatTextView holdCountTextView;

  /**
   * Its id resource is named honourBanner in camelCase, unlike the snake_case names of most ids
   * here; a rename in the layout has to match the R.id reference in bind exactly.
   */
  @NonNull
  public final BannerViewPager honourBanner;

  @NonNull
  public final ImageView imageHonor;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout layoutGarden;

  @NonNull
  public final LinearLayout levelContainer;

  @NonNull
  public final AppCompatTextView levelTextView;

  @NonNull
  public final View likeBaseLine;

  @NonNull
  public final ConstraintButton likeButton;

  @NonNull
  public final AppCompatTextView likeCountTextView;

  @NonNull
  public final MineTabbar mineTabbar;

  @NonNull
  public final AppCompatTextView personalCenterButton;

  @NonNull
  public final Container personalCenterDotView;

  @NonNull
  public final AppCompatImageView richImageView;

  @NonNull
  public final AppCompatImageView roomImageView;

  @NonNull
  public final ConstraintLayout settingContainer;

  @NonNull
  public final ImageButton settingImageButton;

  @NonNull
  public final AppCompatImageView singerImageView;

  @NonNull
  public final ConstraintLayout statusBarBg;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageButton titleSettingsButton;

  @NonNull
  public final AppCompatTextView tvFamilyRole;

  /**
   * Typed as a framework TextView rather than AppCompatTextView, unlike the other text fields, so
   * AppCompat-only methods need a cast.
   */
  @NonNull
  public final TextView tvGarden;

  @NonNull
  public final View userCityDivider;

  @NonNull
  public final AppCompatTextView userCityTextView;

  @NonNull
  public final ShapeableImageView userIconImageView;

  @NonNull
  public final LinearLayout userIdContainer;

  @NonNull
  public final AppCompatTextView userIdTextView;

  @NonNull
  public final SVGAImageView userLevelImageView;

  @NonNull
  public final LinearLayout userNameContainer;

  @NonNull
  public final AppCompatTextView userNameTextView;

  @NonNull
  public final View userSexDivider;

  @NonNull
  public final AppCompatTextView userSexTextView;

  @NonNull
  public final ConstraintButton visitButton;

  @NonNull
  public final View visitorBaseLine;

  @NonNull
  public final AppCompatTextView visitorCountTextView;

  /**
   * Only bind calls this, after it has checked every argument for null. Arguments are positional
   * and many share a type (for example about a dozen AppCompatTextView values), so swapping two of
   * them at the call site would still compile but would wire the wrong view to a field.
   */
  private MainMineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoopViewPager bannerLoopViewPager, @NonNull UserInfoContainerView containerView,
      @NonNull UserInfoNestedScrollView contentScrollView, @NonNull ViewPager2 contentViewPager,
      @NonNull AppCompatImageView coverImageView,
      @NonNull ConstraintLayout cpContentContainerView,
      @NonNull AppCompatImageView cpLevelImageView,
      @NonNull AppCompatImageView cpUser1IconImageView,
      @NonNull SVGAImageView cpUser1LevelImageView,
      @NonNull AppCompatImageView cpUser2IconImageView,
      @NonNull SVGAImageView cpUser2LevelImageView, @NonNull Container familyAdminContainer,
      @NonNull LinearLayout familyContainer, @NonNull AppCompatTextView familyNameTextView,
      @NonNull AppCompatImageView familyOwnerImageView, @NonNull View fansBaseLine,
      @NonNull ConstraintButton fansButton, @NonNull AppCompatTextView fansCountTextView,
      @NonNull ConstraintButton followButton,
      @NonNull ConstraintLayout headerContentContainerView, @NonNull ConstraintLayout headerView,
      @NonNull View holdBaseLine, @NonNull AppCompatTextView holdCountTextView,
      @NonNull BannerViewPager honourBanner, @NonNull ImageView imageHonor,
      @NonNull LinearLayout indicatorContainer, @NonNull LinearLayout layoutGarden,
      @NonNull LinearLayout levelContainer, @NonNull AppCompatTextView levelTextView,
      @NonNull View likeBaseLine, @NonNull ConstraintButton likeButton,
      @NonNull AppCompatTextView likeCountTextView, @NonNull MineTabbar mineTabbar,
      @NonNull AppCompatTextView personalCenterButton,
      @NonNull Container personalCenterDotView, @NonNull AppCompatImageView richImageView,
      @NonNull AppCompatImageView roomImageView, @NonNull ConstraintLayout settingContainer,
      @NonNull ImageButton settingImageButton, @NonNull AppCompatImageView singerImageView,
      @NonNull ConstraintLayout statusBarBg, @NonNull ConstraintLayout titleBar,
      @NonNull ImageButton titleSettingsButton, @NonNull AppCompatTextView tvFamilyRole,
      @NonNull TextView tvGarden, @NonNull View userCityDivider,
      @NonNull AppCompatTextView userCityTextView, @NonNull ShapeableImageView userIconImageView,
      @NonNull LinearLayout userIdContainer, @NonNull AppCompatTextView userIdTextView,
      @NonNull SVGAImageView userLevelImageView, @NonNull LinearLayout userNameContainer,
      @NonNull AppCompatTextView userNameTextView, @NonNull View userSexDivider,
      @NonNull AppCompatTextView userSexTextView, @NonNull ConstraintButton visitButton,
      @NonNull View visitorBaseLine, @NonNull AppCompatTextView visitorCountTextView) {
    // Each assignment copies the reference only; the binding does not own the views' lifetime,
    // which stays tied to the view hierarchy under rootView.
    this.rootView = rootView;
    this.bannerLoopViewPager = bannerLoopViewPager;
    this.containerView = containerView;
    this.contentScrollView = contentScrollView;
    this.contentViewPager = contentViewPager;
    this.coverImageView = coverImageView;
    this.cpContentContainerView = cpContentContainerView;
    this.cpLevelImageView = cpLevelImageView;
    this.cpUser1IconImageView = cpUser1IconImageView;
    this.cpUser1LevelImageView = cpUser1LevelImageView;
    this.cpUser2IconImageView = cpUser2IconImageView;
    this.cpUser2LevelImageView = cpUser2LevelImageView;
    this.familyAdminContainer = familyAdminContainer;
    this.familyContainer = familyContainer;
    this.familyNameTextView = familyNameTextView;
    this.familyOwnerImageView = familyOwnerImageView;
    this.fansBaseLine = fansBaseLine;
    this.fansButton = fansButton;
    this.fansCountTextView = fansCountTextView;
    this.followButton = followButton;
    this.headerContentContainerView = headerContentContainerView;
    this.headerView = headerView;
    this.holdBaseLine = holdBaseLine;
    this.holdCountTextView = holdCountTextView;
    this.honourBanner = honourBanner;
    this.imageHonor = imageHonor;
    this.indicatorContainer = indicatorContainer;
    this.layoutGarden = layoutGarden;
    this.levelContainer = levelContainer;
    this.levelTextView = levelTextView;
    this.likeBaseLine = likeBaseLine;
    this.likeButton = likeButton;
    this.likeCountTextView = likeCountTextView;
    this.mineTabbar = mineTabbar;
    this.personalCenterButton = personalCenterButton;
    this.personalCenterDotView = personalCenterDotView;
    this.richImageView = richImageView;
    this.roomImageView = roomImageView;
    this.settingContainer = settingContainer;
    this.settingImageButton = settingImageButton;
    this.singerImageView = singerImageView;
    this.statusBarBg = statusBarBg;
    this.titleBar = titleBar;
    this.titleSettingsButton = titleSettingsButton;
    this.tvFamilyRole = tvFamilyRole;
    this.tvGarden = tvGarden;
    this.userCityDivider = userCityDivider;
    this.userCityTextView = userCityTextView;
    this.userIconImageView = userIconImageView;
    this.userIdContainer = userIdContainer;
    this.userIdTextView = userIdTextView;
    this.userLevelImageView = userLevelImageView;
    this.userNameContainer = userNameContainer;
    this.userNameTextView = userNameTextView;
    this.userSexDivider = userSexDivider;
    this.userSexTextView = userSexTextView;
    this.visitButton = visitButton;
    this.visitorBaseLine = visitorBaseLine;
    this.visitorCountTextView = visitorCountTextView;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * layout-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, so it is the view to hand back as a
    // fragment's content view.
    return rootView;
  }

  /**
   * Convenience form with no parent. Under LayoutInflater's rules, the root's layout_ attributes
   * in the XML are then not turned into LayoutParams, because no parent exists to create them.
   */
  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with attachToParent false keeps the three-argument overload from ever reaching
    // parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   * With attachToParent false, parent may be null or non-null and is used only during inflation.
   */
  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. This way inflate
    // returns the layout's own root rather than the parent, and bind receives the view whose
    // children it must search.
    View root = inflater.inflate(R.layout.main_mine_fragment, parent, false);
    // Attaching happens by hand after inflation so the root still gets LayoutParams produced by
    // the parent. For example, inflate(inflater, container, true) inflates against container, adds
    // the root to it, and then binds.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown when the root is already a child of parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a main_mine_fragment inflation and must be a ConstraintLayout.
   * The cast happens only after all lookups succeed, so a wrong root type fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static MainMineFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // The labeled block gives a single exit for every failed lookup. id holds the last id tried,
    // so the code after the block can report exactly which view was absent without a separate flag
    // or variable per view.
    missingId: {
      id = R.id.banner_loop_view_pager;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches. Its generic result is cast to the variable's declared type, so a
      // view with the right id but an incompatible class throws ClassCastException here instead of
      // breaking out.
      LoopViewPager bannerLoopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerLoopViewPager == null) {
        // Breaking out skips every later lookup, so only the first missing view is reported even
        // if several are missing.
        break missingId;
      }

      id = R.id.container_view;
      UserInfoContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      UserInfoNestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.content_view_pager;
      ViewPager2 contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the id names. For example, if both header_view
      // and user_name_text_view were missing, header_view is checked first and becomes the
      // reported id.
      id = R.id.cp_content_container_view;
      ConstraintLayout cpContentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (cpContentContainerView == null) {
        break missingId;
      }

      id = R.id.cp_level_image_view;
      AppCompatImageView cpLevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelImageView == null) {
        break missingId;
      }

      id = R.id.cp_user1_icon_image_view;
      AppCompatImageView cpUser1IconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cpUser1IconImageView == null) {
        break missingId;
      }

      id = R.id.cp_user1_level_image_view;
      SVGAImageView cpUser1LevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cpUser1LevelImageView == null) {
        break missingId;
      }

      id = R.id.cp_user2_icon_image_view;
      AppCompatImageView cpUser2IconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cpUser2IconImageView == null) {
        break missingId;
      }

      id = R.id.cp_user2_level_image_view;
      SVGAImageView cpUser2LevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cpUser2LevelImageView == null) {
        break missingId;
      }

      id = R.id.family_admin_container;
      Container familyAdminContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyAdminContainer == null) {
        break missingId;
      }

      id = R.id.family_container;
      LinearLayout familyContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyContainer == null) {
        break missingId;
      }

      id = R.id.family_name_text_view;
      AppCompatTextView familyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTextView == null) {
        break missingId;
      }

      id = R.id.family_owner_image_view;
      AppCompatImageView familyOwnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (familyOwnerImageView == null) {
        break missingId;
      }

      id = R.id.fans_base_line;
      View fansBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (fansBaseLine == null) {
        break missingId;
      }

      id = R.id.fans_button;
      ConstraintButton fansButton = ViewBindings.findChildViewById(rootView, id);
      if (fansButton == null) {
        break missingId;
      }

      id = R.id.fans_count_text_view;
      AppCompatTextView fansCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTextView == null) {
        break missingId;
      }

      id = R.id.follow_button;
      ConstraintButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.header_content_container_view;
      ConstraintLayout headerContentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (headerContentContainerView == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hold_base_line;
      View holdBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (holdBaseLine == null) {
        break missingId;
      }

      id = R.id.hold_count_text_view;
      AppCompatTextView holdCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (holdCountTextView == null) {
        break missingId;
      }

      // This reference must match the camelCase resource name honourBanner; layoutGarden,
      // tvFamilyRole and tvGarden follow the same pattern.
      id = R.id.honourBanner;
      BannerViewPager honourBanner = ViewBindings.findChildViewById(rootView, id);
      if (honourBanner == null) {
        break missingId;
      }

      id = R.id.image_honor;
      ImageView imageHonor = ViewBindings.findChildViewById(rootView, id);
      if (imageHonor == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.layoutGarden;
      LinearLayout layoutGarden = ViewBindings.findChildViewById(rootView, id);
      if (layoutGarden == null) {
        break missingId;
      }

      id = R.id.level_container;
      LinearLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.level_text_view;
      AppCompatTextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.like_base_line;
      View likeBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (likeBaseLine == null) {
        break missingId;
      }

      id = R.id.like_button;
      ConstraintButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_count_text_view;
      AppCompatTextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      // mineTabbar is typed with the module's own tab bar class, so the cast from the found view
      // must succeed for the lookup to pass.
      id = R.id.mine_tabbar;
      MineTabbar mineTabbar = ViewBindings.findChildViewById(rootView, id);
      if (mineTabbar == null) {
        break missingId;
      }

      id = R.id.personal_center_button;
      AppCompatTextView personalCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterButton == null) {
        break missingId;
      }

      id = R.id.personal_center_dot_view;
      Container personalCenterDotView = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterDotView == null) {
        break missingId;
      }

      id = R.id.rich_image_view;
      AppCompatImageView richImageView = ViewBindings.findChildViewById(rootView, id);
      if (richImageView == null) {
        break missingId;
      }

      id = R.id.room_image_view;
      AppCompatImageView roomImageView = ViewBindings.findChildViewById(rootView, id);
      if (roomImageView == null) {
        break missingId;
      }

      id = R.id.setting_container;
      ConstraintLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.setting_image_button;
      ImageButton settingImageButton = ViewBindings.findChildViewById(rootView, id);
      if (settingImageButton == null) {
        break missingId;
      }

      id = R.id.singer_image_view;
      AppCompatImageView singerImageView = ViewBindings.findChildViewById(rootView, id);
      if (singerImageView == null) {
        break missingId;
      }

      id = R.id.status_bar_bg;
      ConstraintLayout statusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_settings_button;
      ImageButton titleSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingsButton == null) {
        break missingId;
      }

      id = R.id.tvFamilyRole;
      AppCompatTextView tvFamilyRole = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyRole == null) {
        break missingId;
      }

      // The lookup casts to TextView, so any TextView subclass in the layout under this id passes,
      // including AppCompatTextView.
      id = R.id.tvGarden;
      TextView tvGarden = ViewBindings.findChildViewById(rootView, id);
      if (tvGarden == null) {
        break missingId;
      }

      id = R.id.user_city_divider;
      View userCityDivider = ViewBindings.findChildViewById(rootView, id);
      if (userCityDivider == null) {
        break missingId;
      }

      id = R.id.user_city_text_view;
      AppCompatTextView userCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCityTextView == null) {
        break missingId;
      }

      id = R.id.user_icon_image_view;
      ShapeableImageView userIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageView == null) {
        break missingId;
      }

      id = R.id.user_id_container;
      LinearLayout userIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (userIdContainer == null) {
        break missingId;
      }

      id = R.id.user_id_text_view;
      AppCompatTextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.user_level_image_view;
      SVGAImageView userLevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelImageView == null) {
        break missingId;
      }

      id = R.id.user_name_container;
      LinearLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.user_sex_divider;
      View userSexDivider = ViewBindings.findChildViewById(rootView, id);
      if (userSexDivider == null) {
        break missingId;
      }

      id = R.id.user_sex_text_view;
      AppCompatTextView userSexTextView = ViewBindings.findChildViewById(rootView, id);
      if (userSexTextView == null) {
        break missingId;
      }

      id = R.id.visit_button;
      ConstraintButton visitButton = ViewBindings.findChildViewById(rootView, id);
      if (visitButton == null) {
        break missingId;
      }

      id = R.id.visitor_base_line;
      View visitorBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (visitorBaseLine == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all 58 lookups found a view of a
      // compatible type.
      id = R.id.visitor_count_text_view;
      AppCompatTextView visitorCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (visitorCountTextView == null) {
        break missingId;
      }

      // Only here is rootView cast to ConstraintLayout. The argument list must follow the
      // constructor's parameter order one to one, because nothing but the types checks the
      // pairing.
      return new MainMineFragmentBinding((ConstraintLayout) rootView, bannerLoopViewPager,
          containerView, contentScrollView, contentViewPager, coverImageView,
          cpContentContainerView, cpLevelImageView, cpUser1IconImageView, cpUser1LevelImageView,
          cpUser2IconImageView, cpUser2LevelImageView, familyAdminContainer, familyContainer,
          familyNameTextView, familyOwnerImageView, fansBaseLine, fansButton, fansCountTextView,
          followButton, headerContentContainerView, headerView, holdBaseLine, holdCountTextView,
          honourBanner, imageHonor, indicatorContainer, layoutGarden, levelContainer, levelTextView,
          likeBaseLine, likeButton, likeCountTextView, mineTabbar, personalCenterButton,
          personalCenterDotView, richImageView, roomImageView, settingContainer, settingImageButton,
          singerImageView, statusBarBg, titleBar, titleSettingsButton, tvFamilyRole, tvGarden,
          userCityDivider, userCityTextView, userIconImageView, userIdContainer, userIdTextView,
          userLevelImageView, userNameContainer, userNameTextView, userSexDivider, userSexTextView,
          visitButton, visitorBaseLine, visitorCountTextView);
    }
    // id still holds the first id whose lookup returned null. getResourceName turns it into a
    // readable name of the form package:id/entry, so the message names the layout entry rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, ensures that inflate and bind never hand out a binding
    // with a missing field. Every caller therefore either gets a complete binding or an exception
    // naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
