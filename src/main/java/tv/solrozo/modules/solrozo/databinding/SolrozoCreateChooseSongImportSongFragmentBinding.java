/*
 * Inflates the solrozo_create_choose_song_import_song_fragment layout and binds its
 * ConstraintLayout root and one required RecyclerView into final fields. The inflated view goes
 * through inflate, which attaches it to a parent only on request, and then through bind.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseSongImportSongFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView songRecyclerView;

  private SolrozoCreateChooseSongImportSongFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView songRecyclerView) {
    this.rootView = rootView;
    this.songRecyclerView = songRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongImportSongFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportSongFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view that bind needs; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_import_song_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportSongFragmentBinding bind(@NonNull View rootView) {
    // With only one required view, bind needs no labeled block. If the lookup beneath rootView,
    // which never matches rootView itself, returns null, bind throws at once with the id's full
    // resource name.
    int id = R.id.song_recycler_view;
    RecyclerView songRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (songRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
    // otherwise.
    return new SolrozoCreateChooseSongImportSongFragmentBinding((ConstraintLayout) rootView, songRecyclerView);
  }
}
