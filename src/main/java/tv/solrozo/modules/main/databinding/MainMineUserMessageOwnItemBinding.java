/*
 * Binds the message row layout whose file name carries "own", exposing the same four child views
 * as the other message-row binding. inflate always builds a detached root and attaches it only
 * when asked. bind resolves content_container, content_text_view, tvTime and
 * user_icon_image_button in that order. The first one not found stops the process with a
 * NullPointerException naming its id.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class MainMineUserMessageOwnItemBinding implements ViewBinding {
  /**
   * This is the root passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final TextView tvTime;

  /**
   * The field is an AppCompatImageView even though its id name contains "image_button". The layout
   * must declare a view assignable to that type.
   */
  @NonNull
  public final AppCompatImageView userIconImageButton;

  /**
   * The constructor is private, so bind is the only source of instances and every field is
   * non-null.
   */
  private MainMineUserMessageOwnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatTextView contentTextView,
      @NonNull TextView tvTime, @NonNull AppCompatImageView userIconImageButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentTextView = contentTextView;
    this.tvTime = tvTime;
    this.userIconImageButton = userIconImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineUserMessageOwnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so no layout params from a parent are applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineUserMessageOwnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added below only when attachToParent is true. With
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.main_mine_user_message_own_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineUserMessageOwnItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps to the throw with id set to the lookup that returned null.
    // Later lookups are skipped, so at most one missing view is named.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.user_icon_image_button;
      AppCompatImageView userIconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it runs only when all four lookups
      // succeeded.
      return new MainMineUserMessageOwnItemBinding((ConstraintLayout) rootView, contentContainer,
          contentTextView, tvTime, userIconImageButton);
    }
    // Example: if content_text_view is missing, content_container is found first, then the break
    // leaves id at R.id.content_text_view. The message ends in a name of the form
    // package:id/content_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
