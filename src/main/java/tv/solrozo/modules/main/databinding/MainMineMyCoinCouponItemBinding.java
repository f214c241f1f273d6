/*
 * Binds one coupon row from R.layout.main_mine_my_coin_coupon_item. bind finds four child views by
 * id, takes the coupon container directly from the root instead of searching for it, and
 * constructs the binding; inflate inflates the layout and delegates to bind. As a result,
 * couponContainer and getRoot() return the same ConstraintLayout object.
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

import tv.solrozo.modules.main.R;

public final class MainMineMyCoinCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final ConstraintLayout couponContainer;

  @NonNull
  public final AppCompatImageView couponImageView;

  @NonNull
  public final AppCompatImageView sizeLeftImageView;

  @NonNull
  public final AppCompatTextView sizeTextView;

  private MainMineMyCoinCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countTextView, @NonNull ConstraintLayout couponContainer,
      @NonNull AppCompatImageView couponImageView, @NonNull AppCompatImageView sizeLeftImageView,
      @NonNull AppCompatTextView sizeTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.couponContainer = couponContainer;
    this.couponImageView = couponImageView;
    this.sizeLeftImageView = sizeLeftImageView;
    this.sizeTextView = sizeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyCoinCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyCoinCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attaching is a separate addView call
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.main_mine_my_coin_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyCoinCouponItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, leaving its id in id for
      // the error below. The root cast for couponContainer comes after this check, so a root
      // missing count_text_view reports a NullPointerException even if the root is not a
      // ConstraintLayout.
      id = R.id.count_text_view;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      // The coupon container is the root layout itself
      ConstraintLayout couponContainer = (ConstraintLayout) rootView;

      id = R.id.coupon_image_view;
      AppCompatImageView couponImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponImageView == null) {
        break missingId;
      }

      id = R.id.size_left_image_view;
      AppCompatImageView sizeLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (sizeLeftImageView == null) {
        break missingId;
      }

      id = R.id.size_text_view;
      AppCompatTextView sizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeTextView == null) {
        break missingId;
      }

      // couponContainer and the cast root passed first are the same object, so changes through
      // either field affect one view.
      return new MainMineMyCoinCouponItemBinding((ConstraintLayout) rootView, countTextView,
          couponContainer, couponImageView, sizeLeftImageView, sizeTextView);
    }
    // Reached only by break, so id holds one of the four searched ids, never an id for the coupon
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
