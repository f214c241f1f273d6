/*
 * Binds one inflated layout to a single required RecyclerView child under a ConstraintLayout root.
 * Callers go through inflate, which ends in bind, or call bind on a root they already have; the
 * binding is built only after media_list is found.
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

public final class SolrozoCreateChooseMaterialLocalVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mediaList;

  private SolrozoCreateChooseMaterialLocalVideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mediaList) {
    this.rootView = rootView;
    this.mediaList = mediaList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseMaterialLocalVideoFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialLocalVideoFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added by hand below; the parent still decides the
    // root's layout params. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_local_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialLocalVideoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only required view, so any missing-view error names media_list.
      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of any type other than ConstraintLayout.
      return new SolrozoCreateChooseMaterialLocalVideoFragmentBinding((ConstraintLayout) rootView,
          mediaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
