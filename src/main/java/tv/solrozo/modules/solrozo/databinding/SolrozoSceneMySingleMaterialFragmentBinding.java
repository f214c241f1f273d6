/*
 * Binds a fragment layout that holds a download Button and a LinearLayout of edit operations
 * besides the fragment container, progress bar and viewBase. Callers reach the views through the
 * public final fields once inflate or bind returns. bind resolves all five ids in order and hands
 * them to the private constructor together with the root. A binding that is returned therefore has
 * every field set.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Binds R.layout.solrozo_scene_my_single_material_fragment; it shares fragment_container,
 * progress_bar and viewBase with the face variant and adds download_button and
 * edit_operation_container.
 */
public final class SolrozoSceneMySingleMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button comes from the ui view library, not android.widget.Button. The view under
   * download_button must be of that type for the assignment in bind to succeed.
   */
  @NonNull
  public final Button downloadButton;

  @NonNull
  public final LinearLayout editOperationContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewBase;

  private SolrozoSceneMySingleMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadButton, @NonNull LinearLayout editOperationContainer,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ProgressBar progressBar,
      @NonNull View viewBase) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.editOperationContainer = editOperationContainer;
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
  public static SolrozoSceneMySingleMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneMySingleMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached even when a parent is passed. It is added below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.solrozo_scene_my_single_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneMySingleMaterialFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // download_button is checked first, so it is reported even if later ids are missing too. A
      // root that carries only the three ids shared with the face variant fails here.
      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.edit_operation_container;
      LinearLayout editOperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (editOperationContainer == null) {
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

      return new SolrozoSceneMySingleMaterialFragmentBinding((ConstraintLayout) rootView,
          downloadButton, editOperationContainer, fragmentContainer, progressBar, viewBase);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
