/*
 * Binds the main_gallery_bg_item layout, a single ImageView that is itself the root. bind does no
 * child lookup: it rejects a null view, casts it, and stores that one object as both the root and
 * imageViewBg.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.modules.main.R;

public final class MainGalleryBgItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView; the two fields are two names for one view.
   */
  @NonNull
  public final ImageView imageViewBg;

  private MainGalleryBgItemBinding(@NonNull ImageView rootView, @NonNull ImageView imageViewBg) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGalleryBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGalleryBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_gallery_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGalleryBgItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null view out of the
    // non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an ImageView throws ClassCastException here.
    ImageView imageViewBg = (ImageView) rootView;

    return new MainGalleryBgItemBinding((ImageView) rootView, imageViewBg);
  }
}
