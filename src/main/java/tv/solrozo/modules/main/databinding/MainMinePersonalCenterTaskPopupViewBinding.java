/*
 * Wraps the task popup layout, exposing its close icon, text column and title as typed fields,
 * plus the root under a second name. inflate builds the tree and calls bind. bind looks up the
 * children in a fixed order and throws with the resource name of the first one absent; otherwise
 * it constructs the holder, whose fields never change.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainMinePersonalCenterTaskPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  /**
   * Not a child lookup: bind sets this to the root itself, so it and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout taskContentContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainMinePersonalCenterTaskPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImageView,
      @NonNull ConstraintLayout taskContentContainer, @NonNull LinearLayout textContainer,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.taskContentContainer = taskContentContainer;
    this.textContainer = textContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMinePersonalCenterTaskPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMinePersonalCenterTaskPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand just below. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.main_mine_personal_center_task_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMinePersonalCenterTaskPopupViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before text_container and title_text_view are checked.
      ConstraintLayout taskContentContainer = (ConstraintLayout) rootView;

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casts the same root object as above, so both fields refer to one view.
      return new MainMinePersonalCenterTaskPopupViewBinding((ConstraintLayout) rootView,
          closeImageView, taskContentContainer, textContainer, titleTextView);
    }
    // id still holds the lookup that broke out, so if text_container and title_text_view are both
    // absent, only R.id.text_container is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
