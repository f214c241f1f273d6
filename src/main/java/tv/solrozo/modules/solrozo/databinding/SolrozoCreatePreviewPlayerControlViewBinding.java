/*
 * Binds the views of a layout that is inflated straight into a caller-supplied parent instead of
 * into a root of its own. inflate adds the layout's views to the parent and then binds the parent
 * itself, so getRoot returns the caller's view group. bind looks up seven child IDs below that
 * view and throws a NullPointerException on the first one it cannot find. Because the lookups
 * cover the whole parent, views already in it with matching IDs count too.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ToggleButton;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreatePreviewPlayerControlViewBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because it is whatever view bind received; after inflate
   * that is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout controlContainer;

  @NonNull
  public final TextView currentPlayTimeTextView;

  /**
   * ToggleButton comes from the shared UI library, not android.widget.ToggleButton.
   */
  @NonNull
  public final ToggleButton playPuaseButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekBarContainer;

  @NonNull
  public final TextView totalPlayTimeTextView;

  @NonNull
  public final ProgressBar videoPlayerLoadingView;

  private SolrozoCreatePreviewPlayerControlViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout controlContainer,
      @NonNull TextView currentPlayTimeTextView, @NonNull ToggleButton playPuaseButton,
      @NonNull SeekBar seekBar, @NonNull LinearLayout seekBarContainer,
      @NonNull TextView totalPlayTimeTextView, @NonNull ProgressBar videoPlayerLoadingView) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.currentPlayTimeTextView = currentPlayTimeTextView;
    this.playPuaseButton = playPuaseButton;
    this.seekBar = seekBar;
    this.seekBarContainer = seekBarContainer;
    this.totalPlayTimeTextView = totalPlayTimeTextView;
    this.videoPlayerLoadingView = videoPlayerLoadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views have to be added to an
   * existing view group.
   */
  @NonNull
  public static SolrozoCreatePreviewPlayerControlViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into an immediate
    // NullPointerException with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not kept
    // because parent is bound next.
    inflater.inflate(R.layout.solrozo_create_preview_player_control_view, parent);
    // Calling inflate twice on one parent adds a second set of views with the same IDs.
    return bind(parent);
  }

  @NonNull
  public static SolrozoCreatePreviewPlayerControlViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // IDs are tried in alphabetical order; a break leaves id at the first one not found.
    missingId: {
      id = R.id.control_container;
      ConstraintLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.current_play_time_text_view;
      TextView currentPlayTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayTimeTextView == null) {
        break missingId;
      }

      id = R.id.play_puase_button;
      ToggleButton playPuaseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPuaseButton == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_container;
      LinearLayout seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = R.id.total_play_time_text_view;
      TextView totalPlayTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTimeTextView == null) {
        break missingId;
      }

      id = R.id.video_player_loading_view;
      ProgressBar videoPlayerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLoadingView == null) {
        break missingId;
      }

      // No cast happens, so any view that holds all seven IDs can be bound.
      return new SolrozoCreatePreviewPlayerControlViewBinding(rootView, controlContainer,
          currentPlayTimeTextView, playPuaseButton, seekBar, seekBarContainer, totalPlayTimeTextView,
          videoPlayerLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
