/*
 * Binds a layout with a ConstraintLayout root that holds a custom Container, a zoomable PhotoView
 * and a rotate icon. inflate loads the layout, optionally attaches it, and passes the root to
 * bind. bind takes the root as the content container directly, so it needs only three id lookups.
 * It returns the binding when all three children are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.photoview.PhotoView;
import tv.solrozo.libraries.ui.view.Container;

/**
 * Holds the views of the solrozo_create_crop_photo_fragment layout; contentContainer and the root
 * are the same view.
 */
public final class SolrozoCreateCropPhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Container cropContainer;

  @NonNull
  public final PhotoView photoImageView;

  @NonNull
  public final AppCompatImageView rotateImageView;

  /**
   * Private, so every instance comes from bind, with contentContainer and rootView always
   * referencing the same object.
   */
  private SolrozoCreateCropPhotoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull Container cropContainer,
      @NonNull PhotoView photoImageView, @NonNull AppCompatImageView rotateImageView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.cropContainer = cropContainer;
    this.photoImageView = photoImageView;
    this.rotateImageView = rotateImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateCropPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment mean the root's layout_ attributes have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateCropPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the inflated layout. addView then attaches
    // it, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.solrozo_create_crop_photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateCropPhotoFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The root view itself is the content container.
      ConstraintLayout contentContainer = (ConstraintLayout) view;
      // The root cast above runs before any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before any id is checked.
      id = R.id.crop_container;
      Container cropContainer = ViewBindings.findChildViewById(view, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      // The generic lookup casts to PhotoView at assignment, so a different view class under this
      // id throws ClassCastException.
      PhotoView photoImageView = ViewBindings.findChildViewById(view, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.rotate_image_view;
      AppCompatImageView rotateImageView = ViewBindings.findChildViewById(view, id);
      if (rotateImageView == null) {
        break missingId;
      }

      // The view is cast again here, but it already passed the same cast for contentContainer, so
      // this step cannot fail.
      return new SolrozoCreateCropPhotoFragmentBinding((ConstraintLayout) view, contentContainer,
          cropContainer, photoImageView, rotateImageView);
    }
    // id holds the last id assigned before the break. For example, a missing photo_image_view
    // produces a message ending in id/photo_image_view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
