/*
 * View binding whose root is a SmartRefreshLayout wrapping a RecyclerView. bind looks up only the
 * RecyclerView by id; the refreshLayout field is the root itself, cast rather than searched, so
 * refreshLayout and getRoot() return the same object.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tv.solrozo.modules.solrozo.R;

/**
 * solrozo_create_choose_face_material_item_fragment
 */
public final class SolrozoCreateChooseFaceMaterialItemFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private SolrozoCreateChooseFaceMaterialItemFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseFaceMaterialItemFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseFaceMaterialItemFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the view is then added explicitly, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.solrozo_create_choose_face_material_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseFaceMaterialItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast and the one below both throw ClassCastException if the layout's root is not a
      // SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new SolrozoCreateChooseFaceMaterialItemFragmentBinding((SmartRefreshLayout) rootView,
          recyclerView, refreshLayout);
    }
    // Reached only when the RecyclerView lookup fails, so id here is always the recyclerView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
