/*
 * Wraps one solrozo_create_subtitle_item layout, exposing its cover image and its imageVip view.
 * Either inflate overload creates the tree and hands it to bind. bind requires both views under a
 * ConstraintLayout root and otherwise throws instead of returning a binding.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateSubtitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageCover;

  @NonNull
  public final ImageView imageVip;

  private SolrozoCreateSubtitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageCover, @NonNull ImageView imageVip) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.imageVip = imageVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout_* attributes are dropped. Passing the
   * parent with attachToParent false keeps those attributes without adding the view to it.
   */
  @NonNull
  public static SolrozoCreateSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the item's own root. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.solrozo_create_subtitle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateSubtitleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.image_cover;
      ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      // imageCover must be a ShapeableImageView or the assignment above throws ClassCastException,
      // while any ImageView subclass satisfies this field.
      id = R.id.imageVip;
      ImageView imageVip = ViewBindings.findChildViewById(rootView, id);
      if (imageVip == null) {
        break missingId;
      }

      return new SolrozoCreateSubtitleItemBinding((ConstraintLayout) rootView, imageCover, imageVip);
    }
    // Reached only through a break, with id still on the absent view. image_cover is checked
    // first, so it is reported when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
