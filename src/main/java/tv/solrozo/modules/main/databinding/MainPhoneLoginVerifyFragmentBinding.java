/*
 * Inflates or wraps the main_phone_login_verify_fragment layout and keeps typed references to ten
 * views under its ConstraintLayout root. These include a code edit text with its Container, a
 * NavigationBar and two library Buttons, loginButton and resendButton. Both inflate overloads end
 * in bind, which checks each id in a fixed order. It builds the binding only when all ids resolve;
 * otherwise it throws naming the first one missing. Ids shared with other layouts, such as
 * hint_icon_image_view, title_text_view and top_bar, cause no clash, since lookups search only
 * below the given root.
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
import tv.solrozo.modules.main.R;

public final class MainPhoneLoginVerifyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView hintIconImageView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final AppCompatTextView phoneHintTextView;

  @NonNull
  public final AppCompatTextView phoneHintTitleTextView;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final AppCompatTextView resendTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final AppCompatEditText verifyCodeEditText;

  @NonNull
  public final Container verifyCodeEditTextContainer;

  /**
   * Reached only from bind once all ten views have been found, so every public field of a returned
   * binding is non-null.
   */
  private MainPhoneLoginVerifyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView hintIconImageView, @NonNull Button loginButton,
      @NonNull AppCompatTextView phoneHintTextView,
      @NonNull AppCompatTextView phoneHintTitleTextView, @NonNull Button resendButton,
      @NonNull AppCompatTextView resendTextView, @NonNull AppCompatTextView titleTextView,
      @NonNull NavigationBar topBar, @NonNull AppCompatEditText verifyCodeEditText,
      @NonNull Container verifyCodeEditTextContainer) {
    this.rootView = rootView;
    this.hintIconImageView = hintIconImageView;
    this.loginButton = loginButton;
    this.phoneHintTextView = phoneHintTextView;
    this.phoneHintTitleTextView = phoneHintTitleTextView;
    this.resendButton = resendButton;
    this.resendTextView = resendTextView;
    this.titleTextView = titleTextView;
    this.topBar = topBar;
    this.verifyCodeEditText = verifyCodeEditText;
    this.verifyCodeEditTextContainer = verifyCodeEditTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPhoneLoginVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPhoneLoginVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is fixed to false; parent supplies layout params
    // only. Attachment is done below so bind always gets the layout root. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_phone_login_verify_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPhoneLoginVerifyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block to the throw, bypassing the constructor,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.hint_icon_image_view;
      AppCompatImageView hintIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (hintIconImageView == null) {
        break missingId;
      }

      id = R.id.login_button;
      // The declared type makes the lookup expect the library Button; a view of another class
      // under login_button fails with ClassCastException rather than the named-id exception. The
      // same holds for resend_button below.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.phone_hint_text_view;
      AppCompatTextView phoneHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintTextView == null) {
        break missingId;
      }

      id = R.id.phone_hint_title_text_view;
      AppCompatTextView phoneHintTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintTitleTextView == null) {
        break missingId;
      }

      id = R.id.resend_button;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resend_text_view;
      AppCompatTextView resendTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendTextView == null) {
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

      // The cast requires a ConstraintLayout root; another root class throws ClassCastException
      // only after every child lookup has succeeded.
      return new MainPhoneLoginVerifyFragmentBinding((ConstraintLayout) rootView, hintIconImageView,
          loginButton, phoneHintTextView, phoneHintTitleTextView, resendButton, resendTextView,
          titleTextView, topBar, verifyCodeEditText, verifyCodeEditTextContainer);
    }
    // Lookups stop at the first failure, so the message names one id only. If login_button and
    // resend_button were both absent, bind stops at login_button, the second lookup, and
    // resend_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
