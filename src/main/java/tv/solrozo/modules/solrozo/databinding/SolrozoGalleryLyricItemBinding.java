package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

/**
 * Holds the views of R.layout.solrozo_gallery_lyric_item: one editable lyric line.
 */
public final class SolrozoGalleryLyricItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLyric;

  @NonNull
  public final View etMask;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSource;

  private SolrozoGalleryLyricItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etLyric, @NonNull View etMask, @NonNull ImageView ivEdit,
      @NonNull TextView tvCount, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.etLyric = etLyric;
    this.etMask = etMask;
    this.ivEdit = ivEdit;
    this.tvCount = tvCount;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryLyricItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGalleryLyricItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_gallery_lyric_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryLyricItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.etLyric;
      EditText etLyric = ViewBindings.findChildViewById(rootView, id);
      if (etLyric == null) {
        break missingId;
      }

      id = R.id.etMask;
      View etMask = ViewBindings.findChildViewById(rootView, id);
      if (etMask == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      return new SolrozoGalleryLyricItemBinding((ConstraintLayout) rootView, etLyric, etMask,
          ivEdit, tvCount, tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
