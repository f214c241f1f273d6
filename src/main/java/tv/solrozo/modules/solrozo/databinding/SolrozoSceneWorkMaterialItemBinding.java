/*
 * Gives an item layout typed access to its cover container and logo image. Inflation leads to
 * bind, which fails if either child cannot be found or if the root is not a ConstraintLayout.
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

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_scene_work_material_item. Both child views are required, under a
 * ConstraintLayout root.
 */
public final class SolrozoSceneWorkMaterialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container coverImageViewContainer;

  @NonNull
  public final AppCompatImageView logoImageView;

  private SolrozoSceneWorkMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container coverImageViewContainer, @NonNull AppCompatImageView logoImageView) {
    this.rootView = rootView;
    this.coverImageViewContainer = coverImageViewContainer;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoSceneWorkMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneWorkMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the root's layout attributes become layout
    // params for that parent's type without adding the view.
    View root = inflater.inflate(R.layout.solrozo_scene_work_material_item, parent, false);
    // When attachToParent is true, parent cannot be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneWorkMaterialItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Example: a layout that has cover_image_view_container but lacks logo_image_view breaks at
      // the second check with id equal to R.id.logo_image_view. The exception then names
      // logo_image_view.
      id = R.id.cover_image_view_container;
      Container coverImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageViewContainer == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here, after both lookups, so a root of another class
      // fails with ClassCastException only when both children exist.
      return new SolrozoSceneWorkMaterialItemBinding((ConstraintLayout) rootView,
          coverImageViewContainer, logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
