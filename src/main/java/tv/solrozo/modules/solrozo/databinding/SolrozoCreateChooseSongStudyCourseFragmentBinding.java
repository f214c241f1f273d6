/*
 * Binds a ConstraintLayout screen holding two RecyclerViews, one for courses and one for tags. The
 * static inflate path inflates the layout and calls bind. bind requires both lists and checks
 * courseRecyclerView before tagRecyclerView, so when both are absent only the course list is named
 * in the exception.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SolrozoCreateChooseSongStudyCourseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  private SolrozoCreateChooseSongStudyCourseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView courseRecyclerView, @NonNull RecyclerView tagRecyclerView) {
    this.rootView = rootView;
    this.courseRecyclerView = courseRecyclerView;
    this.tagRecyclerView = tagRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller must place the returned
    // root in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_study_course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives one exit for failures: any null lookup breaks to the code after it,
    // and only a full set of views reaches the constructor call.
    missingId: {
      id = R.id.course_recycler_view;
      RecyclerView courseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (courseRecyclerView == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      // Both lists are handed over as found; nothing here sets adapters or layout managers on
      // them.
      return new SolrozoCreateChooseSongStudyCourseFragmentBinding((ConstraintLayout) rootView,
          courseRecyclerView, tagRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
