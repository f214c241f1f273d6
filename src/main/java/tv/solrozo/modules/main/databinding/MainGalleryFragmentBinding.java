/*
 * Holds typed references to the main_gallery_fragment layout: a FrameLayout root and 15 child
 * views, among them two RecyclerView lists, a Group and several image and text views. The two
 * inflate methods differ only in whether a parent supplies layout parameters and receives the
 * view, and both finish in bind. bind resolves each child by id in a fixed order and throws with
 * the resource name of the first one missing. It casts the root to FrameLayout only once all
 * children are found.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

/**
 * Several ids here also appear in the front fragment's binding, such as group_no_data, rv_work and
 * vip_button, but each bind resolves them only within the tree it is given.
 */
public final class MainGalleryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Setting this Group's visibility applies it to each view the group references in the layout.
   */
  @NonNull
  public final Group groupNoData;

  @NonNull
  public final AppCompatImageView iconCreate;

  @NonNull
  public final AppCompatImageView imageNoData;

  @NonNull
  public final AppCompatImageView imageVip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSlogon;

  @NonNull
  public final AppCompatTextView labelMyWork;

  @NonNull
  public final AppCompatTextView labelNoProcessing;

  @NonNull
  public final LinearLayout layoutCreate;

  /**
   * rvScrollBg and rvWork are separate lists; this binding gives neither an adapter, so each must
   * be set up by its user.
   */
  @NonNull
  public final RecyclerView rvScrollBg;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final AppCompatTextView textVip;

  @NonNull
  public final AppCompatTextView tvCreate;

  @NonNull
  public final LinearLayout vipButton;

  /**
   * Stores references only; bind is its sole caller and has already checked each one.
   */
  private MainGalleryFragmentBinding(@NonNull FrameLayout rootView, @NonNull Group groupNoData,
      @NonNull AppCompatImageView iconCreate, @NonNull AppCompatImageView imageNoData,
      @NonNull AppCompatImageView imageVip, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSlogon,
      @NonNull AppCompatTextView labelMyWork, @NonNull AppCompatTextView labelNoProcessing,
      @NonNull LinearLayout layoutCreate, @NonNull RecyclerView rvScrollBg,
      @NonNull RecyclerView rvWork, @NonNull AppCompatTextView textVip,
      @NonNull AppCompatTextView tvCreate, @NonNull LinearLayout vipButton) {
    this.rootView = rootView;
    this.groupNoData = groupNoData;
    this.iconCreate = iconCreate;
    this.imageNoData = imageNoData;
    this.imageVip = imageVip;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.ivSlogon = ivSlogon;
    this.labelMyWork = labelMyWork;
    this.labelNoProcessing = labelNoProcessing;
    this.layoutCreate = layoutCreate;
    this.rvScrollBg = rvScrollBg;
    this.rvWork = rvWork;
    this.textVip = textVip;
    this.tvCreate = tvCreate;
    this.vipButton = vipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root; attaching, when asked for, is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGalleryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that it still holds the failed id at a break; for
      // instance, if only ivSetting is missing, the first five lookups succeed and the message
      // names ivSetting.
      id = R.id.group_no_data;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase, as iconCreate and rvScrollBg, with snake_case, as
      // group_no_data and rv_work, while field names are camelCase either way, so search the
      // layout by the id.
      id = R.id.iconCreate;
      AppCompatImageView iconCreate = ViewBindings.findChildViewById(rootView, id);
      if (iconCreate == null) {
        break missingId;
      }

      id = R.id.image_no_data;
      AppCompatImageView imageNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageNoData == null) {
        break missingId;
      }

      id = R.id.image_vip;
      AppCompatImageView imageVip = ViewBindings.findChildViewById(rootView, id);
      if (imageVip == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSlogon;
      ImageView ivSlogon = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogon == null) {
        break missingId;
      }

      id = R.id.labelMyWork;
      AppCompatTextView labelMyWork = ViewBindings.findChildViewById(rootView, id);
      if (labelMyWork == null) {
        break missingId;
      }

      id = R.id.label_no_processing;
      AppCompatTextView labelNoProcessing = ViewBindings.findChildViewById(rootView, id);
      if (labelNoProcessing == null) {
        break missingId;
      }

      id = R.id.layout_create;
      LinearLayout layoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }

      id = R.id.rvScrollBg;
      RecyclerView rvScrollBg = ViewBindings.findChildViewById(rootView, id);
      if (rvScrollBg == null) {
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

      id = R.id.tvCreate;
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.vip_button;
      LinearLayout vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      // The cast happens after all 15 lookups succeed, so a root that is not a FrameLayout is
      // reported only when no child is missing.
      return new MainGalleryFragmentBinding((FrameLayout) rootView, groupNoData, iconCreate,
          imageNoData, imageVip, ivAvatar, ivSetting, ivSlogon, labelMyWork, labelNoProcessing,
          layoutCreate, rvScrollBg, rvWork, textVip, tvCreate, vipButton);
    }
    // getResourceName gives the package:type/entry form of the id, so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
