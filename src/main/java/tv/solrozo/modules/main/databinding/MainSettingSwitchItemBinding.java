/*
 * Binds main_setting_switch_item, whose root is a ConstraintButton rather than a plain layout, and
 * exposes its switch and title text as non-null fields. Inflation always goes through bind, which
 * needs both children present and throws an exception naming the first one missing. getRoot
 * returns the root typed as ConstraintButton, so callers can use it without a cast.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.SwitchButton;
import tv.solrozo.modules.main.R;

public final class MainSettingSwitchItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintButton, so bind's cast throws ClassCastException if the layout's root is
   * any other view type.
   */
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainSettingSwitchItemBinding(@NonNull ConstraintButton rootView,
      @NonNull SwitchButton switchButton, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_setting_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingSwitchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // switch_button is looked up before title_text_view. If both are missing, only switch_button
    // is reported, because the first null ends the search.
    missingId: {
      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MainSettingSwitchItemBinding((ConstraintButton) rootView, switchButton,
          titleTextView);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
