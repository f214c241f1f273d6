/*
 * Binds the chat message list layout, a ConstraintLayout holding a single RecyclerView, to a typed
 * field. inflate creates the view tree and calls bind. bind either returns a binding with the
 * RecyclerView set or throws naming ktv_friends_list_recycler_view.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainChatMessageListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view exposed; it is set once and never reassigned.
   */
  @NonNull
  public final RecyclerView ktvFriendsListRecyclerView;

  private MainChatMessageListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ktvFriendsListRecyclerView) {
    this.rootView = rootView;
    this.ktvFriendsListRecyclerView = ktvFriendsListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainChatMessageListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChatMessageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below when requested, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.main_chat_message_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChatMessageListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // With one lookup, the error path can only ever report ktv_friends_list_recycler_view.
    missingId: {
      id = R.id.ktv_friends_list_recycler_view;
      RecyclerView ktvFriendsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ktvFriendsListRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MainChatMessageListFragmentBinding((ConstraintLayout) rootView,
          ktvFriendsListRecyclerView);
    }
    // Reached only when the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
