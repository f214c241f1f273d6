/*
 * Binds the history section layout, a child tab bar over a ViewPager2, to one object with a
 * ConstraintLayout root. inflate builds the tree from
 * solrozo_create_mv_choose_song_history_fragment and passes it to bind. bind finds history_tabbar
 * and then history_view_pager2, returning the binding or throwing with the missing id's name.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongChildTabbar;

public final class SolrozoCreateMvChooseSongHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ChooseSongChildTabbar, the module's own child tab bar view, rather than the top-level
   * tab bar used by the choose-song screen.
   */
  @NonNull
  public final ChooseSongChildTabbar historyTabbar;

  @NonNull
  public final ViewPager2 historyViewPager2;

  private SolrozoCreateMvChooseSongHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChooseSongChildTabbar historyTabbar, @NonNull ViewPager2 historyViewPager2) {
    this.rootView = rootView;
    this.historyTabbar = historyTabbar;
    this.historyViewPager2 = historyViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, and attaching happens afterwards only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_history_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // history_tabbar is checked first, so if both views are absent the error names
      // history_tabbar.
      id = R.id.history_tabbar;
      ChooseSongChildTabbar historyTabbar = ViewBindings.findChildViewById(rootView, id);
      if (historyTabbar == null) {
        break missingId;
      }

      id = R.id.history_view_pager2;
      ViewPager2 historyViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (historyViewPager2 == null) {
        break missingId;
      }

      // Only reached with both views present; the root must be a ConstraintLayout for the cast.
      return new SolrozoCreateMvChooseSongHistoryFragmentBinding((ConstraintLayout) rootView,
          historyTabbar, historyViewPager2);
    }
    // Converts the id that failed to its resource name for the NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
