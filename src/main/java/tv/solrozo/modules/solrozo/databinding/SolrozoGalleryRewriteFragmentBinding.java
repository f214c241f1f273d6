/*
 * Binds the solrozo_gallery_rewrite_fragment layout to public final fields: a LinearLayout root
 * holding thirteen views, including four Buttons, an EditText, a RecyclerView, a ViewPager2 and a
 * CollapsingToolbarLayout. Both inflate overloads create the hierarchy detached and pass it to
 * bind. bind resolves each view once, so callers read fields instead of repeating findViewById.
 * Instances can only be built through bind, so an existing binding has every field non-null.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import tv.solrozo.libraries.ui.view.Button;

public final class SolrozoGalleryRewriteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btReport;

  @NonNull
  public final Button btRewrite;

  @NonNull
  public final Button btUseOld;

  @NonNull
  public final CollapsingToolbarLayout collspingToolbar;

  @NonNull
  public final EditText etIdea;

  @NonNull
  public final LinearLayout headToolContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after all thirteen lookups succeed; arguments are
   * matched by position, so adding a view means extending this list and bind's final call
   * together.
   */
  private SolrozoGalleryRewriteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull Button btReport, @NonNull Button btRewrite,
      @NonNull Button btUseOld, @NonNull CollapsingToolbarLayout collspingToolbar, @NonNull EditText etIdea,
      @NonNull LinearLayout headToolContainer, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvPlan, @NonNull RelativeLayout titleBar, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btReport = btReport;
    this.btRewrite = btRewrite;
    this.btUseOld = btUseOld;
    this.collspingToolbar = collspingToolbar;
    this.etIdea = etIdea;
    this.headToolContainer = headToolContainer;
    this.ivBack = ivBack;
    this.rvPlan = rvPlan;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryRewriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGalleryRewriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies layout params;
    // attaching is left to addView below, which throws NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.solrozo_gallery_rewrite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryRewriteFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and control breaks
    // out of the labeled block, it still names the missing view for the error message.
    int id;
    missingId: {
      id = R.id.btNext;
      // findChildViewById searches the root's children and their descendants and returns null on
      // no match; the result is cast to the declared type, so a view of another class fails with
      // ClassCastException, not null.
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btReport;
      Button btReport = ViewBindings.findChildViewById(rootView, id);
      if (btReport == null) {
        break missingId;
      }

      id = R.id.btRewrite;
      Button btRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btRewrite == null) {
        break missingId;
      }

      // This id and the toolbar's id below are spelled bt_use_old and collsping_Toolbar, unlike
      // their field names, so a rename in the layout must be mirrored in these references.
      id = R.id.bt_use_old;
      Button btUseOld = ViewBindings.findChildViewById(rootView, id);
      if (btUseOld == null) {
        break missingId;
      }

      id = R.id.collsping_Toolbar;
      CollapsingToolbarLayout collspingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collspingToolbar == null) {
        break missingId;
      }

      id = R.id.etIdea;
      EditText etIdea = ViewBindings.findChildViewById(rootView, id);
      if (etIdea == null) {
        break missingId;
      }

      id = R.id.headToolContainer;
      LinearLayout headToolContainer = ViewBindings.findChildViewById(rootView, id);
      if (headToolContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvPlan;
      RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvPlan == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new SolrozoGalleryRewriteFragmentBinding((LinearLayout) rootView, btNext, btReport,
          btRewrite, btUseOld, collspingToolbar, etIdea, headToolContainer, ivBack, rvPlan, titleBar, tvTips,
          tvTitle, viewPager);
    }
    // Turns the failing id into its package-qualified resource name; for example, a missing etIdea
    // leaves id at R.id.etIdea, and the message ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
