/*
 * Binds the renderer error popup layout to typed fields for its logo, title, subtitle and OK
 * button, with a Container as root. The inflate overloads build the layout and delegate to bind.
 * bind checks the four children in order and throws with the name of the first id it cannot
 * resolve. Unlike the definition popup, this binding reaches the root only through getRoot.
 */
package tv.solrozo.modules.solrozo.databinding;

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
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvWorkRendererErrorPopupViewBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final AppCompatImageView logoImageView;

  /**
   * Typed as the library Button. findChildViewById casts its result at this assignment, so a view
   * of another class at ok_button throws ClassCastException during bind.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private SolrozoCreateMvWorkRendererErrorPopupViewBinding(@NonNull Container rootView,
      @NonNull AppCompatImageView logoImageView, @NonNull Button okButton,
      @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.okButton = okButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkRendererErrorPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkRendererErrorPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_renderer_error_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkRendererErrorPopupViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The logo is checked first; if it is missing, no other lookup runs.
      id = R.id.logo_image_view;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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

      // The cast requires the root to be a Container.
      return new SolrozoCreateMvWorkRendererErrorPopupViewBinding((Container) rootView,
          logoImageView, okButton, subtitleTextView, titleTextView);
    }
    // For example, with the logo and OK button present but no subtitle, id still holds
    // subtitle_text_view and the exception names it; title_text_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
