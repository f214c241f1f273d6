/*
 * Binds one inflated layout to typed fields: a FrameLayout, a permission ConstraintLayout with its
 * Button, and a LinearLayout with two more Buttons, under a ConstraintLayout root. inflate creates
 * the layout and ends in bind, or a caller passes an existing root to bind. bind checks all six
 * children in a fixed order before building the object, so a returned binding never holds a null
 * field.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseMaterialLocalFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button permissionBtn;

  /**
   * Same type as the root but a different view: bind finds it as a child of the root by its own
   * id.
   */
  @NonNull
  public final ConstraintLayout permissionContainer;

  @NonNull
  public final Button photoButton;

  @NonNull
  public final LinearLayout topButtonContainer;

  @NonNull
  public final Button videoButton;

  private SolrozoCreateChooseMaterialLocalFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Button permissionBtn,
      @NonNull ConstraintLayout permissionContainer, @NonNull Button photoButton,
      @NonNull LinearLayout topButtonContainer, @NonNull Button videoButton) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.permissionBtn = permissionBtn;
    this.permissionContainer = permissionContainer;
    this.photoButton = photoButton;
    this.topButtonContainer = topButtonContainer;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseMaterialLocalFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialLocalFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching; the parent still supplies layout params, and
    // the view is added by hand below.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_local_fragment, parent, false);
    // If attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialLocalFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six ids are checked in this order, so when permission_btn and video_button are both
      // absent the message names permission_btn and the later lookups are skipped.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.permission_btn;
      Button permissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtn == null) {
        break missingId;
      }

      id = R.id.permission_container;
      ConstraintLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionContainer == null) {
        break missingId;
      }

      id = R.id.photo_button;
      Button photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.top_button_container;
      LinearLayout topButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (topButtonContainer == null) {
        break missingId;
      }

      id = R.id.video_button;
      Button videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // lookups pass.
      return new SolrozoCreateChooseMaterialLocalFragmentBinding((ConstraintLayout) rootView,
          fragmentContainer, permissionBtn, permissionContainer, photoButton, topButtonContainer,
          videoButton);
    }
    // Reached only by a break, with id holding the missing one; getResourceName makes it readable
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
