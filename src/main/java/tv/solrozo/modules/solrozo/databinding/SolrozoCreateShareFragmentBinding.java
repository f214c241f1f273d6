/*
 * Turns an inflated view hierarchy into one object that holds a typed, final reference to each
 * required child view. Either inflate overload builds the hierarchy from the layout resource and
 * passes its root to bind. bind looks up each child by id in a fixed order and hands the results
 * to the private constructor, which stores them. Callers then reach the views through the public
 * fields and the root through getRoot. Instances keep no other state, and an instance can only be
 * created through inflate or bind.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.libraries.ui.view.SwitchButton;
import tv.solrozo.modules.solrozo.R;

/**
 * Binding for layout solrozo_create_share_fragment. Every view field is non-null, because bind()
 * throws unless all 40 child views are found, so an instance is only ever built for a complete
 * layout.
 */
public final class SolrozoCreateShareFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast; bind makes this the same object that was passed in as the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group helper rather than a visible view; in ConstraintLayout, setting its
   * visibility applies to the views it references.
   */
  @NonNull
  public final Group adGroup;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final Button coverButton;

  @NonNull
  public final ShapeableImageView coverImageView;

  @NonNull
  public final Container descContainer;

  @NonNull
  public final AppCompatEditText descEditText;

  @NonNull
  public final Container descTextContainer;

  @NonNull
  public final AppCompatTextView descTextView;

  @NonNull
  public final ConstraintButton douyinButton;

  @NonNull
  public final AppCompatImageView douyinIcon;

  @NonNull
  public final LinearLayout equallyContainer;

  @NonNull
  public final SwitchButton equallySwitchButton;

  @NonNull
  public final AppCompatTextView equallyTextView;

  @NonNull
  public final Button fakeFaceButton;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final FrameLayout imageAfter;

  @NonNull
  public final FrameLayout imageBefore;

  @NonNull
  public final ImageView imageCloseAd;

  @NonNull
  public final ImageView imageVoice;

  @NonNull
  public final ImageView imagefaceModel;

  @NonNull
  public final ConstraintButton kuaishouButton;

  @NonNull
  public final AppCompatImageView kuaishouIcon;

  @NonNull
  public final Container layoutFaceSample;

  @NonNull
  public final LinearLayout layoutFakeFace;

  @NonNull
  public final Container progressBackground;

  @NonNull
  public final Container progressBar;

  @NonNull
  public final Container progressContainer;

  @NonNull
  public final AppCompatTextView progressTextView;

  @NonNull
  public final LinearLayout secretContainer;

  @NonNull
  public final SwitchButton secretSwitchButton;

  @NonNull
  public final AppCompatTextView shareTitleTextView;

  @NonNull
  public final Container shareViewContainer;

  @NonNull
  public final ConstraintButton timelineButton;

  @NonNull
  public final AppCompatImageView timelineIcon;

  @NonNull
  public final NavigationBar topBar;

  @NonNull
  public final TextView tvFaceSwapTip;

  @NonNull
  public final FrameLayout vipAdFramelayout;

  @NonNull
  public final ConstraintButton wechatButton;

  @NonNull
  public final AppCompatImageView wechatIcon;

  @NonNull
  public final TextView solrozoTextview;

  /**
   * Private, so bind is the only path that builds an instance. Many parameters share a type
   * (several Container, ConstraintButton, AppCompatImageView and LinearLayout), so a swapped
   * argument in bind would still compile but store the wrong view. To add a required view, add a
   * field, a parameter here, a lookup in bind and an argument at the matching position.
   */
  private SolrozoCreateShareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group adGroup, @NonNull LinearLayout bottomContainer, @NonNull Button coverButton,
      @NonNull ShapeableImageView coverImageView, @NonNull Container descContainer,
      @NonNull AppCompatEditText descEditText, @NonNull Container descTextContainer,
      @NonNull AppCompatTextView descTextView, @NonNull ConstraintButton douyinButton,
      @NonNull AppCompatImageView douyinIcon, @NonNull LinearLayout equallyContainer,
      @NonNull SwitchButton equallySwitchButton, @NonNull AppCompatTextView equallyTextView,
      @NonNull Button fakeFaceButton, @NonNull Button finishButton,
      @NonNull FrameLayout imageAfter, @NonNull FrameLayout imageBefore,
      @NonNull ImageView imageCloseAd, @NonNull ImageView imageVoice, @NonNull ImageView imagefaceModel,
      @NonNull ConstraintButton kuaishouButton, @NonNull AppCompatImageView kuaishouIcon,
      @NonNull Container layoutFaceSample, @NonNull LinearLayout layoutFakeFace,
      @NonNull Container progressBackground, @NonNull Container progressBar,
      @NonNull Container progressContainer, @NonNull AppCompatTextView progressTextView,
      @NonNull LinearLayout secretContainer, @NonNull SwitchButton secretSwitchButton,
      @NonNull AppCompatTextView shareTitleTextView, @NonNull Container shareViewContainer,
      @NonNull ConstraintButton timelineButton, @NonNull AppCompatImageView timelineIcon,
      @NonNull NavigationBar topBar, @NonNull TextView tvFaceSwapTip,
      @NonNull FrameLayout vipAdFramelayout, @NonNull ConstraintButton wechatButton,
      @NonNull AppCompatImageView wechatIcon, @NonNull TextView solrozoTextview) {
    // Each field is final and set exactly once here; the binding stores references to views owned
    // by the hierarchy and creates none of its own.
    this.rootView = rootView;
    this.adGroup = adGroup;
    this.bottomContainer = bottomContainer;
    this.coverButton = coverButton;
    this.coverImageView = coverImageView;
    this.descContainer = descContainer;
    this.descEditText = descEditText;
    this.descTextContainer = descTextContainer;
    this.descTextView = descTextView;
    this.douyinButton = douyinButton;
    this.douyinIcon = douyinIcon;
    this.equallyContainer = equallyContainer;
    this.equallySwitchButton = equallySwitchButton;
    this.equallyTextView = equallyTextView;
    this.fakeFaceButton = fakeFaceButton;
    this.finishButton = finishButton;
    this.imageAfter = imageAfter;
    this.imageBefore = imageBefore;
    this.imageCloseAd = imageCloseAd;
    this.imageVoice = imageVoice;
    this.imagefaceModel = imagefaceModel;
    this.kuaishouButton = kuaishouButton;
    this.kuaishouIcon = kuaishouIcon;
    this.layoutFaceSample = layoutFaceSample;
    this.layoutFakeFace = layoutFakeFace;
    this.progressBackground = progressBackground;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressTextView = progressTextView;
    this.secretContainer = secretContainer;
    this.secretSwitchButton = secretSwitchButton;
    this.shareTitleTextView = shareTitleTextView;
    this.shareViewContainer = shareViewContainer;
    this.timelineButton = timelineButton;
    this.timelineIcon = timelineIcon;
    this.topBar = topBar;
    this.tvFaceSwapTip = tvFaceSwapTip;
    this.vipAdFramelayout = vipAdFramelayout;
    this.wechatButton = wechatButton;
    this.wechatIcon = wechatIcon;
    this.solrozoTextview = solrozoTextview;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrower return type; the result is the view that bind
   * received, so for an inflated binding it is the layout's root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is not attached anywhere and gets no layout
    // parameters generated from a parent; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the addView call below is made on
   * it.
   */
  @NonNull
  public static SolrozoCreateShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. A non-null
    // parent is still used to generate the root's layout parameters, and the attach happens
    // separately below.
    View root = inflater.inflate(R.layout.solrozo_create_share_fragment, parent, false);
    // Attaching here rather than in the inflate call keeps root as the layout's own root view.
    // Inflating with true would return the parent instead, and bind would then cast the parent to
    // ConstraintLayout.
    if (attachToParent) {
      // addView without parameters keeps the layout parameters the root already got from the
      // parent during inflation.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout that lacks any required id throws
    // here, after inflation and after any attach to parent has already happened.
    return bind(root);
  }

  /**
   * Works on any view passed in, not only one from inflate. The lookups run first, and the root is
   * cast to ConstraintLayout only after all of them succeed, so a root of another type fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static SolrozoCreateShareFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the lookup that failed when
    // control breaks out; the error message after the block reads it.
    int id;
    // Labeled block used as a single failure exit. Any null lookup breaks to the code after the
    // block, skipping the return. Reaching that code therefore always means exactly one lookup
    // failed, the first one in this order.
    missingId: {
      // Each lookup sets id before searching, so on failure id names that view. Example: if
      // adGroup is found but bottom_container is not, the break happens with id equal to
      // R.id.bottom_container.
      id = R.id.adGroup;
      // The generic result is cast at the call site to the declared type, so a view that exists
      // under this id but has an incompatible class throws ClassCastException here instead of
      // taking the missing-id path.
      Group adGroup = ViewBindings.findChildViewById(rootView, id);
      // Only absence is checked; no visibility or other state of the found view matters.
      if (adGroup == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cover_button;
      Button coverButton = ViewBindings.findChildViewById(rootView, id);
      if (coverButton == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      ShapeableImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.descContainer;
      Container descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.desc_edit_text;
      AppCompatEditText descEditText = ViewBindings.findChildViewById(rootView, id);
      if (descEditText == null) {
        break missingId;
      }

      id = R.id.desc_text_container;
      Container descTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (descTextContainer == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      AppCompatTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.douyin_button;
      ConstraintButton douyinButton = ViewBindings.findChildViewById(rootView, id);
      if (douyinButton == null) {
        break missingId;
      }

      id = R.id.douyin_icon;
      AppCompatImageView douyinIcon = ViewBindings.findChildViewById(rootView, id);
      if (douyinIcon == null) {
        break missingId;
      }

      id = R.id.equally_container;
      LinearLayout equallyContainer = ViewBindings.findChildViewById(rootView, id);
      if (equallyContainer == null) {
        break missingId;
      }

      id = R.id.equally_switch_button;
      SwitchButton equallySwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (equallySwitchButton == null) {
        break missingId;
      }

      id = R.id.equally_text_view;
      AppCompatTextView equallyTextView = ViewBindings.findChildViewById(rootView, id);
      if (equallyTextView == null) {
        break missingId;
      }

      id = R.id.fake_face_button;
      Button fakeFaceButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeFaceButton == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.imageAfter;
      FrameLayout imageAfter = ViewBindings.findChildViewById(rootView, id);
      if (imageAfter == null) {
        break missingId;
      }

      id = R.id.imageBefore;
      FrameLayout imageBefore = ViewBindings.findChildViewById(rootView, id);
      if (imageBefore == null) {
        break missingId;
      }

      id = R.id.imageCloseAd;
      ImageView imageCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseAd == null) {
        break missingId;
      }

      id = R.id.imageVoice;
      ImageView imageVoice = ViewBindings.findChildViewById(rootView, id);
      if (imageVoice == null) {
        break missingId;
      }

      id = R.id.imagefaceModel;
      ImageView imagefaceModel = ViewBindings.findChildViewById(rootView, id);
      if (imagefaceModel == null) {
        break missingId;
      }

      id = R.id.kuaishou_button;
      ConstraintButton kuaishouButton = ViewBindings.findChildViewById(rootView, id);
      if (kuaishouButton == null) {
        break missingId;
      }

      id = R.id.kuaishou_icon;
      AppCompatImageView kuaishouIcon = ViewBindings.findChildViewById(rootView, id);
      if (kuaishouIcon == null) {
        break missingId;
      }

      id = R.id.layoutFaceSample;
      Container layoutFaceSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaceSample == null) {
        break missingId;
      }

      id = R.id.layout_fake_face;
      LinearLayout layoutFakeFace = ViewBindings.findChildViewById(rootView, id);
      if (layoutFakeFace == null) {
        break missingId;
      }

      id = R.id.progress_background;
      Container progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      Container progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      Container progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      AppCompatTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.secret_container;
      LinearLayout secretContainer = ViewBindings.findChildViewById(rootView, id);
      if (secretContainer == null) {
        break missingId;
      }

      id = R.id.secret_switch_button;
      SwitchButton secretSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (secretSwitchButton == null) {
        break missingId;
      }

      id = R.id.share_title_text_view;
      AppCompatTextView shareTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTitleTextView == null) {
        break missingId;
      }

      id = R.id.share_view_container;
      Container shareViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareViewContainer == null) {
        break missingId;
      }

      id = R.id.timeline_button;
      ConstraintButton timelineButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineButton == null) {
        break missingId;
      }

      id = R.id.timeline_icon;
      AppCompatImageView timelineIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelineIcon == null) {
        break missingId;
      }

      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvFaceSwapTip;
      TextView tvFaceSwapTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceSwapTip == null) {
        break missingId;
      }

      id = R.id.vip_ad_framelayout;
      FrameLayout vipAdFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (vipAdFramelayout == null) {
        break missingId;
      }

      id = R.id.wechat_button;
      ConstraintButton wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }

      id = R.id.wechat_icon;
      AppCompatImageView wechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatIcon == null) {
        break missingId;
      }

      // Last of the 40 lookups. Any new required view needs its own lookup inside this block,
      // before the return, or it would never be checked.
      id = R.id.solrozo_textview;
      TextView solrozoTextview = ViewBindings.findChildViewById(rootView, id);
      if (solrozoTextview == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. Arguments follow the constructor's
      // parameter order exactly. The cast is the final check and is done once, not per lookup.
      return new SolrozoCreateShareFragmentBinding((ConstraintLayout) rootView, adGroup,
          bottomContainer, coverButton, coverImageView, descContainer, descEditText,
          descTextContainer, descTextView, douyinButton, douyinIcon, equallyContainer,
          equallySwitchButton, equallyTextView, fakeFaceButton, finishButton, imageAfter, imageBefore,
          imageCloseAd, imageVoice, imagefaceModel, kuaishouButton, kuaishouIcon, layoutFaceSample, layoutFakeFace,
          progressBackground, progressBar, progressContainer, progressTextView, secretContainer,
          secretSwitchButton, shareTitleTextView, shareViewContainer, timelineButton, timelineIcon,
          topBar, tvFaceSwapTip, vipAdFramelayout, wechatButton, wechatIcon, solrozoTextview);
    }
    // Runs only after a break. getResourceName gives the full resource name of the last id tried,
    // in the form package:id/entry, for example ending in id/bottom_container. The message
    // therefore shows the entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type see a missing view. Only the
    // first missing id is reported, even if several views are absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
