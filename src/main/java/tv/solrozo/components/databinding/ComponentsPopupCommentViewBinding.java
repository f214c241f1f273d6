/*
 * Holds typed references to the twenty-three child views of the components_popup_comment_view
 * layout, whose root is a ConstraintLayout. Callers inflate through either inflate overload, which
 * then delegates to bind, or pass an existing view to bind. bind looks each id up in a fixed order
 * and builds the instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found. The binding only
 * holds references. Adapters, listeners and visibility for these views are all left to the caller,
 * because nothing here sets them.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Container;

public final class ComponentsPopupCommentViewBinding implements ViewBinding {
  /**
   * Private, and returned only through getRoot, which declares ConstraintLayout as its return
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container closeView;

  @NonNull
  public final AppCompatTextView commentCountTextView;

  @NonNull
  public final AppCompatImageView commentEmojiImageView;

  /**
   * The binding attaches no adapter or layout manager, so the caller must configure this
   * RecyclerView before it shows anything. The same holds for emojiRecyclerView.
   */
  @NonNull
  public final RecyclerView commentListView;

  @NonNull
  public final ConstraintLayout commentRootContainer;

  @NonNull
  public final Container commentSendContainer;

  @NonNull
  public final AppCompatTextView commentTextView;

  @NonNull
  public final Container deleteEmojiContainer;

  @NonNull
  public final Container editExitContainer;

  @NonNull
  public final ConstraintLayout emojiContainer;

  @NonNull
  public final AppCompatImageView emojiImageView;

  @NonNull
  public final RecyclerView emojiRecyclerView;

  /**
   * Declared as a plain TextView, so any TextView subclass carrying error_view satisfies the
   * lookup in bind.
   */
  @NonNull
  public final TextView errorView;

  @NonNull
  public final LinearLayout inputBottomContainer;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final AppCompatEditText inputEditText;

  /**
   * Typed as View, the broadest type, so the lookup for input_mask_view accepts any view class and
   * can fail only when the id is absent.
   */
  @NonNull
  public final View inputMaskView;

  @NonNull
  public final ConstraintLayout inputRootContainer;

  @NonNull
  public final AppCompatImageView keyboardImageView;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final Container sendContainer;

  @NonNull
  public final Container sendEmojiContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Receives views that bind has already checked for null. It copies them into final fields, and
   * they are never reassigned.
   */
  private ComponentsPopupCommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container closeView, @NonNull AppCompatTextView commentCountTextView,
      @NonNull AppCompatImageView commentEmojiImageView, @NonNull RecyclerView commentListView,
      @NonNull ConstraintLayout commentRootContainer, @NonNull Container commentSendContainer,
      @NonNull AppCompatTextView commentTextView, @NonNull Container deleteEmojiContainer,
      @NonNull Container editExitContainer, @NonNull ConstraintLayout emojiContainer,
      @NonNull AppCompatImageView emojiImageView, @NonNull RecyclerView emojiRecyclerView,
      @NonNull TextView errorView, @NonNull LinearLayout inputBottomContainer,
      @NonNull ConstraintLayout inputContainer, @NonNull AppCompatEditText inputEditText,
      @NonNull View inputMaskView, @NonNull ConstraintLayout inputRootContainer,
      @NonNull AppCompatImageView keyboardImageView, @NonNull ConstraintLayout loadingView,
      @NonNull Container sendContainer, @NonNull Container sendEmojiContainer,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.commentCountTextView = commentCountTextView;
    this.commentEmojiImageView = commentEmojiImageView;
    this.commentListView = commentListView;
    this.commentRootContainer = commentRootContainer;
    this.commentSendContainer = commentSendContainer;
    this.commentTextView = commentTextView;
    this.deleteEmojiContainer = deleteEmojiContainer;
    this.editExitContainer = editExitContainer;
    this.emojiContainer = emojiContainer;
    this.emojiImageView = emojiImageView;
    this.emojiRecyclerView = emojiRecyclerView;
    this.errorView = errorView;
    this.inputBottomContainer = inputBottomContainer;
    this.inputContainer = inputContainer;
    this.inputEditText = inputEditText;
    this.inputMaskView = inputMaskView;
    this.inputRootContainer = inputRootContainer;
    this.keyboardImageView = keyboardImageView;
    this.loadingView = loadingView;
    this.sendContainer = sendContainer;
    this.sendEmojiContainer = sendEmojiContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsPopupCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsPopupCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. With true, LayoutInflater would return
    // parent rather than the new root, and bind would search the wrong tree. parent is still
    // passed so that layout params fit it.
    View root = inflater.inflate(R.layout.components_popup_comment_view, parent, false);
    // Requires a non-null parent when the flag is true, since addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if bind throws, the inflated root is left inside parent.
    return bind(root);
  }

  @NonNull
  public static ComponentsPopupCommentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All lookups share the single id variable, and each one writes id before searching. Example:
    // if input_edit_text is missing, the first fifteen lookups succeed, id equals
    // R.id.input_edit_text when the break happens, and the last seven ids are never searched.
    missingId: {
      id = R.id.close_view;
      // findChildViewById looks below rootView rather than at rootView itself. The result is cast
      // to Container through the generic return type, so a mismatched class throws
      // ClassCastException here rather than breaking out.
      Container closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.comment_count_text_view;
      AppCompatTextView commentCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTextView == null) {
        break missingId;
      }

      id = R.id.comment_emoji_image_view;
      AppCompatImageView commentEmojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentEmojiImageView == null) {
        break missingId;
      }

      id = R.id.comment_list_view;
      RecyclerView commentListView = ViewBindings.findChildViewById(rootView, id);
      if (commentListView == null) {
        break missingId;
      }

      id = R.id.comment_root_container;
      ConstraintLayout commentRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentRootContainer == null) {
        break missingId;
      }

      id = R.id.comment_send_container;
      Container commentSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentSendContainer == null) {
        break missingId;
      }

      id = R.id.comment_text_view;
      AppCompatTextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.delete_emoji_container;
      Container deleteEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteEmojiContainer == null) {
        break missingId;
      }

      id = R.id.edit_exit_container;
      Container editExitContainer = ViewBindings.findChildViewById(rootView, id);
      if (editExitContainer == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      ConstraintLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.emoji_image_view;
      AppCompatImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageView == null) {
        break missingId;
      }

      id = R.id.emoji_recycler_view;
      RecyclerView emojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.input_bottom_container;
      LinearLayout inputBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomContainer == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_mask_view;
      // Because the target type is View, no ClassCastException can come from this lookup.
      View inputMaskView = ViewBindings.findChildViewById(rootView, id);
      if (inputMaskView == null) {
        break missingId;
      }

      id = R.id.input_root_container;
      ConstraintLayout inputRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputRootContainer == null) {
        break missingId;
      }

      id = R.id.keyboard_image_view;
      AppCompatImageView keyboardImageView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardImageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.send_container;
      Container sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
        break missingId;
      }

      id = R.id.send_emoji_container;
      Container sendEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendEmojiContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Runs only after all twenty-three lookups are non-null. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ComponentsPopupCommentViewBinding((ConstraintLayout) rootView, closeView,
          commentCountTextView, commentEmojiImageView, commentListView, commentRootContainer,
          commentSendContainer, commentTextView, deleteEmojiContainer, editExitContainer,
          emojiContainer, emojiImageView, emojiRecyclerView, errorView, inputBottomContainer,
          inputContainer, inputEditText, inputMaskView, inputRootContainer, keyboardImageView,
          loadingView, sendContainer, sendEmojiContainer, titleTextView);
    }
    // Converts the id left by the failed lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a binding with missing views never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
