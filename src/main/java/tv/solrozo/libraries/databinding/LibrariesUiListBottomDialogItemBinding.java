/*
 * Binds one row of the list bottom dialog. The row's root is a ConstraintButton holding a title
 * text view, a top line view and a bottom line view. inflate creates a row, optionally adds it to
 * a parent, and hands it to bind, which resolves the three children by ID and throws if any is
 * absent. Each inflate call produces a fresh row and a fresh binding.
 */
package tv.solrozo.libraries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.R;
import tv.solrozo.libraries.ui.view.ConstraintButton;

public final class LibrariesUiListBottomDialogItemBinding implements ViewBinding {
  /**
   * Root of the row. bind casts the given view to ConstraintButton, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final View topLine;

  private LibrariesUiListBottomDialogItemBinding(@NonNull ConstraintButton rootView,
      @NonNull View bottomLine, @NonNull AppCompatTextView titleTextView,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.titleTextView = titleTextView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrariesUiListBottomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrariesUiListBottomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params from parent without
    // adding it. Whether to add it is left to the caller's choice below.
    View root = inflater.inflate(R.layout.libraries_ui_list_bottom_dialog_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrariesUiListBottomDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bottom line, title, top line. The first miss breaks out with id set
    // to that view's ID.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root cast comes last, after all three children were found.
      return new LibrariesUiListBottomDialogItemBinding((ConstraintButton) rootView, bottomLine,
          titleTextView, topLine);
    }
    // If only top_line is missing, the message names top_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
