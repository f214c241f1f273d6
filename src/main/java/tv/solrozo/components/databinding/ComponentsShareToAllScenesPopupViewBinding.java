/*
 * Binds the components_share_to_all_scenes_popup_view layout, exposing a pager, a LinearLayout and
 * a title text under a ConstraintLayout root. inflate builds the tree unattached, optionally adds
 * it to the parent, then passes it to bind. bind finds the three required children and builds the
 * binding. Any missing child or a non-ConstraintLayout root makes bind throw rather than return.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.components.R;

public final class ComponentsShareToAllScenesPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout shareIndicatorContainer;

  @NonNull
  public final ViewPager2 shareViewPager;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ComponentsShareToAllScenesPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout shareIndicatorContainer, @NonNull ViewPager2 shareViewPager,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.shareIndicatorContainer = shareIndicatorContainer;
    this.shareViewPager = shareViewPager;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsShareToAllScenesPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsShareToAllScenesPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps root pointing at the inflated layout
    // itself; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.components_share_to_all_scenes_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsShareToAllScenesPopupViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block.
    int id;
    // id is updated before each of the three lookups, so after a break it holds the first id not
    // found, e.g. R.id.share_view_pager when only the pager is missing.
    missingId: {
      id = R.id.share_indicator_container;
      LinearLayout shareIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.share_view_pager;
      ViewPager2 shareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (shareViewPager == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached once every child is non-null, which is what lets the fields carry @NonNull.
      return new ComponentsShareToAllScenesPopupViewBinding((ConstraintLayout) rootView,
          shareIndicatorContainer, shareViewPager, titleTextView);
    }
    // Turns the numeric id into its package:type/name form for the message; if the id has no
    // resource entry, getResourceName itself throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
