/*
 * Binds the crop photo screen layout: inflate builds the view tree and bind resolves the crop
 * container and the PhotoView by ID. The content container is not looked up; it is the root
 * itself. As a result, two lookups can fail and rootView and contentContainer refer to one object.
 * bind throws on the first missing child instead of returning a partial binding.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.photoview.PhotoView;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainMineCropPhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Container cropContainer;

  @NonNull
  public final PhotoView photoImageView;

  private MainMineCropPhotoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull Container cropContainer,
      @NonNull PhotoView photoImageView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.cropContainer = cropContainer;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineCropPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineCropPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to the caller's flag; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_mine_crop_photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineCropPhotoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the content container.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // id is assigned here before any break can happen, so it is always set when the error path
      // runs.
      id = R.id.crop_container;
      Container cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      PhotoView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // rootView and contentContainer both receive the same ConstraintLayout instance.
      return new MainMineCropPhotoFragmentBinding((ConstraintLayout) rootView, contentContainer,
          cropContainer, photoImageView);
    }
    // For example, if only the PhotoView is absent, id still equals photo_image_view and the
    // message gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
