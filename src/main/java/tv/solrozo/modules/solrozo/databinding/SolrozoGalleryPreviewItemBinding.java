/*
 * Wraps the solrozo_gallery_preview_item layout, whose root is itself the only ImageView, so
 * getRoot and imageItem return the same view. Both inflate overloads end in bind, which checks for
 * null and casts, and looks up no children.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class SolrozoGalleryPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageItem;

  private SolrozoGalleryPreviewItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageItem) {
    this.rootView = rootView;
    this.imageItem = imageItem;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGalleryPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. Attaching is left to addView below, which throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.solrozo_gallery_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryPreviewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageItem = (ImageView) rootView;

    return new SolrozoGalleryPreviewItemBinding((ImageView) rootView, imageItem);
  }
}
