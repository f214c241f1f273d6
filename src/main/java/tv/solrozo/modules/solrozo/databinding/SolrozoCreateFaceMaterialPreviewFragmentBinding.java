/*
 * Binds the face-material preview screen: a title bar with a back icon and title text, a
 * FrameLayout and a submit button. inflate() produces the view tree, optionally attaches it, and
 * passes the root to bind(). bind() resolves the five IDs in a fixed order and constructs the
 * binding only when every one is found. Otherwise it throws a NullPointerException carrying the
 * first missing ID's resource name.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_create_face_material_preview_fragment. The layout mixes camelCase IDs
 * (btnSubmit, frameLayout, titleBar) with snake_case ones (iv_back, tv_title); each field name
 * follows its ID.
 */
public final class SolrozoCreateFaceMaterialPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button here is the project's tv.solrozo.libraries.ui.view.Button, not android.widget.Button,
   * so the view with ID btnSubmit must be that type.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SolrozoCreateFaceMaterialPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView ivBack, @NonNull RelativeLayout titleBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.frameLayout = frameLayout;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateFaceMaterialPreviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateFaceMaterialPreviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind() gets this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.solrozo_create_face_material_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateFaceMaterialPreviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id set to the failing lookup's ID; the only other exit from the block is the
    // return with a complete binding.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException before
      // any instance is made.
      return new SolrozoCreateFaceMaterialPreviewFragmentBinding((ConstraintLayout) rootView,
          btnSubmit, frameLayout, ivBack, titleBar, tvTitle);
    }
    // Reached only by break. The stored id is turned into its resource name, so a missing
    // titleBar, for example, is reported by its layout ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
