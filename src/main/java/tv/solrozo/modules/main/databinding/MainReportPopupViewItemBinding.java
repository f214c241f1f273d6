/*
 * Wraps one inflated row of the report popup: a ConstraintLayout root holding an item container, a
 * selection icon and a title text. inflate loads the row layout and passes its root to bind, which
 * resolves the three children by id in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming the first one missing. The root is cast to ConstraintLayout, so a
 * row layout with a different root type fails with ClassCastException.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainReportPopupViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container itemContainer;

  @NonNull
  public final AppCompatImageView selectImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainReportPopupViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container itemContainer, @NonNull AppCompatImageView selectImageView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.selectImageView = selectImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainReportPopupViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes produce no layout params until the row
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainReportPopupViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can generate layout params; the row is attached by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_report_popup_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainReportPopupViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run item_container, select_image_view, then title_text_view; the first one missing
    // stops the rest and becomes the id in the error.
    missingId: {
      id = R.id.item_container;
      Container itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.select_image_view;
      AppCompatImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      // The search stays within this row's root, so the title_text_view id, which the popup layout
      // also uses, resolves to this row's own text view.
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MainReportPopupViewItemBinding((ConstraintLayout) rootView, itemContainer,
          selectImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
