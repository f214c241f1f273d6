/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its back icon, refresh layout,
 * work list and title as typed fields. Callers can pass a LayoutInflater to inflate, which loads
 * the layout and hands the root to bind. They can instead call bind directly on a view they
 * already hold. bind resolves each child by id and is the only place an instance is built, so
 * every binding a caller sees has all four children present.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;


/**
 * Holds the views of the solrozo_create_choose_subtitle_work layout; every field is looked up once
 * in bind and is never null afterwards.
 */
public final class SolrozoCreateChooseSubtitleWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private SolrozoCreateChooseSubtitleWorkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvWork, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvWork = rvWork;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSubtitleWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root detached, and its layout_ attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSubtitleWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. Attaching happens separately below, and attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.solrozo_create_choose_subtitle_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSubtitleWorkBinding bind(@NonNull View view) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view in this fixed order. For example, with iv_back present and refreshLayout absent, the
    // error names refreshLayout.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(view, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(view, id);
      if (rvWork == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-id error.
      return new SolrozoCreateChooseSubtitleWorkBinding((LinearLayout) view, ivBack, refreshLayout,
          rvWork, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
