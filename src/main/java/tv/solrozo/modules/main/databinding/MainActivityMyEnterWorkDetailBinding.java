package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * One entered work (main_activity_my_enter_work_detail): its scores, then votes, flowers and gifts
 * in pages.
 */
public final class MainActivityMyEnterWorkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWorkLogo;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvVote;

  @NonNull
  public final TextView tvWorkname;

  @NonNull
  public final ViewPager2 viewPager;

  private MainActivityMyEnterWorkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteButton, @NonNull ImageView ivBack, @NonNull ImageView ivWorkLogo,
      @NonNull TextView shareButton, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvDiamond, @NonNull TextView tvFlower,
      @NonNull TextView tvVote, @NonNull TextView tvWorkname, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.ivBack = ivBack;
    this.ivWorkLogo = ivWorkLogo;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.tvDiamond = tvDiamond;
    this.tvFlower = tvFlower;
    this.tvVote = tvVote;
    this.tvWorkname = tvWorkname;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMyEnterWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMyEnterWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_my_enter_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMyEnterWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWorkLogo;
      ImageView ivWorkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkLogo == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvFlower;
      TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.tvVote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      id = R.id.tvWorkname;
      TextView tvWorkname = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkname == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainActivityMyEnterWorkDetailBinding((ConstraintLayout) rootView, deleteButton,
          ivBack, ivWorkLogo, shareButton, tabLayout, titleLayout, tvDiamond, tvFlower, tvVote,
          tvWorkname, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
