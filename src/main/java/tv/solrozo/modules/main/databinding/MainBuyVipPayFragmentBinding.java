/*
 * Binds the buy-VIP payment layout to typed fields for its nine child views, with a
 * NestedScrollView as the top view. Callers either use an inflate overload, which builds the view
 * tree and then calls bind, or pass an already inflated view straight to bind. bind resolves every
 * child in a fixed order and stops at the first one that is absent. As a result, any binding that
 * gets constructed has all of its fields set. The fields are final, so a binding stays tied to the
 * one view tree it was made from.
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

import tv.solrozo.modules.main.R;

public final class MainBuyVipPayFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is private, so callers reach it only through
   * the ViewBinding interface.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Public fields below are assigned once in the constructor from views found by bind.
   */
  @NonNull
  public final ConstraintLayout alipayContainer;

  @NonNull
  public final AppCompatImageView alipayImageView;

  @NonNull
  public final ConstraintLayout discountContainer;

  @NonNull
  public final AppCompatTextView discountMoneyTextView;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final ConstraintLayout wxPayContainer;

  @NonNull
  public final AppCompatImageView wxPayImageView;

  /**
   * The constructor is private, so bind is the only way to build an instance and every argument
   * has passed its null check first.
   */
  private MainBuyVipPayFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout alipayContainer, @NonNull AppCompatImageView alipayImageView,
      @NonNull ConstraintLayout discountContainer,
      @NonNull AppCompatTextView discountMoneyTextView, @NonNull LinearLayout priceContainer,
      @NonNull AppCompatTextView priceTextView, @NonNull AppCompatTextView tvProductName,
      @NonNull ConstraintLayout wxPayContainer, @NonNull AppCompatImageView wxPayImageView) {
    this.rootView = rootView;
    this.alipayContainer = alipayContainer;
    this.alipayImageView = alipayImageView;
    this.discountContainer = discountContainer;
    this.discountMoneyTextView = discountMoneyTextView;
    this.priceContainer = priceContainer;
    this.priceTextView = priceTextView;
    this.tvProductName = tvProductName;
    this.wxPayContainer = wxPayContainer;
    this.wxPayImageView = wxPayImageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBuyVipPayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBuyVipPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view; the add happens below only on request.
    View root = inflater.inflate(R.layout.main_buy_vip_pay_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBuyVipPayFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's
    // resource, so the code after the block runs only on failure. For example, if
    // discount_container is absent, the first two lookups succeed and id is set to
    // discount_container. The break then skips the remaining six, and that id is the one reported.
    missingId: {
      id = R.id.alipay_container;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but a different class fails with ClassCastException.
      ConstraintLayout alipayContainer = ViewBindings.findChildViewById(rootView, id);
      if (alipayContainer == null) {
        break missingId;
      }

      id = R.id.alipay_image_view;
      AppCompatImageView alipayImageView = ViewBindings.findChildViewById(rootView, id);
      if (alipayImageView == null) {
        break missingId;
      }

      id = R.id.discount_container;
      ConstraintLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discount_money_text_view;
      AppCompatTextView discountMoneyTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountMoneyTextView == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.wx_pay_container;
      ConstraintLayout wxPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (wxPayContainer == null) {
        break missingId;
      }

      id = R.id.wx_pay_image_view;
      AppCompatImageView wxPayImageView = ViewBindings.findChildViewById(rootView, id);
      if (wxPayImageView == null) {
        break missingId;
      }

      // The top view must really be a NestedScrollView; any other root type fails this cast even
      // after all nine lookups succeeded.
      return new MainBuyVipPayFragmentBinding((NestedScrollView) rootView, alipayContainer,
          alipayImageView, discountContainer, discountMoneyTextView, priceContainer, priceTextView,
          tvProductName, wxPayContainer, wxPayImageView);
    }
    // Turns the numeric id into its full resource name so the error names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of producing a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
