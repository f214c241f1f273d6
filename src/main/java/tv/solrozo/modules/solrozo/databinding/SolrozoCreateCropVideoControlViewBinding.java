/*
 * Binds the views of a crop-video control layout whose children are inflated straight into a
 * parent the caller supplies, so that parent becomes the binding's root. inflate adds the layout's
 * views to the parent and then hands the parent to bind. bind looks up eleven required child views
 * by id and stores them in final public fields. bind can also be called on its own for any view
 * that already holds those children. If any child is absent, no binding is built and a
 * NullPointerException naming the first missing resource is thrown.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateCropVideoControlViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. Through inflate this is the parent itself, which is why it is
   * typed only as View and not as any particular layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout cropLeftButton;

  @NonNull
  public final Space cropLeftButtonSpacer;

  @NonNull
  public final View cropLeftMask;

  @NonNull
  public final Container cropRectView;

  @NonNull
  public final ConstraintLayout cropRightButton;

  @NonNull
  public final Space cropRightButtonSpacer;

  @NonNull
  public final View cropRightMask;

  @NonNull
  public final AppCompatTextView endTimeTextView;

  @NonNull
  public final AppCompatTextView startTimeTextView;

  @NonNull
  public final LinearLayout thumbnailContainer;

  @NonNull
  public final ConstraintLayout timeIndicator;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned
   * non-null.
   */
  private SolrozoCreateCropVideoControlViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout cropLeftButton, @NonNull Space cropLeftButtonSpacer,
      @NonNull View cropLeftMask, @NonNull Container cropRectView,
      @NonNull ConstraintLayout cropRightButton, @NonNull Space cropRightButtonSpacer,
      @NonNull View cropRightMask, @NonNull AppCompatTextView endTimeTextView,
      @NonNull AppCompatTextView startTimeTextView, @NonNull LinearLayout thumbnailContainer,
      @NonNull ConstraintLayout timeIndicator) {
    this.rootView = rootView;
    this.cropLeftButton = cropLeftButton;
    this.cropLeftButtonSpacer = cropLeftButtonSpacer;
    this.cropLeftMask = cropLeftMask;
    this.cropRectView = cropRectView;
    this.cropRightButton = cropRightButton;
    this.cropRightButtonSpacer = cropRightButtonSpacer;
    this.cropRightMask = cropRightMask;
    this.endTimeTextView = endTimeTextView;
    this.startTimeTextView = startTimeTextView;
    this.thumbnailContainer = thumbnailContainer;
    this.timeIndicator = timeIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateCropVideoControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a caller from passing null. This check fails early, before
    // anything is inflated, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent.
    // The returned view is ignored because the lookups below run on parent.
    inflater.inflate(R.layout.solrozo_create_crop_video_control_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SolrozoCreateCropVideoControlViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the labeled block is left early it still holds the id that
    // was not found.
    int id;
    // Each break jumps past the return to the error path below. Reaching the return means all
    // eleven lookups succeeded.
    missingId: {
      id = R.id.crop_left_button;
      // Searches rootView's descendants for the id. Lookups run in field order, so if both
      // crop_left_button and crop_left_button_spacer are absent, only crop_left_button is
      // reported.
      ConstraintLayout cropLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (cropLeftButton == null) {
        break missingId;
      }

      id = R.id.crop_left_button_spacer;
      Space cropLeftButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (cropLeftButtonSpacer == null) {
        break missingId;
      }

      id = R.id.crop_left_mask;
      View cropLeftMask = ViewBindings.findChildViewById(rootView, id);
      if (cropLeftMask == null) {
        break missingId;
      }

      id = R.id.crop_rect_view;
      Container cropRectView = ViewBindings.findChildViewById(rootView, id);
      if (cropRectView == null) {
        break missingId;
      }

      id = R.id.crop_right_button;
      ConstraintLayout cropRightButton = ViewBindings.findChildViewById(rootView, id);
      if (cropRightButton == null) {
        break missingId;
      }

      id = R.id.crop_right_button_spacer;
      Space cropRightButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (cropRightButtonSpacer == null) {
        break missingId;
      }

      id = R.id.crop_right_mask;
      View cropRightMask = ViewBindings.findChildViewById(rootView, id);
      if (cropRightMask == null) {
        break missingId;
      }

      id = R.id.end_time_text_view;
      AppCompatTextView endTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTextView == null) {
        break missingId;
      }

      id = R.id.start_time_text_view;
      AppCompatTextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      LinearLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.time_indicator;
      ConstraintLayout timeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator == null) {
        break missingId;
      }

      return new SolrozoCreateCropVideoControlViewBinding(rootView, cropLeftButton,
          cropLeftButtonSpacer, cropLeftMask, cropRectView, cropRightButton,
          cropRightButtonSpacer, cropRightMask, endTimeTextView, startTimeTextView,
          thumbnailContainer, timeIndicator);
    }
    // Turns the numeric id into its package-qualified resource name, so the message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
