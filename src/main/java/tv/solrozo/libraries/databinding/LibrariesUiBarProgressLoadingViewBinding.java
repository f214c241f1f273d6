/*
 * Binds the bar-style progress loading layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout's views to
 * parent and then calls bind on parent, so the binding's root is that parent and the four child
 * views are looked up beneath it. Two Container views, a background and a bar, and two text views,
 * for progress text and title, are required. A missing one makes bind throw.
 */
package tv.solrozo.libraries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.R;
import tv.solrozo.libraries.ui.view.Container;

public final class LibrariesUiBarProgressLoadingViewBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view passed to bind directly. No cast is applied, so
   * any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Container progressBackground;

  @NonNull
  public final Container progressBar;

  @NonNull
  public final AppCompatTextView progressTextView;

  @NonNull
  public final AppCompatTextView progressTitleTextView;

  private LibrariesUiBarProgressLoadingViewBinding(@NonNull View rootView,
      @NonNull Container progressBackground, @NonNull Container progressBar,
      @NonNull AppCompatTextView progressTextView,
      @NonNull AppCompatTextView progressTitleTextView) {
    this.rootView = rootView;
    this.progressBackground = progressBackground;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
    this.progressTitleTextView = progressTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrariesUiBarProgressLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is added into it. A null parent fails fast here,
    // with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it, so
    // no separate addView is needed.
    inflater.inflate(R.layout.libraries_ui_bar_progress_loading_view, parent);
    // bind gets the parent rather than the inflated result, so its lookups search the parent's
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static LibrariesUiBarProgressLoadingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. A miss breaks out with that ID, which is reported below.
    missingId: {
      id = R.id.progress_background;
      Container progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      Container progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      AppCompatTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progress_title_text_view;
      AppCompatTextView progressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTitleTextView == null) {
        break missingId;
      }

      return new LibrariesUiBarProgressLoadingViewBinding(rootView, progressBackground, progressBar,
          progressTextView, progressTitleTextView);
    }
    // If progress_bar is missing, the check for progress_background has already passed, so the
    // message names progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
