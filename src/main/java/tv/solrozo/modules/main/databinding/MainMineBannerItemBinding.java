/*
 * Wraps the banner item layout in typed references: inflate builds the view tree from the layout
 * resource, and bind looks up the text view and the image view by ID. bind then returns an
 * immutable holder with those views and the ConstraintLayout root. The constructor is private and
 * every field is final, so instances come only from bind and never change. If a required child is
 * missing, bind throws instead of returning a partly filled binding.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainMineBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addTextView;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  private MainMineBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addTextView, @NonNull AppCompatImageView backgroundImageView) {
    this.rootView = rootView;
    this.addTextView = addTextView;
    this.backgroundImageView = backgroundImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater can take layout params from parent without adding
    // the view; the separate addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_mine_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently looked up, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.add_text_view;
      AppCompatTextView addTextView = ViewBindings.findChildViewById(rootView, id);
      if (addTextView == null) {
        break missingId;
      }

      id = R.id.background_image_view;
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new MainMineBannerItemBinding((ConstraintLayout) rootView, addTextView,
          backgroundImageView);
    }
    // getResourceName gives the full package:type/entry name of the ID that broke out, for example
    // the background image view's ID when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
