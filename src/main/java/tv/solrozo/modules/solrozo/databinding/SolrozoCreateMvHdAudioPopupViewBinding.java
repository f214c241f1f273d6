/*
 * Holds typed references to a layout whose root is a Container and to six views beneath it. Both
 * inflate overloads end in bind. bind looks up each id under the root, throws NullPointerException
 * naming the first missing one, and otherwise passes all views to the private constructor.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvHdAudioPopupViewBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final AppCompatTextView agreementTextView;

  @NonNull
  public final Button buyVipBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Typed as plain View, so any view type carrying id view_tag satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewTag;

  private SolrozoCreateMvHdAudioPopupViewBinding(@NonNull Container rootView,
      @NonNull AppCompatTextView agreementTextView, @NonNull Button buyVipBtn,
      @NonNull Button cancelBtn, @NonNull ConstraintLayout imageContainer,
      @NonNull AppCompatTextView titleTextView, @NonNull View viewTag) {
    this.rootView = rootView;
    this.agreementTextView = agreementTextView;
    this.buyVipBtn = buyVipBtn;
    this.cancelBtn = cancelBtn;
    this.imageContainer = imageContainer;
    this.titleTextView = titleTextView;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvHdAudioPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvHdAudioPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching to a non-null parent is
    // done explicitly below.
    View root = inflater.inflate(R.layout.solrozo_create_mv_hd_audio_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvHdAudioPopupViewBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // Checks run top to bottom; if both cancel_btn and view_tag are missing, cancel_btn is
    // reported because it is checked third and view_tag last.
    missingId: {
      id = R.id.agreement_text_view;
      AppCompatTextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.buy_vip_btn;
      Button buyVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyVipBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // This id is shared with other layouts in the module, but the search is confined to
      // rootView, so only this tree's view can match.
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a Container.
      return new SolrozoCreateMvHdAudioPopupViewBinding((Container) rootView, agreementTextView,
          buyVipBtn, cancelBtn, imageContainer, titleTextView, viewTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
