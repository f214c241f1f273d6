/*
 * Wraps the gallery material-picker screen: inflate creates the layout detached, optionally adds
 * it to the parent, then bind resolves each required child by id and returns an object holding all
 * of them. bind walks the ids in a fixed order and stops at the first absent one, so the error
 * names only that id even when several are missing. The binding holds view references only and
 * keeps no other state.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds solrozo_gallery_choose_material. All seven children are required. btnPreview is a plain
 * TextView, while btnNext and permissionButton are the library Button.
 */
public final class SolrozoGalleryChooseMaterialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final View divider;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final ConstraintLayout permissionContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public SolrozoGalleryChooseMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull TextView btnPreview, @NonNull View divider,
      @NonNull Button permissionButton, @NonNull ConstraintLayout permissionContainer,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPreview = btnPreview;
    this.divider = divider;
    this.permissionButton = permissionButton;
    this.permissionContainer = permissionContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryChooseMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added exactly once below
    // with addView; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.solrozo_gallery_choose_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryChooseMaterialBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it still holds the id that was
    // not found.
    int id;
    // Each lookup uses ViewBindings.findChildViewById, which searches the root's descendants but
    // not the root itself and returns null if rootView is not a ViewGroup; a view of the wrong
    // type throws ClassCastException at the assignment.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The layout id here is permission_btn, not the field name, so the two must be kept in step
      // separately.
      id = R.id.permission_btn;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_container;
      ConstraintLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new SolrozoGalleryChooseMaterialBinding((ConstraintLayout) rootView, btnNext,
          btnPreview, divider, permissionButton, permissionContainer, tabLayout, viewPager);
    }
    // getResourceName gives the full name in the form package:id/entry; for example, if btnNext is
    // found but btnPreview is not, id is btnPreview and its name is appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
