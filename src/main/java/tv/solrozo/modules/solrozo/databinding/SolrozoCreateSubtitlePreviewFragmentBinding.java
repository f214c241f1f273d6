/*
 * Exposes typed references to the five views of the solrozo_create_subtitle_preview_fragment
 * layout under its ConstraintLayout root. Instances come only from bind, which both inflate
 * overloads call after inflating. A missing id stops binding with a NullPointerException naming
 * it, so callers never receive a binding with a null field.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateSubtitlePreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button is the type from tv.solrozo.libraries.ui.view, as in the share gallery binding, not
   * android.widget.Button.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Found by id like the others, so the lookup succeeds at any depth beneath the root, not only
   * for direct children.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every argument comes from bind, already non-null and cast to its field's type.
   */
  private SolrozoCreateSubtitlePreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView ivBack,
      @NonNull RelativeLayout titleBar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.frameLayout = frameLayout;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateSubtitlePreviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams to the inflater. Attaching is done by hand when asked, so
   * bind always receives the layout's own root rather than parent.
   */
  @NonNull
  public static SolrozoCreateSubtitlePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_create_subtitle_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id can throw while root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateSubtitlePreviewFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups go btnSubmit, frameLayout, iv_back, titleBar, tv_title. The first null breaks out,
      // leaving id on that view for the message.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast here throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new SolrozoCreateSubtitlePreviewFragmentBinding((ConstraintLayout) rootView, btnSubmit,
          frameLayout, ivBack, titleBar, tvTitle);
    }
    // For a missing tv_title, the message ends in :id/tv_title, the entry part of the
    // package:type/entry name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
