/*
 * Inflates the main_draft_popup_view layout and binds typed references to its ConstraintLayout
 * root and six views below it: one image view, two Buttons and three text views. inflate only
 * creates the view tree; bind then resolves each child by id and either builds the object or
 * throws naming the first id not found. Because the private constructor is reached only through
 * bind, a caller holding an instance can use every public field without null checks. The
 * references are final and fixed for the object's life.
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

public final class MainDraftPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImageView;

  /**
   * Button here is the class from tv.solrozo.libraries.ui.view, not android.widget.Button. The
   * layout must declare that class, or a subclass of it, or the lookup's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainDraftPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull Button deleteButton,
      @NonNull Button editButton, @NonNull AppCompatTextView nameTextView,
      @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.nameTextView = nameTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDraftPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root gets no layout params from a container. Use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDraftPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout's root itself. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.main_draft_popup_view, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDraftPopupViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // The check order is cover, delete, edit, name, subtitle, title. If both buttons are missing,
    // for example, the message names delete_button only.
    missingId: {
      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      // The same lookup type matters for editButton below: both must be the library Button class.
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new MainDraftPopupViewBinding((ConstraintLayout) rootView, coverImageView, deleteButton,
          editButton, nameTextView, subtitleTextView, titleTextView);
    }
    // Converts the failing id from the labelled block into its resource name for the message. The
    // exception type is NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
