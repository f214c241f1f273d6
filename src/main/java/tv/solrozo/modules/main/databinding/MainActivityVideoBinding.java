/*
 * Gives typed access to the views of the main_activity_video layout: LinearLayouts, image and text
 * views, ConstraintLayout Group helpers, an SVGAImageView and a FragmentContainerView. inflate
 * loads the layout unattached, adds it to the parent only on request and hands the root to bind.
 * bind resolves each child by id in one fixed sequence and aborts with a NullPointerException
 * naming the first missing id. Only a full set of views reaches the private constructor. The
 * returned holder keeps the root as both rootView and main, and its final fields are never
 * replaced.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

import tv.solrozo.modules.main.R;

public final class MainActivityVideoBinding implements ViewBinding {
  /**
   * The same object as main; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDiamond;

  @NonNull
  public final LinearLayout btnVote;

  /**
   * Binding only locates this container; putting a fragment into it is left to the code that holds
   * the binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Only located here; loading or playing any animation in it is left to the code that uses this
   * binding.
   */
  @NonNull
  public final SVGAImageView giftSvgaView;

  /**
   * Group helpers carry ids like ordinary children, so bind finds them with the same lookup and
   * fails the same way if one is missing.
   */
  @NonNull
  public final Group groupRankDiamond;

  @NonNull
  public final Group groupRankFlower;

  @NonNull
  public final Group groupRankLike;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgDiamond;

  @NonNull
  public final ImageView ivBgFlower;

  @NonNull
  public final ImageView ivBgLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView labelDiamond;

  @NonNull
  public final TextView labelFlower;

  @NonNull
  public final TextView labelLike;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout titleLayout;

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

  /**
   * Private, so every instance comes from bind with all arguments non-null; the constructor only
   * copies references and does no checking of its own.
   */
  private MainActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDiamond, @NonNull LinearLayout btnVote,
      @NonNull FragmentContainerView fragmentContainer, @NonNull SVGAImageView giftSvgaView,
      @NonNull Group groupRankDiamond, @NonNull Group groupRankFlower,
      @NonNull Group groupRankLike, @NonNull ImageView ivBack, @NonNull ImageView ivBgDiamond,
      @NonNull ImageView ivBgFlower, @NonNull ImageView ivBgLike, @NonNull ImageView ivMore,
      @NonNull TextView labelDiamond, @NonNull TextView labelFlower, @NonNull TextView labelLike,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvDiamondCount, @NonNull TextView tvGiftShow,
      @NonNull TextView tvRankDiamond, @NonNull TextView tvRankFlower,
      @NonNull TextView tvRankLike, @NonNull TextView tvVoteCount) {
    this.rootView = rootView;
    this.btnDiamond = btnDiamond;
    this.btnVote = btnVote;
    this.fragmentContainer = fragmentContainer;
    this.giftSvgaView = giftSvgaView;
    this.groupRankDiamond = groupRankDiamond;
    this.groupRankFlower = groupRankFlower;
    this.groupRankLike = groupRankLike;
    this.ivBack = ivBack;
    this.ivBgDiamond = ivBgDiamond;
    this.ivBgFlower = ivBgFlower;
    this.ivBgLike = ivBgLike;
    this.ivMore = ivMore;
    this.labelDiamond = labelDiamond;
    this.labelFlower = labelFlower;
    this.labelLike = labelLike;
    this.main = main;
    this.titleLayout = titleLayout;
    this.tvDiamondCount = tvDiamondCount;
    this.tvGiftShow = tvGiftShow;
    this.tvRankDiamond = tvRankDiamond;
    this.tvRankFlower = tvRankFlower;
    this.tvRankLike = tvRankLike;
    this.tvVoteCount = tvVoteCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied until some
    // container adds getRoot() and supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The caller's flag is not passed on: inflating with false returns the layout's own root,
    // which bind needs, while true would return the parent instead. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.main_activity_video, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the failed child. Later
    // lookups never run after a break, so only the earliest missing child in this order is
    // reported, e.g. btnVote rather than tvVoteCount when both are absent.
    missingId: {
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

      // The resource id is named fragment_container although the field is fragmentContainer, so
      // renaming the field alone does not change this lookup.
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      // main is not searched for: the root view fills this field, so a root that is not a
      // ConstraintLayout makes bind throw ClassCastException instead of the missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      // rootView and main receive the same root object, cast once more here.
      return new MainActivityVideoBinding((ConstraintLayout) rootView, btnDiamond, btnVote,
          fragmentContainer, giftSvgaView, groupRankDiamond, groupRankFlower, groupRankLike, ivBack,
          ivBgDiamond, ivBgFlower, ivBgLike, ivMore, labelDiamond, labelFlower, labelLike, main,
          titleLayout, tvDiamondCount, tvGiftShow, tvRankDiamond, tvRankFlower, tvRankLike,
          tvVoteCount);
    }
    // getResourceName turns the int id into package:id/name form, so a missing tvGiftShow, for
    // example, gives a message ending in :id/tvGiftShow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
