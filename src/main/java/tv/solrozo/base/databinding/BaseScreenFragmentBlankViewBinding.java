/*
 * Binds the base_screen_fragment_blank_view layout, a ConstraintLayout root with one ImageView
 * exposed as blankImageView. The inflate overloads produce the root and pass it to bind, which
 * requires blank_image_view below that root and otherwise throws, naming that id.
 */
package tv.solrozo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.base.R;

public final class BaseScreenFragmentBlankViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blankImageView;

  /**
   * Private, so instances come only from bind, once blankImageView has been found.
   */
  private BaseScreenFragmentBlankViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blankImageView) {
    this.rootView = rootView;
    this.blankImageView = blankImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseScreenFragmentBlankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseScreenFragmentBlankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for LayoutParams here; attaching is done by addView below, so bind
    // gets the inflated root.
    View root = inflater.inflate(R.layout.base_screen_fragment_blank_view, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseScreenFragmentBlankViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.blank_image_view;
      ImageView blankImageView = ViewBindings.findChildViewById(rootView, id);
      if (blankImageView == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails with ClassCastException.
      return new BaseScreenFragmentBlankViewBinding((ConstraintLayout) rootView, blankImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
