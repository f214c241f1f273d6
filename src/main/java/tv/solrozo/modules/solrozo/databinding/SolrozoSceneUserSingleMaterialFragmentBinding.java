/*
 * Gives typed access to the single material fragment layout: a button, a fragment container, a
 * progress bar and a base view. Both inflate methods lead into bind, which looks the four children
 * up in a fixed order and stops at the first one absent. A layout with several missing ids
 * therefore reports just the first of them.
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
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_scene_user_single_material_fragment. All four child views are required,
 * and the root must be a ConstraintLayout.
 */
public final class SolrozoSceneUserSingleMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Held as a plain View, so code needing a narrower type must cast it itself.
   */
  @NonNull
  public final View viewBase;

  private SolrozoSceneUserSingleMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomButton, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ProgressBar progressBar, @NonNull View viewBase) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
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
  public static SolrozoSceneUserSingleMaterialFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneUserSingleMaterialFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_scene_user_single_material_fragment, parent, false);
    // With attachToParent set, parent must be non-null. The view is added here, not by the
    // inflater, so bind still receives the layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneUserSingleMaterialFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Worked case: if bottom_button and fragment_container are found but progress_bar is not, id
      // stays at R.id.progress_bar. The break skips the viewBase lookup, and the message names
      // progress_bar.
      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewBase;
      View viewBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }

      return new SolrozoSceneUserSingleMaterialFragmentBinding((ConstraintLayout) rootView,
          bottomButton, fragmentContainer, progressBar, viewBase);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
