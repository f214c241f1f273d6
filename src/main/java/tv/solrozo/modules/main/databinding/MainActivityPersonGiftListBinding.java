/*
 * Binds the main_activity_person_gift_list layout to a holder with a final field for each required
 * view, using the same view ids and types as MainActivityMyGiftListBinding but a different layout
 * resource. The static inflate overloads load the layout without attaching it, add it to the
 * parent only when asked, and defer to bind. bind resolves every child by id in a fixed order and
 * either returns a fully populated instance or throws naming the first id it could not find. No
 * field is null in a returned instance.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tv.solrozo.modules.main.R;

public final class MainActivityPersonGiftListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout; main
   * holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWorkList;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * constructor itself checks nothing.
   */
  private MainActivityPersonGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivDiamond, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvWorkList,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvSenderName,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDiamond = ivDiamond;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rvWorkList = rvWorkList;
    this.titleLayout = titleLayout;
    this.tvSenderName = tvSenderName;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPersonGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPersonGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_person_gift_list, parent, false);
    // parent is dereferenced here without a null check, so attachToParent true is only valid
    // together with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPersonGiftListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // path, with id still set to the lookup that returned null.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      // No lookup for main: the root view doubles as this field, so this cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvWorkList;
      RecyclerView rvWorkList = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkList == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvSenderName;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new MainActivityPersonGiftListBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          ivDiamond, main, refreshLayout, rvWorkList, titleLayout, tvSenderName, tvTotal);
    }
    // Reached only through a break. The message is built from the failed id's full resource name,
    // such as one ending in :id/refreshLayout when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
