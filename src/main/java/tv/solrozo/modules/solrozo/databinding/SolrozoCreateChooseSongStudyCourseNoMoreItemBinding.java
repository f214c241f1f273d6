/*
 * Binds a ConstraintLayout item layout that exposes no child views, only its root. inflate creates
 * the view and bind wraps it. Unlike the other bindings there are no id lookups, so the only
 * checks are the explicit null test and the cast.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class SolrozoCreateChooseSongStudyCourseNoMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SolrozoCreateChooseSongStudyCourseNoMoreItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseNoMoreItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseNoMoreItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_study_course_no_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseNoMoreItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, which accepts null, and yield a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a ConstraintLayout throws ClassCastException here.
    return new SolrozoCreateChooseSongStudyCourseNoMoreItemBinding((ConstraintLayout) rootView);
  }
}
