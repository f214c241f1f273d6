/*
 * Binds the components_popup_comment_empty_item layout, which exposes no children, only its
 * ConstraintLayout root through getRoot.
 */
package tv.solrozo.components.databinding;

import tv.solrozo.components.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class ComponentsPopupCommentEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ComponentsPopupCommentEmptyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsPopupCommentEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsPopupCommentEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.components_popup_comment_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsPopupCommentEmptyItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only check left is on the root itself, so a null root is
    // rejected here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a ConstraintLayout, or it throws
    // ClassCastException.
    return new ComponentsPopupCommentEmptyItemBinding((ConstraintLayout) rootView);
  }
}
