/*
 * Wraps the main_user_activity_work_no_more_item layout, which has no child views to look up, so
 * the binding holds only its ConstraintLayout root.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.modules.main.R;

public final class MainUserActivityWorkNoMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainUserActivityWorkNoMoreItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserActivityWorkNoMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserActivityWorkNoMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.main_user_activity_work_no_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserActivityWorkNoMoreItemBinding bind(@NonNull View rootView) {
    // With no children to find, bind's only checks are this null test and the cast below. A root
    // of another type fails with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainUserActivityWorkNoMoreItemBinding((ConstraintLayout) rootView);
  }
}
