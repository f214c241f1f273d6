/*
 * Wraps the inflated components_face_material_view_pager_fragment layout, giving typed access to
 * its ConstraintLayout root and thirteen required children: a ViewPager2, an ImageButton, a
 * Button, four ConstraintButtons, five AppCompatImageViews and a nested ConstraintLayout. Both
 * inflate overloads inflate the layout detached, optionally add it to the parent and pass the root
 * to bind. bind resolves the thirteen ids one after another and stops at the first missing one. A
 * binding therefore exists only when all thirteen are present.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.ImageButton;

public final class ComponentsFaceMaterialViewPagerFragmentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(); the root itself is not one of the thirteen
   * looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button deleteButton;

  /**
   * Each of the four ConstraintButton fields has a matching AppCompatImageView field declared
   * right after it, resolved by its own separate id.
   */
  @NonNull
  public final ConstraintButton douyinButton;

  @NonNull
  public final AppCompatImageView douyinIcon;

  @NonNull
  public final ConstraintButton downloadButton;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final ConstraintButton kuaishouButton;

  @NonNull
  public final AppCompatImageView kuaishouIcon;

  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final AppCompatImageView topShadow;

  @NonNull
  public final ViewPager2 videoViewPager;

  @NonNull
  public final ConstraintButton wechatButton;

  @NonNull
  public final AppCompatImageView wechatIcon;

  /**
   * Private: instances come only from bind, which passes each argument only after its lookup
   * succeeded, so no field is null.
   */
  private ComponentsFaceMaterialViewPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button deleteButton,
      @NonNull ConstraintButton douyinButton, @NonNull AppCompatImageView douyinIcon,
      @NonNull ConstraintButton downloadButton, @NonNull AppCompatImageView downloadIcon,
      @NonNull ConstraintButton kuaishouButton, @NonNull AppCompatImageView kuaishouIcon,
      @NonNull ConstraintLayout shareContainer, @NonNull AppCompatImageView topShadow,
      @NonNull ViewPager2 videoViewPager, @NonNull ConstraintButton wechatButton,
      @NonNull AppCompatImageView wechatIcon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.douyinButton = douyinButton;
    this.douyinIcon = douyinIcon;
    this.downloadButton = downloadButton;
    this.downloadIcon = downloadIcon;
    this.kuaishouButton = kuaishouButton;
    this.kuaishouIcon = kuaishouIcon;
    this.shareContainer = shareContainer;
    this.topShadow = topShadow;
    this.videoViewPager = videoViewPager;
    this.wechatButton = wechatButton;
    this.wechatIcon = wechatIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as cast in bind, the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ComponentsFaceMaterialViewPagerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsFaceMaterialViewPagerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of parent, which bind
    // needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.components_face_material_view_pager_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsFaceMaterialViewPagerFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; the first null breaks out with id still set to that view, so
      // exactly one missing id is reported even if several are absent.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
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

      id = R.id.download_button;
      ConstraintButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_icon;
      AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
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

      // A nested ConstraintLayout, matched by id rather than type; a view of another class under
      // this id makes the implicit cast from the generic lookup throw ClassCastException.
      id = R.id.shareContainer;
      ConstraintLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      AppCompatImageView topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.video_view_pager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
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

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout root is
      // another type.
      return new ComponentsFaceMaterialViewPagerFragmentBinding((ConstraintLayout) rootView,
          backButton, deleteButton, douyinButton, douyinIcon, downloadButton, downloadIcon,
          kuaishouButton, kuaishouIcon, shareContainer, topShadow, videoViewPager, wechatButton,
          wechatIcon);
    }
    // Example: with back_button present but delete_button absent, id holds R.id.delete_button and
    // the message ends in id/delete_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
