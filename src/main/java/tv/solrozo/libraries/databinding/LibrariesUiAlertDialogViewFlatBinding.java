/*
 * Wraps one inflated alert dialog layout and hands out typed references to its nine named child
 * views plus the LinearLayout root. Callers either inflate the layout through one of the inflate
 * overloads or pass an already-inflated view to bind. Both paths end in bind, which looks up each
 * required child and builds the instance only when all of them are found. Every field is final and
 * set once in the private constructor, so a binding always points at the same view tree it was
 * built from.
 */
package tv.solrozo.libraries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.R;
import tv.solrozo.libraries.ui.view.Button;

public final class LibrariesUiAlertDialogViewFlatBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to LinearLayout, so any other root type
   * fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final Space leftButtonSpacer;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Space rightButtonSpacer;

  @NonNull
  public final AppCompatTextView title;

  private LibrariesUiAlertDialogViewFlatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull View buttonDivider,
      @NonNull Button cancelButton, @NonNull AppCompatTextView content, @NonNull View divider,
      @NonNull Space leftButtonSpacer, @NonNull Button okButton, @NonNull Space rightButtonSpacer,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonDivider = buttonDivider;
    this.cancelButton = cancelButton;
    this.content = content;
    this.divider = divider;
    this.leftButtonSpacer = leftButtonSpacer;
    this.okButton = okButton;
    this.rightButtonSpacer = rightButtonSpacer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrariesUiAlertDialogViewFlatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no parent layout params, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrariesUiAlertDialogViewFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout params from
    // parent without being added to it. Adding happens below, and only on request.
    View root = inflater.inflate(R.layout.libraries_ui_alert_dialog_view_flat, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrariesUiAlertDialogViewFlatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // At the first child that is not found, control breaks out of this block with id still set to
    // that child's ID, so the error below names exactly that view. Lookups run in the order shown,
    // so if both content and title are missing, only content is reported.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_divider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_button_spacer;
      Space leftButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonSpacer == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.right_button_spacer;
      Space rightButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonSpacer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new LibrariesUiAlertDialogViewFlatBinding((LinearLayout) rootView, buttonContainer,
          buttonDivider, cancelButton, content, divider, leftButtonSpacer, okButton,
          rightButtonSpacer, title);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a failure at
    // R.id.ok_button yields a message ending in the resource name of ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
