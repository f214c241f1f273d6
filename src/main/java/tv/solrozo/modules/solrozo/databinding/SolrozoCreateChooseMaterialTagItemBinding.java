/*
 * Binds the solrozo_create_choose_material_tag_item layout, a root ConstraintLayout with a
 * Container and a text view beneath it. Both inflate overloads end in bind, which resolves the two
 * children by id. If either is absent, bind throws a NullPointerException naming the first missing
 * id.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseMaterialTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container is the type imported from tv.solrozo.libraries.ui.view. Its lookup searches under
   * rootView, as the text view's does, rather than inside this container.
   */
  @NonNull
  public final Container tagContainer;

  @NonNull
  public final AppCompatTextView tagTextView;

  private SolrozoCreateChooseMaterialTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container tagContainer, @NonNull AppCompatTextView tagTextView) {
    this.rootView = rootView;
    this.tagContainer = tagContainer;
    this.tagTextView = tagTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseMaterialTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Only the addView below does, so a null parent combined
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialTagItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // tag_container is looked up first. If it and tag_text_view are both absent, the error names
      // tag_container.
      id = R.id.tag_container;
      Container tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tag_text_view;
      AppCompatTextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      // Reached only with both children found. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new SolrozoCreateChooseMaterialTagItemBinding((ConstraintLayout) rootView, tagContainer,
          tagTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
