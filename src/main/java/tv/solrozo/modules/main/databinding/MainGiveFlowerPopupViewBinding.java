/*
 * Binds the main_give_flower_popup_view layout: a ConstraintLayout root with an image view, one
 * button and two text views. Inflate expands the layout and hands the root to bind. Bind checks
 * each child in turn and builds the binding only when all four are present, so its public fields
 * are never null. A missing child makes bind throw with that child's resource name.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainGiveFlowerPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flowerImageView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatTextView tipTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainGiveFlowerPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flowerImageView, @NonNull Button okButton,
      @NonNull AppCompatTextView tipTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.flowerImageView = flowerImageView;
    this.okButton = okButton;
    this.tipTextView = tipTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGiveFlowerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGiveFlowerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the popup's root;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.main_give_flower_popup_view, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGiveFlowerPopupViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // The first lookup; a missing flower_image_view stops the chain at once, and none of the
      // later IDs are checked.
      id = R.id.flower_image_view;
      AppCompatImageView flowerImageView = ViewBindings.findChildViewById(rootView, id);
      if (flowerImageView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tip_text_view;
      AppCompatTextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Built only after all four checks pass; a root that is not a ConstraintLayout still fails
      // with ClassCastException at the cast.
      return new MainGiveFlowerPopupViewBinding((ConstraintLayout) rootView, flowerImageView,
          okButton, tipTextView, titleTextView);
    }
    // id keeps the value of the failed step; for example, if tip_text_view is absent, the image
    // and button checks pass and the message names tip_text_view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
