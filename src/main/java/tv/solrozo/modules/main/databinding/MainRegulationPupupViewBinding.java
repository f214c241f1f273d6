/*
 * Inflates or wraps the main_regulation_pupup_view layout and keeps typed references to its
 * ConstraintLayout root, a close image, a LinearLayout text container and a title text view. Both
 * inflate overloads end in bind. It resolves three child ids in order, reuses the root as
 * regulationContentContainer, and throws naming the first id it cannot find.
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

import tv.solrozo.modules.main.R;

public final class MainRegulationPupupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final ConstraintLayout regulationContentContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Called only from bind once all three lookups have returned views, so no public field of a
   * returned binding is null.
   */
  private MainRegulationPupupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImageView,
      @NonNull ConstraintLayout regulationContentContainer, @NonNull LinearLayout textContainer,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.regulationContentContainer = regulationContentContainer;
    this.textContainer = textContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRegulationPupupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRegulationPupupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens below if requested, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_regulation_pupup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRegulationPupupViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this block to the throw, with id naming the lookup that
    // failed.
    missingId: {
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // regulationContentContainer is the root itself, not a child found by id, so it is the same
      // object getRoot() returns. A root that is not a ConstraintLayout throws ClassCastException
      // here, before text_container is checked.
      ConstraintLayout regulationContentContainer = (ConstraintLayout) rootView;

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MainRegulationPupupViewBinding((ConstraintLayout) rootView, closeImageView,
          regulationContentContainer, textContainer, titleTextView);
    }
    // Lookups stop at the first failure. If text_container and title_text_view are both absent,
    // only text_container is named, because bind never reaches the title lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
