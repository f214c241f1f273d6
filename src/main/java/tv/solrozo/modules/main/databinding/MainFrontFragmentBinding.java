/*
 * Holds typed references to the views of the main_front_fragment layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate methods, both
 * of which finish in bind, or call bind on a view tree they already have. bind looks up 23 child
 * views by resource id in a fixed order and stops at the first one it cannot find, throwing with
 * that view's resource name. Only when all 23 are present does it cast the root and build the
 * instance, whose references never change afterwards.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import tv.solrozo.modules.main.R;

/**
 * The constructor is private, so instances come only from bind, and by then each field is non-null
 * because bind returns nothing until every lookup has succeeded.
 */
public final class MainFrontFragmentBinding implements ViewBinding {
  /**
   * The layout root, kept private and handed out by getRoot with its concrete NestedScrollView
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BannerViewPager activityBanner;

  /**
   * A ConstraintLayout Barrier takes the position of the furthest edge among the views it
   * references, so views constrained to it move when those views change size.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Setting visibility on one of the four Group fields applies it to each view that group
   * references in the layout, so those views show or hide together.
   */
  @NonNull
  public final Group groupAiCover;

  /**
   * Found through R.id.group_fake_face: field names are camelCase while ids here mix camelCase and
   * snake_case, so search the layout by the id, not by the field name.
   */
  @NonNull
  public final Group groupFakeFace;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final Group groupSubtitle;

  @NonNull
  public final AppCompatImageView imageAiCover;

  @NonNull
  public final AppCompatImageView imageFakeFace;

  @NonNull
  public final AppCompatImageView imageFlagSvip;

  @NonNull
  public final AppCompatImageView imageNoData;

  @NonNull
  public final AppCompatImageView imageProSubtitle;

  @NonNull
  public final AppCompatImageView imageVip;

  @NonNull
  public final AppCompatTextView labelAiCover;

  @NonNull
  public final AppCompatTextView labelFakeFace;

  @NonNull
  public final AppCompatTextView labelNoProcessing;

  @NonNull
  public final AppCompatTextView labelProFunc;

  @NonNull
  public final AppCompatTextView labelProSubtitle;

  @NonNull
  public final AppCompatTextView labelProcessing;

  @NonNull
  public final LinearLayout layoutCreate;

