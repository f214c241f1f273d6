/*
 * Holds typed references to every required view of the main search screen. These are a back
 * button; the search bar with its edit text, search button, clear icon and search icon; a history
 * area and a recommendation area, each with a title and a FlowLayout; and a results area with a
 * SearchTabbar and a ViewPager2. inflate loads the layout and passes its root to bind, which
 * resolves seventeen children by id one after another. bind throws a NullPointerException naming
 * the first child it cannot find. All fields are final, so a binding returns the same view objects
 * for as long as it is kept.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.libraries.ui.layout.FlowLayout;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;
import tv.solrozo.modules.main.main.search.SearchTabbar;

public final class MainSearchMainFragmentBinding implements ViewBinding {
  /**
   * The only view not found by id; bind gets it by casting its argument, so it is the root of the
   * layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintButton refreshRecommendButton;

  @NonNull
  public final AppCompatImageView refreshRecommendButtonIconImageView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final AppCompatImageView searchClearIconImageView;

  @NonNull
  public final Container searchContainer;

  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * The history, recommendation and result containers are each looked up unconditionally, so every
   * one of them must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout searchHistoryContainer;

  /**
   * Typed as the library FlowLayout, so the view at search_history_flow_layout must be that class
   * or a subclass.
   */
  @NonNull
  public final FlowLayout searchHistoryFlowLayout;

  @NonNull
  public final AppCompatTextView searchHistoryTitleTextView;

  @NonNull
  public final AppCompatImageView searchIconImageView;

  @NonNull
  public final ConstraintLayout searchRecommendContainer;

  @NonNull
  public final FlowLayout searchRecommendFlowLayout;

  @NonNull
  public final AppCompatTextView searchRecommendTitleTextView;

  @NonNull
  public final ConstraintLayout searchResultContainer;

  @NonNull
  public final SearchTabbar searchResultTabbar;

  @NonNull
  public final ViewPager2 searchResultViewPager;

  /**
   * Private, so instances come only from bind, and bind reaches this constructor only after every
   * lookup returned a non-null view.
   */
  private MainSearchMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintButton refreshRecommendButton,
      @NonNull AppCompatImageView refreshRecommendButtonIconImageView, @NonNull Button searchButton,
      @NonNull AppCompatImageView searchClearIconImageView, @NonNull Container searchContainer,
      @NonNull AppCompatEditText searchEditText,
      @NonNull ConstraintLayout searchHistoryContainer,
      @NonNull FlowLayout searchHistoryFlowLayout,
      @NonNull AppCompatTextView searchHistoryTitleTextView,
      @NonNull AppCompatImageView searchIconImageView,
      @NonNull ConstraintLayout searchRecommendContainer,
      @NonNull FlowLayout searchRecommendFlowLayout,
      @NonNull AppCompatTextView searchRecommendTitleTextView,
      @NonNull ConstraintLayout searchResultContainer, @NonNull SearchTabbar searchResultTabbar,
      @NonNull ViewPager2 searchResultViewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.refreshRecommendButton = refreshRecommendButton;
    this.refreshRecommendButtonIconImageView = refreshRecommendButtonIconImageView;
    this.searchButton = searchButton;
    this.searchClearIconImageView = searchClearIconImageView;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHistoryFlowLayout = searchHistoryFlowLayout;
    this.searchHistoryTitleTextView = searchHistoryTitleTextView;
    this.searchIconImageView = searchIconImageView;
    this.searchRecommendContainer = searchRecommendContainer;
    this.searchRecommendFlowLayout = searchRecommendFlowLayout;
    this.searchRecommendTitleTextView = searchRecommendTitleTextView;
    this.searchResultContainer = searchResultContainer;
    this.searchResultTabbar = searchResultTabbar;
    this.searchResultViewPager = searchResultViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent until it is attached
    // somewhere else.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching happens through the explicit
    // addView below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.main_search_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out of this block leaves id on the first missing
    // view for the message below.
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic and its result is cast to the local's type, so a view with
      // the right id but a different class fails with ClassCastException here instead of returning
      // null.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.refresh_recommend_button;
      ConstraintButton refreshRecommendButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecommendButton == null) {
        break missingId;
      }

      // The icon inside the refresh button is looked up from the root rather than from
      // refreshRecommendButton, because findChildViewById searches the whole subtree below
      // rootView.
      id = R.id.refresh_recommend_button_icon_image_view;
      AppCompatImageView refreshRecommendButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecommendButtonIconImageView == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_clear_icon_image_view;
      AppCompatImageView searchClearIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIconImageView == null) {
        break missingId;
      }

      id = R.id.search_container;
      Container searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The edit text comes after search_container in this order, so a layout missing both reports
      // search_container.
      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_history_container;
      ConstraintLayout searchHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      // Each FlowLayout lookup comes after its own container's lookup, so a missing container is
      // reported ahead of its missing children.
      id = R.id.search_history_flow_layout;
      FlowLayout searchHistoryFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryFlowLayout == null) {
        break missingId;
      }

      id = R.id.search_history_title_text_view;
      AppCompatTextView searchHistoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitleTextView == null) {
        break missingId;
      }

      id = R.id.search_icon_image_view;
      AppCompatImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      id = R.id.search_recommend_container;
      ConstraintLayout searchRecommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendContainer == null) {
        break missingId;
      }

      id = R.id.search_recommend_flow_layout;
      FlowLayout searchRecommendFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendFlowLayout == null) {
        break missingId;
      }

      id = R.id.search_recommend_title_text_view;
      AppCompatTextView searchRecommendTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTitleTextView == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      ConstraintLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      // The tab bar and the pager are checked last, after all search, history and recommendation
      // views have been found.
      id = R.id.search_result_tabbar;
      SearchTabbar searchResultTabbar = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTabbar == null) {
        break missingId;
      }

      id = R.id.search_result_view_pager;
      ViewPager2 searchResultViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchResultViewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast assumes the layout's root
      // element is a ConstraintLayout and otherwise throws ClassCastException.
      return new MainSearchMainFragmentBinding((ConstraintLayout) rootView, backButton,
          refreshRecommendButton, refreshRecommendButtonIconImageView, searchButton,
          searchClearIconImageView, searchContainer, searchEditText, searchHistoryContainer,
          searchHistoryFlowLayout, searchHistoryTitleTextView, searchIconImageView,
          searchRecommendContainer, searchRecommendFlowLayout, searchRecommendTitleTextView,
          searchResultContainer, searchResultTabbar, searchResultViewPager);
    }
    // For example, a layout lacking search_edit_text fails here with a message ending in
    // id/search_edit_text, after the six lookups before it have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
