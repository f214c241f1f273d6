/*
 * Gives typed access to the user scene fragment layout and its list. Both inflate methods end in
 * bind, and callers with an inflated root can call bind directly. bind finds the list, casts the
 * root and returns a holder whose fields are final.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

/**
 * Binds the views of R.layout.solrozo_scene_user_scene_fragment. The root must be a
 * ConstraintLayout with a RecyclerView child whose id is list_view.
 */
public final class SolrozoSceneUserSceneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  private SolrozoSceneUserSceneFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static SolrozoSceneUserSceneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneUserSceneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the next step, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.solrozo_scene_user_scene_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneUserSceneFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it still holds the view that was not
      // found, which the message below names.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root of another type raises
      // ClassCastException instead of the missing-view error.
      return new SolrozoSceneUserSceneFragmentBinding((ConstraintLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
