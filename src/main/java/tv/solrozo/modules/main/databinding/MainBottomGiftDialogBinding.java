/*
 * Collects the twelve child views of the main_bottom_gift_dialog layout under its ConstraintLayout
 * root: five library buttons, a gift RecyclerView, a level image, a top RelativeLayout and four
 * text views. Both inflate overloads build the view tree without attaching through the inflater,
 * then pass it to bind. bind searches for each child by id in declaration order and stops at the
 * first one not found, throwing a NullPointerException that names it. Only when all twelve are
 * found does it cast the root and call the private constructor.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainBottomGiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btn1, btn10 and btn99 are three separate required views with their own ids; removing any of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn10;

  @NonNull
  public final Button btn99;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView labelFor;

  @NonNull
  public final TextView labelMoney;

  /**
   * The gift list; bind only finds it, and its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private, so a binding exists only after bind has found all twelve children; every field is
   * then non-null.
   */
  private MainBottomGiftDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn1,
      @NonNull Button btn10, @NonNull Button btn99, @NonNull Button btnRecharge,
      @NonNull Button btnSubmit, @NonNull ImageView ivLevel, @NonNull TextView labelFor,
      @NonNull TextView labelMoney, @NonNull RecyclerView rvGift, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvGiftName, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn99 = btn99;
    this.btnRecharge = btnRecharge;
    this.btnSubmit = btnSubmit;
    this.ivLevel = ivLevel;
    this.labelFor = labelFor;
    this.labelMoney = labelMoney;
    this.rvGift = rvGift;
    this.topLayout = topLayout;
    this.tvGiftName = tvGiftName;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachToParent true attaches through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_bottom_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomGiftDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit: any failed lookup breaks out with id still set to
    // the id it searched for.
    missingId: {
      // The order matches the constructor parameters; with btn10 and tvMoney both absent, the
      // error names btn10.
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn10;
      Button btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn99;
      Button btn99 = ViewBindings.findChildViewById(rootView, id);
      if (btn99 == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.labelFor;
      TextView labelFor = ViewBindings.findChildViewById(rootView, id);
      if (labelFor == null) {
        break missingId;
      }

      id = R.id.labelMoney;
      TextView labelMoney = ViewBindings.findChildViewById(rootView, id);
      if (labelMoney == null) {
        break missingId;
      }

      id = R.id.rvGift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all twelve
      // lookups succeeded.
      return new MainBottomGiftDialogBinding((ConstraintLayout) rootView, btn1, btn10, btn99,
          btnRecharge, btnSubmit, ivLevel, labelFor, labelMoney, rvGift, topLayout, tvGiftName,
          tvMoney);
    }
    // getResourceName maps the int id to package:type/entry, so a missing rvGift gives a message
    // ending in id/rvGift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