  /**
   * This binding gives the list no adapter; whoever uses it must attach one before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final AppCompatTextView textVip;

  @NonNull
  public final LinearLayout videoViewContainer;

  @NonNull
  public final LinearLayout vipButton;

  /**
   * Only stores the references; all checking happens in bind, its sole caller.
   */
  private MainFrontFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull BannerViewPager activityBanner, @NonNull Barrier barrier,
      @NonNull Group groupAiCover, @NonNull Group groupFakeFace, @NonNull Group groupNoData,
      @NonNull Group groupSubtitle, @NonNull AppCompatImageView imageAiCover,
      @NonNull AppCompatImageView imageFakeFace, @NonNull AppCompatImageView imageFlagSvip,
      @NonNull AppCompatImageView imageNoData, @NonNull AppCompatImageView imageProSubtitle,
      @NonNull AppCompatImageView imageVip, @NonNull AppCompatTextView labelAiCover,
      @NonNull AppCompatTextView labelFakeFace, @NonNull AppCompatTextView labelNoProcessing,
      @NonNull AppCompatTextView labelProFunc, @NonNull AppCompatTextView labelProSubtitle,
      @NonNull AppCompatTextView labelProcessing, @NonNull LinearLayout layoutCreate,
      @NonNull RecyclerView rvWork, @NonNull AppCompatTextView textVip,
      @NonNull LinearLayout videoViewContainer, @NonNull LinearLayout vipButton) {
    this.rootView = rootView;
    this.activityBanner = activityBanner;
    this.barrier = barrier;
    this.groupAiCover = groupAiCover;
    this.groupFakeFace = groupFakeFace;
    this.groupNoData = groupNoData;
    this.groupSubtitle = groupSubtitle;
    this.imageAiCover = imageAiCover;
    this.imageFakeFace = imageFakeFace;
    this.imageFlagSvip = imageFlagSvip;
    this.imageNoData = imageNoData;
    this.imageProSubtitle = imageProSubtitle;
    this.imageVip = imageVip;
    this.labelAiCover = labelAiCover;
    this.labelFakeFace = labelFakeFace;
    this.labelNoProcessing = labelNoProcessing;
    this.labelProFunc = labelProFunc;
    this.labelProSubtitle = labelProSubtitle;
    this.labelProcessing = labelProcessing;
    this.layoutCreate = layoutCreate;
    this.rvWork = rvWork;
    this.textVip = textVip;
    this.videoViewContainer = videoViewContainer;
    this.vipButton = vipButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot turn the root's layout_* attributes into layout parameters,
   * so callers that hold the container should use the three-argument overload.
   */
  @NonNull
  public static MainFrontFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFrontFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns this layout's root instead of
    // the parent; the parent only supplies layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.main_front_fragment, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFrontFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after it, skipping
    // the later lookups and the constructor call.
    missingId: {
      // id is written before each lookup so that, at a break, it still holds the id that was just
      // missing; for example, if labelProFunc is the first absent view, id equals
      // R.id.label_pro_func when control reaches the throw.
      id = R.id.activityBanner;
      BannerViewPager activityBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityBanner == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.groupAiCover;
      Group groupAiCover = ViewBindings.findChildViewById(rootView, id);
      if (groupAiCover == null) {
        break missingId;
      }

      id = R.id.group_fake_face;
      Group groupFakeFace = ViewBindings.findChildViewById(rootView, id);
      if (groupFakeFace == null) {
        break missingId;
      }

      id = R.id.group_no_data;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.groupSubtitle;
      Group groupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtitle == null) {
        break missingId;
      }

      id = R.id.image_ai_cover;
      AppCompatImageView imageAiCover = ViewBindings.findChildViewById(rootView, id);
      if (imageAiCover == null) {
        break missingId;
      }

      id = R.id.image_fake_face;
      AppCompatImageView imageFakeFace = ViewBindings.findChildViewById(rootView, id);
      if (imageFakeFace == null) {
        break missingId;
      }

      id = R.id.image_flag_svip;
      AppCompatImageView imageFlagSvip = ViewBindings.findChildViewById(rootView, id);
      if (imageFlagSvip == null) {
        break missingId;
      }

      id = R.id.image_no_data;
      AppCompatImageView imageNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageNoData == null) {
        break missingId;
      }

      id = R.id.image_pro_subtitle;
      AppCompatImageView imageProSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imageProSubtitle == null) {
        break missingId;
      }

      id = R.id.image_vip;
      AppCompatImageView imageVip = ViewBindings.findChildViewById(rootView, id);
      if (imageVip == null) {
        break missingId;
      }

      id = R.id.label_ai_cover;
      AppCompatTextView labelAiCover = ViewBindings.findChildViewById(rootView, id);
      if (labelAiCover == null) {
        break missingId;
      }

      id = R.id.label_fake_face;
      AppCompatTextView labelFakeFace = ViewBindings.findChildViewById(rootView, id);
      if (labelFakeFace == null) {
        break missingId;
      }

      id = R.id.label_no_processing;
      AppCompatTextView labelNoProcessing = ViewBindings.findChildViewById(rootView, id);
      if (labelNoProcessing == null) {
        break missingId;
      }

      id = R.id.label_pro_func;
      AppCompatTextView labelProFunc = ViewBindings.findChildViewById(rootView, id);
      if (labelProFunc == null) {
        break missingId;
      }

      id = R.id.label_pro_subtitle;
      AppCompatTextView labelProSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelProSubtitle == null) {
        break missingId;
      }

      id = R.id.label_processing;
      AppCompatTextView labelProcessing = ViewBindings.findChildViewById(rootView, id);
      if (labelProcessing == null) {
        break missingId;
      }

      id = R.id.layout_create;
      LinearLayout layoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.text_vip;
      AppCompatTextView textVip = ViewBindings.findChildViewById(rootView, id);
      if (textVip == null) {
        break missingId;
      }

      id = R.id.video_view_container;
      LinearLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      id = R.id.vip_button;
      LinearLayout vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      // The cast runs only after all 23 lookups succeed, so a missing view is reported before a
      // root of the wrong type, which fails here with ClassCastException.
      return new MainFrontFragmentBinding((NestedScrollView) rootView, activityBanner, barrier,
          groupAiCover, groupFakeFace, groupNoData, groupSubtitle, imageAiCover, imageFakeFace,
          imageFlagSvip, imageNoData, imageProSubtitle, imageVip, labelAiCover, labelFakeFace,
          labelNoProcessing, labelProFunc, labelProSubtitle, labelProcessing, layoutCreate, rvWork,
          textVip, videoViewContainer, vipButton);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers can never receive a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
