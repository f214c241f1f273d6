/*
 * Binds one inflated layout to five typed children: three RecyclerViews, an image view and a
 * ConstraintLayout, under a ConstraintLayout root. A caller inflates through inflate, which ends
 * in bind, or passes an existing root to bind. bind looks up each child in a fixed order and
 * builds the object only when all five are present, so every public field of a returned binding is
 * non-null.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseMaterialOnlineChildFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final AppCompatImageView preImageView;

  @NonNull
  public final RecyclerView tagChildList;

  /**
   * Same type as the root but a separate view, found by bind as a child of the root through its
   * own id.
   */
  @NonNull
  public final ConstraintLayout tagContainer;

  @NonNull
  public final RecyclerView tagList;

  private SolrozoCreateChooseMaterialOnlineChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mediaList, @NonNull AppCompatImageView preImageView,
      @NonNull RecyclerView tagChildList, @NonNull ConstraintLayout tagContainer,
      @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.mediaList = mediaList;
    this.preImageView = preImageView;
    this.tagChildList = tagChildList;
    this.tagContainer = tagContainer;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself below; passing the parent still
    // gives the root layout params from that parent.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_online_child_fragment, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineChildFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null, so with tag_child_list and tag_list both missing the error
      // names tag_child_list and tag_list is never searched.
      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.pre_image_view;
      AppCompatImageView preImageView = ViewBindings.findChildViewById(rootView, id);
      if (preImageView == null) {
        break missingId;
      }

      id = R.id.tag_child_list;
      RecyclerView tagChildList = ViewBindings.findChildViewById(rootView, id);
      if (tagChildList == null) {
        break missingId;
      }

      id = R.id.tag_container;
      ConstraintLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all five lookups
      // succeed.
      return new SolrozoCreateChooseMaterialOnlineChildFragmentBinding((ConstraintLayout) rootView,
          mediaList, preImageView, tagChildList, tagContainer, tagList);
    }
    // Only a break gets here; id holds the missing view's id, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
