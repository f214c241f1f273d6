/*
 * Inflates the main_mine_personal_center_gain_medal_item layout and keeps its ConstraintLayout
 * root and one image view named medalImageView. Both inflate overloads end in bind, which returns
 * a binding only when the image view is found and otherwise throws naming the missing id.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class MainMinePersonalCenterGainMedalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView medalImageView;

  /**
   * Private, so the single field is always one that bind has already found.
   */
  private MainMinePersonalCenterGainMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView medalImageView) {
    this.rootView = rootView;
    this.medalImageView = medalImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMinePersonalCenterGainMedalItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMinePersonalCenterGainMedalItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Adding happens in the next step, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_mine_personal_center_gain_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMinePersonalCenterGainMedalItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.medal_image_view;
      // A child with this id that is not an AppCompatImageView throws ClassCastException at this
      // assignment.
      AppCompatImageView medalImageView = ViewBindings.findChildViewById(rootView, id);
      // Breaking here skips the return, so the method ends in the exception that names
      // medal_image_view.
      if (medalImageView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new MainMinePersonalCenterGainMedalItemBinding((ConstraintLayout) rootView,
          medalImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
