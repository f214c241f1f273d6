/*
 * Holds typed references to the fifteen child views of the components_popup_comment_two_level_item
 * layout under a ConstraintLayout root. Both inflate overloads end in bind, and callers holding an
 * already inflated view can call bind directly. bind looks up every id in a fixed order and calls
 * the constructor only when all fifteen are present, so no instance ever holds a null view. The
 * first absent id becomes a NullPointerException naming that resource. The fields are set once in
 * the private constructor and never reassigned.
 */
package tv.solrozo.components.databinding;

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

import tv.solrozo.components.R;

public final class ComponentsPopupCommentTwoLevelItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView authorImageView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatTextView deleteTextView;

  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final AppCompatImageView likeImageView;

  @NonNull
  public final AppCompatTextView likeNumTextView;

  @NonNull
  public final AppCompatTextView replyTextView;

  @NonNull
  public final AppCompatImageView replyUserNameImageView;

  @NonNull
  public final AppCompatTextView replyUserNameTextView;

  @NonNull
  public final AppCompatTextView userCommentTextView;

  @NonNull
  public final AppCompatTextView userCommentTimeTextView;

  @NonNull
  public final AppCompatImageView userIconImageButton;

  @NonNull
  public final LinearLayout userNameContainer;

  @NonNull
  public final AppCompatTextView userNameTextView;

  @NonNull
  public final AppCompatImageView vipImageView;

  private ComponentsPopupCommentTwoLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView authorImageView, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatTextView deleteTextView, @NonNull LinearLayout expandContainer,
      @NonNull AppCompatImageView likeImageView, @NonNull AppCompatTextView likeNumTextView,
      @NonNull AppCompatTextView replyTextView, @NonNull AppCompatImageView replyUserNameImageView,
      @NonNull AppCompatTextView replyUserNameTextView,
      @NonNull AppCompatTextView userCommentTextView,
      @NonNull AppCompatTextView userCommentTimeTextView,
      @NonNull AppCompatImageView userIconImageButton, @NonNull LinearLayout userNameContainer,
      @NonNull AppCompatTextView userNameTextView, @NonNull AppCompatImageView vipImageView) {
    this.rootView = rootView;
    this.authorImageView = authorImageView;
    this.contentContainer = contentContainer;
    this.deleteTextView = deleteTextView;
    this.expandContainer = expandContainer;
    this.likeImageView = likeImageView;
    this.likeNumTextView = likeNumTextView;
    this.replyTextView = replyTextView;
    this.replyUserNameImageView = replyUserNameImageView;
    this.replyUserNameTextView = replyUserNameTextView;
    this.userCommentTextView = userCommentTextView;
    this.userCommentTimeTextView = userCommentTimeTextView;
    this.userIconImageButton = userIconImageButton;
    this.userNameContainer = userNameContainer;
    this.userNameTextView = userNameTextView;
    this.vipImageView = vipImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsPopupCommentTwoLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsPopupCommentTwoLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true LayoutInflater returns the parent
    // rather than the inflated root, and bind would then search the wrong view. Passing parent
    // still lets the inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.components_popup_comment_two_level_item, parent, false);
    // A true flag needs a non-null parent, since a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view is reported here as bind's NullPointerException, which can come after root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ComponentsPopupCommentTwoLevelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the lookup that just failed.
    // Example: if delete_text_view is absent, the first two lookups succeed, id holds
    // R.id.delete_text_view, and the remaining twelve lookups never run.
    missingId: {
      id = R.id.author_image_view;
      // findChildViewById searches the views beneath rootView, not rootView itself. The generic
      // result is cast to the declared type, so a view with a matching id but a different class
      // throws ClassCastException here.
      AppCompatImageView authorImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorImageView == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete_text_view;
      AppCompatTextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.expand_container;
      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.like_image_view;
      AppCompatImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.like_num_text_view;
      AppCompatTextView likeNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeNumTextView == null) {
        break missingId;
      }

      id = R.id.reply_text_view;
      AppCompatTextView replyTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyTextView == null) {
        break missingId;
      }

      id = R.id.reply_user_name_image_view;
      AppCompatImageView replyUserNameImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyUserNameImageView == null) {
        break missingId;
      }

      id = R.id.reply_user_name_text_view;
      AppCompatTextView replyUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyUserNameTextView == null) {
        break missingId;
      }

      id = R.id.user_comment_text_view;
      AppCompatTextView userCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCommentTextView == null) {
        break missingId;
      }

      id = R.id.user_comment_time_text_view;
      AppCompatTextView userCommentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCommentTimeTextView == null) {
        break missingId;
      }

      id = R.id.user_icon_image_button;
      AppCompatImageView userIconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageButton == null) {
        break missingId;
      }

      id = R.id.user_name_container;
      LinearLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.vip_image_view;
      AppCompatImageView vipImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipImageView == null) {
        break missingId;
      }

      // This point is reached only when every lookup returned non-null. The cast requires rootView
      // itself to be a ConstraintLayout, otherwise a ClassCastException is thrown instead.
      return new ComponentsPopupCommentTwoLevelItemBinding((ConstraintLayout) rootView,
          authorImageView, contentContainer, deleteTextView, expandContainer, likeImageView,
          likeNumTextView, replyTextView, replyUserNameImageView, replyUserNameTextView,
          userCommentTextView, userCommentTimeTextView, userIconImageButton, userNameContainer,
          userNameTextView, vipImageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
