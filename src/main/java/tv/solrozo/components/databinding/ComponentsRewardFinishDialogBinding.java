/*
 * Binds the components_reward_finish_dialog layout, whose root is a Container, to six typed child
 * views. The inflate overloads inflate the layout and hand it to bind. bind checks each id in a
 * fixed order and throws a NullPointerException naming the first missing one, so every returned
 * instance holds only non-null views.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;

public final class ComponentsRewardFinishDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field with Container as its declared type.
   */
  @NonNull
  private final Container rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSure;

  @NonNull
  public final ImageView iconFlower;

  @NonNull
  public final TextView tvFlowerAmount;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  private ComponentsRewardFinishDialogBinding(@NonNull Container rootView, @NonNull Button btCancel,
      @NonNull Button btSure, @NonNull ImageView iconFlower, @NonNull TextView tvFlowerAmount,
      @NonNull TextView tvReset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSure = btSure;
    this.iconFlower = iconFlower;
    this.tvFlowerAmount = tvFlowerAmount;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsRewardFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsRewardFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it returns the new root rather than parent. Attaching is done by
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.components_reward_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsRewardFinishDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup. Example: if tvReset is absent, the first four lookups
    // succeed, id holds R.id.tvReset at the break, and tvTitle is never searched.
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btSure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.iconFlower;
      ImageView iconFlower = ViewBindings.findChildViewById(rootView, id);
      if (iconFlower == null) {
        break missingId;
      }

      id = R.id.tvFlowerAmount;
      TextView tvFlowerAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerAmount == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views are non-null. It throws ClassCastException if rootView is
      // not a Container.
      return new ComponentsRewardFinishDialogBinding((Container) rootView, btCancel, btSure,
          iconFlower, tvFlowerAmount, tvReset, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name produced by getResourceName for the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
