/*
 * Inflates the medal dialog layout and keeps typed references to ten of its child views, so
 * callers never look views up by id themselves. Both inflate overloads end in bind, which can also
 * wrap a view tree the caller inflated. bind looks up each child in a fixed order and builds the
 * instance only when all are present. If any child is absent, it throws a NullPointerException
 * naming the first missing id. Every field is final and set once in the private constructor, so a
 * binding never points at a different view later.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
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

public final class MainMineShowMedalDialogBinding implements ViewBinding {
  /**
   * This is the same view object passed to bind, cast to ConstraintLayout. It stays private and is
   * reached through getRoot, the one accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  /**
   * closeButton and topButton use the UI library's Button type, not an Android widget. The layout
   * must declare those two ids with a compatible class.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final AppCompatTextView gainTextView;

  /**
   * This is a ConstraintLayout nested inside the root and found by its own id. It is a separate
   * object from rootView.
   */
  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final AppCompatImageView medalImageView;

  @NonNull
  public final AppCompatTextView medalNameTextView;

  @NonNull
  public final AppCompatTextView medalTipTextView;

  @NonNull
  public final AppCompatImageView starImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final Button topButton;

  /**
   * The constructor is private, so bind is the only way to get an instance. That means every field
   * has already passed bind's null checks.
   */
  private MainMineShowMedalDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImageView, @NonNull Button closeButton,
      @NonNull AppCompatTextView gainTextView, @NonNull ConstraintLayout loadingView,
      @NonNull AppCompatImageView medalImageView, @NonNull AppCompatTextView medalNameTextView,
      @NonNull AppCompatTextView medalTipTextView, @NonNull AppCompatImageView starImageView,
      @NonNull AppCompatTextView titleTextView, @NonNull Button topButton) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.closeButton = closeButton;
    this.gainTextView = gainTextView;
    this.loadingView = loadingView;
    this.medalImageView = medalImageView;
    this.medalNameTextView = medalNameTextView;
    this.medalTipTextView = medalTipTextView;
    this.starImageView = starImageView;
    this.titleTextView = titleTextView;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineShowMedalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent, so the root is inflated without layout params from any parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineShowMedalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot set to false, then added by hand. This way
    // the returned root is the dialog's own view, not the parent, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.main_mine_show_medal_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineShowMedalDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the return below and falls through to the throw, with id still set to the
    // lookup that failed. Lookups run in field order and stop at the first gap, so only one
    // missing view is reported even if several are absent.
    missingId: {
      id = R.id.background_image_view;
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gain_text_view;
      AppCompatTextView gainTextView = ViewBindings.findChildViewById(rootView, id);
      if (gainTextView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.medal_image_view;
      AppCompatImageView medalImageView = ViewBindings.findChildViewById(rootView, id);
      if (medalImageView == null) {
        break missingId;
      }

      id = R.id.medal_name_text_view;
      AppCompatTextView medalNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (medalNameTextView == null) {
        break missingId;
      }

      id = R.id.medal_tip_text_view;
      AppCompatTextView medalTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (medalTipTextView == null) {
        break missingId;
      }

      id = R.id.star_image_view;
      AppCompatImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_button;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. It runs only after
      // all ten children are found, so a wrong root type shows up as a ClassCastException, not as
      // the missing-view message.
      return new MainMineShowMedalDialogBinding((ConstraintLayout) rootView, backgroundImageView,
          closeButton, gainTextView, loadingView, medalImageView, medalNameTextView,
          medalTipTextView, starImageView, titleTextView, topButton);
    }
    // Example: if close_button is absent, background_image_view is found first, then id becomes
    // R.id.close_button, the lookup returns null and control breaks here. getResourceName gives a
    // name of the form package:id/close_button, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
