/*
 * Holds a typed reference to each view of the user info fragment layout, so callers reach views
 * through fields instead of repeated id lookups. Control runs from either inflate overload into
 * bind, which finds each view by resource id under the root. From bind it runs into the private
 * constructor, which only stores what bind found. bind is the single place that checks the views
 * exist: it either returns a binding with every field non-null or throws before any binding is
 * built. Every field is final, so a binding stays tied to the view tree it was made from, and
 * inflating again gives a new binding over new views.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zhpan.bannerview.BannerViewPager;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.libraries.ui.view.LoopViewPager;
import tv.solrozo.modules.main.R;
import tv.solrozo.modules.main.components.ui.UserInfoContainerView;
import tv.solrozo.modules.main.components.ui.UserInfoNestedScrollView;
import tv.solrozo.modules.main.user.UserInfoTabbar;

/**
 * Implements the ViewBinding interface, whose one method is getRoot. Instances come only from
 * bind, because the constructor is private, so no binding exists with unchecked fields.
 */
public final class MainUserInfoFragmentBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to ConstraintLayout there. It is kept
   * private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor to a view that bind found under the
   * root by its own id. None is null on a built binding, because bind throws before construction
   * if any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout backContainer;

  @NonNull
  public final LoopViewPager bannerLoopViewPager;

  @NonNull
  public final LinearLayout blackContainer;

  /**
   * This field and contentScrollView use view classes from this module. The typed lookup in bind
   * means the layout must declare a view of that class, or a subclass, under the matching id.
   */
  @NonNull
  public final UserInfoContainerView containerView;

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
   * Typed as SVGAImageView from the svgaplayer library rather than a plain image view, so callers
   * reach that library's player methods directly. cpUser2LevelImageView and userLevelImageView
   * follow the same rule.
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
   * Typed as a plain View, so any view class placed under fans_base_line satisfies the lookup. The
   * other base lines and the dividers behave the same way.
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
   * Its layout id is honourBanner in camel case, unlike the snake_case ids of most fields. A
   * rename in the layout must keep R.id.honourBanner in step with bind.
   */
  @NonNull
  public final BannerViewPager honourBanner;

  @NonNull
  public final ImageView imageHonor;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout ktvContainer;

  @NonNull
  public final LinearLayout layoutGarden;

  @NonNull
  public final AppCompatTextView levelTextView;

  @NonNull
  public final View likeBaseLine;

  @NonNull
  public final ConstraintButton likeButton;

  @NonNull
  public final AppCompatTextView likeCountTextView;

  /**
   * The field type, not the field name, decides what bind accepts. The view under medal_text_view
   * must be an AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView medalTextView;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final Container messageContainer;

  @NonNull
  public final ConstraintLayout moreContainer;

  @NonNull
  public final LinearLayout myLevelContainer;

  @NonNull
  public final AppCompatImageView richImageView;

  @NonNull
  public final AppCompatImageView roomImageView;

  @NonNull
  public final AppCompatImageView singerImageView;

  @NonNull
  public final ConstraintLayout statusBarBg;

  /**
   * ImageButton here is the project class imported from tv.solrozo.libraries.ui.view, not
   * android.widget.ImageButton. The layout must use that class for this field, titleMoreButton and
   * toKaraokeButton.
   */
  @NonNull
  public final ImageButton titleBackButton;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageButton titleMoreButton;

  @NonNull
  public final ImageButton toKaraokeButton;

  @NonNull
  public final AppCompatTextView tvFamilyRole;

  /**
   * A plain TextView, while the other text fields are AppCompatTextView. Any TextView subclass
   * under tvGarden is accepted.
   */
  @NonNull
  public final TextView tvGarden;

  @NonNull
  public final View userCityDivider;

  @NonNull
  public final AppCompatTextView userCityTextView;

  @NonNull
  public final AppCompatImageView userFollowAddIcon;

  @NonNull
  public final Container userFollowContainer;

  @NonNull
  public final AppCompatTextView userFollowTextView;

  @NonNull
  public final AppCompatImageView userIconImageView;

  @NonNull
  public final LinearLayout userIdContainer;

  @NonNull
  public final AppCompatTextView userIdTextView;

  @NonNull
  public final UserInfoTabbar userInfoTabbar;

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
   * Only bind calls this constructor, passing the root and then one view per field in the order
   * the fields are declared. The arguments are positional, so swapping two of the same type still
   * compiles but binds each field to the other's view.
   */
  private MainUserInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backContainer, @NonNull LoopViewPager bannerLoopViewPager,
      @NonNull LinearLayout blackContainer, @NonNull UserInfoContainerView containerView,
      @NonNull UserInfoNestedScrollView contentScrollView,
      @NonNull ViewPager2 contentViewPager, @NonNull AppCompatImageView coverImageView,
      @NonNull ConstraintLayout cpContentContainerView,
      @NonNull AppCompatImageView cpLevelImageView,
      @NonNull AppCompatImageView cpUser1IconImageView,
      @NonNull SVGAImageView cpUser1LevelImageView,
      @NonNull AppCompatImageView cpUser2IconImageView,
      @NonNull SVGAImageView cpUser2LevelImageView, @NonNull Container familyAdminContainer,
      @NonNull LinearLayout familyContainer, @NonNull AppCompatTextView familyNameTextView,
      @NonNull AppCompatImageView familyOwnerImageView, @NonNull View fansBaseLine,
      @NonNull ConstraintButton fansButton, @NonNull AppCompatTextView fansCountTextView,
      @NonNull ConstraintButton followButton, @NonNull ConstraintLayout headerContentContainerView,
      @NonNull ConstraintLayout headerView, @NonNull View holdBaseLine,
      @NonNull AppCompatTextView holdCountTextView, @NonNull BannerViewPager honourBanner,
      @NonNull ImageView imageHonor, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout ktvContainer, @NonNull LinearLayout layoutGarden,
      @NonNull AppCompatTextView levelTextView, @NonNull View likeBaseLine,
      @NonNull ConstraintButton likeButton, @NonNull AppCompatTextView likeCountTextView,
      @NonNull AppCompatImageView medalTextView, @NonNull LinearLayout menuContainer,
      @NonNull Container messageContainer, @NonNull ConstraintLayout moreContainer,
      @NonNull LinearLayout myLevelContainer, @NonNull AppCompatImageView richImageView,
      @NonNull AppCompatImageView roomImageView, @NonNull AppCompatImageView singerImageView,
      @NonNull ConstraintLayout statusBarBg, @NonNull ImageButton titleBackButton,
      @NonNull ConstraintLayout titleBar, @NonNull ImageButton titleMoreButton,
      @NonNull ImageButton toKaraokeButton, @NonNull AppCompatTextView tvFamilyRole,
      @NonNull TextView tvGarden, @NonNull View userCityDivider,
      @NonNull AppCompatTextView userCityTextView, @NonNull AppCompatImageView userFollowAddIcon,
      @NonNull Container userFollowContainer, @NonNull AppCompatTextView userFollowTextView,
      @NonNull AppCompatImageView userIconImageView, @NonNull LinearLayout userIdContainer,
      @NonNull AppCompatTextView userIdTextView, @NonNull UserInfoTabbar userInfoTabbar,
      @NonNull SVGAImageView userLevelImageView, @NonNull LinearLayout userNameContainer,
      @NonNull AppCompatTextView userNameTextView, @NonNull View userSexDivider,
      @NonNull AppCompatTextView userSexTextView, @NonNull ConstraintButton visitButton,
      @NonNull View visitorBaseLine, @NonNull AppCompatTextView visitorCountTextView) {
    // Plain stores with no checks or copies; every non-null guarantee comes from bind having
    // tested each value first.
    this.rootView = rootView;
    this.backContainer = backContainer;
    this.bannerLoopViewPager = bannerLoopViewPager;
    this.blackContainer = blackContainer;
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
    this.ktvContainer = ktvContainer;
    this.layoutGarden = layoutGarden;
    this.levelTextView = levelTextView;
    this.likeBaseLine = likeBaseLine;
    this.likeButton = likeButton;
    this.likeCountTextView = likeCountTextView;
    this.medalTextView = medalTextView;
    this.menuContainer = menuContainer;
    this.messageContainer = messageContainer;
    this.moreContainer = moreContainer;
    this.myLevelContainer = myLevelContainer;
    this.richImageView = richImageView;
    this.roomImageView = roomImageView;
    this.singerImageView = singerImageView;
    this.statusBarBg = statusBarBg;
    this.titleBackButton = titleBackButton;
    this.titleBar = titleBar;
    this.titleMoreButton = titleMoreButton;
    this.toKaraokeButton = toKaraokeButton;
    this.tvFamilyRole = tvFamilyRole;
    this.tvGarden = tvGarden;
    this.userCityDivider = userCityDivider;
    this.userCityTextView = userCityTextView;
    this.userFollowAddIcon = userFollowAddIcon;
    this.userFollowContainer = userFollowContainer;
    this.userFollowTextView = userFollowTextView;
    this.userIconImageView = userIconImageView;
    this.userIdContainer = userIdContainer;
    this.userIdTextView = userIdTextView;
    this.userInfoTabbar = userInfoTabbar;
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
   * Meets the ViewBinding contract by returning the same root instance on every call. This is the
   * view a fragment or parent should display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attach. The root gets no
   * layout params from a parent, so whoever adds it later supplies them.
   */
  @NonNull
  public static MainUserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, optionally adding the root to parent. If attachToParent is
   * true, parent must not be null, because addView is then called on it. If attachToParent is
   * false, parent may still be given, and the inflater uses it only to build layout params for the
   * root.
   */
  @NonNull
  public static MainUserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so the call returns the layout's own root
    // rather than parent. With true it would return parent, and bind would then cast parent and
    // search from it instead of the layout root.
    View root = inflater.inflate(R.layout.main_user_info_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, so root still refers to the layout root that
      // bind needs.
      parent.addView(root);
    }
    // Both inflate paths end here, so the same missing-view checks apply whether the caller
    // inflates or binds an existing view.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated from main_user_info_fragment. rootView must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException, and that only happens
   * after every lookup has passed. Each lookup goes through rootView's children in order, calling
   * findViewById on each one. So the root itself is never matched by id, and with duplicate ids
   * the match under the earliest child wins.
   */
  @NonNull
  public static MainUserInfoFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // A labeled block used as an early exit. Each break missingId jumps straight to the error path
    // after the block. The only normal way out of the block is the return at its end, so reaching
    // the code after it means id holds the id whose lookup returned null.
    missingId: {
      // id is reassigned before every lookup, so it always names the lookup in progress. The
      // lookups run in the same order as the fields, and only the first failure is reported.
      // Example: if both back_container and content_view_pager are absent, the break happens here,
      // and the exception names back_container alone.
      id = R.id.back_container;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment.
      // A view of the wrong class under this id throws ClassCastException here instead of taking
      // the missing-view path.
      ConstraintLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.banner_loop_view_pager;
      // LoopViewPager is a project class from the ui library. A layout that uses a stock ViewPager
      // under this id fails the cast as well.
      LoopViewPager bannerLoopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerLoopViewPager == null) {
        break missingId;
      }

      id = R.id.black_container;
      LinearLayout blackContainer = ViewBindings.findChildViewById(rootView, id);
      if (blackContainer == null) {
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

      // Looked up by the camelCase id honourBanner. A lookup by honour_banner would be a different
      // resource id and would not find this view.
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

      id = R.id.ktv_container;
      LinearLayout ktvContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvContainer == null) {
        break missingId;
      }

      // Also a camelCase id, as are tvFamilyRole and tvGarden further down. These must match the
      // layout's android:id spelling exactly.
      id = R.id.layoutGarden;
      LinearLayout layoutGarden = ViewBindings.findChildViewById(rootView, id);
      if (layoutGarden == null) {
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

      // The result is assigned to an AppCompatImageView, so the view declared under
      // medal_text_view must be an image view.
      id = R.id.medal_text_view;
      AppCompatImageView medalTextView = ViewBindings.findChildViewById(rootView, id);
      if (medalTextView == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.message_container;
      Container messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.more_container;
      ConstraintLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.my_level_container;
      LinearLayout myLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (myLevelContainer == null) {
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

      id = R.id.title_back_button;
      ImageButton titleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (titleBackButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_more_button;
      ImageButton titleMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (titleMoreButton == null) {
        break missingId;
      }

      id = R.id.to_karaoke_button;
      ImageButton toKaraokeButton = ViewBindings.findChildViewById(rootView, id);
      if (toKaraokeButton == null) {
        break missingId;
      }

      // This field type is AppCompatTextView, while tvGarden just below uses plain TextView. So
      // the two ids accept different sets of view classes.
      id = R.id.tvFamilyRole;
      AppCompatTextView tvFamilyRole = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyRole == null) {
        break missingId;
      }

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

      id = R.id.user_follow_add_icon;
      AppCompatImageView userFollowAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (userFollowAddIcon == null) {
        break missingId;
      }

      id = R.id.user_follow_container;
      Container userFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (userFollowContainer == null) {
        break missingId;
      }

      id = R.id.user_follow_text_view;
      AppCompatTextView userFollowTextView = ViewBindings.findChildViewById(rootView, id);
      if (userFollowTextView == null) {
        break missingId;
      }

      id = R.id.user_icon_image_view;
      AppCompatImageView userIconImageView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.user_info_tabbar;
      UserInfoTabbar userInfoTabbar = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTabbar == null) {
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

      // This is the last lookup; once it passes, every required view has been found and
      // construction cannot fail except through the root cast.
      id = R.id.visitor_count_text_view;
      AppCompatTextView visitorCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (visitorCountTextView == null) {
        break missingId;
      }

      // The single cast of rootView happens here, after every child lookup has passed. The
      // argument list must follow the constructor's parameter order exactly, which is also the
      // field order.
      return new MainUserInfoFragmentBinding((ConstraintLayout) rootView, backContainer,
          bannerLoopViewPager, blackContainer, containerView, contentScrollView, contentViewPager,
          coverImageView, cpContentContainerView, cpLevelImageView, cpUser1IconImageView,
          cpUser1LevelImageView, cpUser2IconImageView, cpUser2LevelImageView, familyAdminContainer,
          familyContainer, familyNameTextView, familyOwnerImageView, fansBaseLine, fansButton,
          fansCountTextView, followButton, headerContentContainerView, headerView, holdBaseLine,
          holdCountTextView, honourBanner, imageHonor, indicatorContainer, ktvContainer,
          layoutGarden, levelTextView, likeBaseLine, likeButton, likeCountTextView, medalTextView,
          menuContainer, messageContainer, moreContainer, myLevelContainer, richImageView,
          roomImageView, singerImageView, statusBarBg, titleBackButton, titleBar, titleMoreButton,
          toKaraokeButton, tvFamilyRole, tvGarden, userCityDivider, userCityTextView,
          userFollowAddIcon, userFollowContainer, userFollowTextView, userIconImageView,
          userIdContainer, userIdTextView, userInfoTabbar, userLevelImageView, userNameContainer,
          userNameTextView, userSexDivider, userSexTextView, visitButton, visitorBaseLine,
          visitorCountTextView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. So
    // the message names the layout id, for example id/user_id_text_view, rather than a bare
    // number. The id comes from R, so it resolves to a name in this build.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a partly filled binding, which keeps the
    // @NonNull promise on its return value and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
