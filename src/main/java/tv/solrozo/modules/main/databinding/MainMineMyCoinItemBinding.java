/*
 * Binds one coin record row from R.layout.main_mine_my_coin_item, exposing nine child views: six
 * text views, an image view, a plain View and a Container. inflate inflates the row layout and
 * passes it to bind. bind searches the root for each id in turn and builds the binding only when
 * every one is present, so callers can read all fields without null checks.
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

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainMineMyCoinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView dayTextView;

  @NonNull
  public final AppCompatImageView iconImageView;

  /**
   * Plain View type: any view class with the line_view id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  /**
   * The view under month_day_container must be a Container from tv.solrozo.libraries.ui.view, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Container monthDayContainer;

  @NonNull
  public final AppCompatTextView monthTextView;

  @NonNull
  public final AppCompatTextView secondTitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainMineMyCoinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countTextView, @NonNull AppCompatTextView dateTextView,
      @NonNull AppCompatTextView dayTextView, @NonNull AppCompatImageView iconImageView,
      @NonNull View lineView, @NonNull Container monthDayContainer,
      @NonNull AppCompatTextView monthTextView, @NonNull AppCompatTextView secondTitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.dateTextView = dateTextView;
    this.dayTextView = dayTextView;
    this.iconImageView = iconImageView;
    this.lineView = lineView;
    this.monthDayContainer = monthDayContainer;
    this.monthTextView = monthTextView;
    this.secondTitleTextView = secondTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a hierarchy itself, and
    // layout params on the root in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; attachment happens afterwards through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_mine_my_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyCoinItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // none of these ids can match the root's own id.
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

      id = R.id.day_text_view;
      AppCompatTextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the ids, and only the first missing one is
      // reported. For example, with both month_day_container and title_text_view absent, the
      // message names month_day_container.
      id = R.id.month_day_container;
      Container monthDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthDayContainer == null) {
        break missingId;
      }

      id = R.id.month_text_view;
      AppCompatTextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.second_title_text_view;
      AppCompatTextView secondTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a view whose root is not a ConstraintLayout.
      return new MainMineMyCoinItemBinding((ConstraintLayout) rootView, countTextView, dateTextView,
          dayTextView, iconImageView, lineView, monthDayContainer, monthTextView, secondTitleTextView,
          titleTextView);
    }
    // Reached only through break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
