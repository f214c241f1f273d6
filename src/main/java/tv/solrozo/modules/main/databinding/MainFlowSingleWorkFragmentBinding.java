/*
 * Inflates the main_flow_single_work_fragment layout and binds typed references to its
 * ConstraintLayout root and six views below it: a Button, a LinearLayout, a nested
 * ConstraintLayout, a text view, an image view and a FragmentContainerView. inflate builds the
 * tree and passes it to bind. bind looks each view up by id in a fixed order and throws, naming
 * the first missing id, instead of returning a partial object. The constructor is private and the
 * fields are final, so each instance holds non-null references that never change.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainFlowSingleWorkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button here is the class from tv.solrozo.libraries.ui.view, not android.widget.Button. A view
   * of another class with id bottom_button makes bind throw ClassCastException.
   */
  @NonNull
  public final Button bottomButton;

  @NonNull
  public final LinearLayout commentAnimationBackground;

  /**
   * This ConstraintLayout is a different view from rootView. bind finds it by id among the root's
   * descendants, while rootView is the inflated root itself.
   */
  @NonNull
  public final ConstraintLayout commentAnimationContainer;

  @NonNull
  public final AppCompatTextView commentTextView;

  @NonNull
  public final AppCompatImageView commentUserIconImageView;

  /**
   * Fragments are placed into this view through a FragmentManager using its id,
   * R.id.fragment_container. It holds fragment views rather than children added directly.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private MainFlowSingleWorkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomButton, @NonNull LinearLayout commentAnimationBackground,
      @NonNull ConstraintLayout commentAnimationContainer,
      @NonNull AppCompatTextView commentTextView,
      @NonNull AppCompatImageView commentUserIconImageView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.commentAnimationBackground = commentAnimationBackground;
    this.commentAnimationContainer = commentAnimationContainer;
    this.commentTextView = commentTextView;
    this.commentUserIconImageView = commentUserIconImageView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFlowSingleWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and no container layout params are resolved for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFlowSingleWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. false keeps the inflater from attaching, so it returns
    // this layout's root.
    View root = inflater.inflate(R.layout.main_flow_single_work_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFlowSingleWorkFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Checks run from bottom_button to fragment_container in the order written, so a layout
    // missing several of them reports only the earliest one.
    missingId: {
      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.comment_animation_background;
      LinearLayout commentAnimationBackground = ViewBindings.findChildViewById(rootView, id);
      if (commentAnimationBackground == null) {
        break missingId;
      }

      id = R.id.comment_animation_container;
      // The lookup never returns the root, because findChildViewById searches only below it. This
      // id must therefore belong to a nested ConstraintLayout.
      ConstraintLayout commentAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentAnimationContainer == null) {
        break missingId;
      }

      id = R.id.comment_text_view;
      AppCompatTextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.comment_user_icon_image_view;
      AppCompatImageView commentUserIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentUserIconImageView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all six children were found.
      return new MainFlowSingleWorkFragmentBinding((ConstraintLayout) rootView, bottomButton,
          commentAnimationBackground, commentAnimationContainer, commentTextView,
          commentUserIconImageView, fragmentContainer);
    }
    // Converts the id of the lookup that returned null into its resource name. The thrown
    // exception is a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
