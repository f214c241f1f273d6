/*
 * Binds R.layout.main_mine_my_coin_fragment, whose LinearLayout root holds seven required
 * children: a Button, two text views, a plain View, two RecyclerViews and a nested LinearLayout.
 * inflate builds the view, and bind resolves each child by id in a fixed order. A missing child or
 * a root that is not a LinearLayout makes bind throw instead of returning a partial binding.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainMineMyCoinFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cashButton;

  @NonNull
  public final AppCompatTextView coinCountTextView;

  /**
   * Typed as plain View, so any view class under coupon_divider_view satisfies bind.
   */
  @NonNull
  public final View couponDividerView;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final AppCompatTextView ktvGiftTextView;

  @NonNull
  public final RecyclerView myCoinRecyclerView;

  /**
   * Found as a child by id, so it is a different LinearLayout from the root, unlike the coupon
   * item binding where the container is the root itself.
   */
  @NonNull
  public final LinearLayout tipsContainer;

  private MainMineMyCoinFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button cashButton, @NonNull AppCompatTextView coinCountTextView,
      @NonNull View couponDividerView, @NonNull RecyclerView couponRecyclerView,
      @NonNull AppCompatTextView ktvGiftTextView, @NonNull RecyclerView myCoinRecyclerView,
      @NonNull LinearLayout tipsContainer) {
    this.rootView = rootView;
    this.cashButton = cashButton;
    this.coinCountTextView = coinCountTextView;
    this.couponDividerView = couponDividerView;
    this.couponRecyclerView = couponRecyclerView;
    this.ktvGiftTextView = ktvGiftTextView;
    this.myCoinRecyclerView = myCoinRecyclerView;
    this.tipsContainer = tipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyCoinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyCoinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true with a null parent, addView throws after inflation has already
    // run.
    View root = inflater.inflate(R.layout.main_mine_my_coin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyCoinFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, a layout lacking only tips_container passes six checks and then throws naming
      // tips_container, even though all the earlier views were found.
      id = R.id.cash_button;
      Button cashButton = ViewBindings.findChildViewById(rootView, id);
      if (cashButton == null) {
        break missingId;
      }

      id = R.id.coin_count_text_view;
      AppCompatTextView coinCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinCountTextView == null) {
        break missingId;
      }

      id = R.id.coupon_divider_view;
      View couponDividerView = ViewBindings.findChildViewById(rootView, id);
      if (couponDividerView == null) {
        break missingId;
      }

      id = R.id.coupon_recycler_view;
      RecyclerView couponRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.ktv_gift_text_view;
      AppCompatTextView ktvGiftTextView = ViewBindings.findChildViewById(rootView, id);
      if (ktvGiftTextView == null) {
        break missingId;
      }

      id = R.id.my_coin_recycler_view;
      RecyclerView myCoinRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myCoinRecyclerView == null) {
        break missingId;
      }

      id = R.id.tips_container;
      // findChildViewById is generic, so a view with this id but another class fails here with
      // ClassCastException rather than the missing-id error.
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the return type of getRoot.
      return new MainMineMyCoinFragmentBinding((LinearLayout) rootView, cashButton,
          coinCountTextView, couponDividerView, couponRecyclerView, ktvGiftTextView,
          myCoinRecyclerView, tipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
