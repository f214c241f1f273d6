/*
 * Binds the lyrics item layout, whose ConstraintLayout root holds a single text view, to a typed
 * lyricsTextView field. inflate creates the layout and calls bind, which looks up that one child
 * and throws, naming its id, if it is absent.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvWorkLyricsViewPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView lyricsTextView;

  private SolrozoCreateMvWorkLyricsViewPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView lyricsTextView) {
    this.rootView = rootView;
    this.lyricsTextView = lyricsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkLyricsViewPagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkLyricsViewPagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root itself, which bind needs;
    // attachment is left to addView.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_lyrics_view_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkLyricsViewPagerItemBinding bind(@NonNull View rootView) {
    // With only one lookup, no labeled block is needed, because the id is already known when the
    // check fails.
    int id = R.id.lyrics_text_view;
    AppCompatTextView lyricsTextView = ViewBindings.findChildViewById(rootView, id);
    if (lyricsTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or the cast throws.
    return new SolrozoCreateMvWorkLyricsViewPagerItemBinding((ConstraintLayout) rootView,
        lyricsTextView);
  }
}
