/*
 * Wraps the comment message list item in typed references to its six children, among them the
 * custom ConstraintButton and ImageButton widgets. inflate builds the view tree from the item
 * layout and hands it to bind. bind resolves the children by ID in a fixed order and constructs
 * the immutable holder only when every lookup succeeds. The private constructor means each
 * instance has all fields non-null for its lifetime.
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

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;

public final class MainMineCommentMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commentMessageTextView;

  @NonNull
  public final ConstraintButton container;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final AppCompatTextView timeTextView;

  /**
   * Declared as the custom ImageButton; bind casts the view with this ID to that type, so a view
   * of another class fails there with ClassCastException.
   */
  @NonNull
  public final ImageButton userIconImageButton;

  @NonNull
  public final AppCompatTextView userNameTextView;

  private MainMineCommentMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commentMessageTextView, @NonNull ConstraintButton container,
      @NonNull AppCompatImageView coverImageView, @NonNull AppCompatTextView timeTextView,
      @NonNull ImageButton userIconImageButton, @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.commentMessageTextView = commentMessageTextView;
    this.container = container;
    this.coverImageView = coverImageView;
    this.timeTextView = timeTextView;
    this.userIconImageButton = userIconImageButton;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated with its parent for layout params but not attached; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_mine_comment_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineCommentMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first null, so the error reports just the earliest missing ID in this
    // order: if cover_image_view and user_name_text_view are both absent, only cover_image_view is
    // named.
    missingId: {
      id = R.id.comment_message_text_view;
      // The generic lookup casts to the declared type, so a view of the wrong class throws
      // ClassCastException before the null check.
      AppCompatTextView commentMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentMessageTextView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintButton container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.user_icon_image_button;
      ImageButton userIconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageButton == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; the root must also be a
      // ConstraintLayout for this cast.
      return new MainMineCommentMessageItemBinding((ConstraintLayout) rootView,
          commentMessageTextView, container, coverImageView, timeTextView, userIconImageButton,
          userNameTextView);
    }
    // id still holds the ID of the failed lookup, which getResourceName expands to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
