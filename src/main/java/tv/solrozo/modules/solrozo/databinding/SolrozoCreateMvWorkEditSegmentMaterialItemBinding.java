/*
 * Maps the segment material list item layout onto six typed fields: the duration text, two image
 * flags, the icon container and its image button, and a remove button. Either inflate overload
 * builds the ConstraintLayout-rooted item and hands it to bind, so both run the same lookups, and
 * bind can also be called on a root inflated elsewhere. The lookups run in field order and stop at
 * the first missing id, which is then reported in the thrown exception.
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
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvWorkEditSegmentMaterialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView durationTextview;

  /**
   * Both flag views are required. bind fails if either one is absent from the layout, whatever its
   * visibility, because findViewById ignores visibility.
   */
  @NonNull
  public final AppCompatImageView fakeFaceFlagFemale;

  @NonNull
  public final AppCompatImageView fakeFaceFlagMan;

  /**
   * Found by a child lookup like the other fields, so it is a separate view from the root
   * ConstraintLayout.
   */
  @NonNull
  public final Container iconContainer;

  @NonNull
  public final ImageButton iconImageButton;

  @NonNull
  public final ImageButton removeButton;

  private SolrozoCreateMvWorkEditSegmentMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView durationTextview, @NonNull AppCompatImageView fakeFaceFlagFemale,
      @NonNull AppCompatImageView fakeFaceFlagMan, @NonNull Container iconContainer,
      @NonNull ImageButton iconImageButton, @NonNull ImageButton removeButton) {
    this.rootView = rootView;
    this.durationTextview = durationTextview;
    this.fakeFaceFlagFemale = fakeFaceFlagFemale;
    this.fakeFaceFlagMan = fakeFaceFlagMan;
    this.iconContainer = iconContainer;
    this.iconImageButton = iconImageButton;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkEditSegmentMaterialItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is returned unattached and gets no layout params from a parent,
    // so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkEditSegmentMaterialItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so the optional addView below is the only
    // attachment. It also means bind always receives the inflated item root and not the parent.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_edit_segment_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkEditSegmentMaterialItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.duration_textview;
      AppCompatTextView durationTextview = ViewBindings.findChildViewById(rootView, id);
      if (durationTextview == null) {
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

      id = R.id.icon_container;
      // iconContainer is checked before iconImageButton, so if both are missing the message names
      // icon_container.
      Container iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_image_button;
      ImageButton iconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (iconImageButton == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast requires the root to be a ConstraintLayout.
      return new SolrozoCreateMvWorkEditSegmentMaterialItemBinding((ConstraintLayout) rootView,
          durationTextview, fakeFaceFlagFemale, fakeFaceFlagMan, iconContainer, iconImageButton,
          removeButton);
    }
    // For example, a failed fourth lookup leaves id at icon_container, and getResourceName turns
    // it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
