/*
 * Holds typed references to the views of the components_select_cover_fragment layout, so callers
 * need no per-view lookups. Either inflate overload builds the layout and hands its root to bind,
 * which looks up eight required children by id and then calls the private constructor. bind can
 * also be called on a root inflated elsewhere. All fields are final and set once, so a binding
 * reflects the view tree as it stood when bound. A root that is not a ConstraintLayout, or that
 * lacks any required child, makes bind throw instead of returning a partial binding.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.NavigationBar;

public final class ComponentsSelectCoverFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container dragView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final Button photoButton;

  @NonNull
  public final Container seekBarContainer;

  @NonNull
  public final LinearLayout thumbnailContainer;

  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final ProgressBar videoLoadingView;

  @NonNull
  public final ConstraintLayout videoPlayerViewContainer;

  private ComponentsSelectCoverFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container dragView, @NonNull Button finishButton, @NonNull Button photoButton,
      @NonNull Container seekBarContainer, @NonNull LinearLayout thumbnailContainer,
      @NonNull NavigationBar topBar, @NonNull ProgressBar videoLoadingView,
      @NonNull ConstraintLayout videoPlayerViewContainer) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.finishButton = finishButton;
    this.photoButton = photoButton;
    this.seekBarContainer = seekBarContainer;
    this.thumbnailContainer = thumbnailContainer;
    this.topBar = topBar;
    this.videoLoadingView = videoLoadingView;
    this.videoPlayerViewContainer = videoPlayerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsSelectCoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsSelectCoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true, so the view returned here is
    // the layout's own root rather than the parent; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.components_select_cover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsSelectCoverFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    // The label lets any failed lookup jump straight to the shared error code below. id is
    // assigned before every lookup, so it still names the view that was not found: if
    // finish_button is absent, id equals R.id.finish_button at the break and the message names
    // that resource.
    missingId: {
      id = R.id.drag_view;
      Container dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.photo_button;
      Button photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.seek_bar_container;
      Container seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      LinearLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.video_loading_view;
      ProgressBar videoLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingView == null) {
        break missingId;
      }

      id = R.id.video_player_view_container;
      ConstraintLayout videoPlayerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerViewContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ComponentsSelectCoverFragmentBinding((ConstraintLayout) rootView, dragView,
          finishButton, photoButton, seekBarContainer, thumbnailContainer, topBar, videoLoadingView,
          videoPlayerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
