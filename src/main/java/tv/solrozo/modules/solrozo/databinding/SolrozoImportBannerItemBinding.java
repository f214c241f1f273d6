/*
 * Binds the solrozo_import_banner_item layout, a ConstraintLayout holding one required image view.
 * inflate creates the view, and bind checks for background_image_view. bind returns a binding or
 * throws NullPointerException with that id's resource name.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

/**
 * Binding for solrozo_import_banner_item, whose only required child is background_image_view.
 */
public final class SolrozoImportBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  private SolrozoImportBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImageView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoImportBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated banner detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoImportBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the banner root, not the parent, reaches bind. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.solrozo_import_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoImportBannerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only way to reach the throw is a missing background_image_view.
    missingId: {
      id = R.id.background_image_view;
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a view of another type fails with
      // ClassCastException.
      return new SolrozoImportBannerItemBinding((ConstraintLayout) rootView, backgroundImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
