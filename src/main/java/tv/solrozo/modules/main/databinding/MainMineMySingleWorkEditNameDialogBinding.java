/*
 * Binds the main_mine_my_single_work_edit_name_dialog layout, rooted at a library Container, to
 * fields for a commit button, an inner container, an edit text and a title. inflate inflates the
 * layout and calls bind, which finds those four views in that order and throws a
 * NullPointerException naming the first missing id. Only when all four are found does it build the
 * binding.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainMineMySingleWorkEditNameDialogBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final Button commitButton;

  /**
   * A second Container beneath the root, separate from rootView and found by its own id.
   */
  @NonNull
  public final Container editContainer;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainMineMySingleWorkEditNameDialogBinding(@NonNull Container rootView,
      @NonNull Button commitButton, @NonNull Container editContainer,
      @NonNull AppCompatEditText editText, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.editContainer = editContainer;
    this.editText = editText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMySingleWorkEditNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMySingleWorkEditNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the dialog root is what gets returned; attaching, if
    // asked for, is done below.
    View root = inflater.inflate(R.layout.main_mine_my_single_work_edit_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a Container for the cast below to succeed, and the four ids are searched only
   * among its descendants.
   */
  @NonNull
  public static MainMineMySingleWorkEditNameDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.commit_button;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.edit_container;
      Container editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MainMineMySingleWorkEditNameDialogBinding((Container) rootView, commitButton,
          editContainer, editText, titleTextView);
    }
    // getResourceName gives the full package-qualified name, so the message names the absent view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
