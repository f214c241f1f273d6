/*
 * Binds the song picker screen: inflate creates the layout and hands it to bind, which resolves
 * five required children in the order divider, iconSearch, searchLayout, tabLayout, viewPager. The
 * first null lookup leaves the block and its id becomes the message of a NullPointerException, so
 * a layout missing several views reports only the earliest.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds solrozo_gallery_choose_song. The ids divider, tabLayout and viewPager are the same names
 * used in the material gallery layout, but each lookup searches only under this rootView.
 */
public final class SolrozoGalleryChooseSongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final Container searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public SolrozoGalleryChooseSongBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView iconSearch, @NonNull Container searchLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconSearch = iconSearch;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached and added by hand only when asked; a null parent with attachToParent true
    // throws from addView.
    View root = inflater.inflate(R.layout.solrozo_gallery_choose_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryChooseSongBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      // searchLayout is the library Container type; a view of another class at this id fails with
      // ClassCastException.
      id = R.id.searchLayout;
      Container searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five children were found; rootView itself must be a ConstraintLayout for this cast to
      // pass.
      return new SolrozoGalleryChooseSongBinding((ConstraintLayout) rootView, divider, iconSearch,
          searchLayout, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id back into its package:id/entry name; an id absent from
    // the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
