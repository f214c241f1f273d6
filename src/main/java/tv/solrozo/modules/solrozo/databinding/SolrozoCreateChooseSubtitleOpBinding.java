/*
 * Binds a LinearLayout screen with a back icon, a title, a TabLayout, a ViewPager2 and a submit
 * Button. Both inflate overloads inflate the layout and pass the root to bind. bind resolves the
 * five children in a fixed order and throws on the first absent one with its resource name.
 * Nothing here pairs the tabs with the pager or sets click listeners; the binding only exposes the
 * views.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.solrozo.libraries.ui.view.Button;

public final class SolrozoCreateChooseSubtitleOpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnSubmit is the tv.solrozo.libraries.ui.view Button, not the platform widget.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private SolrozoCreateChooseSubtitleOpBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull AppCompatImageView ivBack,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSubtitleOpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout params from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSubtitleOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_create_choose_subtitle_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSubtitleOpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The ids mix naming styles (btnSubmit, iv_back, tabLayout, tv_title, view_pager), and each
    // must match the layout's id exactly. The order of checks decides which name the exception
    // reports; for example, with both iv_back and tv_title absent, iv_back is reported.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException only after all
      // five lookups have succeeded.
      return new SolrozoCreateChooseSubtitleOpBinding((LinearLayout) rootView, btnSubmit, ivBack,
          tabLayout, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
