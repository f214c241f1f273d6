/*
 * Binds a share popup layout made of a title text plus two share groups, each with a
 * ConstraintButton, an icon and a text view. inflate creates the tree unattached, optionally adds
 * it to the given parent, and passes the root to bind. bind looks up seven required children in a
 * fixed order and builds the binding only when all are present. The first missing id is turned
 * into its resource name for the exception. A root that is not a ConstraintLayout makes the final
 * cast throw.
 */
package tv.solrozo.components.databinding;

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

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.ConstraintButton;

public final class ComponentsShareToWeixinPopupViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not public, so callers reach the root only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintButton timelineShareButton;

  @NonNull
  public final AppCompatImageView timelineShareIcon;

  @NonNull
  public final AppCompatTextView timelineShareTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final ConstraintButton wechatShareButton;

  @NonNull
  public final AppCompatImageView wechatShareIcon;

  @NonNull
  public final AppCompatTextView wechatShareTextView;

  private ComponentsShareToWeixinPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintButton timelineShareButton,
      @NonNull AppCompatImageView timelineShareIcon,
      @NonNull AppCompatTextView timelineShareTextView, @NonNull AppCompatTextView titleTextView,
      @NonNull ConstraintButton wechatShareButton, @NonNull AppCompatImageView wechatShareIcon,
      @NonNull AppCompatTextView wechatShareTextView) {
    this.rootView = rootView;
    this.timelineShareButton = timelineShareButton;
    this.timelineShareIcon = timelineShareIcon;
    this.timelineShareTextView = timelineShareTextView;
    this.titleTextView = titleTextView;
    this.wechatShareButton = wechatShareButton;
    this.wechatShareIcon = wechatShareIcon;
    this.wechatShareTextView = wechatShareTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsShareToWeixinPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsShareToWeixinPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.components_share_to_weixin_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsShareToWeixinPopupViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // For example, if only title_text_view is absent, the three timeline lookups pass, id becomes
    // R.id.title_text_view, and the message names it.
    missingId: {
      id = R.id.timeline_share_button;
      ConstraintButton timelineShareButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineShareButton == null) {
        break missingId;
      }

      id = R.id.timeline_share_icon;
      AppCompatImageView timelineShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelineShareIcon == null) {
        break missingId;
      }

      id = R.id.timeline_share_text_view;
      AppCompatTextView timelineShareTextView = ViewBindings.findChildViewById(rootView, id);
      if (timelineShareTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.wechat_share_button;
      ConstraintButton wechatShareButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatShareButton == null) {
        break missingId;
      }

      id = R.id.wechat_share_icon;
      AppCompatImageView wechatShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatShareIcon == null) {
        break missingId;
      }

      id = R.id.wechat_share_text_view;
      AppCompatTextView wechatShareTextView = ViewBindings.findChildViewById(rootView, id);
      if (wechatShareTextView == null) {
        break missingId;
      }

      // All seven lookups have returned non-null by this point, so every public field is set; the
      // cast requires a ConstraintLayout root.
      return new ComponentsShareToWeixinPopupViewBinding((ConstraintLayout) rootView,
          timelineShareButton, timelineShareIcon, timelineShareTextView, titleTextView,
          wechatShareButton, wechatShareIcon, wechatShareTextView);
    }
    // Shared failure path for every break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
