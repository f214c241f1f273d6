/*
 * Wraps one inflated main_search_video_result_item layout and gives typed, non-null fields for its
 * ten child views, so callers need no repeated lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind finds every child by id under that root and builds the object
 * through the private constructor only when all ten are present. The instance holds no other
 * state: its fields are fixed at construction, and getRoot returns the same ConstraintLayout each
 * time.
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

import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;

public final class MainSearchVideoResultItemBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root through getRoot, which returns it typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commentCountTextView;

  @NonNull
  public final AppCompatImageView commentIconImageView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView likeCountTextView;

  @NonNull
  public final AppCompatImageView likeIconImageView;

  @NonNull
  public final AppCompatTextView shareCountTextView;

  @NonNull
  public final AppCompatImageView shareIconImageView;

  @NonNull
  public final ImageButton userIconButton;

  @NonNull
  public final AppCompatTextView userNameTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself does no checks.
   */
  private MainSearchVideoResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commentCountTextView,
      @NonNull AppCompatImageView commentIconImageView, @NonNull AppCompatImageView coverImageView,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView likeCountTextView,
      @NonNull AppCompatImageView likeIconImageView, @NonNull AppCompatTextView shareCountTextView,
      @NonNull AppCompatImageView shareIconImageView, @NonNull ImageButton userIconButton,
      @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.commentCountTextView = commentCountTextView;
    this.commentIconImageView = commentIconImageView;
    this.coverImageView = coverImageView;
    this.dateTextView = dateTextView;
    this.likeCountTextView = likeCountTextView;
    this.likeIconImageView = likeIconImageView;
    this.shareCountTextView = shareCountTextView;
    this.shareIconImageView = shareIconImageView;
    this.userIconButton = userIconButton;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root's layout attributes are
   * not resolved against any container and nothing is attached.
   */
  @NonNull
  public static MainSearchVideoResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachToRoot always false, so the XML root's layout
   * attributes become LayoutParams for that parent, while attaching stays under this method's own
   * control.
   */
  @NonNull
  public static MainSearchVideoResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_search_video_result_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // attaching happens before bind runs, so the view is already added if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stores the id in id before each lookup, so the first
   * null result breaks out of the labelled block with id still naming that view. For example, if
   * cover_image_view is absent, the two comment views are found, id becomes R.id.cover_image_view,
   * that lookup yields null, and the break skips the constructor.
   */
  @NonNull
  public static MainSearchVideoResultItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.comment_count_text_View;
      AppCompatTextView commentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTextView == null) {
        break missingId;
      }

      id = R.id.comment_icon_image_view;
      AppCompatImageView commentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentIconImageView == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.like_count_text_View;
      AppCompatTextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.like_icon_image_view;
      AppCompatImageView likeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeIconImageView == null) {
        break missingId;
      }

      id = R.id.share_count_text_View;
      AppCompatTextView shareCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareCountTextView == null) {
        break missingId;
      }

      id = R.id.share_icon_image_view;
      AppCompatImageView shareIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareIconImageView == null) {
        break missingId;
      }

      id = R.id.user_icon_button;
      ImageButton userIconButton = ViewBindings.findChildViewById(rootView, id);
      if (userIconButton == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MainSearchVideoResultItemBinding((ConstraintLayout) rootView, commentCountTextView,
          commentIconImageView, coverImageView, dateTextView, likeCountTextView, likeIconImageView,
          shareCountTextView, shareIconImageView, userIconButton, userNameTextView);
    }
    // Turns the failing id into its full package:type/entry resource name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
