/*
 * Binds a face-scene fragment layout whose only required child is a RecyclerView at list_view. It
 * runs the same check as the other list fragment binding, but against its own layout resource.
 * inflate creates the hierarchy and passes its root to bind. bind returns a binding or throws
 * naming list_view.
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
 * Binds R.layout.solrozo_scene_user_face_scene_fragment; like the my-material fragment, it needs
 * only list_view.
 */
public final class SolrozoSceneUserFaceSceneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null after construction, because bind throws instead of creating a binding without it.
   */
  @NonNull
  public final RecyclerView listView;

  private SolrozoSceneUserFaceSceneFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static SolrozoSceneUserFaceSceneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneUserFaceSceneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. The parent, if given,
    // only shapes the root's layout params until addView below.
    View root = inflater.inflate(R.layout.solrozo_scene_user_face_scene_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneUserFaceSceneFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new SolrozoSceneUserFaceSceneFragmentBinding((ConstraintLayout) rootView, listView);
    }
    // For example, a root lacking list_view yields Missing required view with ID: followed by
    // package:id/list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
