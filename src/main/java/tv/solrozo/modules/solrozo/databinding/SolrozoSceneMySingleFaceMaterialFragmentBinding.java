/*
 * Binds a fragment layout holding a FragmentContainerView, a player ProgressBar and a plain View
 * called viewBase. The three lookups in bind run in that order. The first null one stops binding
 * with a NullPointerException naming its id. Otherwise the root is cast to ConstraintLayout and
 * returned with the three views.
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

/**
 * Binds R.layout.solrozo_scene_my_single_face_material_fragment; fragment_container, progress_bar
 * and viewBase are all required.
 */
public final class SolrozoSceneMySingleFaceMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so bind accepts whatever widget carries the viewBase id.
   */
  @NonNull
  public final View viewBase;

  private SolrozoSceneMySingleFaceMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ProgressBar progressBar,
      @NonNull View viewBase) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.viewBase = viewBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoSceneMySingleFaceMaterialFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneMySingleFaceMaterialFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root even when parent is given. The
    // parent only supplies layout params, and the code attaches the root itself when asked.
    View root = inflater.inflate(R.layout.solrozo_scene_my_single_face_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneMySingleFaceMaterialFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // ProgressBar here is the class from the video player package, not
      // android.widget.ProgressBar. A view of another type under progress_bar fails the assignment
      // with ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewBase;
      View viewBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }

      return new SolrozoSceneMySingleFaceMaterialFragmentBinding((ConstraintLayout) rootView,
          fragmentContainer, progressBar, viewBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
