/*
 * Binds one inflated item layout to seven typed child views: two text views, three image views, a
 * ToggleButton and a Container under a ConstraintLayout root. A caller inflates it through
 * inflate, which ends in bind, or passes an existing root to bind. bind checks every required
 * child before any object exists, so a returned binding has all seven fields non-null. The fields
 * are final and public, and the binding holds the same view objects for its lifetime.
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
import tv.solrozo.libraries.ui.view.ToggleButton;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseMaterialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView choicestTextView;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final AppCompatImageView fakeFaceFlagFemale;

  @NonNull
  public final AppCompatImageView fakeFaceFlagMan;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ToggleButton selectedToggleButton;

  @NonNull
  public final Container shapeIcon;

  /**
   * Private, so the only way in is bind, which supplies arguments it has already found to be
   * non-null.
   */
  private SolrozoCreateChooseMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView choicestTextView, @NonNull AppCompatTextView durationTextView,
      @NonNull AppCompatImageView fakeFaceFlagFemale, @NonNull AppCompatImageView fakeFaceFlagMan,
      @NonNull AppCompatImageView imageView, @NonNull ToggleButton selectedToggleButton,
      @NonNull Container shapeIcon) {
    this.rootView = rootView;
    this.choicestTextView = choicestTextView;
    this.durationTextView = durationTextView;
    this.fakeFaceFlagFemale = fakeFaceFlagFemale;
    this.fakeFaceFlagMan = fakeFaceFlagMan;
    this.imageView = imageView;
    this.selectedToggleButton = selectedToggleButton;
    this.shapeIcon = shapeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers need no cast; bind has
    // already cast it.
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view itself; passing the
    // parent still gives the root layout params from that parent.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so with duration_text_view and
      // image_view both missing the error reports duration_text_view and image_view is never
      // searched.
      id = R.id.choicest_text_view;
      AppCompatTextView choicestTextView = ViewBindings.findChildViewById(rootView, id);
      if (choicestTextView == null) {
        break missingId;
      }

      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.fake_face_flag_female;
      AppCompatImageView fakeFaceFlagFemale = ViewBindings.findChildViewById(rootView, id);
      if (fakeFaceFlagFemale == null) {
        break missingId;
      }

      id = R.id.fake_face_flag_man;
      AppCompatImageView fakeFaceFlagMan = ViewBindings.findChildViewById(rootView, id);
      if (fakeFaceFlagMan == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selected_toggle_button;
      ToggleButton selectedToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedToggleButton == null) {
        break missingId;
      }

      id = R.id.shape_icon;
      Container shapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (shapeIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is some other view type, even after all
      // seven lookups succeed.
      return new SolrozoCreateChooseMaterialItemBinding((ConstraintLayout) rootView, choicestTextView,
          durationTextView, fakeFaceFlagFemale, fakeFaceFlagMan, imageView, selectedToggleButton,
          shapeIcon);
    }
    // Only a break reaches here; id still holds the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
