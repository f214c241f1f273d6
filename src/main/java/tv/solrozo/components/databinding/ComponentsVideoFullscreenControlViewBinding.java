/*
 * Binds the fullscreen video control layout, which inflates directly into a parent supplied by the
 * caller, to typed references for its child views. inflate attaches the layout's views to the
 * parent, and bind resolves each child by id under that parent. A binding is created only once all
 * nine views are found. The first absent id ends the lookup and is reported by resource name in a
 * NullPointerException.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.ToggleButton;

public final class ComponentsVideoFullscreenControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Every view field is final and non-null once construction succeeds, because bind reaches the
   * constructor only after all lookups pass.
   */
  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final ConstraintLayout controlContainer;

  @NonNull
  public final AppCompatTextView currentPlayTimeTextView;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final ToggleButton playPauseButton;

  @NonNull
  public final LinearLayout playPauseContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView totalPlayTimeTextView;

  @NonNull
  public final ProgressBar videoPlayerLoadingView;

  private ComponentsVideoFullscreenControlViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull ConstraintLayout controlContainer,
      @NonNull AppCompatTextView currentPlayTimeTextView, @NonNull AppCompatTextView nameTextView,
      @NonNull ToggleButton playPauseButton, @NonNull LinearLayout playPauseContainer,
      @NonNull SeekBar seekBar, @NonNull AppCompatTextView totalPlayTimeTextView,
      @NonNull ProgressBar videoPlayerLoadingView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.controlContainer = controlContainer;
    this.currentPlayTimeTextView = currentPlayTimeTextView;
    this.nameTextView = nameTextView;
    this.playPauseButton = playPauseButton;
    this.playPauseContainer = playPauseContainer;
    this.seekBar = seekBar;
    this.totalPlayTimeTextView = totalPlayTimeTextView;
    this.videoPlayerLoadingView = videoPlayerLoadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsVideoFullscreenControlViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the views attach to it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.components_video_fullscreen_control_view, parent);
    // The parent is bound as the root, so getRoot returns the caller's group, which may also hold
    // children added by other code.
    return bind(parent);
  }

  @NonNull
  public static ComponentsVideoFullscreenControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id before searching. A null result breaks out of
    // the block with id naming the failed view, so the error reports only the first missing view
    // even if several are absent.
    missingId: {
      id = R.id.close_image_view;
      // The lookup result is assigned to the declared type without a check. A view with this id
      // but a different class therefore fails with a ClassCastException rather than the
      // missing-view error.
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.control_container;
      ConstraintLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.current_play_time_text_view;
      AppCompatTextView currentPlayTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayTimeTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ToggleButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.play_pause_container;
      LinearLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_play_time_text_view;
      AppCompatTextView totalPlayTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTimeTextView == null) {
        break missingId;
      }

      id = R.id.video_player_loading_view;
      ProgressBar videoPlayerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLoadingView == null) {
        break missingId;
      }

      return new ComponentsVideoFullscreenControlViewBinding(rootView, closeImageView,
          controlContainer, currentPlayTimeTextView, nameTextView, playPauseButton,
          playPauseContainer, seekBar, totalPlayTimeTextView, videoPlayerLoadingView);
    }
    // Converts the id recorded by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
