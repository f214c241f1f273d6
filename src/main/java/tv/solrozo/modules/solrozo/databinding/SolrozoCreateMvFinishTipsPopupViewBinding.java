/*
 * Holds typed references to a layout with a ConstraintLayout root and seven views beneath it: two
 * buttons, a checkbox, a LinearLayout and three text views. Callers get a binding from inflate or
 * bind. bind resolves each id under the root in a fixed order and stops at the first one not
 * found, throwing with that view's resource name. Once built, the binding only exposes the views;
 * it attaches no listeners and reads no checkbox state.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvFinishTipsPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyVipButton;

  @NonNull
  public final Button closeButton;

  /**
   * Typed as AppCompatCheckBox, so callers read its checked state through this field; nothing in
   * this class sets or reads it.
   */
  @NonNull
  public final AppCompatCheckBox noPromptButton;

  @NonNull
  public final AppCompatTextView noPromptText;

  @NonNull
  public final LinearLayout operationHintContainer;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private, so instances exist only after bind has found all seven views and no field is ever
   * null.
   */
  private SolrozoCreateMvFinishTipsPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyVipButton, @NonNull Button closeButton,
      @NonNull AppCompatCheckBox noPromptButton, @NonNull AppCompatTextView noPromptText,
      @NonNull LinearLayout operationHintContainer, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.buyVipButton = buyVipButton;
    this.closeButton = closeButton;
    this.noPromptButton = noPromptButton;
    this.noPromptText = noPromptText;
    this.operationHintContainer = operationHintContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvFinishTipsPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvFinishTipsPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind needs; with
    // true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.solrozo_create_mv_finish_tips_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvFinishTipsPopupViewBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // id is assigned before every lookup so that after a break it holds the one that failed; if
    // only no_prompt_text is absent, the three earlier lookups pass and the message names
    // no_prompt_text.
    missingId: {
      id = R.id.buy_vip_button;
      Button buyVipButton = ViewBindings.findChildViewById(rootView, id);
      if (buyVipButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.no_prompt_button;
      AppCompatCheckBox noPromptButton = ViewBindings.findChildViewById(rootView, id);
      if (noPromptButton == null) {
        break missingId;
      }

      id = R.id.no_prompt_text;
      AppCompatTextView noPromptText = ViewBindings.findChildViewById(rootView, id);
      if (noPromptText == null) {
        break missingId;
      }

      id = R.id.operation_hint_container;
      LinearLayout operationHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationHintContainer == null) {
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

      // The root is cast to ConstraintLayout only here, after every child was found, so a wrong
      // root type surfaces as ClassCastException.
      return new SolrozoCreateMvFinishTipsPopupViewBinding((ConstraintLayout) rootView, buyVipButton,
          closeButton, noPromptButton, noPromptText, operationHintContainer, subtitleTextView,
          titleTextView);
    }
    // Only the first missing id is named; fixing it may reveal later missing views on the next
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
