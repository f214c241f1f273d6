/*
 * Binds the components_h5_fragment layout to typed view references. inflate builds the view tree
 * from the layout and passes its root to bind. bind finds the background image view and the
 * background view by id and keeps them with the root.
 */
package tv.solrozo.components.databinding;

import tv.solrozo.components.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ComponentsH5FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final View backgroundView;

  private ComponentsH5FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImageView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsH5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsH5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and attaching is done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.components_h5_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsH5FragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still set. For example, if
    // background_view is absent, id holds R.id.background_view, and the message below names that
    // resource.
    missingId: {
      id = R.id.background_image_view;
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ComponentsH5FragmentBinding((ConstraintLayout) rootView, backgroundImageView,
          backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
