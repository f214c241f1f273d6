/*
 * Wraps the views of one user follow row, whose root is a ConstraintButton, and exposes its two
 * buttons, icon image and name text as final fields. Both inflate overloads funnel into bind,
 * which looks the four children up by ID in declaration order. It either returns a filled holder
 * or throws, naming the first ID missing from the layout.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.modules.main.R;
import tv.solrozo.modules.main.components.ui.FollowButton;

public final class MainUserFollowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final Button sendFlowerButton;

  @NonNull
  public final FollowButton userFollowButton;

  @NonNull
  public final AppCompatImageView userIconImageView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  private MainUserFollowItemBinding(@NonNull ConstraintButton rootView,
      @NonNull Button sendFlowerButton, @NonNull FollowButton userFollowButton,
      @NonNull AppCompatImageView userIconImageView, @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.sendFlowerButton = sendFlowerButton;
    this.userFollowButton = userFollowButton;
    this.userIconImageView = userIconImageView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the row root and not the parent. A true
    // attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_user_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserFollowItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw below with id still set to that view's
    // ID. Later views are not checked, so only the first missing one is reported.
    missingId: {
      id = R.id.send_flower_button;
      Button sendFlowerButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFlowerButton == null) {
        break missingId;
      }

      id = R.id.user_follow_button;
      FollowButton userFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (userFollowButton == null) {
        break missingId;
      }

      id = R.id.user_icon_image_view;
      AppCompatImageView userIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintButton; any other type throws ClassCastException here,
      // after all four children were found.
      return new MainUserFollowItemBinding((ConstraintButton) rootView, sendFlowerButton,
          userFollowButton, userIconImageView, userNameTextView);
    }
    // Only a break reaches this line; the numeric id is resolved to its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
