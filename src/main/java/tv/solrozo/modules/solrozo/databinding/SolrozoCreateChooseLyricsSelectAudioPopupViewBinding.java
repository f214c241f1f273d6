/*
 * Binds the select-audio popup layout, whose Container root doubles as the select-audio container.
 * The popup holds a title, a close icon, normal and high option rows with their own select icons
 * and titles, a buy button and an ok button. Both inflate overloads funnel into bind, which looks
 * up each child in turn and throws on the first missing one. A successful bind yields non-null
 * fields for the popup code to wire up.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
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

public final class SolrozoCreateChooseLyricsSelectAudioPopupViewBinding implements ViewBinding {
  /**
   * Holds the same object as selectAudioContainer, so getRoot and that field return one view.
   */
  @NonNull
  private final Container rootView;

  @NonNull
  public final AppCompatTextView buyVipButton;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final Container highContainer;

  @NonNull
  public final AppCompatImageView highSelectImageView;

  @NonNull
  public final AppCompatTextView highTitleTextView;

  @NonNull
  public final Container normalContainer;

  @NonNull
  public final AppCompatImageView normalSelectImageView;

  @NonNull
  public final AppCompatTextView normalTitleTextView;

  @NonNull
  public final Button okButton;

  /**
   * This field is not searched by id; it is taken from the root, so it can never cause a
   * missing-id failure.
   */
  @NonNull
  public final Container selectAudioContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private so that every instance goes through bind; rootView and selectAudioContainer receive
   * the same reference.
   */
  private SolrozoCreateChooseLyricsSelectAudioPopupViewBinding(@NonNull Container rootView,
      @NonNull AppCompatTextView buyVipButton, @NonNull AppCompatImageView closeImageView,
      @NonNull Container highContainer, @NonNull AppCompatImageView highSelectImageView,
      @NonNull AppCompatTextView highTitleTextView, @NonNull Container normalContainer,
      @NonNull AppCompatImageView normalSelectImageView,
      @NonNull AppCompatTextView normalTitleTextView, @NonNull Button okButton,
      @NonNull Container selectAudioContainer, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.buyVipButton = buyVipButton;
    this.closeImageView = closeImageView;
    this.highContainer = highContainer;
    this.highSelectImageView = highSelectImageView;
    this.highTitleTextView = highTitleTextView;
    this.normalContainer = normalContainer;
    this.normalSelectImageView = normalSelectImageView;
    this.normalTitleTextView = normalTitleTextView;
    this.okButton = okButton;
    this.selectAudioContainer = selectAudioContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseLyricsSelectAudioPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params until it is placed, for example into
    // a popup window or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsSelectAudioPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added by hand after inflation, so a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.solrozo_create_choose_lyrics_select_audio_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsSelectAudioPopupViewBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the view that was not found, and control falls through to the
    // exception below.
    missingId: {
      // buyVipButton is bound as AppCompatTextView despite its name, so it must be that class or a
      // subclass in the layout, or the assignment's cast throws.
      id = R.id.buy_vip_button;
      AppCompatTextView buyVipButton = ViewBindings.findChildViewById(rootView, id);
      if (buyVipButton == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.high_container;
      Container highContainer = ViewBindings.findChildViewById(rootView, id);
      if (highContainer == null) {
        break missingId;
      }

      id = R.id.high_select_image_view;
      AppCompatImageView highSelectImageView = ViewBindings.findChildViewById(rootView, id);
      if (highSelectImageView == null) {
        break missingId;
      }

      id = R.id.high_title_text_view;
      AppCompatTextView highTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (highTitleTextView == null) {
        break missingId;
      }

      id = R.id.normal_container;
      Container normalContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalContainer == null) {
        break missingId;
      }

      id = R.id.normal_select_image_view;
      AppCompatImageView normalSelectImageView = ViewBindings.findChildViewById(rootView, id);
      if (normalSelectImageView == null) {
        break missingId;
      }

      id = R.id.normal_title_text_view;
      AppCompatTextView normalTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleTextView == null) {
        break missingId;
      }

      // The same ok_button id is used by the fragment binding; each lookup is scoped to its own
      // rootView, so they do not clash.
      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root view itself is the select-audio container.
      Container selectAudioContainer = (Container) rootView;

      // title_text_view is checked last, after the root assignment, so a popup missing several
      // views reports whichever comes first in this order.
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast to Container twice, once here and once for selectAudioContainer, so a
      // root of another type throws ClassCastException before any binding exists.
      return new SolrozoCreateChooseLyricsSelectAudioPopupViewBinding((Container) rootView,
          buyVipButton, closeImageView, highContainer, highSelectImageView, highTitleTextView,
          normalContainer, normalSelectImageView, normalTitleTextView, okButton,
          selectAudioContainer, titleTextView);
    }
    // For example, if every view through normal_title_text_view is found but ok_button is missing,
    // the message ends in the package:id/ok_button resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
