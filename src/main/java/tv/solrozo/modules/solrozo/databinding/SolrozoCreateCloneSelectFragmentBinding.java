/*
 * Binds a layout whose LinearLayout root holds two shapeable images, each with its own delete
 * icon, a RecyclerView, a content container, a plain outside-click view, a create control and a
 * confirm button. inflate loads the layout, optionally attaches it, and passes the root to bind.
 * bind resolves the nine children by id in a fixed order. It returns a binding only when all are
 * found, and otherwise throws a NullPointerException naming the first id that was missing.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tv.solrozo.libraries.ui.view.Button;

/**
 * Holds the views of the solrozo_create_clone_select_fragment layout; all nine child views are
 * required and non-null once bound.
 */
public final class SolrozoCreateCloneSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout createButton;

  @NonNull
  public final AppCompatImageView deleteFemale;

  @NonNull
  public final AppCompatImageView deleteMan;

  @NonNull
  public final ShapeableImageView imageFemale;

  @NonNull
  public final ShapeableImageView imageMan;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View outClickView;

  @NonNull
  public final RecyclerView rvClone;

  /**
   * Argument order mirrors the lookup order in bind. Being private, the constructor only ever
   * receives children that bind has already null-checked.
   */
  private SolrozoCreateCloneSelectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull LinearLayout createButton,
      @NonNull AppCompatImageView deleteFemale, @NonNull AppCompatImageView deleteMan,
      @NonNull ShapeableImageView imageFemale, @NonNull ShapeableImageView imageMan,
      @NonNull LinearLayout layoutContent, @NonNull View outClickView,
      @NonNull RecyclerView rvClone) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.createButton = createButton;
    this.deleteFemale = deleteFemale;
    this.deleteMan = deleteMan;
    this.imageFemale = imageFemale;
    this.imageMan = imageMan;
    this.layoutContent = layoutContent;
    this.outClickView = outClickView;
    this.rvClone = rvClone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateCloneSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The root's layout_ attributes
    // then have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateCloneSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the inflated layout itself. Attaching is left
    // to addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.solrozo_create_clone_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateCloneSelectFragmentBinding bind(@NonNull View view) {
    int id;
    // Assigning id before every lookup makes a break leave id on the first missing view. For
    // example, if only delete_man is absent, the lookups for confirm_button, create_button and
    // delete_female succeed first and the error names delete_man.
    missingId: {
      id = R.id.confirm_button;
      // The lookup returns a tv.solrozo.libraries.ui.view.Button rather than the platform widget,
      // so the layout must declare that exact class.
      Button confirmButton = ViewBindings.findChildViewById(view, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.create_button;
      // create_button is typed as a LinearLayout, so the layout must use a LinearLayout or
      // subclass for that id, or the assignment throws ClassCastException.
      LinearLayout createButton = ViewBindings.findChildViewById(view, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.delete_female;
      AppCompatImageView deleteFemale = ViewBindings.findChildViewById(view, id);
      if (deleteFemale == null) {
        break missingId;
      }

      id = R.id.delete_man;
      AppCompatImageView deleteMan = ViewBindings.findChildViewById(view, id);
      if (deleteMan == null) {
        break missingId;
      }

      id = R.id.image_female;
      ShapeableImageView imageFemale = ViewBindings.findChildViewById(view, id);
      if (imageFemale == null) {
        break missingId;
      }

      id = R.id.image_man;
      ShapeableImageView imageMan = ViewBindings.findChildViewById(view, id);
      if (imageMan == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(view, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.out_click_view;
      // outClickView is typed as plain View, so any widget class with this id satisfies the
      // lookup; only its absence causes failure.
      View outClickView = ViewBindings.findChildViewById(view, id);
      if (outClickView == null) {
        break missingId;
      }

      id = R.id.rv_clone;
      // This is the last lookup, so rv_clone is only checked once the eight earlier views were all
      // found.
      RecyclerView rvClone = ViewBindings.findChildViewById(view, id);
      if (rvClone == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups, so a non-LinearLayout root throws
      // ClassCastException rather than the missing-id error.
      return new SolrozoCreateCloneSelectFragmentBinding((LinearLayout) view, confirmButton,
          createButton, deleteFemale, deleteMan, imageFemale, imageMan, layoutContent, outClickView,
          rvClone);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message reads
    // like id/rv_clone instead of a raw number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
