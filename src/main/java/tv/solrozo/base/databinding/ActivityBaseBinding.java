/*
 * Binds the views of the activity_base layout into one object whose public final fields give typed
 * access to the ad area, the fragment host, the loading overlay, the permission prompt and the
 * video frame. Both inflate overloads end in bind, and bind can also be called on a root that is
 * already inflated. bind looks up every required child by id in a fixed order and builds the
 * instance only when all of them are found; otherwise it throws, naming the first id that is
 * missing. The private constructor sets the fields once.
 */
package tv.solrozo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.base.R;
import tv.solrozo.libraries.ui.view.Container;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout before storing it here, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final View adContainerHeader;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final AppCompatTextView experienceTextView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final AppCompatTextView loadingTextView;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final Container permissionContainer;

  @NonNull
  public final AppCompatTextView permissionDescriptionTextView;

  @NonNull
  public final AppCompatTextView permissionTitleTextView;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Private, so instances come only from bind, and every stored view has passed its null check.
   */
  private ActivityBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull View adContainerHeader,
      @NonNull FrameLayout adFrameLayout, @NonNull AppCompatTextView experienceTextView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ProgressBar loadingProgressBar,
      @NonNull AppCompatTextView loadingTextView, @NonNull ConstraintLayout loadingView,
      @NonNull Container permissionContainer,
      @NonNull AppCompatTextView permissionDescriptionTextView,
      @NonNull AppCompatTextView permissionTitleTextView, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerHeader = adContainerHeader;
    this.adFrameLayout = adFrameLayout;
    this.experienceTextView = experienceTextView;
    this.fragmentContainer = fragmentContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTextView = loadingTextView;
    this.loadingView = loadingView;
    this.permissionContainer = permissionContainer;
    this.permissionDescriptionTextView = permissionDescriptionTextView;
    this.permissionTitleTextView = permissionTitleTextView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container produces LayoutParams for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams for the root.
    // attachToRoot stays false because inflating with it set to true returns the parent, while
    // bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    // The parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Every lookup stores its id before searching, so a break leaves that id in place for the
    // error message. The return inside the block is the only path that avoids the throw below.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches below the root for the id and returns null when no view
      // matches, which triggers the break.
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_header;
      View adContainerHeader = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHeader == null) {
        break missingId;
      }

      id = R.id.ad_frame_layout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.experience_text_view;
      AppCompatTextView experienceTextView = ViewBindings.findChildViewById(rootView, id);
      if (experienceTextView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_text_view;
      AppCompatTextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.permission_container;
      Container permissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionContainer == null) {
        break missingId;
      }

      id = R.id.permission_description_text_view;
      AppCompatTextView permissionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.permission_title_text_view;
      AppCompatTextView permissionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleTextView == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded. The root itself is cast, so it must
      // be a ConstraintLayout.
      return new ActivityBaseBinding((ConstraintLayout) rootView, adContainer, adContainerHeader,
          adFrameLayout, experienceTextView, fragmentContainer, loadingProgressBar,
          loadingTextView, loadingView, permissionContainer, permissionDescriptionTextView,
          permissionTitleTextView, videoContainer);
    }
    // Example: if ad_frame_layout and video_container are both absent, the checks stop at
    // ad_frame_layout, so only that name appears. getResourceName gives it in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
