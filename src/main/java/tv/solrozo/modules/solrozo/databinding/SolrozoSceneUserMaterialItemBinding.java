/*
 * Binds a user material item layout with four required children: a cover image, its Container, a
 * date text and a title text. Each instance comes from bind, reached directly or through the
 * inflate overloads. bind checks the four ids in field order and only then builds the binding
 * around the root cast to ConstraintLayout. A missing view becomes a NullPointerException carrying
 * its resource name, and no partial binding is ever returned.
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
 * Binds R.layout.solrozo_scene_user_material_item; it has the cover, date and title views of the
 * video item but not choicest_text_view or state_text_view.
 */
public final class SolrozoSceneUserMaterialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Container coverImageViewContainer;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private SolrozoSceneUserMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull Container coverImageViewContainer,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.coverImageViewContainer = coverImageViewContainer;
    this.dateTextView = dateTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoSceneUserMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoSceneUserMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method gets the item root back, which bind needs for its cast.
    // The parent, when given, supplies layout params.
    View root = inflater.inflate(R.layout.solrozo_scene_user_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoSceneUserMaterialItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run cover_image_view, cover_image_view_container, date_text_view, then
      // title_text_view. If only title_text_view is missing, the first three succeed and the
      // exception names title_text_view.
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

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only when
      // every child id was found.
      return new SolrozoSceneUserMaterialItemBinding((ConstraintLayout) rootView, coverImageView,
          coverImageViewContainer, dateTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
