/*
 * Binds a layout rooted in a ConstraintLayout to two of its descendant views, a library Container
 * and an AppCompatEditText. Inflation always goes through bind, and bind returns a binding only
 * when both views are found by id.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainMineEditMyUsernameFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container editTextContainer;

  @NonNull
  public final AppCompatEditText userNameEditText;

  /**
   * Private, so bind is the only way to build an instance, and both fields are known to be
   * non-null.
   */
  private MainMineEditMyUsernameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container editTextContainer, @NonNull AppCompatEditText userNameEditText) {
    this.rootView = rootView;
    this.editTextContainer = editTextContainer;
    this.userNameEditText = userNameEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineEditMyUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineEditMyUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Attaching, when
    // asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_mine_edit_my_username_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineEditMyUsernameFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up first, so if both ids are absent the error names
      // edit_text_container rather than user_name_edit_text.
      id = R.id.edit_text_container;
      Container editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.user_name_edit_text;
      AppCompatEditText userNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new MainMineEditMyUsernameFragmentBinding((ConstraintLayout) rootView,
          editTextContainer, userNameEditText);
    }
    // id still holds whichever of the two lookups broke out of the block, and that id is turned
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
