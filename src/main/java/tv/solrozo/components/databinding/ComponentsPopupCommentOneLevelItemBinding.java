/*
 * Binds the components_popup_comment_one_level_item layout, a comment row with thirteen child
 * views: author and VIP badges, user icon and name, comment text and time, like icon and count,
 * reply and delete labels, and two LinearLayout containers. inflate builds the row from the layout
 * and passes the root to bind. bind resolves every child by id in a fixed order and constructs the
 * binding only when all of them are found. Holders can then reach any child through a public final
 * field, with no repeated id lookups.
 */
package tv.solrozo.components.databinding;

import tv.solrozo.components.R;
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


/**
 * Every view field is assigned once in the private constructor and is non-null, because bind
 * returns a binding only after each lookup has succeeded.
 */
public final class ComponentsPopupCommentOneLevelItemBinding implements ViewBinding {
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

  /**
   * The constructor is private, so the static methods below are the only way to create a binding.
   * Its parameter order must match the argument order in bind.
   */
  private ComponentsPopupCommentOneLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView authorImageView, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatTextView deleteTextView, @NonNull LinearLayout expandContainer,
      @NonNull AppCompatImageView likeImageView, @NonNull AppCompatTextView likeNumTextView,
      @NonNull AppCompatTextView replyTextView, @NonNull AppCompatTextView userCommentTextView,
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
  public static ComponentsPopupCommentOneLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload creates the row detached from any parent, with no container layout params. A
    // list adapter would normally use the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsPopupCommentOneLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params, and attaching is done manually
    // below. That branch needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.components_popup_comment_one_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsPopupCommentOneLevelItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the exception.
    int id;
    // The labeled block gives every lookup one shared error path. For example, if the first eight
    // children exist but user_comment_time_text_view does not, the ninth check breaks out with id
    // equal to R.id.user_comment_time_text_view. Only that first missing id is reported, even if
    // later ones are also absent.
    missingId: {
      id = R.id.author_image_view;
      AppCompatImageView authorImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorImageView == null) {
        break missingId;
      }

      // contentContainer is itself a ConstraintLayout nested inside the root. It is found by id
      // like the other children.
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

      // The id and field names say button, but the view is typed and cast as AppCompatImageView.
      // The layout must declare a compatible view at this id.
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

      // The arguments are positional, and several share a type, including seven AppCompatTextView
      // and four AppCompatImageView slots. Reordering them would compile but bind the wrong views.
      // The root must be a ConstraintLayout for the cast.
      return new ComponentsPopupCommentOneLevelItemBinding((ConstraintLayout) rootView,
          authorImageView, contentContainer, deleteTextView, expandContainer, likeImageView,
          likeNumTextView, replyTextView, userCommentTextView, userCommentTimeTextView,
          userIconImageButton, userNameContainer, userNameTextView, vipImageView);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies exactly
    // which id in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
