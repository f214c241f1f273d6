/*
 * Binds the video player progress bar layout, which inflates straight into a parent supplied by
 * the caller rather than producing its own root. inflate adds the layout's views to that parent,
 * then bind looks up the four child views by id under it. If a view is missing, bind fails with
 * the resource name of the first id it cannot find.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Container;

public final class ComponentsUiVideoPlayerProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View progressBarBackground;

  @NonNull
  public final View progressBarBar;

  @NonNull
  public final Container progressBarIndicator;

  @NonNull
  public final Space progressBarSpace;

  private ComponentsUiVideoPlayerProgressBarBinding(@NonNull View rootView,
      @NonNull View progressBarBackground, @NonNull View progressBarBar,
      @NonNull Container progressBarIndicator, @NonNull Space progressBarSpace) {
    this.rootView = rootView;
    this.progressBarBackground = progressBarBackground;
    this.progressBarBar = progressBarBar;
    this.progressBarIndicator = progressBarIndicator;
    this.progressBarSpace = progressBarSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsUiVideoPlayerProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views attach to it and it becomes the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.components_ui_video_player_progress_bar, parent);
    // Binds the parent rather than an inflated root, so getRoot returns the caller's view group.
    return bind(parent);
  }

  @NonNull
  public static ComponentsUiVideoPlayerProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so the first miss breaks out with id holding
    // that view's id. For example, if only the bar is absent, the background is found first and
    // the error names progress_bar_bar.
    missingId: {
      id = R.id.progress_bar_background;
      View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar_bar;
      View progressBarBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_indicator;
      Container progressBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndicator == null) {
        break missingId;
      }

      id = R.id.progress_bar_space;
      Space progressBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpace == null) {
        break missingId;
      }

      return new ComponentsUiVideoPlayerProgressBarBinding(rootView, progressBarBackground,
          progressBarBar, progressBarIndicator, progressBarSpace);
    }
    // Turns the numeric id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
