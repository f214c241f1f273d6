/*
 * Binds a video item layout with six required children: four text views (choicest, date, state and
 * title), one cover image view and a Container. Inflating, or binding an existing view, ends in
 * bind, which looks up the six ids in a fixed order. It constructs the binding only once every one
 * is non-null. Any gap throws before an instance exists, so callers never see a partly filled
 * binding.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_scene_my_material_video_item; all six children are required and none may
 * be null afterwards.
 */
public final class SolrozoSceneMyMaterialVideoItemBinding implements ViewBinding {
  /**
   * Kept private and reachable through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView choicestTextView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Container coverImageViewContainer;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView stateTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private SolrozoSceneMyMaterialVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView choicestTextView, @NonNull AppCompatImageView coverImageView,
      @NonNull Container coverImageViewContainer, @NonNull AppCompatTextView dateTextView,
      @NonNull AppCompatTextView stateTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.choicestTextView = choicestTextView;
    this.coverImageView = coverImageView;
    this.coverImageViewContainer = coverImageViewContainer;
    this.dateTextView = dateTextView;
    this.stateTextView = stateTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoSceneMyMaterialVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneMyMaterialVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, because letting the inflater attach would make it
    // return the parent instead of the item root.
    View root = inflater.inflate(R.layout.solrozo_scene_my_material_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneMyMaterialVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. If date_text_view and title_text_view are both
      // absent, id is date_text_view when the break happens, so only that one is reported.
      id = R.id.choicest_text_view;
      AppCompatTextView choicestTextView = ViewBindings.findChildViewById(rootView, id);
      if (choicestTextView == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.cover_image_view_container;
      Container coverImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageViewContainer == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.state_text_view;
      AppCompatTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new SolrozoSceneMyMaterialVideoItemBinding((ConstraintLayout) rootView,
          choicestTextView, coverImageView, coverImageViewContainer, dateTextView, stateTextView,
          titleTextView);
    }
    // Runs only after a break, so id holds the lookup that failed. The resulting
    // NullPointerException carries its resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
