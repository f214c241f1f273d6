/*
 * Gives typed access to the views of the main_mine_about_fragment layout through eight final
 * fields plus the root. inflate builds the view tree and passes it to bind, or bind takes an
 * existing root. bind requires each id to be present and throws on the first one it cannot find.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.modules.main.R;

public final class MainMineAboutFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * agreementButton, privacyButton and versionButton are ConstraintButton instances imported from
   * tv.solrozo.libraries.ui.view.
   */
  @NonNull
  public final ConstraintButton agreementButton;

  /**
   * Typed as plain TextView, unlike the AppCompatTextView fields, so any TextView subclass under
   * this id binds.
   */
  @NonNull
  public final TextView copyrightTextView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final ConstraintButton privacyButton;

  @NonNull
  public final ConstraintButton versionButton;

  @NonNull
  public final AppCompatTextView versionTextView;

  @NonNull
  public final AppCompatTextView versionTitleTextView;

  /**
   * Called only from bind, with every argument already checked against null and in field order.
   */
  private MainMineAboutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintButton agreementButton, @NonNull TextView copyrightTextView,
      @NonNull AppCompatImageView logoImageView, @NonNull AppCompatTextView nameTextView,
      @NonNull ConstraintButton privacyButton, @NonNull ConstraintButton versionButton,
      @NonNull AppCompatTextView versionTextView, @NonNull AppCompatTextView versionTitleTextView) {
    this.rootView = rootView;
    this.agreementButton = agreementButton;
    this.copyrightTextView = copyrightTextView;
    this.logoImageView = logoImageView;
    this.nameTextView = nameTextView;
    this.privacyButton = privacyButton;
    this.versionButton = versionButton;
    this.versionTextView = versionTextView;
    this.versionTitleTextView = versionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached, with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here, because attachToRoot is false. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.main_mine_about_fragment, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineAboutFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow alphabetical field order, starting with agreement_button, so the earliest
      // missing id in that order is the one reported.
      id = R.id.agreement_button;
      ConstraintButton agreementButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.copyright_text_view;
      TextView copyrightTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTextView == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      ConstraintButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.version_button;
      ConstraintButton versionButton = ViewBindings.findChildViewById(rootView, id);
      if (versionButton == null) {
        break missingId;
      }

      id = R.id.version_text_view;
      AppCompatTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      id = R.id.version_title_text_view;
      AppCompatTextView versionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTitleTextView == null) {
        break missingId;
      }

      // The cast is reached only after every lookup has succeeded. A different root class throws
      // ClassCastException here.
      return new MainMineAboutFragmentBinding((ConstraintLayout) rootView, agreementButton,
          copyrightTextView, logoImageView, nameTextView, privacyButton, versionButton,
          versionTextView, versionTitleTextView);
    }
    // If only version_title_text_view is missing, all seven earlier lookups succeed first, and id
    // holds R.id.version_title_text_view, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
