/*
 * Binds one row of the lyrics list: a RelativeLayout root wrapping a single required text view.
 * inflate builds the row from its layout and bind validates it. The row code then reads
 * lyricsTextView to show the lyric text.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SolrozoCreateChooseLyricsLyricsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView lyricsTextView;

  private SolrozoCreateChooseLyricsLyricsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView lyricsTextView) {
    this.rootView = rootView;
    this.lyricsTextView = lyricsTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseLyricsLyricsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsLyricsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation with attachToParent false, and only
    // when the flag is true; the no-parent overload skips this entirely.
    View root = inflater.inflate(R.layout.solrozo_create_choose_lyrics_lyrics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsLyricsItemBinding bind(@NonNull View rootView) {
    // A missing lyrics_text_view throws NullPointerException naming that id rather than returning
    // a binding with a null field.
    int id = R.id.lyrics_text_view;
    AppCompatTextView lyricsTextView = ViewBindings.findChildViewById(rootView, id);
    if (lyricsTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new SolrozoCreateChooseLyricsLyricsItemBinding((RelativeLayout) rootView, lyricsTextView);
  }
}
