/*
 * Binds the base_screen_fragment_loading layout, whose root is itself a LoadingView, so there are
 * no child views to look up and no id checks. Both inflate overloads end in bind, which only casts
 * the root and wraps it.
 */
package tv.solrozo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.base.R;
import tv.solrozo.libraries.ui.view.LoadingView;

public final class BaseScreenFragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final LoadingView rootView;

  private BaseScreenFragmentLoadingBinding(@NonNull LoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseScreenFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseScreenFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LoadingView root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.base_screen_fragment_loading, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseScreenFragmentLoadingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with a null root could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    return new BaseScreenFragmentLoadingBinding((LoadingView) rootView);
  }
}
