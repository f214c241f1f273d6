/*
 * Binds the main_sign_in_item layout to seven non-null child fields, including a nested container,
 * a plain View divider and two image views told apart only by their ids. The inflate overloads
 * pass the inflated root to bind. bind looks up each child in a fixed order and either builds the
 * object or throws an exception naming the first id it could not find. The fields never change
 * after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.extension.BoldTextView;
import tv.solrozo.modules.main.R;

public final class MainSignInItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView dayTextView;

  @NonNull
  public final AppCompatTextView descTextView;

  /**
   * Typed as a plain View, because the lookup result is stored without a narrower type; any kind
   * of view with the id divider_view satisfies it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout doneContainer;

  @NonNull
  public final AppCompatImageView iconImageView;

  /**
   * Bound to its own id, icon_image_view1, separate from iconImageView; the two are distinct
   * views, and bind requires both to exist.
   */
  @NonNull
  public final AppCompatImageView iconImageView1;

  /**
   * A ConstraintLayout nested inside the root; it is a separate view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout signInContainer;

  private MainSignInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView dayTextView, @NonNull AppCompatTextView descTextView,
      @NonNull View dividerView, @NonNull LinearLayout doneContainer,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatImageView iconImageView1,
      @NonNull ConstraintLayout signInContainer) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.descTextView = descTextView;
    this.dividerView = dividerView;
    this.doneContainer = doneContainer;
    this.iconImageView = iconImageView;
    this.iconImageView1 = iconImageView1;
    this.signInContainer = signInContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_sign_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSignInItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups run in the order listed, and the first null exits the block with id left
    // on that view. For example, if done_container is missing, the day, desc and divider views are
    // found, id becomes R.id.done_container, and the two icon lookups and the container lookup
    // never run.
    missingId: {
      id = R.id.day_text_view;
      BoldTextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      AppCompatTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.done_container;
      LinearLayout doneContainer = ViewBindings.findChildViewById(rootView, id);
      if (doneContainer == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.icon_image_view1;
      AppCompatImageView iconImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView1 == null) {
        break missingId;
      }

      id = R.id.sign_in_container;
      ConstraintLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast still throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new MainSignInItemBinding((ConstraintLayout) rootView, dayTextView, descTextView,
          dividerView, doneContainer, iconImageView, iconImageView1, signInContainer);
    }
    // getResourceName expands the failing id into a package:type/entry name, which is placed in
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
