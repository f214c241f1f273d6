/*
 * Wraps one inflated login screen layout and exposes its seven required child views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads lead into bind,
 * which looks up each view by id in a fixed order and constructs the object only once every lookup
 * succeeds. After construction the binding never changes, and its fields and getRoot all refer to
 * the single view tree that bind received.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.libraries.ui.view.ToggleButton;
import tv.solrozo.modules.main.R;

public final class MainWechatLoginFragmentBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, so a layout whose root
   * has another type fails with ClassCastException, but only after all seven lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final Button phoneLoginButton;

  @NonNull
  public final ToggleButton privacyButton;

  @NonNull
  public final LinearLayout privacyLinearLayout;

  @NonNull
  public final AppCompatTextView privacyTextView;

  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final ConstraintButton wechatLoginButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private MainWechatLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logoImageView, @NonNull Button phoneLoginButton,
      @NonNull ToggleButton privacyButton, @NonNull LinearLayout privacyLinearLayout,
      @NonNull AppCompatTextView privacyTextView, @NonNull NavigationBar topBar,
      @NonNull ConstraintButton wechatLoginButton) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.phoneLoginButton = phoneLoginButton;
    this.privacyButton = privacyButton;
    this.privacyLinearLayout = privacyLinearLayout;
    this.privacyTextView = privacyTextView;
    this.topBar = topBar;
    this.wechatLoginButton = wechatLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWechatLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-supplied layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWechatLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards. The parent still supplies layout
    // params, and bind receives the layout root rather than the parent that inflating with attach
    // set to true would return. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.main_wechat_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWechatLoginFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported. If the logo and phone login button exist but
    // privacy_button does not, id still holds R.id.privacy_button when the block is left, and the
    // later ids are never checked.
    missingId: {
      id = R.id.logo_image_view;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.phone_login_button;
      Button phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      ToggleButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_linear_layout;
      LinearLayout privacyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinearLayout == null) {
        break missingId;
      }

      id = R.id.privacy_text_view;
      AppCompatTextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.wechat_login_button;
      ConstraintButton wechatLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new MainWechatLoginFragmentBinding((ConstraintLayout) rootView, logoImageView,
          phoneLoginButton, privacyButton, privacyLinearLayout, privacyTextView, topBar,
          wechatLoginButton);
    }
    // Turns the int id into its package:type/entry resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
