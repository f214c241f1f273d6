/*
 * Binds a layout rooted in a ConstraintLayout to a single RecyclerView found by id. inflate
 * creates the view tree and passes it to bind, which either returns the binding or throws when
 * that view is absent.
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

public final class MainMineLikeMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only after bind has found it, so it is never null on a returned binding.
   */
  @NonNull
  public final RecyclerView listView;

  private MainMineLikeMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineLikeMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineLikeMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind always receives the layout root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_mine_like_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineLikeMessageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required lookup. With no view of this id under the root, control goes straight to
      // the throw.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new MainMineLikeMessageFragmentBinding((ConstraintLayout) rootView, listView);
    }
    // Reached only when list_view is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
