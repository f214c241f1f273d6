package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

/**
 * Holds the views of R.layout.solrozo_gallery_choose_song_child_fragment: song list page of one
 * gallery tag, with its row of sub-tags.
 */
public final class SolrozoGalleryChooseSongChildFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSonglist;

  @NonNull
  public final RecyclerView rvSubTag;

  @NonNull
  public final View subDivider;

  private SolrozoGalleryChooseSongChildFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSonglist, @NonNull RecyclerView rvSubTag, @NonNull View subDivider) {
    this.rootView = rootView;
    this.rvSonglist = rvSonglist;
    this.rvSubTag = rvSubTag;
    this.subDivider = subDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryChooseSongChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGalleryChooseSongChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_gallery_choose_song_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryChooseSongChildFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rvSonglist;
      RecyclerView rvSonglist = ViewBindings.findChildViewById(rootView, id);
      if (rvSonglist == null) {
        break missingId;
      }

      id = R.id.rvSubTag;
      RecyclerView rvSubTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTag == null) {
        break missingId;
      }

      id = R.id.subDivider;
      View subDivider = ViewBindings.findChildViewById(rootView, id);
      if (subDivider == null) {
        break missingId;
      }

      return new SolrozoGalleryChooseSongChildFragmentBinding((LinearLayout) rootView, rvSonglist,
          rvSubTag, subDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
