package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;

/**
 * Binding for the rewrite dialog layout. The root and the child named container are both
 * Containers but are separate views, one found by id below the root.
 */
public final class SolrozoGalleryRewriteDialogBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final Container container;

  @NonNull
  public final AppCompatImageView ivRobot;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ScrollView scrollView;

  private SolrozoGalleryRewriteDialogBinding(@NonNull Container rootView,
      @NonNull Container container, @NonNull AppCompatImageView ivRobot,
      @NonNull LinearLayout llContent, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.ivRobot = ivRobot;
    this.llContent = llContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of SolrozoGalleryRewriteDialogBinding by inflating a new {@link View}
   * hierarchy and binding to it.
   *
   * @param inflater The layout inflater used to resolve the layout.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRewriteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of SolrozoGalleryRewriteDialogBinding by inflating a new {@link View}
   * hierarchy and binding to it.
   *
   * @param inflater The layout inflater used to resolve the layout.
   * @param parent Optional view to be the parent of the generated hierarchy or null.
   * @param attachToParent Optional flag to indicate whether the generated hierarchy should be
   *     attached to the {@code parent}.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRewriteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent afterwards only when asked.
    View root = inflater.inflate(R.layout.solrozo_gallery_rewrite_dialog, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView} to a new instance of {@link
   * SolrozoGalleryRewriteDialogBinding}.
   *
   * @param rootView The rootView of the inflated hierarchy.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRewriteDialogBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The child container is looked up by id under the root; the root itself is not returned for
      // this field.
      id = R.id.container;
      Container container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivRobot;
      AppCompatImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Only reached once all four views are found; the root cast assumes a Container.
      return new SolrozoGalleryRewriteDialogBinding((Container) rootView, container, ivRobot,
          llContent, scrollView);
    }
    // The message names the first id in lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
