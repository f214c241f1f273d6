/*
 * Binds the face-analysis dialog layout: a GIF background and three text views, held in a typed
 * object. inflate() builds the tree and hands its root to bind(). bind() checks the four IDs in
 * order and builds the instance only when all are found; otherwise it throws with the name of the
 * failing ID.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_create_face_analyze_dialog. All four views are required: bind() fails on
 * the first one missing, in declaration order.
 */
public final class SolrozoCreateFaceAnalyzeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * GifImageView is an ImageView subclass that can show animated GIFs. bind() requires the view
   * with this ID to be one, or the generic lookup fails with a ClassCastException.
   */
  @NonNull
  public final GifImageView imageBg;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipBootom;

  private SolrozoCreateFaceAnalyzeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView imageBg, @NonNull TextView tvProgress, @NonNull TextView tvTip,
      @NonNull TextView tvTipBootom) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
    this.tvTipBootom = tvTipBootom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateFaceAnalyzeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateFaceAnalyzeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind() receives the dialog's own root rather than the
    // parent; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.solrozo_create_face_analyze_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateFaceAnalyzeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block is left by break on the first null lookup, with id still naming it, or by the
    // return once all four lookups succeed.
    missingId: {
      id = R.id.image_bg;
      GifImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_bootom;
      TextView tvTipBootom = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBootom == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new SolrozoCreateFaceAnalyzeDialogBinding((ConstraintLayout) rootView, imageBg,
          tvProgress, tvTip, tvTipBootom);
    }
    // Runs only after a break. It resolves the stored id to its resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
