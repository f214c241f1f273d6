/*
 * Binds a layout whose ConstraintLayout root holds a camera PreviewView, a face border image,
 * capture and album controls, a title bar and several text views. inflate loads the layout,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the eleven children
 * by id in a fixed order and either returns a filled binding or throws, naming the first id it
 * could not find. Fields are public and final, so callers read the views directly once bound and
 * cannot swap them out.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the views of the solrozo_create_clone_fragment layout, rooted at a ConstraintLayout; all
 * eleven child views must exist for bind to succeed.
 */
public final class SolrozoCreateCloneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView iconAlbum;

  @NonNull
  public final ImageView imageCapture;

  @NonNull
  public final ImageView imageFaceBorder;

  @NonNull
  public final ConstraintLayout layoutAlbum;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCaptureTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes the root plus each resolved child in the same order bind looks them up. It is private so
   * only bind can call it.
   */
  private SolrozoCreateCloneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull ImageView iconAlbum,
      @NonNull ImageView imageCapture, @NonNull ImageView imageFaceBorder,
      @NonNull ConstraintLayout layoutAlbum, @NonNull PreviewView preview,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAlbum, @NonNull TextView tvCancel,
      @NonNull TextView tvCaptureTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.iconAlbum = iconAlbum;
    this.imageCapture = imageCapture;
    this.imageFaceBorder = imageFaceBorder;
    this.layoutAlbum = layoutAlbum;
    this.preview = preview;
    this.titleBar = titleBar;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvCaptureTip = tvCaptureTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateCloneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and no
    // parent-resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateCloneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout_ attributes are resolved against it, even
    // though attaching is done by addView below. The inflater is never asked to attach, so it
    // returns the root itself.
    View root = inflater.inflate(R.layout.solrozo_create_clone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateCloneFragmentBinding bind(@NonNull View view) {
    int id;
    // The labeled block turns any failed lookup into a single exit point. id is assigned before
    // each lookup, so after a break it names exactly the view that was missing.
    missingId: {
      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(view, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.icon_album;
      // findChildViewById is generic, so a view with this id but an incompatible class fails here
      // with ClassCastException rather than reaching the null check.
      ImageView iconAlbum = ViewBindings.findChildViewById(view, id);
      if (iconAlbum == null) {
        break missingId;
      }

      id = R.id.image_capture;
      ImageView imageCapture = ViewBindings.findChildViewById(view, id);
      if (imageCapture == null) {
        break missingId;
      }

      id = R.id.image_face_border;
      ImageView imageFaceBorder = ViewBindings.findChildViewById(view, id);
      if (imageFaceBorder == null) {
        break missingId;
      }

      id = R.id.layout_album;
      // layout_album must itself be a ConstraintLayout to match the field type, separate from the
      // root's own type check.
      ConstraintLayout layoutAlbum = ViewBindings.findChildViewById(view, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(view, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(view, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(view, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_capture_tip;
      TextView tvCaptureTip = ViewBindings.findChildViewById(view, id);
      if (tvCaptureTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(view, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException, not as the missing-id error.
      return new SolrozoCreateCloneFragmentBinding((ConstraintLayout) view, bottomPanel, iconAlbum,
          imageCapture, imageFaceBorder, layoutAlbum, preview, titleBar, tvAlbum, tvCancel,
          tvCaptureTip, tvTip);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_tip produces a message
    // ending in id/tv_tip.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
