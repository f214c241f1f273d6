/*
 * Inflates or wraps the main_person_gift_item layout and keeps typed references to its
 * ConstraintLayout root, one library Button, two ImageViews and three TextViews. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. It builds the instance
 * only when every lookup succeeds; otherwise it throws an exception naming the first id it could
 * not find.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainPersonGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendBack;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind, which passes views that have already passed their
   * null checks; every public field of a returned binding therefore refers to a real view under
   * the root.
   */
  private MainPersonGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendBack,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivGift, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnSendBack = btnSendBack;
    this.ivDiamond = ivDiamond;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPersonGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is attached
    // nowhere; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPersonGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false here, so parent only supplies layout params; attaching
    // happens separately below, and bind sees the same root either way. With attachToParent true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.main_person_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPersonGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, which skips the return and falls through to the
    // throw below with id still set to the failing lookup.
    missingId: {
      id = R.id.btnSendBack;
      Button btnSendBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSendBack == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftNum;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class fails
      // here with ClassCastException instead of the named-id exception.
      return new MainPersonGiftItemBinding((ConstraintLayout) rootView, btnSendBack, ivDiamond,
          ivGift, tvGiftName, tvGiftNum, tvPrice);
    }
    // Lookups run in field order, so only the first missing view is reported. For example, if
    // ivDiamond and ivGift are both absent, bind stops at ivDiamond and the message names only
    // ivDiamond's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
