/*
 * Binds the solrozo_gallery_rewrite_s2 layout, a RelativeLayout holding an ImageView and a
 * TextView, to the ivPregress and tvProgress fields. The inflate overloads inflate the hierarchy
 * detached, optionally add it to the parent, then call bind. bind looks up the two children in
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SolrozoGalleryRewriteS2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPregress;

  @NonNull
  public final TextView tvProgress;

  private SolrozoGalleryRewriteS2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPregress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivPregress = ivPregress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryRewriteS2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGalleryRewriteS2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_gallery_rewrite_s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryRewriteS2Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: if ivPregress is absent, the block exits with id still
    // R.id.ivPregress, so tvProgress is never searched and the error names ivPregress.
    int id;
    missingId: {
      id = R.id.ivPregress;
      ImageView ivPregress = ViewBindings.findChildViewById(rootView, id);
      if (ivPregress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SolrozoGalleryRewriteS2Binding((RelativeLayout) rootView, ivPregress, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
