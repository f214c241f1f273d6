/*
 * Binds the choose-song screen layout: a custom tab bar, a navigation bar and a ViewPager2, all
 * held under a ConstraintLayout root. inflate builds the tree and defers to bind, which fetches
 * the three views by id in order and builds the binding. If one of them is missing, no binding is
 * returned and the exception reports the id.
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

import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongTabbar;

public final class SolrozoCreateMvChooseSongFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the module's own ChooseSongTabbar, so the view under R.id.tabbar must be that class
   * or a subclass for bind to return it.
   */
  @NonNull
  public final ChooseSongTabbar tabbar;

  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  private SolrozoCreateMvChooseSongFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChooseSongTabbar tabbar, @NonNull NavigationBar topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabbar = tabbar;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller-controlled step below rather than to inflate, which keeps
    // the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order is tabbar, top_bar, view_pager. For example, if top_bar is missing, the tabbar
    // that was found is discarded and the exception names top_bar.
    missingId: {
      id = R.id.tabbar;
      ChooseSongTabbar tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three views are non-null at this point, which matches the @NonNull fields they fill.
      return new SolrozoCreateMvChooseSongFragmentBinding((ConstraintLayout) rootView, tabbar,
          topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
