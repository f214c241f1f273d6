/*
 * Gives typed access to the 25 child views of the main_buy_vip_fragment layout, whose root must be
 * a ConstraintLayout. Either inflate overload builds the tree and passes it to bind. bind looks up
 * every child in field order, stops at the first one missing with a NullPointerException naming
 * its ID, and otherwise calls the private constructor. A returned binding therefore holds a
 * non-null reference for every field; nothing here sets text, images or listeners.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.ToggleButton;
import tv.solrozo.modules.main.R;

public final class MainBuyVipFragmentBinding implements ViewBinding {
  /**
   * The root is held privately and reached through getRoot(); it is not one of the 25 looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout, so the view with this ID must be a LinearLayout or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout agreementContainer;

  /**
   * The name ends in Button, but the field is an AppCompatTextView, so only TextView methods are
   * reachable through it without a cast.
   */
  @NonNull
  public final AppCompatTextView boughtVipButton;

  /**
   * A ConstraintLayout found below the root, separate from the ConstraintLayout root itself.
   */
  @NonNull
  public final ConstraintLayout boughtVipNavigatorBar;

  /**
   * Typed as NestedScrollView, so that class's scroll methods can be called without a cast.
   */
  @NonNull
  public final NestedScrollView boughtVipScrollView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatImageView headBg;

  @NonNull
  public final AppCompatTextView leftPricePerMonthTextView;

  /**
   * The left group has the same six views as the right group: a Container, a price, a per-month
   * price, a duration and two tip text views, held in mirrored fields.
   */
  @NonNull
  public final Container leftVipContainer;

  @NonNull
  public final AppCompatTextView leftVipDurationTextView;

  @NonNull
  public final AppCompatTextView leftVipPriceTextView;

  @NonNull
  public final AppCompatTextView leftVipTipTextView;

  /**
   * The suffix 2 matches the resource ID left_vip_tip_text_view2, a separate view from
   * left_vip_tip_text_view.
   */
  @NonNull
  public final AppCompatTextView leftVipTipTextView2;

  /**
   * The three member image views that follow are checked consecutively in bind, as the 13th to
   * 15th lookups.
   */
  @NonNull
  public final AppCompatImageView memberRightImageView;

  @NonNull
  public final AppCompatImageView memberSvipRightImageBanner;

  @NonNull
  public final AppCompatImageView memberSvipRightImageView;

  /**
   * Typed as the ToggleButton from tv.solrozo.libraries.ui.view, not the android.widget one, so
   * the layout must use that class at privacy_button.
   */
  @NonNull
  public final ToggleButton privacyButton;

  @NonNull
  public final AppCompatTextView privacyTextView;

  @NonNull
  public final AppCompatTextView rightPricePerMonthTextView;

  @NonNull
  public final Container rightVipContainer;

  @NonNull
  public final AppCompatTextView rightVipDurationTextView;

  @NonNull
  public final AppCompatTextView rightVipPriceTextView;

  @NonNull
  public final AppCompatTextView rightVipTipTextView;

  @NonNull
  public final AppCompatTextView rightVipTipTextView2;

  /**
   * titleTextSvip and titleTextVip are the last two lookups in bind, in that order.
   */
  @NonNull
  public final AppCompatTextView titleTextSvip;

  @NonNull
  public final AppCompatTextView titleTextVip;

  /**
   * Private, so bind is the only caller; it passes each view only after that view has passed its
   * null check, which keeps the NonNull annotations true.
   */
  private MainBuyVipFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreementContainer, @NonNull AppCompatTextView boughtVipButton,
      @NonNull ConstraintLayout boughtVipNavigatorBar,
      @NonNull NestedScrollView boughtVipScrollView, @NonNull AppCompatImageView closeImageView,
      @NonNull AppCompatImageView headBg, @NonNull AppCompatTextView leftPricePerMonthTextView,
      @NonNull Container leftVipContainer, @NonNull AppCompatTextView leftVipDurationTextView,
      @NonNull AppCompatTextView leftVipPriceTextView,
      @NonNull AppCompatTextView leftVipTipTextView,
      @NonNull AppCompatTextView leftVipTipTextView2,
      @NonNull AppCompatImageView memberRightImageView,
      @NonNull AppCompatImageView memberSvipRightImageBanner,
      @NonNull AppCompatImageView memberSvipRightImageView, @NonNull ToggleButton privacyButton,
      @NonNull AppCompatTextView privacyTextView,
      @NonNull AppCompatTextView rightPricePerMonthTextView,
      @NonNull Container rightVipContainer, @NonNull AppCompatTextView rightVipDurationTextView,
      @NonNull AppCompatTextView rightVipPriceTextView,
      @NonNull AppCompatTextView rightVipTipTextView,
      @NonNull AppCompatTextView rightVipTipTextView2, @NonNull AppCompatTextView titleTextSvip,
      @NonNull AppCompatTextView titleTextVip) {
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.boughtVipButton = boughtVipButton;
    this.boughtVipNavigatorBar = boughtVipNavigatorBar;
    this.boughtVipScrollView = boughtVipScrollView;
    this.closeImageView = closeImageView;
    this.headBg = headBg;
    this.leftPricePerMonthTextView = leftPricePerMonthTextView;
    this.leftVipContainer = leftVipContainer;
    this.leftVipDurationTextView = leftVipDurationTextView;
    this.leftVipPriceTextView = leftVipPriceTextView;
    this.leftVipTipTextView = leftVipTipTextView;
    this.leftVipTipTextView2 = leftVipTipTextView2;
    this.memberRightImageView = memberRightImageView;
    this.memberSvipRightImageBanner = memberSvipRightImageBanner;
    this.memberSvipRightImageView = memberSvipRightImageView;
    this.privacyButton = privacyButton;
    this.privacyTextView = privacyTextView;
    this.rightPricePerMonthTextView = rightPricePerMonthTextView;
    this.rightVipContainer = rightVipContainer;
    this.rightVipDurationTextView = rightVipDurationTextView;
    this.rightVipPriceTextView = rightVipPriceTextView;
    this.rightVipTipTextView = rightVipTipTextView;
    this.rightVipTipTextView2 = rightVipTipTextView2;
    this.titleTextSvip = titleTextSvip;
    this.titleTextVip = titleTextVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than View, so callers can use ConstraintLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static MainBuyVipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBuyVipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent: the inflater then only takes layout params from
    // parent, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.main_buy_vip_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBuyVipFragmentBinding bind(@NonNull View rootView) {
    // id stays unassigned until a check fails; Java's definite-assignment rule accepts the read
    // after the block because every break is preceded by an assignment.
    int id;
    missingId: {
      // Each lookup searches the views below rootView and returns null when none has the ID.
      // Assigning the result to a typed local casts it, so a view of the wrong class throws
      // ClassCastException at that lookup.
      LinearLayout agreementContainer = ViewBindings.findChildViewById(rootView, R.id.agreement_container);
      if (agreementContainer == null) {
        id = R.id.agreement_container;
        break missingId;
      }

      AppCompatTextView boughtVipButton = ViewBindings.findChildViewById(rootView, R.id.bought_vip_button);
      if (boughtVipButton == null) {
        id = R.id.bought_vip_button;
        break missingId;
      }

      ConstraintLayout boughtVipNavigatorBar = ViewBindings.findChildViewById(rootView, R.id.bought_vip_navigator_bar);
      if (boughtVipNavigatorBar == null) {
        id = R.id.bought_vip_navigator_bar;
        break missingId;
      }

      NestedScrollView boughtVipScrollView = ViewBindings.findChildViewById(rootView, R.id.bought_vip_scroll_view);
      if (boughtVipScrollView == null) {
        id = R.id.bought_vip_scroll_view;
        break missingId;
      }

      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, R.id.close_image_view);
      if (closeImageView == null) {
        id = R.id.close_image_view;
        break missingId;
      }

      AppCompatImageView headBg = ViewBindings.findChildViewById(rootView, R.id.head_bg);
      if (headBg == null) {
        id = R.id.head_bg;
        break missingId;
      }

      AppCompatTextView leftPricePerMonthTextView = ViewBindings.findChildViewById(rootView, R.id.left_price_per_month_text_view);
      if (leftPricePerMonthTextView == null) {
        id = R.id.left_price_per_month_text_view;
        break missingId;
      }

      Container leftVipContainer = ViewBindings.findChildViewById(rootView, R.id.left_vip_container);
      if (leftVipContainer == null) {
        id = R.id.left_vip_container;
        break missingId;
      }

      AppCompatTextView leftVipDurationTextView = ViewBindings.findChildViewById(rootView, R.id.left_vip_duration_text_view);
      if (leftVipDurationTextView == null) {
        id = R.id.left_vip_duration_text_view;
        break missingId;
      }

      AppCompatTextView leftVipPriceTextView = ViewBindings.findChildViewById(rootView, R.id.left_vip_price_text_view);
      if (leftVipPriceTextView == null) {
        id = R.id.left_vip_price_text_view;
        break missingId;
      }

      AppCompatTextView leftVipTipTextView = ViewBindings.findChildViewById(rootView, R.id.left_vip_tip_text_view);
      if (leftVipTipTextView == null) {
        id = R.id.left_vip_tip_text_view;
        break missingId;
      }

      // Checked only after left_vip_tip_text_view was found, so the message never names this ID
      // while that earlier one is missing.
      AppCompatTextView leftVipTipTextView2 = ViewBindings.findChildViewById(rootView, R.id.left_vip_tip_text_view2);
      if (leftVipTipTextView2 == null) {
        id = R.id.left_vip_tip_text_view2;
        break missingId;
      }

      AppCompatImageView memberRightImageView = ViewBindings.findChildViewById(rootView, R.id.member_right_image_view);
      if (memberRightImageView == null) {
        id = R.id.member_right_image_view;
        break missingId;
      }

      AppCompatImageView memberSvipRightImageBanner = ViewBindings.findChildViewById(rootView, R.id.member_svip_right_image_banner);
      if (memberSvipRightImageBanner == null) {
        id = R.id.member_svip_right_image_banner;
        break missingId;
      }

      AppCompatImageView memberSvipRightImageView = ViewBindings.findChildViewById(rootView, R.id.member_svip_right_image_view);
      if (memberSvipRightImageView == null) {
        id = R.id.member_svip_right_image_view;
        break missingId;
      }

      // A missing privacy_button is reported only if all 15 earlier lookups succeeded.
      ToggleButton privacyButton = ViewBindings.findChildViewById(rootView, R.id.privacy_button);
      if (privacyButton == null) {
        id = R.id.privacy_button;
        break missingId;
      }

      AppCompatTextView privacyTextView = ViewBindings.findChildViewById(rootView, R.id.privacy_text_view);
      if (privacyTextView == null) {
        id = R.id.privacy_text_view;
        break missingId;
      }

      AppCompatTextView rightPricePerMonthTextView = ViewBindings.findChildViewById(rootView, R.id.right_price_per_month_text_view);
      if (rightPricePerMonthTextView == null) {
        id = R.id.right_price_per_month_text_view;
        break missingId;
      }

      Container rightVipContainer = ViewBindings.findChildViewById(rootView, R.id.right_vip_container);
      if (rightVipContainer == null) {
        id = R.id.right_vip_container;
        break missingId;
      }

      AppCompatTextView rightVipDurationTextView = ViewBindings.findChildViewById(rootView, R.id.right_vip_duration_text_view);
      if (rightVipDurationTextView == null) {
        id = R.id.right_vip_duration_text_view;
        break missingId;
      }

      AppCompatTextView rightVipPriceTextView = ViewBindings.findChildViewById(rootView, R.id.right_vip_price_text_view);
      if (rightVipPriceTextView == null) {
        id = R.id.right_vip_price_text_view;
        break missingId;
      }

      AppCompatTextView rightVipTipTextView = ViewBindings.findChildViewById(rootView, R.id.right_vip_tip_text_view);
      if (rightVipTipTextView == null) {
        id = R.id.right_vip_tip_text_view;
        break missingId;
      }

      AppCompatTextView rightVipTipTextView2 = ViewBindings.findChildViewById(rootView, R.id.right_vip_tip_text_view2);
      if (rightVipTipTextView2 == null) {
        id = R.id.right_vip_tip_text_view2;
        break missingId;
      }

      AppCompatTextView titleTextSvip = ViewBindings.findChildViewById(rootView, R.id.title_text_svip);
      if (titleTextSvip == null) {
        id = R.id.title_text_svip;
        break missingId;
      }

      // This is the last check; reaching the return means all 25 children were found.
      AppCompatTextView titleTextVip = ViewBindings.findChildViewById(rootView, R.id.title_text_vip);
      if (titleTextVip == null) {
        id = R.id.title_text_vip;
        break missingId;
      }

      // The root cast happens only after every child check, so a root that is not a
      // ConstraintLayout fails with ClassCastException here rather than earlier.
      return new MainBuyVipFragmentBinding((ConstraintLayout) rootView, agreementContainer,
          boughtVipButton, boughtVipNavigatorBar, boughtVipScrollView, closeImageView, headBg,
          leftPricePerMonthTextView, leftVipContainer, leftVipDurationTextView, leftVipPriceTextView,
          leftVipTipTextView, leftVipTipTextView2, memberRightImageView, memberSvipRightImageBanner,
          memberSvipRightImageView, privacyButton, privacyTextView, rightPricePerMonthTextView,
          rightVipContainer, rightVipDurationTextView, rightVipPriceTextView, rightVipTipTextView,
          rightVipTipTextView2, titleTextSvip, titleTextVip);
    }
    // Only reached by break. If head_bg and title_text_vip are both missing, head_bg is checked
    // sixth, so the message names it alone. getResourceName gives the package:type/name form of
    // the int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
