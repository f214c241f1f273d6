/*
 * Inflates or wraps the main_phone_login_fragment layout and keeps typed references to ten views
 * under its ConstraintLayout root, among them an edit text, its Container, a ToggleButton, a
 * NavigationBar and two library Buttons. Both inflate overloads end in bind, which resolves the
 * ids one after another. It constructs the binding only after all ten are found; otherwise it
 * throws naming the id that failed. Each bind searches only below the root it is given, so ids
 * that another layout also uses, such as title_text_view or top_bar, resolve to this layout's
 * views.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.libraries.ui.view.ToggleButton;
import tv.solrozo.modules.main.R;

public final class MainPhoneLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView hintIconImageView;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final Container phoneEditTextContainer;

  @NonNull
  public final ToggleButton privacyButton;

  @NonNull
  public final AppCompatTextView privacyTextView;

  @NonNull
  public final AppCompatTextView registerHintTextView;

  @NonNull
  public final Button sendVerifyCodeButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final Button wechatLoginButton;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so none of the
   * public fields is null on a returned binding.
   */
  private MainPhoneLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView hintIconImageView, @NonNull AppCompatEditText phoneEditText,
      @NonNull Container phoneEditTextContainer, @NonNull ToggleButton privacyButton,
      @NonNull AppCompatTextView privacyTextView, @NonNull AppCompatTextView registerHintTextView,
      @NonNull Button sendVerifyCodeButton, @NonNull AppCompatTextView titleTextView,
      @NonNull NavigationBar topBar, @NonNull Button wechatLoginButton) {
    this.rootView = rootView;
    this.hintIconImageView = hintIconImageView;
    this.phoneEditText = phoneEditText;
    this.phoneEditTextContainer = phoneEditTextContainer;
    this.privacyButton = privacyButton;
    this.privacyTextView = privacyTextView;
    this.registerHintTextView = registerHintTextView;
    this.sendVerifyCodeButton = sendVerifyCodeButton;
    this.titleTextView = titleTextView;
    this.topBar = topBar;
    this.wechatLoginButton = wechatLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPhoneLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached; the caller adds
    // getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPhoneLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and uses parent only for layout params, then attaches by hand if
    // asked, so bind always receives the layout root itself. With attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.main_phone_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPhoneLoginFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out to the throw after this block, skipping the constructor call,
    // with id left at the lookup that failed.
    missingId: {
      id = R.id.hint_icon_image_view;
      // findChildViewById is generic, so the declared variable type decides the class each id must
      // resolve to. A view of another class under the id causes ClassCastException at the
      // assignment, not a break to the named-id exception.
      AppCompatImageView hintIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (hintIconImageView == null) {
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

      id = R.id.privacy_button;
      ToggleButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_text_view;
      AppCompatTextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.register_hint_text_view;
      AppCompatTextView registerHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerHintTextView == null) {
        break missingId;
      }

      id = R.id.send_verify_code_button;
      // This Button is the library's tv.solrozo.libraries.ui.view.Button, not
      // android.widget.Button; the id must point at a view of that class or the assignment fails
      // with ClassCastException.
      Button sendVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.wechat_login_button;
      // Like sendVerifyCodeButton, this uses the library Button type, so wechat_login_button must
      // also resolve to that class.
      Button wechatLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; another root class throws
      // ClassCastException here after all ten lookups have succeeded.
      return new MainPhoneLoginFragmentBinding((ConstraintLayout) rootView, hintIconImageView,
          phoneEditText, phoneEditTextContainer, privacyButton, privacyTextView,
          registerHintTextView, sendVerifyCodeButton, titleTextView, topBar, wechatLoginButton);
    }
    // Only the first missing id in lookup order is reported. If phone_edit_text and top_bar are
    // both absent, bind stops at phone_edit_text, the second lookup, and top_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
