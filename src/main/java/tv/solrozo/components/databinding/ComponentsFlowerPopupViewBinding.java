/*
 * Wraps the inflated components_flower_popup_view layout, whose root is a LinearLayout rather than
 * a ConstraintLayout, and exposes seven children: two Buttons, a nested LinearLayout, two
 * AppCompatTextViews and two AppCompatImageViews. Both inflate overloads hand the detached root to
 * bind. bind resolves the seven ids in a fixed order and builds the binding only if every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Button;

public final class ComponentsFlowerPopupViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot() returns a LinearLayout and bind requires the layout root
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button boughtFlowerButton;

  @NonNull
  public final LinearLayout flowerContainer;

  @NonNull
  public final AppCompatTextView flowerCountTextView;

  @NonNull
  public final AppCompatImageView flowerImageView;

  /**
   * Looked up through R.id.give_button, the same id name the input popup binding uses; each lookup
   * searches only under its own root, so the shared name does not mix the two layouts.
   */
  @NonNull
  public final Button giveButton;

  @NonNull
  public final AppCompatImageView userImageView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  /**
   * Private so every instance comes from bind with all seven children already checked non-null.
   */
  private ComponentsFlowerPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button boughtFlowerButton, @NonNull LinearLayout flowerContainer,
      @NonNull AppCompatTextView flowerCountTextView,
      @NonNull AppCompatImageView flowerImageView, @NonNull Button giveButton,
      @NonNull AppCompatImageView userImageView, @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.boughtFlowerButton = boughtFlowerButton;
    this.flowerContainer = flowerContainer;
    this.flowerCountTextView = flowerCountTextView;
    this.flowerImageView = flowerImageView;
    this.giveButton = giveButton;
    this.userImageView = userImageView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsFlowerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsFlowerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; parent is used only for layout params.
    View root = inflater.inflate(R.layout.components_flower_popup_view, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsFlowerPopupViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for reporting: with both bought_flower_button and user_name_text_view
      // missing, the break happens here and only bought_flower_button is named.
      id = R.id.bought_flower_button;
      Button boughtFlowerButton = ViewBindings.findChildViewById(rootView, id);
      if (boughtFlowerButton == null) {
        break missingId;
      }

      id = R.id.flower_container;
      LinearLayout flowerContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.give_button;
      Button giveButton = ViewBindings.findChildViewById(rootView, id);
      if (giveButton == null) {
        break missingId;
      }

      id = R.id.user_image_view;
      AppCompatImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a LinearLayout.
      return new ComponentsFlowerPopupViewBinding((LinearLayout) rootView, boughtFlowerButton,
          flowerContainer, flowerCountTextView, flowerImageView, giveButton, userImageView,
          userNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
