/*
 * Binds main_sign_in_popup_view and gives non-null fields for its background and close images,
 * loading view, recycler list, submit button and bold title. Inflation always routes through bind,
 * which checks these six children in the order they are declared and constructs the object only
 * when all exist. Otherwise it throws an exception with the missing view's resource name. The
 * binding sets nothing up itself: wiring adapters or listeners to these views is left to the
 * caller.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.extension.BoldTextView;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.LoadingView;
import tv.solrozo.modules.main.R;

public final class MainSignInPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Only the RecyclerView instance is bound here; this class assigns it no adapter.
   */
  @NonNull
  public final RecyclerView signInRecyclerView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final BoldTextView titleTextView;

  private MainSignInPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImageView, @NonNull AppCompatImageView closeImageView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView signInRecyclerView,
      @NonNull Button submitButton, @NonNull BoldTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.closeImageView = closeImageView;
    this.loadingView = loadingView;
    this.signInRecyclerView = signInRecyclerView;
    this.submitButton = submitButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSignInPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater for layout params only. Attaching is a separate addView step,
   * taken only when attachToParent is true, and that case needs parent to be non-null.
   */
  @NonNull
  public static MainSignInPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_sign_in_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSignInPopupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so when a view is missing the block exits with id pointing
    // at it. For example, with loading_view absent, the two image views are found, id becomes
    // R.id.loading_view, and the recycler, button and title are never searched.
    missingId: {
      id = R.id.background_image_view;
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sign_in_recycler_view;
      RecyclerView signInRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signInRecyclerView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      BoldTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast only here, so a top view that is not a ConstraintLayout passes every
      // lookup and then throws ClassCastException.
      return new MainSignInPopupViewBinding((ConstraintLayout) rootView, backgroundImageView,
          closeImageView, loadingView, signInRecyclerView, submitButton, titleTextView);
    }
    // getResourceName gives the full package:type/entry name of the failing id, and that name
    // becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
