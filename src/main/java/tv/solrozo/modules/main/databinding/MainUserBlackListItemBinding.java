/*
 * Holds typed references to the five child views of one user black-list row, whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind resolves the children by ID in a fixed order and either
 * builds the holder or throws, naming the first ID it could not find. Every field is final and set
 * once in the private constructor.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainUserBlackListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final Container userContainer;

  @NonNull
  public final AppCompatImageView userImageView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  @NonNull
  public final AppCompatTextView userStateTextView;

  private MainUserBlackListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyTextView, @NonNull Container userContainer,
      @NonNull AppCompatImageView userImageView, @NonNull AppCompatTextView userNameTextView,
      @NonNull AppCompatTextView userStateTextView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.userContainer = userContainer;
    this.userImageView = userImageView;
    this.userNameTextView = userNameTextView;
    this.userStateTextView = userStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserBlackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserBlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is always false, so the parent supplies layout params but
    // inflate returns the new root itself rather than the parent, which is what bind needs. When
    // attachToParent is true the caller must supply a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.main_user_black_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserBlackListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after any break it names exactly the missing view. For
    // example, if user_image_view is absent, the first two lookups pass and the message ends in
    // id/user_image_view.
    missingId: {
      id = R.id.empty_text_view;
      AppCompatTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.user_container;
      Container userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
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

      id = R.id.user_state_text_view;
      AppCompatTextView userStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (userStateTextView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other type throws ClassCastException here,
      // after all five children were found.
      return new MainUserBlackListItemBinding((ConstraintLayout) rootView, emptyTextView,
          userContainer, userImageView, userNameTextView, userStateTextView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
