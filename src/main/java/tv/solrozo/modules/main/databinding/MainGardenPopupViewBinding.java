/*
 * Binds the main_garden_popup_view layout: a ConstraintLayout root holding two buttons and two
 * text views. The inflate overloads expand the layout and delegate to bind. Bind finds each child
 * by ID under the root and throws on the first one absent, so a returned binding always has all
 * four views set.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainGardenPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private; instances come only from bind, after every view has passed its null check.
   */
  private MainGardenPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGardenPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGardenPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params for the root; attaching is done
    // separately below, so bind receives the popup's root and not the parent.
    View root = inflater.inflate(R.layout.main_garden_popup_view, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView, so a parent is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGardenPopupViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Checked first, so when both buttons are missing, only cancel_button appears in the
      // message.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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

      // Fails with ClassCastException if the passed root is not a ConstraintLayout, even when all
      // four children are found.
      return new MainGardenPopupViewBinding((ConstraintLayout) rootView, cancelButton, okButton,
          subtitleTextView, titleTextView);
    }
    // Reached only by a break; id names the lookup that failed, and getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
