/*
 * Binds the views of the crop-video fragment layout, whose root is a ConstraintLayout. The
 * one-argument inflate builds the layout detached. The three-argument form uses the parent only
 * for layout parameters and adds the root to it when asked. Both end in bind, which looks up
 * twelve required child views by id. bind stops at the first absent view with a
 * NullPointerException naming it; otherwise it wraps all twelve, with the root, in a holder whose
 * fields never change.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.crop.CropVideoControlView;
import tv.solrozo.modules.solrozo.create.crop.VideoPlayerContainer;

public final class SolrozoCreateCropVideoFragmentBinding implements ViewBinding {
  /**
   * Narrower than View because bind casts the root to ConstraintLayout, so getRoot can return it
   * with no further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final Button collectButton;

  @NonNull
  public final LinearLayout controlViewContainer;

  @NonNull
  public final CropVideoControlView cropControlView;

  @NonNull
  public final ConstraintLayout cropNavigationBar;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final AppCompatImageView rotateImageView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  @NonNull
  public final Container userPhotoContainer;

  @NonNull
  public final AppCompatImageView userPhotoImageView;

  @NonNull
  public final VideoPlayerContainer videoPlayerContainer;

  private SolrozoCreateCropVideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull Button collectButton,
      @NonNull LinearLayout controlViewContainer, @NonNull CropVideoControlView cropControlView,
      @NonNull ConstraintLayout cropNavigationBar, @NonNull AppCompatTextView durationTextView,
      @NonNull Button finishButton, @NonNull AppCompatImageView rotateImageView,
      @NonNull AppCompatTextView userNameTextView, @NonNull Container userPhotoContainer,
      @NonNull AppCompatImageView userPhotoImageView,
      @NonNull VideoPlayerContainer videoPlayerContainer) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.collectButton = collectButton;
    this.controlViewContainer = controlViewContainer;
    this.cropControlView = cropControlView;
    this.cropNavigationBar = cropNavigationBar;
    this.durationTextView = durationTextView;
    this.finishButton = finishButton;
    this.rotateImageView = rotateImageView;
    this.userNameTextView = userNameTextView;
    this.userPhotoContainer = userPhotoContainer;
    this.userPhotoImageView = userPhotoImageView;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateCropVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. The root's layout_ attributes then have no parent to
    // build parameters from, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateCropVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching. A non-null parent only supplies the layout parameters
    // the root is given.
    View root = inflater.inflate(R.layout.solrozo_create_crop_video_fragment, parent, false);
    // Attaching is done by hand after inflation, so a non-null parent is required whenever
    // attachToParent is true. With a null parent, this call fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root itself, not the parent, so getRoot returns the layout's own
    // ConstraintLayout.
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateCropVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and leaves id on the view that was not found. For example, if
    // only video_player_container is missing, eleven lookups pass and that id is reported.
    missingId: {
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.collect_button;
      Button collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.control_view_container;
      LinearLayout controlViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlViewContainer == null) {
        break missingId;
      }

      id = R.id.crop_control_view;
      CropVideoControlView cropControlView = ViewBindings.findChildViewById(rootView, id);
      if (cropControlView == null) {
        break missingId;
      }

      id = R.id.crop_navigation_bar;
      ConstraintLayout cropNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (cropNavigationBar == null) {
        break missingId;
      }

      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.rotate_image_view;
      AppCompatImageView rotateImageView = ViewBindings.findChildViewById(rootView, id);
      if (rotateImageView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.user_photo_container;
      Container userPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoContainer == null) {
        break missingId;
      }

      id = R.id.user_photo_image_view;
      AppCompatImageView userPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImageView == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      VideoPlayerContainer videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout. It runs only after all twelve lookups
      // succeed, so a root of another class passes every search and then throws ClassCastException
      // here.
      return new SolrozoCreateCropVideoFragmentBinding((ConstraintLayout) rootView, closeImageView,
          collectButton, controlViewContainer, cropControlView, cropNavigationBar, durationTextView,
          finishButton, rotateImageView, userNameTextView, userPhotoContainer, userPhotoImageView,
          videoPlayerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
