/*
 * Binds one inflated layout to typed fields for a ChooseMaterialTabbar and a FrameLayout under a
 * ConstraintLayout root. Inflation goes through inflate, which ends in bind, or a caller hands an
 * existing root to bind; bind checks both children before building the object.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialTabbar;

public final class SolrozoCreateChooseMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChooseMaterialTabbar bottomTabbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private SolrozoCreateChooseMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChooseMaterialTabbar bottomTabbar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomTabbar = bottomTabbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseMaterialFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching; the parent still supplies layout params for the
    // root, and the view is added by hand below.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_fragment, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The tabbar is checked before the frame, so if both are missing the error names
      // bottom_tabbar.
      id = R.id.bottom_tabbar;
      ChooseMaterialTabbar bottomTabbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabbar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, after both lookups have
      // succeeded.
      return new SolrozoCreateChooseMaterialFragmentBinding((ConstraintLayout) rootView, bottomTabbar,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
