/*
 * Binds a fragment layout with a ConstraintLayout root that holds two Buttons, a Container and a
 * RecyclerView; inflate creates the tree and bind finds each of these by id. Lookups go in a fixed
 * order and the first absent view stops them. Its resource name is put into the
 * NullPointerException message, so any binding returned has all four fields non-null.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;

public final class SolrozoCreateMvChooseSongOnlineChildFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button exportMusicKugouTextView;

  @NonNull
  public final Button exportMusicQqTextView;

  @NonNull
  public final Container exportMusicView;

  @NonNull
  public final RecyclerView songListView;

  private SolrozoCreateMvChooseSongOnlineChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button exportMusicKugouTextView, @NonNull Button exportMusicQqTextView,
      @NonNull Container exportMusicView, @NonNull RecyclerView songListView) {
    this.rootView = rootView;
    this.exportMusicKugouTextView = exportMusicKugouTextView;
    this.exportMusicQqTextView = exportMusicQqTextView;
    this.exportMusicView = exportMusicView;
    this.songListView = songListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to inflate with false gives the root layout params from it, and the later
    // addView attaches it while bind still gets the root itself. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_online_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineChildFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The labelled block lets each miss jump straight to the error code with id still set; e.g. a
    // layout without export_music_view fails naming that id, and song_list_view is never searched.
    missingId: {
      id = R.id.export_music_kugou_text_view;
      Button exportMusicKugouTextView = ViewBindings.findChildViewById(rootView, id);
      if (exportMusicKugouTextView == null) {
        break missingId;
      }

      id = R.id.export_music_qq_text_view;
      Button exportMusicQqTextView = ViewBindings.findChildViewById(rootView, id);
      if (exportMusicQqTextView == null) {
        break missingId;
      }

      id = R.id.export_music_view;
      // The generic lookup is cast to the assigned type, so a view with this id but a different
      // class throws ClassCastException here rather than returning null.
      Container exportMusicView = ViewBindings.findChildViewById(rootView, id);
      if (exportMusicView == null) {
        break missingId;
      }

      id = R.id.song_list_view;
      RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
      if (songListView == null) {
        break missingId;
      }

      return new SolrozoCreateMvChooseSongOnlineChildFragmentBinding((ConstraintLayout) rootView,
          exportMusicKugouTextView, exportMusicQqTextView, exportMusicView, songListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
