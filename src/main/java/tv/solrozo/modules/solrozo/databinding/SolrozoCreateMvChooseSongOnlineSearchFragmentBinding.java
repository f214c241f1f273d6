/*
 * Holds typed references to a layout whose root is a ConstraintLayout and to seventeen views
 * beneath it, so callers reach them through fields instead of repeated id lookups. Both inflate
 * overloads end in bind. Inflation builds the view tree, and bind then looks up each required id
 * under the root and passes the results to the private constructor. All fields are final and set
 * once, so a binding always points at the tree it was built from.
 */
package tv.solrozo.modules.solrozo.databinding;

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
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongChildTabbar;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot.
 */
public final class SolrozoCreateMvChooseSongOnlineSearchFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null by the time a caller sees it, because bind refuses to construct
   * the binding if any lookup returns null.
   */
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

  @NonNull
  public final ConstraintLayout searchHistoryContainer;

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

  /**
   * The lookup in bind assigns to a ChooseSongChildTabbar variable, so a view with this id of
   * another type fails there with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ChooseSongChildTabbar searchTabbar;

  @NonNull
  public final ViewPager2 searchViewPager2;

  /**
   * Private so that only bind can create instances, after it has checked every view; arguments are
   * stored as given, in the order bind passes them.
   */
  private SolrozoCreateMvChooseSongOnlineSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintButton refreshRecommendButton,
      @NonNull AppCompatImageView refreshRecommendButtonIconImageView, @NonNull Button searchButton,
      @NonNull AppCompatImageView searchClearIconImageView, @NonNull Container searchContainer,
      @NonNull AppCompatEditText searchEditText, @NonNull ConstraintLayout searchHistoryContainer,
      @NonNull FlowLayout searchHistoryFlowLayout,
      @NonNull AppCompatTextView searchHistoryTitleTextView,
      @NonNull AppCompatImageView searchIconImageView,
      @NonNull ConstraintLayout searchRecommendContainer,
      @NonNull FlowLayout searchRecommendFlowLayout,
      @NonNull AppCompatTextView searchRecommendTitleTextView,
      @NonNull ConstraintLayout searchResultContainer, @NonNull ChooseSongChildTabbar searchTabbar,
      @NonNull ViewPager2 searchViewPager2) {
    // Fields are final, so they cannot later be rebound to other views of a re-inflated tree; a
    // new tree needs a new bind call.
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
    this.searchTabbar = searchTabbar;
    this.searchViewPager2 = searchViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, typed as ConstraintLayout so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineSearchFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout_ attributes produce no layout params here; the
    // caller supplies them when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineSearchFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root, and attachToRoot
    // stays false so inflate returns the layout root rather than parent; attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_online_search_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongOnlineSearchFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // Labeled block: each lookup stores its id first and breaks out on null. The code after the
    // block therefore runs only when a view is missing, with id naming that view, while full
    // success returns from inside.
    missingId: {
      // Lookups run in a fixed order and only the first failure is reported; if both back_button
      // and search_button are absent, the error names back_button.
      id = R.id.back_button;
      // ViewBindings.findChildViewById searches only below rootView, calling findViewById on each
      // child, so the root's own id never matches.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.refresh_recommend_button;
      ConstraintButton refreshRecommendButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecommendButton == null) {
        break missingId;
      }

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

      id = R.id.search_tabbar;
      ChooseSongChildTabbar searchTabbar = ViewBindings.findChildViewById(rootView, id);
      if (searchTabbar == null) {
        break missingId;
      }

      // The pager is only looked up here; no adapter or tab wiring is set, so callers configure it
      // after binding.
      id = R.id.search_view_pager2;
      ViewPager2 searchViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPager2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout, even though every child was found.
      return new SolrozoCreateMvChooseSongOnlineSearchFragmentBinding((ConstraintLayout) rootView,
          backButton, refreshRecommendButton, refreshRecommendButtonIconImageView, searchButton,
          searchClearIconImageView, searchContainer, searchEditText, searchHistoryContainer,
          searchHistoryFlowLayout, searchHistoryTitleTextView, searchIconImageView,
          searchRecommendContainer, searchRecommendFlowLayout, searchRecommendTitleTextView,
          searchResultContainer, searchTabbar, searchViewPager2);
    }
    // getResourceName turns the int id into a readable name of the form package:id/back_button,
    // which is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate or bind need no try block; the
    // message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
