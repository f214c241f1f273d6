/*
 * Inflates the main_flow_fragment layout and binds typed references to its ConstraintLayout root
 * and five views below it: two ImageButtons, a FlowTabbar, an image view and a ViewPager2. Both
 * inflate overloads end in bind. bind checks each child by id in a fixed order and throws, naming
 * the first id not found, before any object exists. Because the private constructor is reached
 * only from bind, every field of a returned object is non-null and fixed.
 */
package tv.solrozo.modules.main.databinding;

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

import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;
import tv.solrozo.modules.main.flow.FlowTabbar;

public final class MainFlowFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageButton is the class from tv.solrozo.libraries.ui.view, not android.widget.ImageButton.
   * The layout must declare that class or a subclass, and the same holds for searchButton.
   */
  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton searchButton;

  /**
   * FlowTabbar comes from this module's flow package. If a view with id tabbar has another class,
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final FlowTabbar tabbar;

  @NonNull
  public final AppCompatImageView tabbarShadow;

  @NonNull
  public final ViewPager2 videoViewPager;

  private MainFlowFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton moreButton, @NonNull ImageButton searchButton,
      @NonNull FlowTabbar tabbar, @NonNull AppCompatImageView tabbarShadow,
      @NonNull ViewPager2 videoViewPager) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.searchButton = searchButton;
    this.tabbar = tabbar;
    this.tabbarShadow = tabbarShadow;
    this.videoViewPager = videoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Passing false keeps the inflater from adding the root,
    // and the root itself is returned.
    View root = inflater.inflate(R.layout.main_flow_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFlowFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // The lookup order is more_button, search_button, tabbar, tabbar_shadow, video_view_pager. If
    // both buttons are absent, only more_button is reported.
    missingId: {
      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tabbar;
      FlowTabbar tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.tabbar_shadow;
      AppCompatImageView tabbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabbarShadow == null) {
        break missingId;
      }

      id = R.id.video_view_pager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown after all five children were found.
      return new MainFlowFragmentBinding((ConstraintLayout) rootView, moreButton, searchButton,
          tabbar, tabbarShadow, videoViewPager);
    }
    // id holds the failed lookup's value here. getResourceName expands it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
