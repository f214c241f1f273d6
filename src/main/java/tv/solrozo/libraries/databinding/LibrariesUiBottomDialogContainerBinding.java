/*
 * Binds the bottom dialog container layout: a LinearLayout root holding a ConstraintLayout for
 * content and a Container used as a line view. inflate creates the tree and forwards to bind,
 * which finds the two children by ID and builds the binding, throwing if either is absent. The
 * root is exposed twice, through getRoot and through rootContainer, and the two always refer to
 * the same object.
 */
package tv.solrozo.libraries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.R;
import tv.solrozo.libraries.ui.view.Container;

public final class LibrariesUiBottomDialogContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContentContainer;

  @NonNull
  public final Container bottomLineView;

  /**
   * Not looked up by ID. bind sets it to the root view cast to LinearLayout, so it equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootContainer;

  private LibrariesUiBottomDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomContentContainer, @NonNull Container bottomLineView,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.bottomContentContainer = bottomContentContainer;
    this.bottomLineView = bottomLineView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrariesUiBottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrariesUiBottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; whether to attach is decided separately below.
    View root = inflater.inflate(R.layout.libraries_ui_bottom_dialog_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrariesUiBottomDialogContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_content_container;
      ConstraintLayout bottomContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentContainer == null) {
        break missingId;
      }

      id = R.id.bottom_line_view;
      Container bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so it needs no lookup or null check. A root that
      // is not a LinearLayout throws ClassCastException instead.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new LibrariesUiBottomDialogContainerBinding((LinearLayout) rootView,
          bottomContentContainer, bottomLineView, rootContainer);
    }
    // Only the two looked-up IDs can reach this point; id holds whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
