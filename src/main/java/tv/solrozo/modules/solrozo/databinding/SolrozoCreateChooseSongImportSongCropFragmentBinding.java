/*
 * Inflates the solrozo_create_choose_song_import_song_crop_fragment layout and binds its
 * ConstraintLayout root and six required descendants into final fields, among them a CropAudioView
 * and start, end and duration text views. Both inflate overloads finish in bind. bind checks each
 * id in turn and either builds the binding or throws, naming the first missing id.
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
import tv.solrozo.modules.solrozo.create.crop.CropAudioView;

public final class SolrozoCreateChooseSongImportSongCropFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controlViewContainer;

  @NonNull
  public final CropAudioView cropAudioView;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final AppCompatTextView endTimeTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatTextView startTimeTextView;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private SolrozoCreateChooseSongImportSongCropFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controlViewContainer, @NonNull CropAudioView cropAudioView,
      @NonNull AppCompatTextView durationTextView, @NonNull AppCompatTextView endTimeTextView,
      @NonNull Button okButton, @NonNull AppCompatTextView startTimeTextView) {
    this.rootView = rootView;
    this.controlViewContainer = controlViewContainer;
    this.cropAudioView = cropAudioView;
    this.durationTextView = durationTextView;
    this.endTimeTextView = endTimeTextView;
    this.okButton = okButton;
    this.startTimeTextView = startTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongImportSongCropFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportSongCropFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated view and not parent; parent still
    // supplies layout params. Attaching happens next only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_import_song_crop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView, not rootView itself. The cast in the return assumes the root
   * is a ConstraintLayout and throws ClassCastException otherwise.
   */
  @NonNull
  public static SolrozoCreateChooseSongImportSongCropFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed; if two
    // views are absent, only the earlier one in this order is reported.
    missingId: {
      id = R.id.control_view_container;
      LinearLayout controlViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlViewContainer == null) {
        break missingId;
      }

      // For example, if control_view_container is present but crop_audio_view is not, the second
      // check breaks with id equal to R.id.crop_audio_view.
      id = R.id.crop_audio_view;
      CropAudioView cropAudioView = ViewBindings.findChildViewById(rootView, id);
      if (cropAudioView == null) {
        break missingId;
      }

      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.end_time_text_view;
      AppCompatTextView endTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTextView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.start_time_text_view;
      AppCompatTextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      return new SolrozoCreateChooseSongImportSongCropFragmentBinding((ConstraintLayout) rootView,
          controlViewContainer, cropAudioView, durationTextView, endTimeTextView, okButton,
          startTimeTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
