/*
 * Binds one gift detail item layout, whose root is a Container, and exposes its eight required
 * child views as final fields. These are a send-back button, diamond, gift and sender images, and
 * text views for gift name, count, price and sender. Both inflate overloads end in bind, which
 * resolves ids in declaration order. bind builds the binding only when every view exists;
 * otherwise it throws, naming the first missing id.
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

import com.google.android.material.imageview.ShapeableImageView;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainWorkGiftDetailItemBinding implements ViewBinding {
  /**
   * The root type is Container rather than a standard layout. getRoot returns that type and bind
   * casts to it, so the layout's root element must be a Container or a subclass.
   */
  @NonNull
  private final Container rootView;

  @NonNull
  public final Button btnSendBack;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ShapeableImageView ivSender;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSender;

  /**
   * Only bind calls this, after confirming that all eight views are non-null.
   */
  private MainWorkGiftDetailItemBinding(@NonNull Container rootView, @NonNull Button btnSendBack,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivGift, @NonNull ShapeableImageView ivSender,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum, @NonNull TextView tvPrice,
      @NonNull TextView tvSender) {
    this.rootView = rootView;
    this.btnSendBack = btnSendBack;
    this.ivDiamond = ivDiamond;
    this.ivGift = ivGift;
    this.ivSender = ivSender;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvPrice = tvPrice;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWorkGiftDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWorkGiftDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the item root for bind. When attachToParent is
    // true the root is added to the parent afterwards, which fails if the parent is null.
    View root = inflater.inflate(R.layout.main_work_gift_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWorkGiftDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if btnSendBack through tvGiftNum are found but tvPrice is missing, id is
    // R.id.tvPrice at exit and tvSender is never searched.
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

      id = R.id.ivSender;
      ShapeableImageView ivSender = ViewBindings.findChildViewById(rootView, id);
      if (ivSender == null) {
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

      id = R.id.tvSender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a Container.
      return new MainWorkGiftDetailItemBinding((Container) rootView, btnSendBack, ivDiamond, ivGift,
          ivSender, tvGiftName, tvGiftNum, tvPrice, tvSender);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
