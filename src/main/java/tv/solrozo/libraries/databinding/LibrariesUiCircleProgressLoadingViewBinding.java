/*
 * Binds the circle progress loading layout by inflating it directly into a caller's parent and
 * then binding that parent, so the parent becomes the binding's root. bind requires three views
 * beneath the root: a CircleProgressView and two text views, one for progress text and one for a
 * title. It throws, naming the first one it cannot find.
 */
package tv.solrozo.libraries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.R;
import tv.solrozo.libraries.ui.view.CircleProgressView;

public final class LibrariesUiCircleProgressLoadingViewBinding implements ViewBinding {
  /**
   * Holds whatever view was bound, with no type check. After inflate, this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final AppCompatTextView progressTextView;

  @NonNull
  public final AppCompatTextView progressTitleTextView;

  private LibrariesUiCircleProgressLoadingViewBinding(@NonNull View rootView,
      @NonNull CircleProgressView circleProgressView, @NonNull AppCompatTextView progressTextView,
      @NonNull AppCompatTextView progressTitleTextView) {
    this.rootView = rootView;
    this.circleProgressView = circleProgressView;
    this.progressTextView = progressTextView;
    this.progressTitleTextView = progressTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrariesUiCircleProgressLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into parent, so null is rejected up front, with the argument name as the
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the views, so parent already
    // contains them when bind runs.
    inflater.inflate(R.layout.libraries_ui_circle_progress_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LibrariesUiCircleProgressLoadingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.circle_progress_view;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      AppCompatTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progress_title_text_view;
      AppCompatTextView progressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTitleTextView == null) {
        break missingId;
      }

      // Reached only when all three children are present.
      return new LibrariesUiCircleProgressLoadingViewBinding(rootView, circleProgressView,
          progressTextView, progressTitleTextView);
    }
    // If the title view is missing, the message ends with the resource name of
    // progress_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
