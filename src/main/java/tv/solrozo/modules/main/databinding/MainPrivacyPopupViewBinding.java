/*
 * Inflates or wraps the main_privacy_popup_view layout, whose root is a library Container, and
 * keeps typed references to two library Buttons, a close image, two text views and the root
 * itself. Both inflate overloads end in bind, which looks up the child ids in order and builds the
 * binding only when all five are found. Otherwise it throws naming the first missing id.
 * reportContainer is not a separate child: it is the same object getRoot() returns.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainPrivacyPopupViewBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Container reportContainer;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private, and called only from bind after every looked-up view has passed its null check.
   */
  private MainPrivacyPopupViewBinding(@NonNull Container rootView, @NonNull Button cancelButton,
      @NonNull AppCompatImageView closeImageView, @NonNull Button okButton,
      @NonNull Container reportContainer, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeImageView = closeImageView;
    this.okButton = okButton;
    this.reportContainer = reportContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPrivacyPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the Container root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPrivacyPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and uses parent only for layout params, then attaches by hand when
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.main_privacy_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPrivacyPopupViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below with id still set to the failing lookup, skipping
    // the constructor call.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // reportContainer is the root cast to Container, with no id lookup, so it cannot trigger the
      // break. A root of another class throws ClassCastException here, before subtitle_text_view
      // is checked.
      Container reportContainer = (Container) rootView;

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

      // This cast repeats the one made for reportContainer, so it cannot fail once execution gets
      // here.
      return new MainPrivacyPopupViewBinding((Container) rootView, cancelButton, closeImageView,
          okButton, reportContainer, subtitleTextView, titleTextView);
    }
    // Only the first missing id in order is reported; if cancel_button is absent, bind stops at
    // once and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
