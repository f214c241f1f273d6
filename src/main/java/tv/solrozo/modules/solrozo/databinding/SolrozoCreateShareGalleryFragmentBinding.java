/*
 * Holds typed references to the views of the solrozo_create_share_gallery_fragment layout, so
 * callers reach them without their own findViewById calls. Either inflate overload builds the view
 * tree and passes its root to bind. bind can also be called directly on a tree inflated elsewhere.
 * It looks up all 34 child ids in a fixed order and hands the results to the private constructor,
 * which stores each one in a final field. bind either returns a binding with every field set or
 * throws, so no partially filled instance ever exists.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.libraries.ui.view.NavigationBar;
import tv.solrozo.libraries.ui.view.SwitchButton;
import tv.solrozo.modules.solrozo.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Instances come only
 * from bind, since the constructor is private.
 */
public final class SolrozoCreateShareGalleryFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references in
   * one call. Here it is only located by id like the other views.
   */
  @NonNull
  public final Group adGroup;

  /**
   * Field names are the layout ids in camelCase: bottom_container becomes bottomContainer, while
   * ids already in camelCase, such as adGroup, keep their form.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Button here, as for fakeFaceButton and finishButton, is the type imported from
   * tv.solrozo.libraries.ui.view, not android.widget.Button.
   */
  @NonNull
  public final Button coverButton;

  @NonNull
  public final AppCompatImageView coverImageView;

  /**
   * Container, ConstraintButton, SwitchButton and NavigationBar also come from that UI library
   * package. The binding only stores them and calls none of their methods.
   */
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
  public final ImageView imageCloseAd;

  @NonNull
  public final ImageView imageVoice;

  @NonNull
  public final ConstraintButton kuaishouButton;

  @NonNull
  public final AppCompatImageView kuaishouIcon;

  @NonNull
  public final LinearLayout layoutFakeFace;

  @NonNull
  public final Container progressBackground;

  /**
   * Typed as Container rather than an Android progress bar, unlike the progressBar field of the
   * single-course binding, which uses a different ProgressBar type.
   */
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
  public final FrameLayout vipAdFramelayout;

  @NonNull
  public final ConstraintButton wechatButton;

  @NonNull
  public final AppCompatImageView wechatIcon;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Many
   * parameters share a type (seven are AppCompatImageView, four ConstraintButton), so swapping two
   * arguments of the same type would still compile and silently cross the fields.
   */
  private SolrozoCreateShareGalleryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group adGroup, @NonNull LinearLayout bottomContainer, @NonNull Button coverButton,
      @NonNull AppCompatImageView coverImageView, @NonNull Container descContainer,
      @NonNull AppCompatEditText descEditText, @NonNull Container descTextContainer,
      @NonNull AppCompatTextView descTextView, @NonNull ConstraintButton douyinButton,
      @NonNull AppCompatImageView douyinIcon, @NonNull LinearLayout equallyContainer,
      @NonNull SwitchButton equallySwitchButton, @NonNull AppCompatTextView equallyTextView,
      @NonNull Button fakeFaceButton, @NonNull Button finishButton, @NonNull ImageView imageCloseAd,
      @NonNull ImageView imageVoice, @NonNull ConstraintButton kuaishouButton,
      @NonNull AppCompatImageView kuaishouIcon, @NonNull LinearLayout layoutFakeFace,
      @NonNull Container progressBackground, @NonNull Container progressBar,
      @NonNull Container progressContainer, @NonNull AppCompatTextView progressTextView,
      @NonNull LinearLayout secretContainer, @NonNull SwitchButton secretSwitchButton,
      @NonNull AppCompatTextView shareTitleTextView, @NonNull Container shareViewContainer,
      @NonNull ConstraintButton timelineButton, @NonNull AppCompatImageView timelineIcon,
      @NonNull NavigationBar topBar, @NonNull FrameLayout vipAdFramelayout,
      @NonNull ConstraintButton wechatButton, @NonNull AppCompatImageView wechatIcon) {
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
    this.imageCloseAd = imageCloseAd;
    this.imageVoice = imageVoice;
    this.kuaishouButton = kuaishouButton;
    this.kuaishouIcon = kuaishouIcon;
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
    this.vipAdFramelayout = vipAdFramelayout;
    this.wechatButton = wechatButton;
    this.wechatIcon = wechatIcon;
  }

  /**
   * Returns the same ConstraintLayout that bind received. Every public view field is a view found
   * beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater builds no LayoutParams for the root, so the root element's
   * layout_* attributes are dropped. The three-argument form keeps them when a parent is given.
   */
  @NonNull
  public static SolrozoCreateShareGalleryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView
   * below.
   */
  @NonNull
  public static SolrozoCreateShareGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that root is the layout's own root. When asked to attach, the
    // inflater would return parent instead, and bind would then search the wrong tree. parent here
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.solrozo_create_share_gallery_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand happens before bind, so with a null parent this throws
      // NullPointerException before any view is looked up.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while root may already be a child of
    // parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException when an id is absent. It throws ClassCastException when rootView
   * is not a ConstraintLayout, or when an id belongs to a view of another class than its field
   * expects.
   */
  @NonNull
  public static SolrozoCreateShareGalleryFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The labelled block lets each failed check jump straight past the return to the throw below.
    // id is declared outside the block so its last value survives the jump.
    missingId: {
      // Lookups run in field-name order. When several views are missing, only the earliest in that
      // order is reported; for example, a layout lacking both adGroup and wechat_icon reports
      // adGroup.
      id = R.id.adGroup;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is cast on assignment, so an id held by a view of another class throws
      // ClassCastException here instead of being reported as missing.
      Group adGroup = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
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

      // Like every check in this block, a null here ends the lookups, so views later in the order
      // are never searched once one is missing.
      id = R.id.top_bar;
      NavigationBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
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

      // Reached only when all 34 lookups returned non-null. The root cast happens here, after the
      // lookups, so a root of another type passes every search and only then fails with
      // ClassCastException.
      return new SolrozoCreateShareGalleryFragmentBinding((ConstraintLayout) rootView, adGroup,
          bottomContainer, coverButton, coverImageView, descContainer, descEditText,
          descTextContainer, descTextView, douyinButton, douyinIcon, equallyContainer,
          equallySwitchButton, equallyTextView, fakeFaceButton, finishButton, imageCloseAd,
          imageVoice, kuaishouButton, kuaishouIcon, layoutFakeFace, progressBackground, progressBar,
          progressContainer, progressTextView, secretContainer, secretSwitchButton,
          shareTitleTextView, shareViewContainer, timelineButton, timelineIcon, topBar,
          vipAdFramelayout, wechatButton, wechatIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // text, so a missing wechat_icon yields a message ending in :id/wechat_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and a layout mismatch
    // surfaces when bind runs rather than at a field's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
