/*
 * Binds the views of the search-lyrics fragment layout to typed final fields. Callers either use
 * an inflate overload, which hands the new root to bind, or call bind on a root inflated
 * elsewhere. bind looks up five child views by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateSearchLyricsFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to ConstraintLayout, so a
   * root of any other type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView searchClearIconImageView;

  @NonNull
  public final Container searchContainer;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIconImageView;

  @NonNull
  public final RecyclerView songRecyclerView;

  private SolrozoCreateSearchLyricsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView searchClearIconImageView, @NonNull Container searchContainer,
      @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView searchIconImageView,
      @NonNull RecyclerView songRecyclerView) {
    this.rootView = rootView;
    this.searchClearIconImageView = searchClearIconImageView;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchIconImageView = searchIconImageView;
    this.songRecyclerView = songRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static SolrozoCreateSearchLyricsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateSearchLyricsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while attaching is
    // left to the addView call below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.solrozo_create_search_lyrics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateSearchLyricsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still holds the ID that was missing.
    missingId: {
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

      id = R.id.search_icon_image_view;
      AppCompatImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      id = R.id.song_recycler_view;
      RecyclerView songRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (songRecyclerView == null) {
        break missingId;
      }

      return new SolrozoCreateSearchLyricsFragmentBinding((ConstraintLayout) rootView,
          searchClearIconImageView, searchContainer, searchEditText, searchIconImageView,
          songRecyclerView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
