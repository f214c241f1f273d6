/*
 * Wraps the views of the solrozo_create_face_work_scenes layout in one object with a typed field
 * for each view, so callers reach the confirm button, back icon, work list and three text views
 * without looking them up. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every child by id and either returns the finished object or throws, naming the first id
 * it could not find.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;

public final class SolrozoCreateFaceWorkScenesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout because bind casts the root it is
   * given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTotalInfo;

  private SolrozoCreateFaceWorkScenesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvWork, @NonNull TextView tvTimeTip,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTotalInfo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.rvWork = rvWork;
    this.tvTimeTip = tvTimeTip;
    this.tvTitle = tvTitle;
    this.tvTotalInfo = tvTotalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateFaceWorkScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateFaceWorkScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.solrozo_create_face_work_scenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateFaceWorkScenesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break out of this labelled block, id
    // still holds the view that was missing.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_info;
      TextView tvTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new SolrozoCreateFaceWorkScenesBinding((LinearLayout) rootView, btnConfirm, ivBack,
          rvWork, tvTimeTip, tvTitle, tvTotalInfo);
    }
    // Example: if tv_time_tip is absent, the three views before it are found and then dropped, id
    // equals R.id.tv_time_tip, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
