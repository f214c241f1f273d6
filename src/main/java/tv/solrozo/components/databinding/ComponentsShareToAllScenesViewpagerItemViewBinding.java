/*
 * Binds the components_share_to_all_scenes_viewpager_item_view layout, exposing an image view and
 * a text view under a ConstraintLayout root. inflate builds the layout unattached, optionally adds
 * it to the parent, and passes the root to bind. bind looks up both children before calling the
 * private constructor. If either child is missing, or the root is another type, bind throws
 * instead of returning a binding.
 */
package tv.solrozo.components.databinding;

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

import tv.solrozo.components.R;

public final class ComponentsShareToAllScenesViewpagerItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatTextView shareTextView;

  private ComponentsShareToAllScenesViewpagerItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView shareIcon, @NonNull AppCompatTextView shareTextView) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareTextView = shareTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsShareToAllScenesViewpagerItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsShareToAllScenesViewpagerItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so root is always
    // the layout's own root view.
    View root = inflater.inflate(R.layout.components_share_to_all_scenes_viewpager_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsShareToAllScenesViewpagerItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    // Lookups run in a fixed order, share_icon then share_text_view, and only the first missing id
    // is reported even if both are absent.
    missingId: {
      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_text_view;
      AppCompatTextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      return new ComponentsShareToAllScenesViewpagerItemViewBinding((ConstraintLayout) rootView,
          shareIcon, shareTextView);
    }
    // Reached only by a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
