/*
 * Binds the navigation bar layout by inflating it into a required parent and binding that parent
 * as the root. bind then finds a Toolbar and a title text view beneath the root and builds the
 * binding, or throws, naming the first missing view.
 */
package tv.solrozo.libraries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.R;

public final class LibrariesUiNavigationBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView navigationBarTitle;

  @NonNull
  public final Toolbar toolbar;

  private LibrariesUiNavigationBarBinding(@NonNull View rootView,
      @NonNull AppCompatTextView navigationBarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.navigationBarTitle = navigationBarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrariesUiNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected first because the layout's views are added directly into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the toolbar and title exist
    // under parent before bind runs.
    inflater.inflate(R.layout.libraries_ui_navigation_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LibrariesUiNavigationBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The title is looked up before the toolbar, so if both are absent, only navigation_bar_title
    // is reported.
    missingId: {
      id = R.id.navigation_bar_title;
      AppCompatTextView navigationBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View passed to bind is accepted.
      return new LibrariesUiNavigationBarBinding(rootView, navigationBarTitle, toolbar);
    }
    // getResourceName converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
