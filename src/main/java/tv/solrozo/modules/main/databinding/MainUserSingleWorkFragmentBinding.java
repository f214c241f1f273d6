/*
 * Binds the views of the main_user_single_work_fragment layout to typed, final fields, so callers
 * reach each widget without repeated lookups. A caller starts with one of the inflate overloads,
 * which inflate the layout and pass the result to bind, or calls bind directly on a view it
 * already has. bind looks up 26 child views by ID in a fixed order and stops at the first one it
 * cannot find, throwing with that ID's resource name. Only when every lookup succeeds does it call
 * the private constructor. A finished instance therefore never holds a null field.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

import tv.solrozo.components.ui.video.player.ProgressBar;
import tv.solrozo.libraries.ui.view.BarProgressLoadingView;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;

/**
 * Holds the root ConstraintLayout plus one field per required child view. Every field is final and
 * is set once in the constructor, so an instance is read-only after bind returns it.
 */
public final class MainUserSingleWorkFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot so the ViewBinding
   * contract has one place to read it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout btnDiamond;

  @NonNull
  public final LinearLayout btnVote;

  @NonNull
  public final Container commentContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SVGAImageView giftSvgaView;

  /**
   * These ConstraintLayout Group helpers set visibility for every view they reference together, so
   * showing or hiding one group toggles a whole rank row at once.
   */
  @NonNull
  public final Group groupRankDiamond;

  @NonNull
  public final Group groupRankFlower;

  @NonNull
  public final Group groupRankLike;

  @NonNull
  public final Group groupVote;

  @NonNull
  public final ImageView ivBgDiamond;

  @NonNull
  public final ImageView ivBgFlower;

  @NonNull
  public final ImageView ivBgLike;

  @NonNull
  public final TextView labelDiamond;

  @NonNull
  public final TextView labelFlower;

  @NonNull
  public final TextView labelLike;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDiamondCount;

  @NonNull
  public final TextView tvGiftShow;

  @NonNull
  public final TextView tvRankDiamond;

  @NonNull
  public final TextView tvRankFlower;

  @NonNull
  public final TextView tvRankLike;

  @NonNull
  public final TextView tvVoteCount;

  @NonNull
  public final BarProgressLoadingView vipRecoverBarLoadingView;

  @NonNull
  public final Container vipRecoverContainer;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that each argument
   * has already passed its null check.
   */
  private MainUserSingleWorkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout btnDiamond, @NonNull LinearLayout btnVote,
      @NonNull Container commentContainer, @NonNull FragmentContainerView fragmentContainer,
      @NonNull SVGAImageView giftSvgaView, @NonNull Group groupRankDiamond,
      @NonNull Group groupRankFlower, @NonNull Group groupRankLike, @NonNull Group groupVote,
      @NonNull ImageView ivBgDiamond, @NonNull ImageView ivBgFlower, @NonNull ImageView ivBgLike,
      @NonNull TextView labelDiamond, @NonNull TextView labelFlower, @NonNull TextView labelLike,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDiamondCount,
      @NonNull TextView tvGiftShow, @NonNull TextView tvRankDiamond, @NonNull TextView tvRankFlower,
      @NonNull TextView tvRankLike, @NonNull TextView tvVoteCount,
      @NonNull BarProgressLoadingView vipRecoverBarLoadingView,
      @NonNull Container vipRecoverContainer) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.bottomLayout = bottomLayout;
    this.btnDiamond = btnDiamond;
    this.btnVote = btnVote;
    this.commentContainer = commentContainer;
    this.fragmentContainer = fragmentContainer;
    this.giftSvgaView = giftSvgaView;
    this.groupRankDiamond = groupRankDiamond;
    this.groupRankFlower = groupRankFlower;
    this.groupRankLike = groupRankLike;
    this.groupVote = groupVote;
    this.ivBgDiamond = ivBgDiamond;
    this.ivBgFlower = ivBgFlower;
    this.ivBgLike = ivBgLike;
    this.labelDiamond = labelDiamond;
    this.labelFlower = labelFlower;
    this.labelLike = labelLike;
    this.progressBar = progressBar;
    this.tvDiamondCount = tvDiamondCount;
    this.tvGiftShow = tvGiftShow;
    this.tvRankDiamond = tvRankDiamond;
    this.tvRankFlower = tvRankFlower;
    this.tvRankLike = tvRankLike;
    this.tvVoteCount = tvVoteCount;
    this.vipRecoverBarLoadingView = vipRecoverBarLoadingView;
    this.vipRecoverContainer = vipRecoverContainer;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout because bind cast it
   * to that type before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached hierarchy by delegating with a null parent and attachToParent false. The
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MainUserSingleWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserSingleWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent is still used to
    // resolve the root's layout parameters, and because nothing is attached yet, inflate returns
    // the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.main_user_single_work_fragment, parent, false);
    // Attachment is done separately with addView, so the new root is appended as the parent's last
    // child only when the caller asked for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child beneath rootView and wraps them in a binding; works on a view from
   * inflate or on one inflated elsewhere with this layout.
   */
  @NonNull
  public static MainUserSingleWorkFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for use in the error message.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below. The first missing view in this order is the one reported, even if later views
    // are missing too.
    missingId: {
      // Lookups run in the same order as the constructor parameters. For example, if bottom_button
      // is found but bottomLayout is not, id still equals R.id.bottomLayout when the block is
      // left, and that name goes into the exception.
      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnDiamond;
      LinearLayout btnDiamond = ViewBindings.findChildViewById(rootView, id);
      if (btnDiamond == null) {
        break missingId;
      }

      id = R.id.btnVote;
      LinearLayout btnVote = ViewBindings.findChildViewById(rootView, id);
      if (btnVote == null) {
        break missingId;
      }

      id = R.id.comment_container;
      Container commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.giftSvgaView;
      SVGAImageView giftSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaView == null) {
        break missingId;
      }

      id = R.id.groupRankDiamond;
      Group groupRankDiamond = ViewBindings.findChildViewById(rootView, id);
      if (groupRankDiamond == null) {
        break missingId;
      }

      id = R.id.groupRankFlower;
      Group groupRankFlower = ViewBindings.findChildViewById(rootView, id);
      if (groupRankFlower == null) {
        break missingId;
      }

      id = R.id.groupRankLike;
      Group groupRankLike = ViewBindings.findChildViewById(rootView, id);
      if (groupRankLike == null) {
        break missingId;
      }

      id = R.id.groupVote;
      Group groupVote = ViewBindings.findChildViewById(rootView, id);
      if (groupVote == null) {
        break missingId;
      }

      id = R.id.ivBgDiamond;
      ImageView ivBgDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDiamond == null) {
        break missingId;
      }

      id = R.id.ivBgFlower;
      ImageView ivBgFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFlower == null) {
        break missingId;
      }

      id = R.id.ivBgLike;
      ImageView ivBgLike = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLike == null) {
        break missingId;
      }

      id = R.id.labelDiamond;
      TextView labelDiamond = ViewBindings.findChildViewById(rootView, id);
      if (labelDiamond == null) {
        break missingId;
      }

      id = R.id.labelFlower;
      TextView labelFlower = ViewBindings.findChildViewById(rootView, id);
      if (labelFlower == null) {
        break missingId;
      }

      id = R.id.labelLike;
      TextView labelLike = ViewBindings.findChildViewById(rootView, id);
      if (labelLike == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDiamondCount;
      TextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tvGiftShow;
      TextView tvGiftShow = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftShow == null) {
        break missingId;
      }

      id = R.id.tvRankDiamond;
      TextView tvRankDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvRankDiamond == null) {
        break missingId;
      }

      id = R.id.tvRankFlower;
      TextView tvRankFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvRankFlower == null) {
        break missingId;
      }

      id = R.id.tvRankLike;
      TextView tvRankLike = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLike == null) {
        break missingId;
      }

      id = R.id.tvVoteCount;
      TextView tvVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCount == null) {
        break missingId;
      }

      id = R.id.vip_recover_bar_loading_view;
      BarProgressLoadingView vipRecoverBarLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecoverBarLoadingView == null) {
        break missingId;
      }

      id = R.id.vip_recover_container;
      Container vipRecoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipRecoverContainer == null) {
        break missingId;
      }

      // The root itself is not searched, only cast. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException even when every child was found.
      return new MainUserSingleWorkFragmentBinding((ConstraintLayout) rootView, bottomButton,
          bottomLayout, btnDiamond, btnVote, commentContainer, fragmentContainer, giftSvgaView,
          groupRankDiamond, groupRankFlower, groupRankLike, groupVote, ivBgDiamond, ivBgFlower,
          ivBgLike, labelDiamond, labelFlower, labelLike, progressBar, tvDiamondCount, tvGiftShow,
          tvRankDiamond, tvRankFlower, tvRankLike, tvVoteCount, vipRecoverBarLoadingView,
          vipRecoverContainer);
    }
    // getResourceName turns the integer ID into its full "package:type/entry" form, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
