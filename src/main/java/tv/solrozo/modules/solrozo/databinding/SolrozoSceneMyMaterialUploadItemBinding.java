/*
 * Binds an upload item layout whose two required children are Container views. Callers get an
 * instance only through inflate or bind. inflate creates the view hierarchy and hands its root to
 * bind. bind checks cover_image_view_container first and upload_container second, and returns a
 * binding only when both are found.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_scene_my_material_upload_item; both Container children must exist or bind
 * throws.
 */
public final class SolrozoSceneMyMaterialUploadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container coverImageViewContainer;

  @NonNull
  public final Container uploadContainer;

  private SolrozoSceneMyMaterialUploadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container coverImageViewContainer, @NonNull Container uploadContainer) {
    this.rootView = rootView;
    this.coverImageViewContainer = coverImageViewContainer;
    this.uploadContainer = uploadContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoSceneMyMaterialUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent, which leaves the root detached so
    // the caller can add it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneMyMaterialUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done separately below so
    // the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.solrozo_scene_my_material_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneMyMaterialUploadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both containers are missing the exception names
      // cover_image_view_container, not upload_container.
      id = R.id.cover_image_view_container;
      Container coverImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageViewContainer == null) {
        break missingId;
      }

      id = R.id.upload_container;
      Container uploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      return new SolrozoSceneMyMaterialUploadItemBinding((ConstraintLayout) rootView,
          coverImageViewContainer, uploadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
