/*
 * Holds typed references to the root ConstraintLayout and nineteen views beneath it in the
 * solrozo_create_choose_material_online_search_fragment layout. Three parallel groups, history,
 * hot and recommend, each contribute a ConstraintLayout, a FlowLayout and a title text view. Hot
 * and recommend each add a ConstraintButton and an icon image view. The rest are single views:
 * back button, search button, edit text, container and two icons. Both inflate overloads lead to
 * bind, which resolves every view by id in a fixed order and throws a NullPointerException naming
 * the first absent one. A returned binding therefore has every field set.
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

import tv.solrozo.libraries.ui.layout.FlowLayout;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseMaterialOnlineSearchFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. The three group containers below are separate
   * ConstraintLayouts found beneath it by their own ids.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Bound independently of refreshHotButtonIconImageView. Each has its own id and its own lookup,
   * so a layout missing either one fails bind.
   */
  @NonNull
  public final ConstraintButton refreshHotButton;

  @NonNull
  public final AppCompatImageView refreshHotButtonIconImageView;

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
   * Unlike the hot and recommend groups, the history group binds no refresh button or icon.
   */
  @NonNull
  public final ConstraintLayout searchHistoryContainer;

  @NonNull
  public final FlowLayout searchHistoryFlowLayout;

  @NonNull
  public final AppCompatTextView searchHistoryTitleTextView;

  @NonNull
  public final ConstraintLayout searchHotContainer;

  @NonNull
  public final FlowLayout searchHotFlowLayout;

  @NonNull
  public final AppCompatTextView searchHotTitleTextView;

  @NonNull
  public final AppCompatImageView searchIconImageView;

  @NonNull
  public final ConstraintLayout searchRecommendContainer;

  @NonNull
  public final FlowLayout searchRecommendFlowLayout;

  @NonNull
  public final AppCompatTextView searchRecommendTitleTextView;

  /**
   * Receives every view already resolved by bind, in the same alphabetical order as the fields. It
   * checks nothing itself, so the NonNull guarantee rests entirely on bind having rejected any
   * missing view first.
   */
  private SolrozoCreateChooseMaterialOnlineSearchFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ConstraintButton refreshHotButton,
      @NonNull AppCompatImageView refreshHotButtonIconImageView,
      @NonNull ConstraintButton refreshRecommendButton,
      @NonNull AppCompatImageView refreshRecommendButtonIconImageView,
      @NonNull Button searchButton, @NonNull AppCompatImageView searchClearIconImageView,
      @NonNull Container searchContainer, @NonNull AppCompatEditText searchEditText,
      @NonNull ConstraintLayout searchHistoryContainer, @NonNull FlowLayout searchHistoryFlowLayout,
      @NonNull AppCompatTextView searchHistoryTitleTextView,
      @NonNull ConstraintLayout searchHotContainer, @NonNull FlowLayout searchHotFlowLayout,
      @NonNull AppCompatTextView searchHotTitleTextView,
      @NonNull AppCompatImageView searchIconImageView,
      @NonNull ConstraintLayout searchRecommendContainer,
      @NonNull FlowLayout searchRecommendFlowLayout,
      @NonNull AppCompatTextView searchRecommendTitleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.refreshHotButton = refreshHotButton;
    this.refreshHotButtonIconImageView = refreshHotButtonIconImageView;
    this.refreshRecommendButton = refreshRecommendButton;
    this.refreshRecommendButtonIconImageView = refreshRecommendButtonIconImageView;
    this.searchButton = searchButton;
    this.searchClearIconImageView = searchClearIconImageView;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHistoryFlowLayout = searchHistoryFlowLayout;
    this.searchHistoryTitleTextView = searchHistoryTitleTextView;
    this.searchHotContainer = searchHotContainer;
    this.searchHotFlowLayout = searchHotFlowLayout;
    this.searchHotTitleTextView = searchHotTitleTextView;
    this.searchIconImageView = searchIconImageView;
    this.searchRecommendContainer = searchRecommendContainer;
    this.searchRecommendFlowLayout = searchRecommendFlowLayout;
    this.searchRecommendTitleTextView = searchRecommendTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineSearchFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as calling the overload below with
    // null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineSearchFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It happens only through the addView below, so
    // parent must be non-null whenever attachToParent is true, or a NullPointerException is thrown
    // there.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_online_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineSearchFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The first of nineteen lookups. Each null check breaks out of the labelled block straight
      // to the error path after it, so no binding is ever built with a missing view.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.refresh_hot_button;
      ConstraintButton refreshHotButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshHotButton == null) {
        break missingId;
      }

      id = R.id.refresh_hot_button_icon_image_view;
      AppCompatImageView refreshHotButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHotButtonIconImageView == null) {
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

      // This is the imported tv.solrozo.libraries.ui.view Button. findChildViewById infers its
      // return type from this variable, so the class declared in the layout must match, or the
      // assignment throws ClassCastException.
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

      id = R.id.search_hot_container;
      ConstraintLayout searchHotContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHotContainer == null) {
        break missingId;
      }

      id = R.id.search_hot_flow_layout;
      FlowLayout searchHotFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHotFlowLayout == null) {
        break missingId;
      }

      id = R.id.search_hot_title_text_view;
      AppCompatTextView searchHotTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchHotTitleTextView == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order, so this one comes after the whole hot group. If
      // this id and search_recommend_container were both absent, the message would name
      // search_icon_image_view.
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

      // Reached only after all nineteen lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SolrozoCreateChooseMaterialOnlineSearchFragmentBinding((ConstraintLayout) rootView,
          backButton, refreshHotButton, refreshHotButtonIconImageView, refreshRecommendButton,
          refreshRecommendButtonIconImageView, searchButton, searchClearIconImageView,
          searchContainer, searchEditText, searchHistoryContainer, searchHistoryFlowLayout,
          searchHistoryTitleTextView, searchHotContainer, searchHotFlowLayout,
          searchHotTitleTextView, searchIconImageView, searchRecommendContainer,
          searchRecommendFlowLayout, searchRecommendTitleTextView);
    }
    // id still holds the value that returned null, because every break comes right after the
    // assignment for its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
