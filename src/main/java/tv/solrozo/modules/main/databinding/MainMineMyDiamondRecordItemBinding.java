/*
 * Binds the main_mine_my_diamond_record_item layout to typed references: a ConstraintLayout root
 * holding four text views and one image view. Both inflate overloads end in bind, and an existing
 * view can also be passed to bind directly. bind looks up every child by id and calls the private
 * constructor only after all five are found. A returned binding therefore has every field set, and
 * a layout that lacks one of the ids fails at bind time instead of at some later use.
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

public final class MainMineMyDiamondRecordItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type from View to
   * ConstraintLayout.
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

  private MainMineMyDiamondRecordItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MainMineMyDiamondRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyDiamondRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attaching is
    // left false so the check below decides. When attachToParent is true, parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_mine_my_diamond_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyDiamondRecordItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, and the first null leaves the block early, skipping the return.
    // For example, if remain_text_view is absent, id still holds R.id.remain_text_view when
    // control reaches the throw below, and title_text_view is never looked up.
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

      // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MainMineMyDiamondRecordItemBinding((ConstraintLayout) rootView, countTextView,
          dateTextView, iconImageView, remainTextView, titleTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view by its id name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
