/*
 * Inflates the main_mine_personal_center_definition_text_view layout and exposes two children: a
 * dot container of the ui library's Container type and a text view. bind resolves them in that
 * order and throws if either one is absent. Both inflate overloads end in bind, so the two fields
 * are never null.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;

public final class MainMinePersonalCenterDefinitionTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ui library's Container. A child with this id of another class makes bind throw
   * ClassCastException rather than report the id.
   */
  @NonNull
  public final Container dotContainer;

  @NonNull
  public final AppCompatTextView textTextView;

  private MainMinePersonalCenterDefinitionTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container dotContainer, @NonNull AppCompatTextView textTextView) {
    this.rootView = rootView;
    this.dotContainer = dotContainer;
    this.textTextView = textTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMinePersonalCenterDefinitionTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMinePersonalCenterDefinitionTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it just below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.main_mine_personal_center_definition_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if dot_container is present but text_text_view is missing, id is left as
   * R.id.text_text_view and the exception message carries that resource name.
   */
  @NonNull
  public static MainMinePersonalCenterDefinitionTextViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dot_container;
      Container dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.text_text_view;
      AppCompatTextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new MainMinePersonalCenterDefinitionTextViewBinding((ConstraintLayout) rootView,
          dotContainer, textTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
