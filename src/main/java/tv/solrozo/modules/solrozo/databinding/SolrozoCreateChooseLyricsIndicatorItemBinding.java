/*
 * Binds the lyrics indicator item layout, a ConstraintLayout root holding one required text view.
 * inflate inflates the layout and calls bind, which finds the text view or throws, then stores
 * both references for list item code to read.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SolrozoCreateChooseLyricsIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView indicatorTextView;

  private SolrozoCreateChooseLyricsIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView indicatorTextView) {
    this.rootView = rootView;
    this.indicatorTextView = indicatorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseLyricsIndicatorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsIndicatorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached from the parent; when attachToParent is true, the view is
    // added next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_choose_lyrics_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsIndicatorItemBinding bind(@NonNull View rootView) {
    // With only one required view, a single check replaces the labelled-block pattern; when
    // indicator_text_view is absent, the NullPointerException message carries its full resource
    // name.
    int id = R.id.indicator_text_view;
    AppCompatTextView indicatorTextView = ViewBindings.findChildViewById(rootView, id);
    if (indicatorTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
    // ClassCastException after the child lookup has already succeeded.
    return new SolrozoCreateChooseLyricsIndicatorItemBinding((ConstraintLayout) rootView,
        indicatorTextView);
  }
}
