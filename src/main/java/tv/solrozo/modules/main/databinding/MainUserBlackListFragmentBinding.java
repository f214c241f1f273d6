/*
 * Binds the RecyclerView of the main_user_black_list_fragment layout to its ConstraintLayout root.
 * inflate builds the layout and defers to bind. bind throws a NullPointerException naming
 * black_recycler_view when that view is not found under the root, so blackRecyclerView is never
 * null.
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

public final class MainUserBlackListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView blackRecyclerView;

  private MainUserBlackListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView blackRecyclerView) {
    this.rootView = rootView;
    this.blackRecyclerView = blackRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserBlackListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserBlackListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own view. It is added to parent
    // below only on request, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_user_black_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserBlackListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.black_recycler_view;
      RecyclerView blackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blackRecyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new MainUserBlackListFragmentBinding((ConstraintLayout) rootView, blackRecyclerView);
    }
    // The resource name, not the raw ID, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
