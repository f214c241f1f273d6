/*
 * Binds the views of the main_buy_flower_fragment layout to typed final fields for direct access
 * by callers. Every path ends in bind, which finds twenty-one child ids in a fixed order, casts
 * the root to ConstraintLayout and hands everything to the private constructor. A binding exists
 * only when every lookup succeeds; otherwise a NullPointerException names the first id not found.
 * Each call to inflate or bind returns a new binding for one view tree.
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

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

/**
 * Every public field is final and assigned once in the constructor, so after bind returns the
 * binding keeps pointing at the same views.
 */
public final class MainBuyFlowerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alipayContainer;

  @NonNull
  public final AppCompatImageView alipayImageView;

  @NonNull
  public final ConstraintLayout boughtFlowerNavigatorBar;

  /**
   * Required like every other field, so a layout without bought_flower_scroll_view cannot be bound
   * even if all the other ids exist.
   */
  @NonNull
  public final NestedScrollView boughtFlowerScrollView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final ConstraintLayout coinContainer;

  @NonNull
  public final AppCompatImageView coinImageView;

  @NonNull
  public final AppCompatImageView coinSelectImageView;

  @NonNull
  public final AppCompatTextView coinTipTextView;

  @NonNull
  public final AppCompatTextView coinTitleTextView;

  @NonNull
  public final Container flowerContainer;

  @NonNull
  public final AppCompatTextView flowerCountTextView;

  @NonNull
  public final AppCompatImageView flowerImageView;

  @NonNull
  public final AppCompatTextView myFlowerTitleTextView;

  /**
   * The imported tv.solrozo.libraries.ui.view.Button, not android.widget.Button, so any other
   * class under id ok_button fails the cast in bind.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final RecyclerView selectProductRecyclerView;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final AppCompatTextView tipsTitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final ConstraintLayout wxPayContainer;

  @NonNull
  public final AppCompatImageView wxPayImageView;

  /**
   * Private, so instances come only from bind, which has already verified that no argument is
   * null. The constructor only copies them into fields.
   */
  private MainBuyFlowerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alipayContainer, @NonNull AppCompatImageView alipayImageView,
      @NonNull ConstraintLayout boughtFlowerNavigatorBar,
      @NonNull NestedScrollView boughtFlowerScrollView, @NonNull AppCompatImageView closeImageView,
      @NonNull ConstraintLayout coinContainer, @NonNull AppCompatImageView coinImageView,
      @NonNull AppCompatImageView coinSelectImageView, @NonNull AppCompatTextView coinTipTextView,
      @NonNull AppCompatTextView coinTitleTextView, @NonNull Container flowerContainer,
      @NonNull AppCompatTextView flowerCountTextView, @NonNull AppCompatImageView flowerImageView,
      @NonNull AppCompatTextView myFlowerTitleTextView, @NonNull Button okButton,
      @NonNull RecyclerView selectProductRecyclerView, @NonNull LinearLayout tipsContainer,
      @NonNull AppCompatTextView tipsTitleTextView, @NonNull AppCompatTextView titleTextView,
      @NonNull ConstraintLayout wxPayContainer, @NonNull AppCompatImageView wxPayImageView) {
    this.rootView = rootView;
    this.alipayContainer = alipayContainer;
    this.alipayImageView = alipayImageView;
    this.boughtFlowerNavigatorBar = boughtFlowerNavigatorBar;
    this.boughtFlowerScrollView = boughtFlowerScrollView;
    this.closeImageView = closeImageView;
    this.coinContainer = coinContainer;
    this.coinImageView = coinImageView;
    this.coinSelectImageView = coinSelectImageView;
    this.coinTipTextView = coinTipTextView;
    this.coinTitleTextView = coinTitleTextView;
    this.flowerContainer = flowerContainer;
    this.flowerCountTextView = flowerCountTextView;
    this.flowerImageView = flowerImageView;
    this.myFlowerTitleTextView = myFlowerTitleTextView;
    this.okButton = okButton;
    this.selectProductRecyclerView = selectProductRecyclerView;
    this.tipsContainer = tipsContainer;
    this.tipsTitleTextView = tipsTitleTextView;
    this.titleTextView = titleTextView;
    this.wxPayContainer = wxPayContainer;
    this.wxPayImageView = wxPayImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the layout's top-level layout_* attributes get
   * no layout params from a container.
   */
  @NonNull
  public static MainBuyFlowerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params of that parent's type even when
   * attachToParent is false.
   */
  @NonNull
  public static MainBuyFlowerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater would return the parent,
    // and bind needs the inflated layout's own top-level view.
    View root = inflater.inflate(R.layout.main_buy_flower_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after the optional attach, so a missing id throws with the view already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids, whether or not it came from
   * inflate. Lookups run top to bottom and stop at the first null, so a broken layout reports just
   * one id per call.
   */
  @NonNull
  public static MainBuyFlowerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Fixed lookup order means, for example, that with flower_count_text_view and
      // wx_pay_image_view both absent, only flower_count_text_view is named.
      id = R.id.alipay_container;
      // The generic lookup's result is cast on assignment, so a view with this id but the wrong
      // class throws ClassCastException instead of being reported as missing.
      ConstraintLayout alipayContainer = ViewBindings.findChildViewById(rootView, id);
      if (alipayContainer == null) {
        break missingId;
      }

      id = R.id.alipay_image_view;
      AppCompatImageView alipayImageView = ViewBindings.findChildViewById(rootView, id);
      if (alipayImageView == null) {
        break missingId;
      }

      id = R.id.bought_flower_navigator_bar;
      ConstraintLayout boughtFlowerNavigatorBar = ViewBindings.findChildViewById(rootView, id);
      if (boughtFlowerNavigatorBar == null) {
        break missingId;
      }

      id = R.id.bought_flower_scroll_view;
      NestedScrollView boughtFlowerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (boughtFlowerScrollView == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.coin_container;
      ConstraintLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinContainer == null) {
        break missingId;
      }

      id = R.id.coin_image_view;
      AppCompatImageView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = R.id.coin_select_image_view;
      AppCompatImageView coinSelectImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinSelectImageView == null) {
        break missingId;
      }

      id = R.id.coin_tip_text_view;
      AppCompatTextView coinTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTipTextView == null) {
        break missingId;
      }

      id = R.id.coin_title_text_view;
      AppCompatTextView coinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTextView == null) {
        break missingId;
      }

      id = R.id.flower_container;
      Container flowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowerContainer == null) {
        break missingId;
      }

      id = R.id.flower_count_text_view;
      AppCompatTextView flowerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowerCountTextView == null) {
        break missingId;
      }

      id = R.id.flower_image_view;
      AppCompatImageView flowerImageView = ViewBindings.findChildViewById(rootView, id);
      if (flowerImageView == null) {
        break missingId;
      }

      id = R.id.my_flower_title_text_view;
      AppCompatTextView myFlowerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (myFlowerTitleTextView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // This RecyclerView is bound under select_product_recycler_view. Its adapter and layout
      // manager are not set here.
      id = R.id.select_product_recycler_view;
      RecyclerView selectProductRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectProductRecyclerView == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tips_title_text_view;
      AppCompatTextView tipsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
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

      // Runs only after all twenty-one lookups found a view. The root cast happens here, so a root
      // that is not a ConstraintLayout throws ClassCastException only after every child was found.
      return new MainBuyFlowerFragmentBinding((ConstraintLayout) rootView, alipayContainer,
          alipayImageView, boughtFlowerNavigatorBar, boughtFlowerScrollView, closeImageView,
          coinContainer, coinImageView, coinSelectImageView, coinTipTextView, coinTitleTextView,
          flowerContainer, flowerCountTextView, flowerImageView, myFlowerTitleTextView, okButton,
          selectProductRecyclerView, tipsContainer, tipsTitleTextView, titleTextView,
          wxPayContainer, wxPayImageView);
    }
    // getResourceName yields the package:type/entry form, so a missing flower_image_view produces
    // a message ending in id/flower_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind and both inflate overloads report a missing view as NullPointerException, so that is
    // the type a caller has to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
