/*
 * Gives typed access to the views of the main_single_work_fragment layout. The inflate methods
 * build the layout and hand its root to bind, and bind can also be called on a root that already
 * exists. bind resolves all five child views once and throws if any is absent, so each public
 * field is non-null after construction.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.ui.video.player.ProgressBar;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainSingleWorkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final Container commentContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewBase;

  private MainSingleWorkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomButton, @NonNull Container commentContainer,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ProgressBar progressBar,
      @NonNull View viewBase) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.commentContainer = commentContainer;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.viewBase = viewBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSingleWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no layout parameters from a container until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSingleWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_single_work_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSingleWorkFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and a null result leaves the block with id unchanged, so only
    // the first missing view in this order is reported. For example, if bottom_button is found but
    // comment_container is not, the message names comment_container and the last three are never
    // searched.
    missingId: {
      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.comment_container;
      Container commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewBase;
      View viewBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root fails here with a
      // ClassCastException.
      return new MainSingleWorkFragmentBinding((ConstraintLayout) rootView, bottomButton,
          commentContainer, fragmentContainer, progressBar, viewBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
