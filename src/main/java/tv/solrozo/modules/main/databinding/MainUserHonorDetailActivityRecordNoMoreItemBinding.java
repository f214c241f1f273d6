/*
 * Binds a row layout that exposes no child views, only a ConstraintLayout root, so the holder
 * carries nothing but that root. The inflate overloads create the layout and pass it to bind,
 * which wraps it without any ID lookups.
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

public final class MainUserHonorDetailActivityRecordNoMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainUserHonorDetailActivityRecordNoMoreItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserHonorDetailActivityRecordNoMoreItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserHonorDetailActivityRecordNoMoreItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the row root, which bind must receive; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_user_honor_detail_activity_record_no_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserHonorDetailActivityRecordNoMoreItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new MainUserHonorDetailActivityRecordNoMoreItemBinding((ConstraintLayout) rootView);
  }
}
