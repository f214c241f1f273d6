/*
 * Binds a chat notification row to typed fields for its icon, last-message, title and unread-count
 * views. The row's top view is the library ConstraintButton. inflate creates the row and then
 * calls bind. bind resolves the four children in a fixed order and throws NullPointerException on
 * the first one that is absent.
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

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.modules.main.R;

public final class MainChatNotificationItemBinding implements ViewBinding {
  /**
   * The root is itself a ConstraintButton, so getRoot returns that type and callers can use it
   * directly without a cast.
   */
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView lastMessageTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView unreadCountTextView;

  /**
   * Private; bind passes every view only after its null check.
   */
  private MainChatNotificationItemBinding(@NonNull ConstraintButton rootView,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatTextView lastMessageTextView,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView unreadCountTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.lastMessageTextView = lastMessageTextView;
    this.titleTextView = titleTextView;
    this.unreadCountTextView = unreadCountTextView;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    // Returns the same ConstraintButton that bind received, already cast.
    return rootView;
  }

  @NonNull
  public static MainChatNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChatNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the manual addView below handles attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_chat_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChatNotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The lookup order sets the reported id: for example, if both title_text_view and
    // unread_count_text_view are missing, title_text_view is named.
    missingId: {
      id = R.id.icon_image_view;
      // A view with this id but another class fails on assignment with ClassCastException rather
      // than reaching the missing-view error.
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.last_message_text_view;
      AppCompatTextView lastMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unread_count_text_view;
      AppCompatTextView unreadCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTextView == null) {
        break missingId;
      }

      // The cast requires the row layout's top view to be a ConstraintButton.
      return new MainChatNotificationItemBinding((ConstraintButton) rootView, iconImageView,
          lastMessageTextView, titleTextView, unreadCountTextView);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
