/*
 * Binds one row of solrozo_scene_my_face_material_video_item, a ConstraintLayout root with a cover
 * image and its Container. inflate produces the row, and bind requires both ids, throwing
 * NullPointerException naming the first missing one. Only a complete set reaches the private
 * constructor.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binding for solrozo_scene_my_face_material_video_item; both the cover image and its container are
 * required.
 */
public final class SolrozoSceneMyFaceMaterialVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Container coverImageViewContainer;

  private SolrozoSceneMyFaceMaterialVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull Container coverImageViewContainer) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.coverImageViewContainer = coverImageViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoSceneMyFaceMaterialVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is not attached and its root layout params are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneMyFaceMaterialVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the row root. With attachToParent true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.solrozo_scene_my_face_material_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneMyFaceMaterialVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // cover_image_view is checked before cover_image_view_container, so a row missing both reports
    // cover_image_view.
    missingId: {
      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.cover_image_view_container;
      Container coverImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageViewContainer == null) {
        break missingId;
      }

      // Reached only with both views found; the root cast throws ClassCastException for a view
      // that is not a ConstraintLayout.
      return new SolrozoSceneMyFaceMaterialVideoItemBinding((ConstraintLayout) rootView,
          coverImageView, coverImageViewContainer);
    }
    // Converts the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
