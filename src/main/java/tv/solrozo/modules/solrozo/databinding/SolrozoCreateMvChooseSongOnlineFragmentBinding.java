/*
 * Binds the online song-picking screen, whose root is a CoordinatorLayout holding a LoopViewPager,
 * a LinearLayout, a ChooseSongChildTabbar, a ViewPager2, a Container and an image view. inflate
 * creates the view tree and passes it to bind, which looks up each child by id in field order and
 * stops at the first one absent, throwing a NullPointerException that names it. The constructor is
 * private, so bind is the only way to obtain an instance, and every returned binding has all six
 * views set.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.LoopViewPager;
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongChildTabbar;

public final class SolrozoCreateMvChooseSongOnlineFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LoopViewPager chooseSongBannerViewPager;

  @NonNull
  public final LinearLayout chooseSongIndicatorContainer;

  @NonNull
  public final ChooseSongChildTabbar chooseSongOnlineTabbar;

  @NonNull
  public final ViewPager2 chooseSongOnlineViewpager2;

  @NonNull
  public final Container searchContainer;

  @NonNull
  public final AppCompatImageView searchIconImageView;

  private SolrozoCreateMvChooseSongOnlineFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoopViewPager chooseSongBannerViewPager,
      @NonNull LinearLayout chooseSongIndicatorContainer,
      @NonNull ChooseSongChildTabbar chooseSongOnlineTabbar,
      @NonNull ViewPager2 chooseSongOnlineViewpager2, @NonNull Container searchContainer,
      @NonNull AppCompatImageView searchIconImageView) {
    this.rootView = rootView;
    this.chooseSongBannerViewPager = chooseSongBannerViewPager;
    this.chooseSongIndicatorContainer = chooseSongIndicatorContainer;
    this.chooseSongOnlineTabbar = chooseSongOnlineTabbar;
    this.chooseSongOnlineViewpager2 = chooseSongOnlineViewpager2;
    this.searchContainer = searchContainer;
    this.searchIconImageView = searchIconImageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent build the root's layout params while inflate still
    // returns the root itself; the manual addView then attaches it. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_online_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // On any null lookup, break leaves the block with id still holding that view's id; e.g. if
    // search_container is missing, the four views before it were found, search_icon_image_view is
    // never searched, and the message names search_container.
    missingId: {
      id = R.id.choose_song_banner_view_pager;
      LoopViewPager chooseSongBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongBannerViewPager == null) {
        break missingId;
      }

      id = R.id.choose_song_indicator_container;
      LinearLayout chooseSongIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.choose_song_online_tabbar;
      // A view with this id but of another class throws ClassCastException at this assignment
      // instead of being treated as missing.
      ChooseSongChildTabbar chooseSongOnlineTabbar = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongOnlineTabbar == null) {
        break missingId;
      }

      id = R.id.choose_song_online_viewpager2;
      ViewPager2 chooseSongOnlineViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongOnlineViewpager2 == null) {
        break missingId;
      }

      id = R.id.search_container;
      Container searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_icon_image_view;
      AppCompatImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      return new SolrozoCreateMvChooseSongOnlineFragmentBinding((CoordinatorLayout) rootView,
          chooseSongBannerViewPager, chooseSongIndicatorContainer, chooseSongOnlineTabbar,
          chooseSongOnlineViewpager2, searchContainer, searchIconImageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
