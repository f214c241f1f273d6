/*
 * Holds typed references to the six child views of one like-message row, inflated from
 * R.layout.main_mine_like_message_item. Callers get an instance either from inflate, which
 * inflates the layout and passes the result to bind, or by calling bind on an existing view. bind
 * resolves every child by id and either constructs the binding or throws. Every field is final and
 * set once, so the references stay tied to the row they were found under.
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

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;

public final class MainMineLikeMessageItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as the ConstraintLayout type that bind casts
   * the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintButton container;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final AppCompatTextView likeMessageTextView;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final ImageButton userIconImageButton;

  @NonNull
  public final AppCompatTextView userNameTextView;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private MainMineLikeMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintButton container, @NonNull AppCompatImageView coverImageView,
      @NonNull AppCompatTextView likeMessageTextView, @NonNull AppCompatTextView timeTextView,
      @NonNull ImageButton userIconImageButton, @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.container = container;
    this.coverImageView = coverImageView;
    this.likeMessageTextView = likeMessageTextView;
    this.timeTextView = timeTextView;
    this.userIconImageButton = userIconImageButton;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineLikeMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, any layout params on the root in the XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineLikeMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached afterwards, so the parent only supplies
    // layout params here. When attachToParent is true, the parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_mine_like_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineLikeMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so on break that variable names the
    // first missing view. For example, if like_message_text_view is absent, container and
    // cover_image_view were found but are dropped, the later views are never checked, and the
    // exception names like_message_text_view.
    missingId: {
      id = R.id.container;
      ConstraintButton container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.like_message_text_view;
      AppCompatTextView likeMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeMessageTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.user_icon_image_button;
      ImageButton userIconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageButton == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException, not the NullPointerException below, when the root view is not a
      // ConstraintLayout.
      return new MainMineLikeMessageItemBinding((ConstraintLayout) rootView, container,
          coverImageView, likeMessageTextView, timeTextView, userIconImageButton, userNameTextView);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
