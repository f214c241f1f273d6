/*
 * Gives typed access to the views of the main_main_fragment layout through twenty-two final fields
 * plus the root. Callers either call inflate, which inflates the layout, optionally attaches it
 * and passes the root on to bind, or call bind directly on a root they already have. bind looks up
 * every view by id in a fixed order and builds an instance only when all of them are found.
 * Otherwise it throws and names the first id it could not find. The private constructor is called
 * only from bind, so each instance holds references that bind has already checked and that never
 * change afterwards.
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
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;

/**
 * Implementing ViewBinding lets code that handles bindings in general reach the root view through
 * getRoot without knowing this class.
 */
public final class MainMainFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the incoming root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button, ImageButton and Container in these fields are the classes imported from
   * tv.solrozo.libraries.ui.view, not the android.widget classes of the same simple name. The
   * layout must declare those classes or subclasses of them for bind to succeed.
   */
  @NonNull
  public final Button chatButton;

  @NonNull
  public final ConstraintLayout chatContainer;

  /**
   * Typed as plain View, as are mineDotView, progressBar and progressBarBackground, so callers get
   * only base View methods on these without casting.
   */
  @NonNull
  public final View chatDotView;

  @NonNull
  public final ImageButton createButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ImageButton guideCreateButton;

  @NonNull
  public final AppCompatTextView guideLine1TextView;

  @NonNull
  public final AppCompatTextView guideLine2TextView;

  @NonNull
  public final ConstraintLayout guideTextContainer;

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

  private MainMainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button chatButton,
      @NonNull ConstraintLayout chatContainer, @NonNull View chatDotView,
      @NonNull ImageButton createButton, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout guideContainer, @NonNull ImageButton guideCreateButton,
      @NonNull AppCompatTextView guideLine1TextView, @NonNull AppCompatTextView guideLine2TextView,
      @NonNull ConstraintLayout guideTextContainer, @NonNull Button homeButton,
      @NonNull AppCompatTextView ktvActivityView, @NonNull Button ktvButton,
      @NonNull ConstraintLayout ktvContainer, @NonNull Button mineButton,
      @NonNull View mineDotView, @NonNull View progressBar, @NonNull View progressBarBackground,
      @NonNull ConstraintLayout progressBarContainer, @NonNull Container progressIndicator,
      @NonNull Space progressSpace, @NonNull LinearLayout tabbar) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.chatContainer = chatContainer;
    this.chatDotView = chatDotView;
    this.createButton = createButton;
    this.fragmentContainer = fragmentContainer;
    this.guideContainer = guideContainer;
    this.guideCreateButton = guideCreateButton;
    this.guideLine1TextView = guideLine1TextView;
    this.guideLine2TextView = guideLine2TextView;
    this.guideTextContainer = guideTextContainer;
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
  public static MainMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.main_main_fragment, parent, false);
    // Precondition: attachToParent set to true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root in both cases, so lookups search the same subtree whether
    // or not it was attached.
    return bind(root);
  }

  @NonNull
  public static MainMainFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block can end normally only through the return inside it. Control reaches the code after
    // the block only through a break, so that code runs only on failure.
    missingId: {
      id = R.id.chat_button;
      // findChildViewById returns a generic type, so a view that has this id but is of an
      // unrelated class fails here with ClassCastException rather than with the missing-view
      // message.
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

      id = R.id.create_button;
      ImageButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_container;
      ConstraintLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guide_create_button;
      ImageButton guideCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (guideCreateButton == null) {
        break missingId;
      }

      id = R.id.guide_line1_text_view;
      AppCompatTextView guideLine1TextView = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1TextView == null) {
        break missingId;
      }

      id = R.id.guide_line2_text_view;
      AppCompatTextView guideLine2TextView = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2TextView == null) {
        break missingId;
      }

      id = R.id.guide_text_container;
      ConstraintLayout guideTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideTextContainer == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names. When several views are missing,
      // the earliest one is reported: with both home_button and tabbar absent, the message names
      // home_button.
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

      // This cast runs only after all lookups have succeeded. A layout whose root is not a
      // ConstraintLayout fails here.
      return new MainMainFragmentBinding((ConstraintLayout) rootView, chatButton, chatContainer,
          chatDotView, createButton, fragmentContainer, guideContainer, guideCreateButton,
          guideLine1TextView, guideLine2TextView, guideTextContainer, homeButton, ktvActivityView,
          ktvButton, ktvContainer, mineButton, mineDotView, progressBar, progressBarBackground,
          progressBarContainer, progressIndicator, progressSpace, tabbar);
    }
    // id still holds the value assigned just before the lookup that failed. For example, with
    // chat_button present and chat_container absent, id equals R.id.chat_container, and
    // getResourceName yields the full name ending in id/chat_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle this failure must catch NullPointerException, even though
    // nothing null is dereferenced at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
