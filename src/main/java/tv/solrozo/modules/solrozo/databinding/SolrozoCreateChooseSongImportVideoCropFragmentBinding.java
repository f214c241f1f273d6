/*
 * Inflates the solrozo_create_choose_song_import_video_crop_fragment layout and binds its
 * ConstraintLayout root with five required descendants into final fields. Among them are a
 * CropVideoControlView, a duration text view, an OK Button and a ConstraintLayout container. Both
 * inflate overloads end in bind, which either returns a fully populated binding or throws, naming
 * the first id it could not find.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.crop.CropVideoControlView;

public final class SolrozoCreateChooseSongImportVideoCropFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controlViewContainer;

  @NonNull
  public final CropVideoControlView cropControlView;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ConstraintLayout videoPlayerContainer;

  /**
   * Private so that instances come only from bind, which has already made sure every argument is
   * non-null.
   */
  private SolrozoCreateChooseSongImportVideoCropFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controlViewContainer, @NonNull CropVideoControlView cropControlView,
      @NonNull AppCompatTextView durationTextView, @NonNull Button okButton,
      @NonNull ConstraintLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.controlViewContainer = controlViewContainer;
    this.cropControlView = cropControlView;
    this.durationTextView = durationTextView;
    this.okButton = okButton;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongImportVideoCropFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportVideoCropFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build fitting layout params, while attachToRoot false
    // keeps root as the inflated view. The explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_import_video_crop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView, never rootView itself, and all five ids are required; the
   * final cast assumes a ConstraintLayout root.
   */
  @NonNull
  public static SolrozoCreateChooseSongImportVideoCropFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is overwritten before each lookup, so whatever id holds at a break is the one that
    // failed, and the lookup order decides which id is reported when several are missing.
    missingId: {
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

      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // For example, if the first four views are found but video_player_container is absent, this
      // last check breaks with id set to R.id.video_player_container.
      id = R.id.video_player_container;
      ConstraintLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      return new SolrozoCreateChooseSongImportVideoCropFragmentBinding((ConstraintLayout) rootView,
          controlViewContainer, cropControlView, durationTextView, okButton, videoPlayerContainer);
    }
    // The id becomes its full package:type/entry name, so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
