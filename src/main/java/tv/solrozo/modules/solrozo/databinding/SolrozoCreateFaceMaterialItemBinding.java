/*
 * Binds one face-material list item: a cover image, a duration label, two flag images and a shape
 * icon. inflate() creates the item tree and adds it to a parent only when asked, then bind()
 * resolves the five IDs in declaration order. Either all five are found and the private
 * constructor stores them, or bind() throws, naming the first missing ID. getRoot() hands back the
 * item's ConstraintLayout, so an adapter can keep the binding alongside its item view.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_create_face_material_item. As a list item it is usually inflated with a
 * parent and attachToParent false, so the parent's layout params apply without adding the view
 * twice.
 */
public final class SolrozoCreateFaceMaterialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final AppCompatImageView fakeFaceFlagFemale;

  @NonNull
  public final AppCompatImageView fakeFaceFlagMan;

  @NonNull
  public final ShapeableImageView imageCover;

  /**
   * Container is a project view type; bind() requires the view with ID shape_icon to be one.
   */
  @NonNull
  public final Container shapeIcon;

  private SolrozoCreateFaceMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView durationTextView,
      @NonNull AppCompatImageView fakeFaceFlagFemale,
      @NonNull AppCompatImageView fakeFaceFlagMan,
      @NonNull ShapeableImageView imageCover,
      @NonNull Container shapeIcon) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.fakeFaceFlagFemale = fakeFaceFlagFemale;
    this.fakeFaceFlagMan = fakeFaceFlagMan;
    this.imageCover = imageCover;
    this.shapeIcon = shapeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateFaceMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateFaceMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; adding the view is
    // decided separately below.
    View root = inflater.inflate(R.layout.solrozo_create_face_material_item, parent, false);
    // Attaches only on request; parent must then be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateFaceMaterialItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id set to the ID just tried. Leaving the block any other
    // way means returning a fully built binding.
    missingId: {
      // Order matters only for the error message. If duration_text_view and shape_icon are both
      // absent, only duration_text_view is reported.
      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.fake_face_flag_female;
      AppCompatImageView fakeFaceFlagFemale = ViewBindings.findChildViewById(rootView, id);
      if (fakeFaceFlagFemale == null) {
        break missingId;
      }

      id = R.id.fake_face_flag_man;
      AppCompatImageView fakeFaceFlagMan = ViewBindings.findChildViewById(rootView, id);
      if (fakeFaceFlagMan == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.shape_icon;
      Container shapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (shapeIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // item root is not a ConstraintLayout.
      return new SolrozoCreateFaceMaterialItemBinding((ConstraintLayout) rootView, durationTextView,
          fakeFaceFlagFemale, fakeFaceFlagMan, imageCover, shapeIcon);
    }
    // Only a break reaches this line. The resource name of the failing id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
