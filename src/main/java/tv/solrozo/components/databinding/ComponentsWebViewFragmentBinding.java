/*
 * Binds the web view fragment layout, whose root is a ConstraintLayout and which exposes no child
 * views. Both inflate overloads end in bind, which only wraps the root.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.components.R;

public final class ComponentsWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ComponentsWebViewFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added by hand. Attaching requires a non-null
    // parent, and the one-argument overload never attaches.
    View root = inflater.inflate(R.layout.components_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsWebViewFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails if the given view is not a ConstraintLayout.
    return new ComponentsWebViewFragmentBinding((ConstraintLayout) rootView);
  }
}
