/*
 * Inflates the tab bar layout into a given parent and keeps typed references to its views. inflate
 * adds the layout's views under the parent, then calls bind on that same parent, so the parent
 * becomes the binding's root. bind either returns a binding holding the root and its tab container
 * or throws, naming the missing id.
 */
package tv.solrozo.libraries.databinding;

import tv.solrozo.libraries.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class LibrariesUiTabbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tabContainer;

  private LibrariesUiTabbarBinding(@NonNull View rootView, @NonNull LinearLayout tabContainer) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrariesUiTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added straight into parent, so inflating without a parent is rejected.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.libraries_ui_tabbar, parent);
    // Views were attached under parent rather than returned as a new root, so lookup starts from
    // parent.
    return bind(parent);
  }

  @NonNull
  public static LibrariesUiTabbarBinding bind(@NonNull View rootView) {
    int id;
    // A found view returns early; breaking out reaches the error path with id still set to the
    // missing view's id.
    missingId: {
      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      return new LibrariesUiTabbarBinding(rootView, tabContainer);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
