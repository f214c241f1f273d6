/*
 * Exposes the views of the main_bind_phone_fragment layout: a navigation bar, a phone field and a
 * verification-code field, each with a title text and a Container, plus send and bind buttons, all
 * under a ConstraintLayout root. inflate creates the view tree and passes it to bind, which
 * resolves nine children by id. The binding is built only when all nine are present. A missing
 * child stops the lookups at that point and raises a NullPointerException carrying that id's
 * resource name, so only one missing id is reported per call.
 */
package tv.solrozo.modules.main.databinding;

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
import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.modules.main.R;

public final class MainBindPhoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button is the library type from tv.solrozo.libraries.ui.view, not android.widget.Button; the
   * generic findChildViewById result is cast on assignment, so a layout view of another class
   * throws ClassCastException in bind.
   */
  @NonNull
  public final Button bindButton;

  @NonNull
  public final AppCompatEditText phoneEditText;

  /**
   * Library Container paired by id with phoneEditText; bind requires both ids, so neither can be
   * dropped from the layout alone.
   */
  @NonNull
  public final Container phoneEditTextContainer;

  @NonNull
  public final AppCompatTextView phoneTitleTextView;

  @NonNull
  public final Button sendButton;

  /**
   * Library NavigationBar; found by the top_bar id like the other children.
   */
  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final AppCompatEditText verifyCodeEditText;

  @NonNull
  public final Container verifyCodeEditTextContainer;

  @NonNull
  public final AppCompatTextView verifyCodeTitleTextView;

  /**
   * Private; reached only from bind after all nine lookups returned non-null views.
   */
  private MainBindPhoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bindButton, @NonNull AppCompatEditText phoneEditText,
      @NonNull Container phoneEditTextContainer, @NonNull AppCompatTextView phoneTitleTextView,
      @NonNull Button sendButton, @NonNull NavigationBar topBar,
      @NonNull AppCompatEditText verifyCodeEditText,
      @NonNull Container verifyCodeEditTextContainer,
      @NonNull AppCompatTextView verifyCodeTitleTextView) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.phoneEditText = phoneEditText;
    this.phoneEditTextContainer = phoneEditTextContainer;
    this.phoneTitleTextView = phoneTitleTextView;
    this.sendButton = sendButton;
    this.topBar = topBar;
    this.verifyCodeEditText = verifyCodeEditText;
    this.verifyCodeEditTextContainer = verifyCodeEditTextContainer;
    this.verifyCodeTitleTextView = verifyCodeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the addView call below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_bind_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBindPhoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break exits with id naming the view that was not
    // found.
    missingId: {
      id = R.id.bind_button;
      Button bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_edit_text_container;
      Container phoneEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditTextContainer == null) {
        break missingId;
      }

      id = R.id.phone_title_text_view;
      AppCompatTextView phoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // top_bar is checked after the phone views and send_button; if it and an earlier id are both
      // absent, only the earlier one is reported.
      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.verify_code_edit_text;
      AppCompatEditText verifyCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditText == null) {
        break missingId;
      }

      id = R.id.verify_code_edit_text_container;
      Container verifyCodeEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditTextContainer == null) {
        break missingId;
      }

      id = R.id.verify_code_title_text_view;
      AppCompatTextView verifyCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTitleTextView == null) {
        break missingId;
      }

      // Casting the root here means a layout whose root is not a ConstraintLayout throws
      // ClassCastException even though every child was found.
      return new MainBindPhoneFragmentBinding((ConstraintLayout) rootView, bindButton, phoneEditText,
          phoneEditTextContainer, phoneTitleTextView, sendButton, topBar, verifyCodeEditText,
          verifyCodeEditTextContainer, verifyCodeTitleTextView);
    }
    // Turns the failing int id into package:type/entry form; a missing verify_code_edit_text gives
    // a message ending in id/verify_code_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
