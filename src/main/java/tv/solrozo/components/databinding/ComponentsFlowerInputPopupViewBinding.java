/*
 * Wraps the inflated components_flower_input_popup_view layout, holding its ConstraintLayout root
 * plus a Button, a LinearLayout and an AppCompatEditText found beneath it. inflate passes the
 * detached root to bind. bind looks the three children up in the order give_button,
 * give_flower_container, give_flower_edit_text and throws a NullPointerException naming the first
 * one it cannot find.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Button;

public final class ComponentsFlowerInputPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button giveButton;

  @NonNull
  public final LinearLayout giveFlowerContainer;

  @NonNull
  public final AppCompatEditText giveFlowerEditText;

  private ComponentsFlowerInputPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button giveButton, @NonNull LinearLayout giveFlowerContainer,
      @NonNull AppCompatEditText giveFlowerEditText) {
    this.rootView = rootView;
    this.giveButton = giveButton;
    this.giveFlowerContainer = giveFlowerContainer;
    this.giveFlowerEditText = giveFlowerEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsFlowerInputPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsFlowerInputPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only generates layout params; attaching is left to the step below so
    // the root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.components_flower_input_popup_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsFlowerInputPopupViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.give_button;
      Button giveButton = ViewBindings.findChildViewById(rootView, id);
      if (giveButton == null) {
        break missingId;
      }

      id = R.id.give_flower_container;
      LinearLayout giveFlowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (giveFlowerContainer == null) {
        break missingId;
      }

      // If the container was found but the edit text is missing, id now holds
      // give_flower_edit_text and that name is reported.
      id = R.id.give_flower_edit_text;
      AppCompatEditText giveFlowerEditText = ViewBindings.findChildViewById(rootView, id);
      if (giveFlowerEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ComponentsFlowerInputPopupViewBinding((ConstraintLayout) rootView, giveButton,
          giveFlowerContainer, giveFlowerEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
