/*
 * Binds the views of the main_buy_diamond_fragment layout to typed final fields, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up
 * twenty-one child ids in a fixed order and passes them, with the root cast to ConstraintLayout,
 * to the private constructor. The outcome is all-or-nothing: either every view is found and a
 * binding is returned, or a NullPointerException names the first absent id. Each inflate or bind
 * call builds a new object that refers to one view tree.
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
 * Holds one reference per required view. Every public field is final and set once by the
 * constructor, so a binding never changes which views it points at after bind returns.
 */
public final class MainBuyDiamondFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alipayContainer;

  @NonNull
  public final AppCompatImageView alipayImageView;

  @NonNull
  public final ConstraintLayout boughtFlowerNavigatorBar;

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
  public final Container diamondContainer;

  @NonNull
  public final AppCompatTextView diamondCountTextView;

  @NonNull
  public final AppCompatImageView diamondImageView;

  @NonNull
  public final RecyclerView diamondPriceRecyclerView;

  @NonNull
  public final NestedScrollView diamondScrollView;

  @NonNull
  public final AppCompatTextView myDiamondTitleTextView;

  /**
   * Button here is the imported tv.solrozo.libraries.ui.view.Button, not android.widget.Button, so
   * a view with id ok_button of any other class fails the cast in bind.
   */
  @NonNull
  public final Button okButton;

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
   * Private, so bind is the only way to obtain an instance, and bind has already checked every
   * child for null. The constructor just stores the references.
   */
  private MainBuyDiamondFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alipayContainer, @NonNull AppCompatImageView alipayImageView,
      @NonNull ConstraintLayout boughtFlowerNavigatorBar, @NonNull AppCompatImageView closeImageView,
      @NonNull ConstraintLayout coinContainer, @NonNull AppCompatImageView coinImageView,
      @NonNull AppCompatImageView coinSelectImageView, @NonNull AppCompatTextView coinTipTextView,
      @NonNull AppCompatTextView coinTitleTextView, @NonNull Container diamondContainer,
      @NonNull AppCompatTextView diamondCountTextView, @NonNull AppCompatImageView diamondImageView,
      @NonNull RecyclerView diamondPriceRecyclerView, @NonNull NestedScrollView diamondScrollView,
      @NonNull AppCompatTextView myDiamondTitleTextView, @NonNull Button okButton,
      @NonNull LinearLayout tipsContainer, @NonNull AppCompatTextView tipsTitleTextView,
      @NonNull AppCompatTextView titleTextView, @NonNull ConstraintLayout wxPayContainer,
      @NonNull AppCompatImageView wxPayImageView) {
    this.rootView = rootView;
    this.alipayContainer = alipayContainer;
    this.alipayImageView = alipayImageView;
    this.boughtFlowerNavigatorBar = boughtFlowerNavigatorBar;
    this.closeImageView = closeImageView;
    this.coinContainer = coinContainer;
    this.coinImageView = coinImageView;
    this.coinSelectImageView = coinSelectImageView;
    this.coinTipTextView = coinTipTextView;
    this.coinTitleTextView = coinTitleTextView;
    this.diamondContainer = diamondContainer;
    this.diamondCountTextView = diamondCountTextView;
    this.diamondImageView = diamondImageView;
    this.diamondPriceRecyclerView = diamondPriceRecyclerView;
    this.diamondScrollView = diamondScrollView;
    this.myDiamondTitleTextView = myDiamondTitleTextView;
    this.okButton = okButton;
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
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater has no
   * container to build layout params from, so the layout_* attributes on the layout's top-level
   * view are not turned into layout params.
   */
  @NonNull
  public static MainBuyDiamondFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater create layout params of that parent's type from the
   * layout's top-level attributes, even when attachToParent is false.
   */
  @NonNull
  public static MainBuyDiamondFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the inflated view. bind would then search the parent's children rather than this
    // layout's top-level view.
    View root = inflater.inflate(R.layout.main_buy_diamond_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if an id is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, not only one from inflate. Each id is
   * looked up among rootView's descendants, and once one lookup returns null the remaining lookups
   * are skipped, so only one missing id is ever reported.
   */
  @NonNull
  public static MainBuyDiamondFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order of these steps decides which id the error names when several are absent. For
      // example, if alipay_image_view and ok_button are both missing, only alipay_image_view is
      // reported.
      id = R.id.alipay_container;
      // findChildViewById is generic, so this assignment casts the found view to the declared
      // type. A view with the right id but another class throws ClassCastException here rather
      // than counting as missing.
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

      id = R.id.diamond_container;
      Container diamondContainer = ViewBindings.findChildViewById(rootView, id);
      if (diamondContainer == null) {
        break missingId;
      }

      id = R.id.diamond_count_text_view;
      AppCompatTextView diamondCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountTextView == null) {
        break missingId;
      }

      id = R.id.diamond_image_view;
      AppCompatImageView diamondImageView = ViewBindings.findChildViewById(rootView, id);
      if (diamondImageView == null) {
        break missingId;
      }

      id = R.id.diamond_price_recycler_view;
      RecyclerView diamondPriceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (diamondPriceRecyclerView == null) {
        break missingId;
      }

      id = R.id.diamond_scroll_view;
      NestedScrollView diamondScrollView = ViewBindings.findChildViewById(rootView, id);
      if (diamondScrollView == null) {
        break missingId;
      }

      id = R.id.my_diamond_title_text_view;
      AppCompatTextView myDiamondTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (myDiamondTitleTextView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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

      // Reached only when all twenty-one lookups succeeded. The root is cast here and not earlier,
      // so a root that is not a ConstraintLayout throws ClassCastException even though every child
      // was found.
      return new MainBuyDiamondFragmentBinding((ConstraintLayout) rootView, alipayContainer,
          alipayImageView, boughtFlowerNavigatorBar, closeImageView, coinContainer, coinImageView,
          coinSelectImageView, coinTipTextView, coinTitleTextView, diamondContainer,
          diamondCountTextView, diamondImageView, diamondPriceRecyclerView, diamondScrollView,
          myDiamondTitleTextView, okButton, tipsContainer, tipsTitleTextView, titleTextView,
          wxPayContainer, wxPayImageView);
    }
    // getResourceName turns the numeric id into the package:type/entry form. If coin_tip_text_view
    // was the first absent view, the message ends in id/coin_tip_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that must survive a layout lacking one of these ids have to catch
    // NullPointerException from bind or from either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
