/*
 * Binds the lyric edit popup layout, whose root is a LinearLayout. The inflate overloads either
 * create the root detached or add it to a parent on request, and in both cases pass the inflated
 * root to bind. bind looks up nine required descendants, four of them ConstraintLayout rows and
 * two of them image views. It then casts the root to LinearLayout before building the holder. The
 * first id not found ends binding with a NullPointerException carrying its resource name.
 */
package tv.solrozo.modules.solrozo.databinding;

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

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateEditLyricsEditPopupBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, so a root of any other class cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBottomImageView;

  @NonNull
  public final AppCompatImageView arrowTopImageView;

  @NonNull
  public final Container contentContainer;

  @NonNull
  public final ConstraintLayout deleteContainer;

  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final AppCompatTextView editContainerTextView;

  @NonNull
  public final ConstraintLayout insertContainer;

  @NonNull
  public final View insertLineView;

  @NonNull
  public final ConstraintLayout playContainer;

  /**
   * Called only from bind, once every argument has been found. Since the fields are final, each
   * public field stays non-null for as long as the binding exists.
   */
  private SolrozoCreateEditLyricsEditPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowBottomImageView, @NonNull AppCompatImageView arrowTopImageView,
      @NonNull Container contentContainer, @NonNull ConstraintLayout deleteContainer,
      @NonNull ConstraintLayout editContainer, @NonNull AppCompatTextView editContainerTextView,
      @NonNull ConstraintLayout insertContainer, @NonNull View insertLineView,
      @NonNull ConstraintLayout playContainer) {
    this.rootView = rootView;
    this.arrowBottomImageView = arrowBottomImageView;
    this.arrowTopImageView = arrowTopImageView;
    this.contentContainer = contentContainer;
    this.deleteContainer = deleteContainer;
    this.editContainer = editContainer;
    this.editContainerTextView = editContainerTextView;
    this.insertContainer = insertContainer;
    this.insertLineView = insertLineView;
    this.playContainer = playContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateEditLyricsEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching. The caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateEditLyricsEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters generated by parent
    // without adding it to parent yet.
    View root = inflater.inflate(R.layout.solrozo_create_edit_lyrics_edit_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because the view is added here by
      // hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateEditLyricsEditPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. If both arrow image views are missing,
    // arrow_bottom_image_view is checked first and is the one named.
    missingId: {
      id = R.id.arrow_bottom_image_view;
      AppCompatImageView arrowBottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomImageView == null) {
        break missingId;
      }

      id = R.id.arrow_top_image_view;
      AppCompatImageView arrowTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopImageView == null) {
        break missingId;
      }

      id = R.id.content_container;
      Container contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete_container;
      ConstraintLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.edit_container;
      ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_container_text_view;
      AppCompatTextView editContainerTextView = ViewBindings.findChildViewById(rootView, id);
      if (editContainerTextView == null) {
        break missingId;
      }

      id = R.id.insert_container;
      ConstraintLayout insertContainer = ViewBindings.findChildViewById(rootView, id);
      if (insertContainer == null) {
        break missingId;
      }

      id = R.id.insert_line_view;
      View insertLineView = ViewBindings.findChildViewById(rootView, id);
      if (insertLineView == null) {
        break missingId;
      }

      id = R.id.play_container;
      ConstraintLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups succeed. A rootView that is not a
      // LinearLayout passes every search and then throws ClassCastException here.
      return new SolrozoCreateEditLyricsEditPopupBinding((LinearLayout) rootView,
          arrowBottomImageView, arrowTopImageView, contentContainer, deleteContainer, editContainer,
          editContainerTextView, insertContainer, insertLineView, playContainer);
    }
    // getResourceName gives a package:id/name form, so when only the last lookup fails the message
    // ends with the package-qualified play_container name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
