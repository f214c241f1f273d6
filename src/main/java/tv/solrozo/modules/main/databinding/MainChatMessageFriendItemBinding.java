/*
 * Binds a friend list row to typed fields: a ConstraintLayout root with a background Button, an
 * icon, a state Container and a state text view. The row can be inflated through inflate, or an
 * existing row view can be passed to bind, for example when a list adapter creates a holder. In
 * both cases bind checks all four children in order and throws on the first one it cannot find. A
 * constructed binding therefore always holds non-null references to every child.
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

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainChatMessageFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the library Button type rather than an image view class, so callers get Button
   * methods on it.
   */
  @NonNull
  public final Button friendBgImageView;

  @NonNull
  public final AppCompatImageView friendIconImageView;

  /**
   * Uses the library Container type; bind assigns whatever view carries friend_state_bg_container,
   * so that view must be of this class.
   */
  @NonNull
  public final Container friendStateBgContainer;

  @NonNull
  public final AppCompatTextView friendStateTextView;

  /**
   * Called only from bind, once every child has been found.
   */
  private MainChatMessageFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button friendBgImageView, @NonNull AppCompatImageView friendIconImageView,
      @NonNull Container friendStateBgContainer, @NonNull AppCompatTextView friendStateTextView) {
    this.rootView = rootView;
    this.friendBgImageView = friendBgImageView;
    this.friendIconImageView = friendIconImageView;
    this.friendStateBgContainer = friendStateBgContainer;
    this.friendStateTextView = friendStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainChatMessageFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChatMessageFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a list row can be created against its parent for layout params
    // and added later by the list itself.
    View root = inflater.inflate(R.layout.main_chat_message_friend_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChatMessageFriendItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The first failed lookup leaves id set to its resource and jumps past the constructor call to
    // the error path.
    missingId: {
      id = R.id.friend_bg_image_view;
      // If a view with this id exists but is not a Button, the assignment throws
      // ClassCastException instead of the missing-view error.
      Button friendBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (friendBgImageView == null) {
        break missingId;
      }

      id = R.id.friend_icon_image_view;
      AppCompatImageView friendIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (friendIconImageView == null) {
        break missingId;
      }

      id = R.id.friend_state_bg_container;
      Container friendStateBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (friendStateBgContainer == null) {
        break missingId;
      }

      id = R.id.friend_state_text_view;
      AppCompatTextView friendStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (friendStateTextView == null) {
        break missingId;
      }

      // The row's top view must be a ConstraintLayout for this cast to pass.
      return new MainChatMessageFriendItemBinding((ConstraintLayout) rootView, friendBgImageView,
          friendIconImageView, friendStateBgContainer, friendStateTextView);
    }
    // Converts the id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
