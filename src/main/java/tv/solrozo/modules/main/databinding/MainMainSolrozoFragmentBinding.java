/*
 * Gives typed access to the views of the main_main_solrozo_fragment layout through seventeen final
 * fields plus the root. inflate produces the root, adds it to the parent only on request and then
 * passes it to bind. bind finds each view by id in a fixed sequence and constructs the binding
 * only when none are missing. When one is missing, bind throws and reports the first gap.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

/**
 * Binds the views of main_main_solrozo_fragment. The field set matches MainMainFragmentBinding
 * except that flowButton stands in place of createButton and the guide views, so the two are not
 * interchangeable.
 */
public final class MainMainSolrozoFragmentBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. Its ConstraintLayout type depends on the cast bind performs on
   * the incoming root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final ConstraintLayout chatContainer;

  /**
   * Plain View, like mineDotView, progressBar and progressBarBackground, so only base View methods
   * are available on it without a cast.
   */
  @NonNull
  public final View chatDotView;

  /**
   * Uses the Button imported from tv.solrozo.libraries.ui.view, and R.id.flow_button must resolve
   * to that class or a subclass of it.
   */
  @NonNull
  public final Button flowButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final AppCompatTextView ktvActivityView;

  @NonNull
  public final Button ktvButton;

  @NonNull
  public final ConstraintLayout ktvContainer;

  @NonNull
  public final Button mineButton;

  @NonNull
  public final View mineDotView;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View progressBarBackground;

  @NonNull
  public final ConstraintLayout progressBarContainer;

  @NonNull
  public final Container progressIndicator;

  @NonNull
  public final Space progressSpace;

  @NonNull
  public final LinearLayout tabbar;

  /**
   * Arguments arrive in field order and only from bind, after each one has been checked against
   * null.
   */
  private MainMainSolrozoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chatButton, @NonNull ConstraintLayout chatContainer,
      @NonNull View chatDotView, @NonNull Button flowButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Button homeButton,
      @NonNull AppCompatTextView ktvActivityView, @NonNull Button ktvButton,
      @NonNull ConstraintLayout ktvContainer, @NonNull Button mineButton,
      @NonNull View mineDotView, @NonNull View progressBar, @NonNull View progressBarBackground,
      @NonNull ConstraintLayout progressBarContainer, @NonNull Container progressIndicator,
      @NonNull Space progressSpace, @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.chatContainer = chatContainer;
    this.chatDotView = chatDotView;
    this.flowButton = flowButton;
    this.fragmentContainer = fragmentContainer;
    this.homeButton = homeButton;
    this.ktvActivityView = ktvActivityView;
    this.ktvButton = ktvButton;
    this.ktvContainer = ktvContainer;
    this.mineButton = mineButton;
    this.mineDotView = mineDotView;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressBarContainer = progressBarContainer;
    this.progressIndicator = progressIndicator;
    this.progressSpace = progressSpace;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMainSolrozoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters derived from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMainSolrozoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over the parent lets the parent shape the layout
    // parameters, and inflate returns the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.main_main_solrozo_fragment, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMainSolrozoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The only normal exit is the return at the end of the block. Falling out of it means a break,
    // and so a missing view.
    missingId: {
      id = R.id.chat_button;
      // The generic return of findChildViewById means a view of the wrong class fails with
      // ClassCastException at this assignment.
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_container;
      ConstraintLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_dot_view;
      View chatDotView = ViewBindings.findChildViewById(rootView, id);
      if (chatDotView == null) {
        break missingId;
      }

      // Checked fourth, after chat_dot_view and before fragment_container, so when both
      // flow_button and a later view are missing, flow_button is the one reported.
      id = R.id.flow_button;
      Button flowButton = ViewBindings.findChildViewById(rootView, id);
      if (flowButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_button;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.ktv_activity_view;
      AppCompatTextView ktvActivityView = ViewBindings.findChildViewById(rootView, id);
      if (ktvActivityView == null) {
        break missingId;
      }

      id = R.id.ktv_button;
      Button ktvButton = ViewBindings.findChildViewById(rootView, id);
      if (ktvButton == null) {
        break missingId;
      }

      id = R.id.ktv_container;
      ConstraintLayout ktvContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvContainer == null) {
        break missingId;
      }

      id = R.id.mine_button;
      Button mineButton = ViewBindings.findChildViewById(rootView, id);
      if (mineButton == null) {
        break missingId;
      }

      id = R.id.mine_dot_view;
      View mineDotView = ViewBindings.findChildViewById(rootView, id);
      if (mineDotView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_background;
      View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      ConstraintLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      Container progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_space;
      Space progressSpace = ViewBindings.findChildViewById(rootView, id);
      if (progressSpace == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // The root cast happens only once all seventeen lookups have succeeded.
      return new MainMainSolrozoFragmentBinding((ConstraintLayout) rootView, chatButton,
          chatContainer, chatDotView, flowButton, fragmentContainer, homeButton, ktvActivityView,
          ktvButton, ktvContainer, mineButton, mineDotView, progressBar, progressBarBackground,
          progressBarContainer, progressIndicator, progressSpace, tabbar);
    }
    // For example, if chat_button, chat_container and chat_dot_view are found but flow_button is
    // not, id is R.id.flow_button here, and the message ends with its full resource name, ending
    // in id/flow_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
