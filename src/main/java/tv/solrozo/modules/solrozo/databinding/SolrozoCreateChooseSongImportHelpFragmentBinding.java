/*
 * Binds the solrozo_create_choose_song_import_help_fragment layout, holding its root
 * ConstraintLayout, an image view and a NavigationBar found beneath it. The inflate overloads
 * inflate that layout and pass the result to bind. bind resolves both children by id and throws a
 * NullPointerException naming the first missing one.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseSongImportHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView helpImageView;

  /**
   * NavigationBar is the type imported from tv.solrozo.libraries.ui.view. The layout must declare
   * that class for this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NavigationBar topBar;

  private SolrozoCreateChooseSongImportHelpFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView helpImageView, @NonNull NavigationBar topBar) {
    this.rootView = rootView;
    this.helpImageView = helpImageView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongImportHelpFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, as if null and false were passed to the
    // overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportHelpFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_import_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportHelpFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // help_image_view is resolved before top_bar. If both are absent, the message names
      // help_image_view.
      id = R.id.help_image_view;
      AppCompatImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new SolrozoCreateChooseSongImportHelpFragmentBinding((ConstraintLayout) rootView,
          helpImageView, topBar);
    }
    // id holds the lookup that returned null, since each break follows directly after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
