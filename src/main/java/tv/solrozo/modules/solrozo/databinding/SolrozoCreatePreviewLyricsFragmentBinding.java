/*
 * Binds three child views of one layout: an image view, a RecyclerView and a Button from the
 * shared UI library. Instances come from bind, called either directly or by an inflate overload
 * after it inflates the layout. All three lookups must succeed before the private constructor
 * runs; otherwise a NullPointerException names the first missing ID.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreatePreviewLyricsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImageView;

  /**
   * Only the view is bound and nothing here sets an adapter on it, so the caller supplies one.
   */
  @NonNull
  public final RecyclerView lyricsList;

  @NonNull
  public final Button okButton;

  private SolrozoCreatePreviewLyricsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull RecyclerView lyricsList,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.lyricsList = lyricsList;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreatePreviewLyricsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreatePreviewLyricsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind needs; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.solrozo_create_preview_lyrics_fragment, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreatePreviewLyricsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Tried in the order cover_image_view, lyrics_list, ok_button; a break leaves id at the first
    // one not found.
    missingId: {
      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.lyrics_list;
      RecyclerView lyricsList = ViewBindings.findChildViewById(rootView, id);
      if (lyricsList == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SolrozoCreatePreviewLyricsFragmentBinding((ConstraintLayout) rootView,
          coverImageView, lyricsList, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
