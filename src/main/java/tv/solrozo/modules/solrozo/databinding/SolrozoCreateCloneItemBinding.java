/*
 * Binds one list row layout with a ConstraintLayout root holding a shapeable image, a delete icon
 * and three text views. inflate loads the row and passes the root to bind. Row inflation usually
 * goes through the three-argument overload with a parent and attachToParent false, so layout
 * params resolve against the list. bind looks up the five children by id, returns the binding if
 * all exist, and otherwise throws, naming the first missing id.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;


/**
 * Holds the views of one solrozo_create_clone_item row; all five child views are required.
 */
public final class SolrozoCreateCloneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageIcon;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so rows can only be obtained through bind, which checks each child before passing it
   * in.
   */
  private SolrozoCreateCloneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageIcon, @NonNull AppCompatImageView ivDelete,
      @NonNull TextView selectButton, @NonNull TextView tvDate, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.ivDelete = ivDelete;
    this.selectButton = selectButton;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateCloneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row's layout_ attributes have nothing to resolve against, so sizes
    // from the row's XML root may be lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateCloneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build matching layout params while still
    // returning the row root rather than the parent.
    View root = inflater.inflate(R.layout.solrozo_create_clone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateCloneItemBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing child in this
    // order: image_icon, iv_delete, select_button, tv_date, tv_delete.
    missingId: {
      id = R.id.image_icon;
      // The generic lookup casts to ShapeableImageView at assignment, so an id bound to another
      // view class throws ClassCastException here.
      ShapeableImageView imageIcon = ViewBindings.findChildViewById(view, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(view, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(view, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(view, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(view, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root throws ClassCastException only
      // after all children were found.
      return new SolrozoCreateCloneItemBinding((ConstraintLayout) view, imageIcon, ivDelete,
          selectButton, tvDate, tvDelete);
    }
    // For example, a missing tv_date yields a NullPointerException whose message ends with
    // id/tv_date.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
