/*
 * Binds the components_modify_tag_fragment layout to typed references: an ok button, two Container
 * and AppCompatEditText pairs for tags, and a tag text view. inflate creates the tree from the
 * layout resource and delegates to bind. bind resolves the six children in a fixed order and
 * builds the binding only if every one exists. Otherwise it throws an exception that names the
 * first absent id.
 */
package tv.solrozo.components.databinding;

import tv.solrozo.components.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;

public final class ComponentsModifyTagFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Container tag1Container;

  @NonNull
  public final AppCompatEditText tag1EditText;

  @NonNull
  public final Container tag2Container;

  @NonNull
  public final AppCompatEditText tag2EditText;

  @NonNull
  public final AppCompatTextView tagTextView;

  private ComponentsModifyTagFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button okButton, @NonNull Container tag1Container,
      @NonNull AppCompatEditText tag1EditText, @NonNull Container tag2Container,
      @NonNull AppCompatEditText tag2EditText, @NonNull AppCompatTextView tagTextView) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.tag1Container = tag1Container;
    this.tag1EditText = tag1EditText;
    this.tag2Container = tag2Container;
    this.tag2EditText = tag2EditText;
    this.tagTextView = tagTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsModifyTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, leaving the root unattached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsModifyTagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, never for attaching. Attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.components_modify_tag_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsModifyTagFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the exception.
    int id;
    // The lookups run in the order written, so when several children are absent only the first is
    // reported. For example, if tag1_container exists but tag1_edit_text and tag2_container are
    // both missing, id is R.id.tag1_edit_text at the break.
    missingId: {
      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The Container and AppCompatEditText types come from the assignment target. A view with
      // this id but of another type would fail on assignment rather than return null.
      id = R.id.tag1_container;
      Container tag1Container = ViewBindings.findChildViewById(rootView, id);
      if (tag1Container == null) {
        break missingId;
      }

      id = R.id.tag1_edit_text;
      AppCompatEditText tag1EditText = ViewBindings.findChildViewById(rootView, id);
      if (tag1EditText == null) {
        break missingId;
      }

      id = R.id.tag2_container;
      Container tag2Container = ViewBindings.findChildViewById(rootView, id);
      if (tag2Container == null) {
        break missingId;
      }

      id = R.id.tag2_edit_text;
      AppCompatEditText tag2EditText = ViewBindings.findChildViewById(rootView, id);
      if (tag2EditText == null) {
        break missingId;
      }

      id = R.id.tag_text_view;
      AppCompatTextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      // The arguments are positional and two pairs share a type. Swapping tag1 and tag2 values
      // here would still compile but would bind the wrong views.
      return new ComponentsModifyTagFragmentBinding((ConstraintLayout) rootView, okButton,
          tag1Container, tag1EditText, tag2Container, tag2EditText, tagTextView);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
