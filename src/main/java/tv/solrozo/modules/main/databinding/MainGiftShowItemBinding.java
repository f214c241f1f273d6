/*
 * Binds the main_gift_show_item layout, whose root is the library's Container view rather than a
 * platform layout. Inflate expands the layout and optionally attaches it, then passes the root to
 * bind. Bind resolves two image views and three text views by ID and returns a binding only when
 * all five exist, otherwise it throws naming the first missing ID.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainGiftShowItemBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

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

  private MainGiftShowItemBinding(@NonNull Container rootView, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivGift, @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public Container getRoot() {
    // Narrows ViewBinding's View return type to Container.
    return rootView;
  }

  @NonNull
  public static MainGiftShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGiftShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below so that bind always receives the
    // Container root.
    View root = inflater.inflate(R.layout.main_gift_show_item, parent, false);
    // A null parent with attachToParent true fails at addView, so callers must supply a parent
    // when asking to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGiftShowItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups go in this fixed order and stop at the first null, so only one missing ID is
      // reported even if several are absent.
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

      // The cast requires the passed root to be a Container; a layout with a different root type
      // throws ClassCastException here.
      return new MainGiftShowItemBinding((Container) rootView, ivDiamond, ivGift, tvGiftName,
          tvGiftNum, tvPrice);
    }
    // Reached only through a break, so id is the ID that failed; for example, if only tvGiftNum is
    // missing, the first three lookups pass and the message names tvGiftNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
