/*
 * Wraps the task item layout so callers reach its five required child views through typed fields
 * instead of repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind resolves each child by id and throws a NullPointerException naming the first absent id;
 * otherwise it builds the holder. The root and children are set at construction and never change
 * afterward.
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

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainMinePersonalCenterTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView taskBackgroundImageView;

  @NonNull
  public final Button taskButton;

  @NonNull
  public final ConstraintLayout taskContainer;

  @NonNull
  public final AppCompatTextView taskSubtitle;

  @NonNull
  public final AppCompatTextView taskTitle;

  private MainMinePersonalCenterTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView taskBackgroundImageView, @NonNull Button taskButton,
      @NonNull ConstraintLayout taskContainer, @NonNull AppCompatTextView taskSubtitle,
      @NonNull AppCompatTextView taskTitle) {
    this.rootView = rootView;
    this.taskBackgroundImageView = taskBackgroundImageView;
    this.taskButton = taskButton;
    this.taskContainer = taskContainer;
    this.taskSubtitle = taskSubtitle;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMinePersonalCenterTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMinePersonalCenterTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater apply the parent's layout
    // params without adding the view. Adding happens just below, and only when asked;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.main_mine_personal_center_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMinePersonalCenterTaskItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.task_background_image_view;
      AppCompatImageView taskBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (taskBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.task_button;
      Button taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      // The cast sits here, before the subtitle and title lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when those views are missing.
      ConstraintLayout taskContainer = (ConstraintLayout) rootView;

      id = R.id.task_subtitle;
      AppCompatTextView taskSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (taskSubtitle == null) {
        break missingId;
      }

      id = R.id.task_title;
      AppCompatTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      return new MainMinePersonalCenterTaskItemBinding((ConstraintLayout) rootView,
          taskBackgroundImageView, taskButton, taskContainer, taskSubtitle, taskTitle);
    }
    // getResourceName gives the package:type/entry form; when only task_button is absent, the
    // message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
