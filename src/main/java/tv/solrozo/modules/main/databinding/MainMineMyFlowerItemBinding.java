/*
 * Binds the main_mine_my_flower_item layout, a ConstraintLayout root, to count, date, remain and
 * title text views plus an icon image view. Inflating, with or without a parent, always passes
 * through bind. bind resolves the five children one by one and builds the binding through the
 * private constructor only when none is null. When a child is missing, no partial binding is
 * returned; a NullPointerException naming the missing id is thrown instead.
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

public final class MainMineMyFlowerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose override narrows the type to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView remainTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainMineMyFlowerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countTextView, @NonNull AppCompatTextView dateTextView,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatTextView remainTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.dateTextView = dateTextView;
    this.iconImageView = iconImageView;
    this.remainTextView = remainTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyFlowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyFlowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, using parent only for layout parameters, and is added below
    // only on request. In that case parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_mine_my_flower_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyFlowerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. For example, with
    // date_text_view missing, the icon, remain and title lookups never run, and the exception
    // reports date_text_view.
    missingId: {
      id = R.id.count_text_view;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.remain_text_view;
      AppCompatTextView remainTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast is reached only after all five lookups succeed. It requires the root to be a
      // ConstraintLayout.
      return new MainMineMyFlowerItemBinding((ConstraintLayout) rootView, countTextView,
          dateTextView, iconImageView, remainTextView, titleTextView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
