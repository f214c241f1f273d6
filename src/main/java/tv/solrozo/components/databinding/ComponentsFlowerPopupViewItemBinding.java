/*
 * Wraps the inflated components_flower_popup_view_item layout, exposing a Container and an
 * AppCompatTextView under a ConstraintLayout root. inflate delegates to bind, which resolves
 * item_container and then title_text_view. bind throws a NullPointerException naming whichever of
 * the two is missing first.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Container;

public final class ComponentsFlowerPopupViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as tv.solrozo.libraries.ui.view.Container; the generic lookup casts to it, so another
   * view class under item_container throws ClassCastException.
   */
  @NonNull
  public final Container itemContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ComponentsFlowerPopupViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container itemContainer, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsFlowerPopupViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsFlowerPopupViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root, which bind expects; parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.components_flower_popup_view_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsFlowerPopupViewItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_container;
      Container itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // id is overwritten only after item_container was found, so a failure here reports
      // title_text_view.
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ComponentsFlowerPopupViewItemBinding((ConstraintLayout) rootView, itemContainer,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
