/*
 * Binds one face-work list item: a cover image, a selection toggle, and name and date texts.
 * inflate() creates the item tree and hands its root to bind(). bind() checks the four IDs in
 * declaration order and builds the instance only if every lookup succeeds; otherwise it throws,
 * naming the first ID that failed. The returned object only keeps references into the item's own
 * tree.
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

import com.google.android.material.imageview.ShapeableImageView;

import tv.solrozo.libraries.ui.view.ToggleButton;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds R.layout.solrozo_create_face_work_item. Every listed view must be present, so one layout
 * variant cannot leave any of them out.
 */
public final class SolrozoCreateFaceWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageCover;

  /**
   * ToggleButton is the project's tv.solrozo.libraries.ui.view.ToggleButton, not
   * android.widget.ToggleButton, so the view with ID selected_button must be of that type.
   */
  @NonNull
  public final ToggleButton selectedButton;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private SolrozoCreateFaceWorkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageCover, @NonNull ToggleButton selectedButton,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.selectedButton = selectedButton;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateFaceWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateFaceWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the item to the parent happens in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_create_face_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateFaceWorkItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id naming it. Reaching the return means all four views
    // were found.
    missingId: {
      id = R.id.image_cover;
      ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.selected_button;
      ToggleButton selectedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedButton == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the item root to be a
      // ConstraintLayout.
      return new SolrozoCreateFaceWorkItemBinding((ConstraintLayout) rootView, imageCover,
          selectedButton, tvDate, tvName);
    }
    // Runs only after a break. If both tv_date and tv_name are missing, the message names tv_date,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
