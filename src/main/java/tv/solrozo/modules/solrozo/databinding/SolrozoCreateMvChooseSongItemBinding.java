/*
 * Binds a song row layout with a ConstraintLayout root: bind finds three Buttons, an image view
 * and two text views by id and keeps them in final fields, and inflate only creates the view tree
 * before calling bind. The six lookups run in field order and the first miss ends them, turning
 * its id into the resource name shown in the NullPointerException, so a binding only exists when
 * all six views were found.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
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

import tv.solrozo.libraries.ui.view.Button;

public final class SolrozoCreateMvChooseSongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button importButton;

  @NonNull
  public final Button karaokeButton;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final AppCompatTextView songArtistTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final Button useButton;

  private SolrozoCreateMvChooseSongItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button importButton, @NonNull Button karaokeButton,
      @NonNull AppCompatImageView logoImageView, @NonNull AppCompatTextView songArtistTextView,
      @NonNull AppCompatTextView titleTextView, @NonNull Button useButton) {
    this.rootView = rootView;
    this.importButton = importButton;
    this.karaokeButton = karaokeButton;
    this.logoImageView = logoImageView;
    this.songArtistTextView = songArtistTextView;
    this.titleTextView = titleTextView;
    this.useButton = useButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by hand afterwards so that
    // bind receives the inflated root rather than the parent. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // id is reassigned before each lookup, so on break it still names the view that was not found;
    // e.g. a row missing only logo_image_view fails on that id after both buttons before it were
    // found.
    missingId: {
      id = R.id.import_button;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.karaoke_button;
      Button karaokeButton = ViewBindings.findChildViewById(rootView, id);
      if (karaokeButton == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.song_artist_text_view;
      AppCompatTextView songArtistTextView = ViewBindings.findChildViewById(rootView, id);
      if (songArtistTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.use_button;
      Button useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is some other view type.
      return new SolrozoCreateMvChooseSongItemBinding((ConstraintLayout) rootView, importButton,
          karaokeButton, logoImageView, songArtistTextView, titleTextView, useButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
