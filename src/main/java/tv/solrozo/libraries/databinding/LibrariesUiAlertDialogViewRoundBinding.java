/*
 * Binds the rounded alert dialog layout: a LinearLayout root with a ConstraintLayout button
 * container, two Buttons, and two AppCompatTextViews for title and content. The inflate overloads
 * create the view tree and forward to bind. bind resolves each child by ID and constructs the
 * binding only when all five are present; otherwise it throws, naming the first missing ID. Fields
 * are final and fixed at construction.
 */
package tv.solrozo.libraries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.R;
import tv.solrozo.libraries.ui.view.Button;

public final class LibrariesUiAlertDialogViewRoundBinding implements ViewBinding {
  /**
   * Root of the tree, obtained in bind by casting the bound view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatTextView title;

  private LibrariesUiAlertDialogViewRoundBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull Button cancelButton,
      @NonNull AppCompatTextView content, @NonNull Button okButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cancelButton = cancelButton;
    this.content = content;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrariesUiAlertDialogViewRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrariesUiAlertDialogViewRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching happens
    // next, if asked for.
    View root = inflater.inflate(R.layout.libraries_ui_alert_dialog_view_round, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrariesUiAlertDialogViewRoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in order. A miss breaks out with id holding the ID that failed, and
    // that ID is then resolved to its name for the exception message.
    missingId: {
      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new LibrariesUiAlertDialogViewRoundBinding((LinearLayout) rootView, buttonContainer,
          cancelButton, content, okButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only okButton is absent, the three earlier lookups succeed and the message names
    // ok_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
