/*
 * Binds the base_screen_fragment layout, whose root is a ScreenFragmentContainerView that holds a
 * content FrameLayout, two ViewStubs for the empty and loading states, and a NavigationBar.
 * inflate builds the tree and hands the root to bind, which checks the four children in order and
 * throws, naming the first one missing. The root is exposed twice, through getRoot and through the
 * screenFragmentContainerView field, and both refer to the same object.
 */
package tv.solrozo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.base.R;
import tv.solrozo.base.screen.ScreenFragmentContainerView;
import tv.solrozo.libraries.ui.view.NavigationBar;

public final class BaseScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final ScreenFragmentContainerView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Found as a ViewStub, so bind succeeds only on a tree where this stub has not yet been inflated
   * and replaced; the same holds for loadingViewStub.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final ViewStub loadingViewStub;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final ScreenFragmentContainerView screenFragmentContainerView;

  private BaseScreenFragmentBinding(@NonNull ScreenFragmentContainerView rootView,
      @NonNull FrameLayout contentContainer, @NonNull ViewStub emptyViewStub,
      @NonNull ViewStub loadingViewStub, @NonNull NavigationBar navigationBar,
      @NonNull ScreenFragmentContainerView screenFragmentContainerView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyViewStub = emptyViewStub;
    this.loadingViewStub = loadingViewStub;
    this.navigationBar = navigationBar;
    this.screenFragmentContainerView = screenFragmentContainerView;
  }

  @Override
  @NonNull
  public ScreenFragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseScreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned to bind;
    // attaching happens in the addView below.
    View root = inflater.inflate(R.layout.base_screen_fragment, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseScreenFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.loading_view_stub;
      ViewStub loadingViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewStub == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // This is not a child lookup. The root is this view, so no id check is made, and a root of
      // another type fails with ClassCastException.
      ScreenFragmentContainerView screenFragmentContainerView = (ScreenFragmentContainerView) rootView;

      // The root is cast again for the rootView field, so getRoot() and
      // screenFragmentContainerView return the same instance.
      return new BaseScreenFragmentBinding((ScreenFragmentContainerView) rootView, contentContainer,
          emptyViewStub, loadingViewStub, navigationBar, screenFragmentContainerView);
    }
    // Example: if only navigation_bar is absent, the three earlier checks pass and the message
    // names navigation_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
