/*
 * Binds a player-container layout whose views are inflated into a parent the caller supplies,
 * which then serves as the root. inflate adds the layout's views to the non-null parent and binds
 * the parent. bind requires three descendant views, each kept as a plain View, and throws a
 * NullPointerException naming the first one that is absent.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateCropVideoPlayerContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cropRectView;

  @NonNull
  public final View firstMaskView;

  @NonNull
  public final View lastMaskView;

  private SolrozoCreateCropVideoPlayerContainerBinding(@NonNull View rootView,
      @NonNull View cropRectView, @NonNull View firstMaskView, @NonNull View lastMaskView) {
    this.rootView = rootView;
    this.cropRectView = cropRectView;
    this.firstMaskView = firstMaskView;
    this.lastMaskView = lastMaskView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateCropVideoPlayerContainerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root attaches the views to parent. They are then found from parent, so
    // getRoot returns the parent rather than any inflated view.
    inflater.inflate(R.layout.solrozo_create_crop_video_player_container, parent);
    return bind(parent);
  }

  @NonNull
  public static SolrozoCreateCropVideoPlayerContainerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the missing view. For example, if only last_mask_view is absent, the
    // first two lookups pass and the message names last_mask_view.
    missingId: {
      id = R.id.crop_rect_view;
      View cropRectView = ViewBindings.findChildViewById(rootView, id);
      if (cropRectView == null) {
        break missingId;
      }

      id = R.id.first_mask_view;
      View firstMaskView = ViewBindings.findChildViewById(rootView, id);
      if (firstMaskView == null) {
        break missingId;
      }

      id = R.id.last_mask_view;
      View lastMaskView = ViewBindings.findChildViewById(rootView, id);
      if (lastMaskView == null) {
        break missingId;
      }

      return new SolrozoCreateCropVideoPlayerContainerBinding(rootView, cropRectView, firstMaskView,
          lastMaskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
