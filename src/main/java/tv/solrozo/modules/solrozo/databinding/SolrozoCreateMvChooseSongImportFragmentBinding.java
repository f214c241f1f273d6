/*
 * Binds the import screen layout, whose root is a LinearLayout: inflate creates the view tree,
 * then bind looks up a ViewPager2 and three ConstraintLayout children by id and stores them in
 * final fields. The lookups run in a fixed order and stop at the first one that is absent. That
 * view's resource name goes into the thrown NullPointerException, so a returned binding always has
 * every field set.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;


public final class SolrozoCreateMvChooseSongImportFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 importViewPager;

  @NonNull
  public final ConstraintLayout linkContainer;

  @NonNull
  public final ConstraintLayout songContainer;

  @NonNull
  public final ConstraintLayout videoContainer;

  private SolrozoCreateMvChooseSongImportFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 importViewPager, @NonNull ConstraintLayout linkContainer,
      @NonNull ConstraintLayout songContainer, @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.importViewPager = importViewPager;
    this.linkContainer = linkContainer;
    this.songContainer = songContainer;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongImportFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongImportFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand so the inflated view,
    // not the parent, reaches bind. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_import_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongImportFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this block with id left at the view that was missing; e.g.
    // if link_container is absent, the message names it even when song_container is missing too,
    // since the later lookups never run.
    missingId: {
      id = R.id.import_view_pager;
      ViewPager2 importViewPager = ViewBindings.findChildViewById(rootView, id);
      if (importViewPager == null) {
        break missingId;
      }

      id = R.id.link_container;
      ConstraintLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.song_container;
      ConstraintLayout songContainer = ViewBindings.findChildViewById(rootView, id);
      if (songContainer == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SolrozoCreateMvChooseSongImportFragmentBinding((LinearLayout) rootView, importViewPager,
          linkContainer, songContainer, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
