/*
 * Inflates the main_chat_notification_user_item layout and holds typed references to its root
 * ConstraintLayout and to five views below it: four text views and one image view. Both inflate
 * overloads end in bind, which looks up each child by id and throws if any is absent. Because the
 * constructor is private and only bind calls it, every returned object has all fields set and
 * non-null. The fields are final, so the object never changes after bind returns.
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

import tv.solrozo.modules.main.R;

public final class MainChatNotificationUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView lastMessageTextView;

  @NonNull
  public final AppCompatTextView unreadMessageTextView;

  @NonNull
  public final AppCompatImageView userIconImageView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  private MainChatNotificationUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView lastMessageTextView,
      @NonNull AppCompatTextView unreadMessageTextView,
      @NonNull AppCompatImageView userIconImageView, @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.lastMessageTextView = lastMessageTextView;
    this.unreadMessageTextView = unreadMessageTextView;
    this.userIconImageView = userIconImageView;
    this.userNameTextView = userNameTextView;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * constraint-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainChatNotificationUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChatNotificationUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it. Attaching
    // is left to the explicit addView below, so the inflater returns the layout's own root, not
    // the parent.
    View root = inflater.inflate(R.layout.main_chat_notification_user_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChatNotificationUserItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Lookups run in the order written. When several views are missing, only the first one in that
    // order (date_text_view before the rest) is reported.
    missingId: {
      id = R.id.date_text_view;
      // findChildViewById searches the root's descendants but not the root itself. If a view with
      // this id has another class, the assignment throws ClassCastException.
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.last_message_text_view;
      AppCompatTextView lastMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTextView == null) {
        break missingId;
      }

      id = R.id.unread_message_text_view;
      AppCompatTextView unreadMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessageTextView == null) {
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

      // The cast needs the inflated root to be a ConstraintLayout. Any other root throws
      // ClassCastException here, even when all five children were found.
      return new MainChatNotificationUserItemBinding((ConstraintLayout) rootView, dateTextView,
          lastMessageTextView, unreadMessageTextView, userIconImageView, userNameTextView);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into the full
    // package:type/entry name, for example one ending in id/user_name_text_view, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
