/*
 * Gives typed access to the views of the main_buy_vip_discount layout, whose root must be a
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind looks up six
 * required children and throws on the first one missing; otherwise it calls the private
 * constructor, so a returned object never holds a null view.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;

public final class MainBuyVipDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton discountCloseButton;

  @NonNull
  public final AppCompatTextView discountDescTextView;

  @NonNull
  public final AppCompatImageView discountNewUserView;

  @NonNull
  public final AppCompatTextView discountTextView;

  @NonNull
  public final ImageButton payButton;

  @NonNull
  public final AppCompatTextView payTextView;

  /**
   * Private, so bind, after its null checks, is the only way to make an instance.
   */
  private MainBuyVipDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton discountCloseButton, @NonNull AppCompatTextView discountDescTextView,
      @NonNull AppCompatImageView discountNewUserView,
      @NonNull AppCompatTextView discountTextView, @NonNull ImageButton payButton,
      @NonNull AppCompatTextView payTextView) {
    this.rootView = rootView;
    this.discountCloseButton = discountCloseButton;
    this.discountDescTextView = discountDescTextView;
    this.discountNewUserView = discountNewUserView;
    this.discountTextView = discountTextView;
    this.payButton = payButton;
    this.payTextView = payTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBuyVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBuyVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with a parent the inflater still applies its layout
    // params, and the addView below attaches only when asked.
    View root = inflater.inflate(R.layout.main_buy_vip_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBuyVipDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below rootView and returns null if no view has that ID. Assigning the
    // result to a typed local casts it, so a view of another class throws ClassCastException
    // rather than the missing-ID error.
    missingId: {
      ImageButton discountCloseButton = ViewBindings.findChildViewById(rootView, R.id.discount_close_button);
      if (discountCloseButton == null) {
        // id is set only on the failing branch, so whenever the block is left by break it holds
        // the ID that was not found.
        id = R.id.discount_close_button;
        break missingId;
      }

      AppCompatTextView discountDescTextView = ViewBindings.findChildViewById(rootView, R.id.discount_desc_text_view);
      if (discountDescTextView == null) {
        id = R.id.discount_desc_text_view;
        break missingId;
      }

      AppCompatImageView discountNewUserView = ViewBindings.findChildViewById(rootView, R.id.discount_new_user_view);
      if (discountNewUserView == null) {
        id = R.id.discount_new_user_view;
        break missingId;
      }

      AppCompatTextView discountTextView = ViewBindings.findChildViewById(rootView, R.id.discount_text_view);
      if (discountTextView == null) {
        id = R.id.discount_text_view;
        break missingId;
      }

      ImageButton payButton = ViewBindings.findChildViewById(rootView, R.id.pay_button);
      if (payButton == null) {
        id = R.id.pay_button;
        break missingId;
      }

      AppCompatTextView payTextView = ViewBindings.findChildViewById(rootView, R.id.pay_text_view);
      if (payTextView == null) {
        id = R.id.pay_text_view;
        break missingId;
      }

      // The root cast comes after all child lookups, so a wrong root type shows up only once every
      // child has been found.
      return new MainBuyVipDiscountBinding((ConstraintLayout) rootView, discountCloseButton,
          discountDescTextView, discountNewUserView, discountTextView, payButton, payTextView);
    }
    // Checks run in field order, so if both discount_close_button and pay_button are missing the
    // message names discount_close_button. getResourceName turns the int ID into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
