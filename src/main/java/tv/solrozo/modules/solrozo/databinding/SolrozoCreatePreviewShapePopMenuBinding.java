/*
 * Binds three ConstraintButton children of a layout that inflate adds directly into a caller's
 * parent, and that parent then serves as the binding's root. bind finds the buttons by ID below
 * the given view and throws a NullPointerException naming the first ID it cannot find.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreatePreviewShapePopMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * ConstraintButton comes from the shared UI library; sShapeButton and vShapeButton use the same
   * type.
   */
  @NonNull
  public final ConstraintButton hShapeButton;

  @NonNull
  public final ConstraintButton sShapeButton;

  @NonNull
  public final ConstraintButton vShapeButton;

  private SolrozoCreatePreviewShapePopMenuBinding(@NonNull View rootView,
      @NonNull ConstraintButton hShapeButton, @NonNull ConstraintButton sShapeButton,
      @NonNull ConstraintButton vShapeButton) {
    this.rootView = rootView;
    this.hShapeButton = hShapeButton;
    this.sShapeButton = sShapeButton;
    this.vShapeButton = vShapeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreatePreviewShapePopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull does not stop a null at run time; the exception message
    // is the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent; the return value is dropped because parent is what gets bound.
    inflater.inflate(R.layout.solrozo_create_preview_shape_pop_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static SolrozoCreatePreviewShapePopMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Tried in the order h_shape_button, s_shape_button, v_shape_button; a break carries the ID
    // that failed.
    missingId: {
      id = R.id.h_shape_button;
      ConstraintButton hShapeButton = ViewBindings.findChildViewById(rootView, id);
      if (hShapeButton == null) {
        break missingId;
      }

      id = R.id.s_shape_button;
      ConstraintButton sShapeButton = ViewBindings.findChildViewById(rootView, id);
      if (sShapeButton == null) {
        break missingId;
      }

      id = R.id.v_shape_button;
      ConstraintButton vShapeButton = ViewBindings.findChildViewById(rootView, id);
      if (vShapeButton == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast.
      return new SolrozoCreatePreviewShapePopMenuBinding(rootView, hShapeButton, sShapeButton,
          vShapeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
