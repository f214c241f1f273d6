/*
 * Connects the views of the solrozo_gallery_search_song_fragment layout to typed fields. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up nine ids under
 * the root and builds the binding only if all are found. Callers that already hold an inflated
 * view call bind directly. The constructor is private and is called only from bind. The root must
 * be a LinearLayout, because bind casts it before passing it to the constructor.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Holds every view of solrozo_gallery_search_song_fragment that has an id; all are required and
 * non-null once bound.
 */
public final class SolrozoGallerySearchSongFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSonglist;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Container searchLayout;

  @NonNull
  public final View subDivider;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private SolrozoGallerySearchSongFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView iconSearch, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvSonglist, @NonNull Button searchButton,
      @NonNull Container searchLayout, @NonNull View subDivider, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iconSearch = iconSearch;
    this.ivBack = ivBack;
    this.rvSonglist = rvSonglist;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
    this.subDivider = subDivider;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGallerySearchSongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root's layout attributes are not
    // generated and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGallerySearchSongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, so bind receives the layout's own root rather
    // than the parent. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.solrozo_gallery_search_song_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGallerySearchSongFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id naming the
    // missing view. Lookups run in a fixed order, so only the first missing id is reported: if
    // both ivBack and tvTitle are absent, the error names ivBack.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvSonglist;
      RecyclerView rvSonglist = ViewBindings.findChildViewById(rootView, id);
      if (rvSonglist == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      Container searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.subDivider;
      View subDivider = ViewBindings.findChildViewById(rootView, id);
      if (subDivider == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new SolrozoGallerySearchSongFragmentBinding((LinearLayout) rootView, etSearch,
          iconSearch, ivBack, rvSonglist, searchButton, searchLayout, subDivider, titleBar, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
