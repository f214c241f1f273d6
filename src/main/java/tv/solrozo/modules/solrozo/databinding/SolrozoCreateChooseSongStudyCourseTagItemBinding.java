/*
 * Binds a tag item whose ConstraintLayout root holds a single text view, tagTextView. The inflate
 * overloads create the layout and pass it to bind, which fails with a NullPointerException naming
 * tag_text_view if that view cannot be found below the root.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SolrozoCreateChooseSongStudyCourseTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tagTextView;

  private SolrozoCreateChooseSongStudyCourseTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tagTextView) {
    this.rootView = rootView;
    this.tagTextView = tagTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseTagItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseTagItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation build the root's layout params from the container; the view is
    // still attached only by the addView call that follows.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_study_course_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseTagItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tag_text_view;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so a root carrying this id would not satisfy the lookup.
      AppCompatTextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      return new SolrozoCreateChooseSongStudyCourseTagItemBinding((ConstraintLayout) rootView,
          tagTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
