/*
 * Binds the solrozo_create_single_course_fragment layout, whose ConstraintLayout root must hold a
 * FragmentContainerView under fragment_container and a progress_bar view. inflate builds the tree
 * and forwards it to bind. bind looks up both ids and either returns a binding or throws on the
 * first one missing.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.ui.video.player.ProgressBar;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateSingleCourseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * ProgressBar is the type imported from tv.solrozo.components.ui.video.player, not
   * android.widget.ProgressBar. A view of another class under progress_bar fails the cast in bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  private SolrozoCreateSingleCourseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateSingleCourseFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps root as the layout's own root, and attaching is done
   * afterwards. As a result, attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static SolrozoCreateSingleCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_create_single_course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateSingleCourseFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only after fragment_container was found, so a layout missing both views reports
      // fragment_container.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after both lookups have succeeded.
      return new SolrozoCreateSingleCourseFragmentBinding((ConstraintLayout) rootView,
          fragmentContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
