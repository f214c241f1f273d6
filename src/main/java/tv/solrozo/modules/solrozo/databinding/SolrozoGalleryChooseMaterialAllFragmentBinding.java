/*
 * Binds a layout whose root view is itself a RecyclerView, so rootView and recyclerView end up as
 * the same object. Callers either inflate, which builds the view and then delegates to bind, or
 * call bind on a view they already have.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.modules.solrozo.R;

public final class SolrozoGalleryChooseMaterialAllFragmentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public SolrozoGalleryChooseMaterialAllFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryChooseMaterialAllFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_gallery_choose_material_all_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryChooseMaterialAllFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here: the cast throws ClassCastException if the root is not a
    // RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SolrozoGalleryChooseMaterialAllFragmentBinding((RecyclerView) rootView, recyclerView);
  }
}
