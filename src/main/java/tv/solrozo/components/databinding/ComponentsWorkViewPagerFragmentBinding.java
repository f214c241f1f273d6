/*
 * Binds the work view pager fragment layout: a ConstraintLayout root holding back and more
 * buttons, a top shadow image and a ViewPager2. inflate creates the root detached, optionally adds
 * it to the parent, then passes it to bind. bind resolves the four children by id and throws,
 * naming the first missing one, if any is absent. Otherwise it returns the binding with the root
 * cast to ConstraintLayout.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.ImageButton;

public final class ComponentsWorkViewPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final AppCompatImageView topShadow;

  @NonNull
  public final ViewPager2 videoViewPager;

  private ComponentsWorkViewPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton moreButton,
      @NonNull AppCompatImageView topShadow, @NonNull ViewPager2 videoViewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.moreButton = moreButton;
    this.topShadow = topShadow;
    this.videoViewPager = videoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsWorkViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsWorkViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the root is left to the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.components_work_view_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsWorkViewPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception after the block can name whichever view was
    // not found. For example, a layout without top_shadow fails after the back and more buttons
    // are found.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      AppCompatImageView topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.video_view_pager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another type fails with a
      // ClassCastException rather than the missing-view error.
      return new ComponentsWorkViewPagerFragmentBinding((ConstraintLayout) rootView, backButton,
          moreButton, topShadow, videoViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
