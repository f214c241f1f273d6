package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;

/**
 * Binding for the recommend tag item layout; both child views are required and the root must be a
 * Container.
 */
public final class SolrozoGalleryRecommendTagItemBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvName;

  private SolrozoGalleryRecommendTagItemBinding(@NonNull Container rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of SolrozoGalleryRecommendTagItemBinding by inflating a new {@link View}
   * hierarchy and binding to it.
   *
   * @param inflater The layout inflater used to resolve the layout.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRecommendTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of SolrozoGalleryRecommendTagItemBinding by inflating a new {@link View}
   * hierarchy and binding to it.
   *
   * @param inflater The layout inflater used to resolve the layout.
   * @param parent Optional view to be the parent of the generated hierarchy or null.
   * @param attachToParent Optional flag to indicate whether the generated hierarchy should be
   *     attached to the {@code parent}.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRecommendTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the binding sees the same view whether or not a
    // parent is given.
    View root = inflater.inflate(R.layout.solrozo_gallery_recommend_tag_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView} to a new instance of {@link
   * SolrozoGalleryRecommendTagItemBinding}.
   *
   * @param rootView The rootView of the inflated hierarchy.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRecommendTagItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup that failed, so the error below can name the exact missing view.
    int id;
    // Each failed lookup breaks out of this block; only a full set of views reaches the
    // constructor.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a Container; any other root type throws
      // ClassCastException.
      return new SolrozoGalleryRecommendTagItemBinding((Container) rootView, ivBg, tvName);
    }
    // Turns the numeric id into its resource name so the message reads as a layout id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
