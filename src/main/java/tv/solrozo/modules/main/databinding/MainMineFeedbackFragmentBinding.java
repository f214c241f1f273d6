/*
 * Binds a layout rooted in a ConstraintLayout and exposes thirteen descendant views. Among them
 * are four library Buttons, an edit text with its Container, a NestedScrollView, a LinearLayout,
 * an image view and three text views. inflate builds the view tree and hands it to bind. bind
 * checks every required id in a fixed order and throws a NullPointerException naming the first
 * absent one. Any binding that is returned therefore has all thirteen fields set.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainMineFeedbackFragmentBinding implements ViewBinding {
  /**
   * Not public. Callers get it through getRoot, whose ConstraintLayout type rests on the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountTypeButton;

  @NonNull
  public final Button commitButton;

  /**
   * Found independently of contentEditTextContainer. Both are searched from the same root, so the
   * lookup does not depend on how the two are nested.
   */
  @NonNull
  public final AppCompatEditText contentEditText;

  @NonNull
  public final Container contentEditTextContainer;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final Button createTypeButton;

  @NonNull
  public final LinearLayout feedbackTypeContainer;

  @NonNull
  public final Button playTypeButton;

  @NonNull
  public final AppCompatTextView qrCodeHintTextView;

  @NonNull
  public final AppCompatImageView qrCodeImageView;

  @NonNull
  public final AppCompatTextView qrCodeTitleTextView;

  @NonNull
  public final Button saveQrCodeButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Takes one argument per field plus the root, in the same order bind passes them. Reordering
   * parameters of the same type, such as the several Buttons, would compile but swap fields.
   */
  private MainMineFeedbackFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountTypeButton, @NonNull Button commitButton,
      @NonNull AppCompatEditText contentEditText, @NonNull Container contentEditTextContainer,
      @NonNull NestedScrollView contentScrollView, @NonNull Button createTypeButton,
      @NonNull LinearLayout feedbackTypeContainer, @NonNull Button playTypeButton,
      @NonNull AppCompatTextView qrCodeHintTextView, @NonNull AppCompatImageView qrCodeImageView,
      @NonNull AppCompatTextView qrCodeTitleTextView, @NonNull Button saveQrCodeButton,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.accountTypeButton = accountTypeButton;
    this.commitButton = commitButton;
    this.contentEditText = contentEditText;
    this.contentEditTextContainer = contentEditTextContainer;
    this.contentScrollView = contentScrollView;
    this.createTypeButton = createTypeButton;
    this.feedbackTypeContainer = feedbackTypeContainer;
    this.playTypeButton = playTypeButton;
    this.qrCodeHintTextView = qrCodeHintTextView;
    this.qrCodeImageView = qrCodeImageView;
    this.qrCodeTitleTextView = qrCodeTitleTextView;
    this.saveQrCodeButton = saveQrCodeButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The caller then has to add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in both cases, so root is always the layout's own root view. That
    // is the view bind expects.
    View root = inflater.inflate(R.layout.main_mine_feedback_fragment, parent, false);
    // addView is called on parent without a null check, so attachToParent true is only valid with
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineFeedbackFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups follow the field order. If only title_text_view is absent, all twelve earlier
      // lookups succeed before the break, and the message names title_text_view.
      id = R.id.account_type_button;
      Button accountTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeButton == null) {
        break missingId;
      }

      id = R.id.commit_button;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.content_edit_text;
      AppCompatEditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.content_edit_text_container;
      Container contentEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentEditTextContainer == null) {
        break missingId;
      }

      // NestedScrollView is the AndroidX class. A layout that declares the framework ScrollView
      // under this id fails with ClassCastException on assignment here rather than a missing-view
      // error.
      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.create_type_button;
      Button createTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (createTypeButton == null) {
        break missingId;
      }

      id = R.id.feedback_type_container;
      LinearLayout feedbackTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeContainer == null) {
        break missingId;
      }

      id = R.id.play_type_button;
      Button playTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (playTypeButton == null) {
        break missingId;
      }

      id = R.id.qr_code_hint_text_view;
      AppCompatTextView qrCodeHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeHintTextView == null) {
        break missingId;
      }

      id = R.id.qr_code_image_view;
      AppCompatImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.qr_code_title_text_view;
      AppCompatTextView qrCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.save_qr_code_button;
      Button saveQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The cast requires the bound root
      // to be a ConstraintLayout.
      return new MainMineFeedbackFragmentBinding((ConstraintLayout) rootView, accountTypeButton,
          commitButton, contentEditText, contentEditTextContainer, contentScrollView,
          createTypeButton, feedbackTypeContainer, playTypeButton, qrCodeHintTextView,
          qrCodeImageView, qrCodeTitleTextView, saveQrCodeButton, titleTextView);
    }
    // Converts the numeric id into a package:type/entry name so the exception message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
