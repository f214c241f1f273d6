/*
 * Holds the background image of one song banner item together with its ConstraintLayout root. A
 * caller inflates the layout through either inflate overload or wraps an existing view with bind.
 * bind must find background_image_view under the root, or it throws an exception naming that id.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SolrozoCreateMvChooseSongBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  private SolrozoCreateMvChooseSongBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImageView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongBannerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent from the one-argument overload, no layout params are taken from a
    // container; with a parent given, its params are used but the view is only added if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_image_view;
      // This single lookup decides the outcome: found leads to the return below, null leads to the
      // exception after the block.
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      return new SolrozoCreateMvChooseSongBannerItemBinding((ConstraintLayout) rootView,
          backgroundImageView);
    }
    // id still holds R.id.background_image_view here, because that is the only lookup the block
    // makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
