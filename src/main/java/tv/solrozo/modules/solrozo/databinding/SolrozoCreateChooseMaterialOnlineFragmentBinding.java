/*
 * Wraps the inflated solrozo_create_choose_material_online_fragment layout in an object that holds
 * typed, non-null references to its root ConstraintLayout and five views found beneath it. Both
 * inflate overloads end in bind. bind looks up each child by id. If any is absent it throws a
 * NullPointerException naming the first missing id; otherwise it hands every reference to the
 * private constructor. The fields are final, so one binding always describes the single view tree
 * it was built from.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.choosematerial.online.ChooseMaterialOnlineTabbar;

public final class SolrozoCreateChooseMaterialOnlineFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance the constructor
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 collectionViewPager;

  @NonNull
  public final Container searchContainer;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatTextView searchTextView;

  @NonNull
  public final ChooseMaterialOnlineTabbar tabBar;

  private SolrozoCreateChooseMaterialOnlineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 collectionViewPager, @NonNull Container searchContainer,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView searchTextView,
      @NonNull ChooseMaterialOnlineTabbar tabBar) {
    this.rootView = rootView;
    this.collectionViewPager = collectionViewPager;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.searchTextView = searchTextView;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, exactly as if null and false were passed to the
    // overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params from it, and attaching is always
    // left to the explicit addView below. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_online_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.collection_view_pager;
      // Lookups run in field order and stop at the first null. If both search_icon and tab_bar
      // were absent, the exception would name search_icon, and tab_bar would never be searched
      // for.
      ViewPager2 collectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewPager == null) {
        break missingId;
      }

      id = R.id.search_container;
      Container searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_text_view;
      AppCompatTextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      ChooseMaterialOnlineTabbar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // bound tree's root is not a ConstraintLayout.
      return new SolrozoCreateChooseMaterialOnlineFragmentBinding((ConstraintLayout) rootView,
          collectionViewPager, searchContainer, searchIcon, searchTextView, tabBar);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
