/*
 * Binds a course card item: a ConstraintLayout root holding a cover image, a study Button from the
 * tv.solrozo.libraries.ui.view package, a title, and an icon plus text for the video duration.
 * inflate produces the view and defers to bind. bind resolves the five children in declaration
 * order and aborts on the first absent one with its resource name. The fields are public and
 * final, so holders read them directly once the binding exists.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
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

import tv.solrozo.libraries.ui.view.Button;

public final class SolrozoCreateChooseSongStudyCourseNormalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Button studyButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatImageView videoDurationImageView;

  @NonNull
  public final AppCompatTextView videoDurationTextView;

  private SolrozoCreateChooseSongStudyCourseNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull Button studyButton,
      @NonNull AppCompatTextView titleTextView,
      @NonNull AppCompatImageView videoDurationImageView,
      @NonNull AppCompatTextView videoDurationTextView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.studyButton = studyButton;
    this.titleTextView = titleTextView;
    this.videoDurationImageView = videoDurationImageView;
    this.videoDurationTextView = videoDurationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseNormalItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseNormalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attaching happens only through the addView call
    // below, after which bind runs on the root.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_study_course_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSongStudyCourseNormalItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is cover_image_view, study_button, title_text_view, video_duration_image_view,
    // video_duration_text_view; when several are absent, the earliest in this order is reported.
    missingId: {
      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.study_button;
      // findChildViewById returns a generic type. If the view with study_button is of another
      // class, the assignment fails with ClassCastException instead of breaking to the missing-id
      // path.
      Button studyButton = ViewBindings.findChildViewById(rootView, id);
      if (studyButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.video_duration_image_view;
      AppCompatImageView videoDurationImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationImageView == null) {
        break missingId;
      }

      id = R.id.video_duration_text_view;
      AppCompatTextView videoDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTextView == null) {
        break missingId;
      }

      return new SolrozoCreateChooseSongStudyCourseNormalItemBinding((ConstraintLayout) rootView,
          coverImageView, studyButton, titleTextView, videoDurationImageView, videoDurationTextView);
    }
    // getResourceName turns the id into its full resource name for the message; id here is the
    // last one assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
