/*
 * Wraps an inflated screen layout that holds a login prompt area and a paging video view, giving
 * typed, non-null references to its six named child views. Both inflate overloads load the layout
 * resource and pass the result to bind, which looks up each child by id and throws if any is
 * absent, so a returned binding always holds every view. The root must be a ConstraintLayout,
 * because bind casts it to one.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainFlowWorkViewPagerFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; this is the view passed to bind, not one found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final AppCompatTextView loginHintTextView;

  @NonNull
  public final AppCompatImageView loginIconImageView;

  @NonNull
  public final AppCompatTextView loginTitleTextView;

  @NonNull
  public final ConstraintLayout loginViewContainer;

  @NonNull
  public final ViewPager2 videoViewPager;

  private MainFlowWorkViewPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loginButton, @NonNull AppCompatTextView loginHintTextView,
      @NonNull AppCompatImageView loginIconImageView, @NonNull AppCompatTextView loginTitleTextView,
      @NonNull ConstraintLayout loginViewContainer, @NonNull ViewPager2 videoViewPager) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginHintTextView = loginHintTextView;
    this.loginIconImageView = loginIconImageView;
    this.loginTitleTextView = loginTitleTextView;
    this.loginViewContainer = loginViewContainer;
    this.videoViewPager = videoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFlowWorkViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params have nothing to be built against, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFlowWorkViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attaching
    // is done on the next lines. If attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.main_flow_work_view_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFlowWorkViewPagerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labeled block has one exit on success, the return below, and every break lands on the
    // error path with id still holding the view that was not found. Lookups run in field order, so
    // if login_button is present but login_hint_text_view is not, the exception names
    // login_hint_text_view and the later ids are never checked.
    missingId: {
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_hint_text_view;
      AppCompatTextView loginHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginHintTextView == null) {
        break missingId;
      }

      id = R.id.login_icon_image_view;
      AppCompatImageView loginIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginIconImageView == null) {
        break missingId;
      }

      id = R.id.login_title_text_view;
      AppCompatTextView loginTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTextView == null) {
        break missingId;
      }

      id = R.id.login_view_container;
      ConstraintLayout loginViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginViewContainer == null) {
        break missingId;
      }

      id = R.id.video_view_pager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new MainFlowWorkViewPagerFragmentBinding((ConstraintLayout) rootView, loginButton,
          loginHintTextView, loginIconImageView, loginTitleTextView, loginViewContainer,
          videoViewPager);
    }
    // getResourceName turns the numeric id back into its resource name for the message, and it
    // throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
