/*
 * Binds the views of the main_mine_my_single_work_fragment layout to typed fields, so callers
 * reach them without their own findViewById calls. A caller either inflates the layout through one
 * of the inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * looks up each view by id in a fixed order and throws NullPointerException at the first one that
 * is absent. Only a fully resolved set of views reaches the private constructor, so every public
 * field is non-null once an instance exists. An instance holds nothing beyond the root and these
 * view references.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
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
import tv.solrozo.modules.main.R;

/**
 * The ViewBinding contract asks only for getRoot; the 40 public view fields are set once in the
 * constructor and never reassigned.
 */
public final class MainMineMySingleWorkFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so
   * the layout's top element must be one or that cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDiamond;

  @NonNull
  public final LinearLayout btnVote;

  /**
   * Button is tv.solrozo.libraries.ui.view.Button, not android.widget.Button, so its methods are
   * those of that class; the same holds for every Button field below.
   */
  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final LinearLayout editOperationContainer;

  /**
   * A FragmentManager can place a fragment here by using this view's id as the container id in a
   * transaction.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * SVGAImageView comes from the SVGA player library and plays SVGA animation files.
   */
  @NonNull
  public final SVGAImageView giftSvgaView;

  /**
   * Group is a ConstraintLayout helper that draws nothing itself; its visibility and elevation are
   * applied to each view it references in the layout, so toggling the group overrides visibility
   * set on those views one by one.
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

  /**
   * Typed as the ProgressBar from tv.solrozo.components.ui.video.player, not
   * android.widget.ProgressBar, so only that class's methods apply.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button queueUpRecoverButton;

  /**
   * Container, like BarProgressLoadingView below, is a view class from
   * tv.solrozo.libraries.ui.view; only its type is fixed here.
   */
  @NonNull
  public final Container recoverStatusContainer;

  @NonNull
  public final Button recoverStatusDeleteButton;

  /**
   * The recover_status text lines are typed AppCompatTextView rather than TextView, so AppCompat
   * methods can be called on them without a cast.
   */
  @NonNull
  public final AppCompatTextView recoverStatusDescLine1;

  @NonNull
  public final AppCompatTextView recoverStatusDescLine2;

  @NonNull
  public final AppCompatTextView recoverStatusDescLine3;

  @NonNull
  public final AppCompatTextView recoverStatusTitleLine1;

  @NonNull
  public final AppCompatTextView recoverStatusTitleLine2;

  @NonNull
  public final LinearLayout recoverStatusTitleLinearLayout;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button speedUpRecoverButton;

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
  public final Button vipRecoverButton;

  @NonNull
  public final Container vipRecoverContainer;

  @NonNull
  public final LinearLayout vipRecoverContentContainer;

  @NonNull
  public final Button vipRecoverDeleteButton;

  private MainMineMySingleWorkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDiamond, @NonNull LinearLayout btnVote, @NonNull Button downloadButton,
      @NonNull Button editButton, @NonNull LinearLayout editOperationContainer,
      @NonNull FragmentContainerView fragmentContainer, @NonNull SVGAImageView giftSvgaView,
      @NonNull Group groupRankDiamond, @NonNull Group groupRankFlower, @NonNull Group groupRankLike,
      @NonNull Group groupVote, @NonNull ImageView ivBgDiamond, @NonNull ImageView ivBgFlower,
      @NonNull ImageView ivBgLike, @NonNull TextView labelDiamond, @NonNull TextView labelFlower,
      @NonNull TextView labelLike, @NonNull ProgressBar progressBar,
      @NonNull Button queueUpRecoverButton, @NonNull Container recoverStatusContainer,
      @NonNull Button recoverStatusDeleteButton, @NonNull AppCompatTextView recoverStatusDescLine1,
      @NonNull AppCompatTextView recoverStatusDescLine2,
      @NonNull AppCompatTextView recoverStatusDescLine3,
      @NonNull AppCompatTextView recoverStatusTitleLine1,
      @NonNull AppCompatTextView recoverStatusTitleLine2,
      @NonNull LinearLayout recoverStatusTitleLinearLayout, @NonNull Button shareButton,
      @NonNull Button speedUpRecoverButton, @NonNull TextView tvDiamondCount,
      @NonNull TextView tvGiftShow, @NonNull TextView tvRankDiamond, @NonNull TextView tvRankFlower,
      @NonNull TextView tvRankLike, @NonNull TextView tvVoteCount,
      @NonNull BarProgressLoadingView vipRecoverBarLoadingView, @NonNull Button vipRecoverButton,
      @NonNull Container vipRecoverContainer, @NonNull LinearLayout vipRecoverContentContainer,
      @NonNull Button vipRecoverDeleteButton) {
    // Each field takes the argument of the same name. Many parameters share a type, so a swap
    // between two of them would still compile while binding the wrong views.
    this.rootView = rootView;
    this.btnDiamond = btnDiamond;
    this.btnVote = btnVote;
    this.downloadButton = downloadButton;
    this.editButton = editButton;
    this.editOperationContainer = editOperationContainer;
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
    this.queueUpRecoverButton = queueUpRecoverButton;
    this.recoverStatusContainer = recoverStatusContainer;
    this.recoverStatusDeleteButton = recoverStatusDeleteButton;
    this.recoverStatusDescLine1 = recoverStatusDescLine1;
    this.recoverStatusDescLine2 = recoverStatusDescLine2;
    this.recoverStatusDescLine3 = recoverStatusDescLine3;
    this.recoverStatusTitleLine1 = recoverStatusTitleLine1;
    this.recoverStatusTitleLine2 = recoverStatusTitleLine2;
    this.recoverStatusTitleLinearLayout = recoverStatusTitleLinearLayout;
    this.shareButton = shareButton;
    this.speedUpRecoverButton = speedUpRecoverButton;
    this.tvDiamondCount = tvDiamondCount;
    this.tvGiftShow = tvGiftShow;
    this.tvRankDiamond = tvRankDiamond;
    this.tvRankFlower = tvRankFlower;
    this.tvRankLike = tvRankLike;
    this.tvVoteCount = tvVoteCount;
    this.vipRecoverBarLoadingView = vipRecoverBarLoadingView;
    this.vipRecoverButton = vipRecoverButton;
    this.vipRecoverContainer = vipRecoverContainer;
    this.vipRecoverContentContainer = vipRecoverContentContainer;
    this.vipRecoverDeleteButton = vipRecoverDeleteButton;
  }

  /**
   * Returns the same root that was inflated or passed to bind, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the top element of the XML get no parent
   * to turn them into LayoutParams.
   */
  @NonNull
  public static MainMineMySingleWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMySingleWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so that LayoutInflater builds LayoutParams
    // from the XML using the parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.main_mine_my_single_work_fragment, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs only after any attach, so an exception from bind leaves the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it holds every view below and is itself a
   * ConstraintLayout.
   */
  @NonNull
  public static MainMineMySingleWorkFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    missingId: {
      // Each id is stored before its lookup, so a break always reports the view just searched for,
      // never an earlier one.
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

      // These ids are in snake case while the fields are in camel case; R.id.download_button fills
      // downloadButton, and the same pairing runs through every snake-case id below.
      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_operation_container;
      LinearLayout editOperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (editOperationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent, only the first of them in
      // this sequence is named in the exception.
      id = R.id.giftSvgaView;
      SVGAImageView giftSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (giftSvgaView == null) {
        break missingId;
      }

      // Groups are found by id like any other view; a missing Group aborts binding just as a
      // missing visible view does.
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

      // The found view is assigned to a variable of the project ProgressBar type, so the view in
      // the layout under this id must be of that type.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.queue_up_recover_button;
      Button queueUpRecoverButton = ViewBindings.findChildViewById(rootView, id);
      if (queueUpRecoverButton == null) {
        break missingId;
      }

      id = R.id.recover_status_container;
      Container recoverStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (recoverStatusContainer == null) {
        break missingId;
      }

      id = R.id.recover_status_delete_button;
      Button recoverStatusDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverStatusDeleteButton == null) {
        break missingId;
      }

      id = R.id.recover_status_desc_line1;
      AppCompatTextView recoverStatusDescLine1 = ViewBindings.findChildViewById(rootView, id);
      if (recoverStatusDescLine1 == null) {
        break missingId;
      }

      id = R.id.recover_status_desc_line2;
      AppCompatTextView recoverStatusDescLine2 = ViewBindings.findChildViewById(rootView, id);
      if (recoverStatusDescLine2 == null) {
        break missingId;
      }

      id = R.id.recover_status_desc_line3;
      AppCompatTextView recoverStatusDescLine3 = ViewBindings.findChildViewById(rootView, id);
      if (recoverStatusDescLine3 == null) {
        break missingId;
      }

      id = R.id.recover_status_title_line1;
      AppCompatTextView recoverStatusTitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (recoverStatusTitleLine1 == null) {
        break missingId;
      }

      id = R.id.recover_status_title_line2;
      AppCompatTextView recoverStatusTitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (recoverStatusTitleLine2 == null) {
        break missingId;
      }

      id = R.id.recover_status_title_linear_layout;
      LinearLayout recoverStatusTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoverStatusTitleLinearLayout == null) {
        break missingId;
      }

      // Example: if btnDiamond through speed_up_recover_button were all found but share_button
      // were not, the block would end here with id equal to R.id.share_button.
      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.speed_up_recover_button;
      Button speedUpRecoverButton = ViewBindings.findChildViewById(rootView, id);
      if (speedUpRecoverButton == null) {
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

      // A lookup that returns null is the only way to leave the block early; a view found under an
      // id is never checked further.
      id = R.id.vip_recover_bar_loading_view;
      BarProgressLoadingView vipRecoverBarLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecoverBarLoadingView == null) {
        break missingId;
      }

      id = R.id.vip_recover_button;
      Button vipRecoverButton = ViewBindings.findChildViewById(rootView, id);
      if (vipRecoverButton == null) {
        break missingId;
      }

      id = R.id.vip_recover_container;
      Container vipRecoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipRecoverContainer == null) {
        break missingId;
      }

      id = R.id.vip_recover_content_container;
      LinearLayout vipRecoverContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipRecoverContentContainer == null) {
        break missingId;
      }

      // This is the last required view; passing it means all 40 lookups succeeded.
      id = R.id.vip_recover_delete_button;
      Button vipRecoverDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (vipRecoverDeleteButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The cast of rootView runs only
      // here, so a root that is not a ConstraintLayout throws ClassCastException, not
      // NullPointerException.
      return new MainMineMySingleWorkFragmentBinding((ConstraintLayout) rootView, btnDiamond,
          btnVote, downloadButton, editButton, editOperationContainer, fragmentContainer,
          giftSvgaView, groupRankDiamond, groupRankFlower, groupRankLike, groupVote, ivBgDiamond,
          ivBgFlower, ivBgLike, labelDiamond, labelFlower, labelLike, progressBar,
          queueUpRecoverButton, recoverStatusContainer, recoverStatusDeleteButton,
          recoverStatusDescLine1, recoverStatusDescLine2, recoverStatusDescLine3,
          recoverStatusTitleLine1, recoverStatusTitleLine2, recoverStatusTitleLinearLayout,
          shareButton, speedUpRecoverButton, tvDiamondCount, tvGiftShow, tvRankDiamond,
          tvRankFlower, tvRankLike, tvVoteCount, vipRecoverBarLoadingView, vipRecoverButton,
          vipRecoverContainer, vipRecoverContentContainer, vipRecoverDeleteButton);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // <package>:id/share_button, which makes the message name the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, since a completed block has already returned the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
