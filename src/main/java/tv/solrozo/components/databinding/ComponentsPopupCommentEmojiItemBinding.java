/*
 * Binds the components_popup_comment_emoji_item layout, which holds a Container and an emoji image
 * view inside a ConstraintLayout root. inflate creates the views from the layout and passes the
 * root to bind. bind resolves both children by id and returns a binding that keeps them alongside
 * the root.
 */
package tv.solrozo.components.databinding;

import tv.solrozo.components.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;

public final class ComponentsPopupCommentEmojiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container emojiContainer;

  @NonNull
  public final AppCompatImageView emojiImageView;

  private ComponentsPopupCommentEmojiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container emojiContainer, @NonNull AppCompatImageView emojiImageView) {
    this.rootView = rootView;
    this.emojiContainer = emojiContainer;
    this.emojiImageView = emojiImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsPopupCommentEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsPopupCommentEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params match it, while attaching is left to the
    // branch below. That branch needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.components_popup_comment_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsPopupCommentEmojiItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the exception.
    int id;
    // If emoji_container is found but emoji_image_view is not, the block exits with id equal to
    // R.id.emoji_image_view. The exception then carries that resource's name.
    missingId: {
      id = R.id.emoji_container;
      Container emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.emoji_image_view;
      AppCompatImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageView == null) {
        break missingId;
      }

      // Construction happens only after both lookups return non-null views. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new ComponentsPopupCommentEmojiItemBinding((ConstraintLayout) rootView, emojiContainer,
          emojiImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
