/*
 * Binds one gallery item view: inflate builds the item layout and delegates to bind, which looks
 * up four children by id and fails on the first absent one. Callers use inflate to create a fresh
 * item or bind to wrap a view they already hold; either way the returned object holds only view
 * references.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Binds one gallery item of solrozo_gallery_choose_material_item. All four children are required
 * each time an item view is bound.
 */
public final class SolrozoGalleryChooseMaterialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView selectedToggleButton;

  @NonNull
  public final Container shapeIcon;

  public SolrozoGalleryChooseMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView durationTextView, @NonNull AppCompatImageView imageView,
      @NonNull TextView selectedToggleButton, @NonNull Container shapeIcon) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.imageView = imageView;
    this.selectedToggleButton = selectedToggleButton;
    this.shapeIcon = shapeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryChooseMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView avoids attaching twice; attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.solrozo_gallery_choose_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryChooseMaterialItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the code after the labeled block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Declared as TextView, so any TextView subclass at this id binds; a view that is not a
      // TextView throws ClassCastException.
      id = R.id.selected_toggle_button;
      TextView selectedToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedToggleButton == null) {
        break missingId;
      }

      id = R.id.shape_icon;
      // Container is the library type; the view found at shape_icon must be that class or a
      // subclass.
      Container shapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (shapeIcon == null) {
        break missingId;
      }

      // Root cast: the item layout's top view must be a ConstraintLayout.
      return new SolrozoGalleryChooseMaterialItemBinding((ConstraintLayout) rootView,
          durationTextView, imageView, selectedToggleButton, shapeIcon);
    }
    // Example: if duration_text_view is found but image_view is absent, id is image_view and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
