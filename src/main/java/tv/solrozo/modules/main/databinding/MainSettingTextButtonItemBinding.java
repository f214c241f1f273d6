/*
 * Binds main_setting_text_button_item, a ConstraintButton root that holds a title and a subtitle
 * text view. Both inflate overloads route through bind, which finds the subtitle first and the
 * title second. It builds the object only when both exist; otherwise it throws an exception with
 * the missing id's name.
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
import tv.solrozo.modules.main.R;

public final class MainSettingTextButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  /**
   * The id title_text_view is also used by other layouts in this module; the lookup in bind still
   * finds the right view because it searches only beneath this item's root.
   */
  @NonNull
  public final AppCompatTextView titleTextView;

  private MainSettingTextButtonItemBinding(@NonNull ConstraintButton rootView,
      @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingTextButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only shapes the root's layout params during inflation; attachToParent set to
   * true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static MainSettingTextButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_setting_text_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingTextButtonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      // The cast to ConstraintButton runs only after both lookups succeed, so a layout with a
      // different root type fails here with ClassCastException rather than with the missing-view
      // message.
      return new MainSettingTextButtonItemBinding((ConstraintButton) rootView, subtitleTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
