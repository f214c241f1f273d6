/*
 * Holds typed references to the four views of one song row in the search-lyrics list. inflate
 * builds the row from its layout and passes the root to bind, which also works on a row inflated
 * elsewhere. Lookups run in a fixed order and stop at the first missing ID, which is reported in a
 * NullPointerException. Otherwise the root and all four views are kept in final fields.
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

import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateSearchLyricsSongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final ConstraintLayout seatContainer;

  @NonNull
  public final AppCompatTextView songArtistTextView;

  @NonNull
  public final AppCompatTextView songNameTextView;

  private SolrozoCreateSearchLyricsSongItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull ConstraintLayout seatContainer,
      @NonNull AppCompatTextView songArtistTextView,
      @NonNull AppCompatTextView songNameTextView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.seatContainer = seatContainer;
    this.songArtistTextView = songArtistTextView;
    this.songNameTextView = songNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateSearchLyricsSongItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for layout params but is only added to it when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static SolrozoCreateSearchLyricsSongItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_create_search_lyrics_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateSearchLyricsSongItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      // findChildViewById searches the views below rootView rather than rootView itself, so this
      // ConstraintLayout must be a nested view carrying seat_container, not the row's root.
      id = R.id.seat_container;
      ConstraintLayout seatContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer == null) {
        break missingId;
      }

      id = R.id.song_artist_text_view;
      AppCompatTextView songArtistTextView = ViewBindings.findChildViewById(rootView, id);
      if (songArtistTextView == null) {
        break missingId;
      }

      id = R.id.song_name_text_view;
      // If this last lookup fails, id is already song_name_text_view, and that name appears in the
      // thrown message.
      AppCompatTextView songNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (songNameTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast assumes the layout's root element
      // is a ConstraintLayout.
      return new SolrozoCreateSearchLyricsSongItemBinding((ConstraintLayout) rootView, coverImageView,
          seatContainer, songArtistTextView, songNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
