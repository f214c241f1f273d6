/*
 * Binds the notification list layout, a ConstraintLayout holding one RecyclerView, to a typed
 * field. Both inflate overloads end in bind. bind returns a binding only when
 * notification_recycler_view is found, and throws otherwise.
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

public final class MainChatNotificationListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The RecyclerView is assigned once from bind and never replaced.
   */
  @NonNull
  public final RecyclerView notificationRecyclerView;

  private MainChatNotificationListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView notificationRecyclerView) {
    this.rootView = rootView;
    this.notificationRecyclerView = notificationRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainChatNotificationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChatNotificationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent adds the view afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_chat_notification_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChatNotificationListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // With a single lookup, the only id the error path can report is notification_recycler_view.
    missingId: {
      id = R.id.notification_recycler_view;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, otherwise this cast throws.
      return new MainChatNotificationListFragmentBinding((ConstraintLayout) rootView,
          notificationRecyclerView);
    }
    // Runs only after the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
