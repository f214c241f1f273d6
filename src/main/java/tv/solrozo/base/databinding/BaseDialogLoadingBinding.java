/*
 * Binds the base_dialog_loading layout, a LinearLayout root that holds one LoadingView child
 * exposed as loadingView. Both inflate overloads end in bind, which looks the child up by id and
 * throws, naming that id, when it is missing.
 */
package tv.solrozo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.base.R;
import tv.solrozo.libraries.ui.view.LoadingView;

public final class BaseDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Private, so instances come only from bind, after the child lookup has succeeded.
   */
  private BaseDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.base_dialog_loading, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout fails with ClassCastException.
      return new BaseDialogLoadingBinding((LinearLayout) rootView, loadingView);
    }
    // Only one child is checked, so the message can only name the loadingView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
