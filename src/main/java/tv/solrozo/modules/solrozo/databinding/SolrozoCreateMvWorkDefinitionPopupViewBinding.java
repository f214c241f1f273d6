/*
 * Binds the definition popup layout, whose root is a Container, to typed fields for its close
 * icon, list, OK button and title. The inflate overloads create the layout and then call bind,
 * which looks up the children in order and throws, naming the first id it cannot find. The root is
 * exposed twice, through getRoot and through definitionContainer, so both refer to the same view.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvWorkDefinitionPopupViewBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by looking it up.
   */
  @NonNull
  public final Container definitionContainer;

  @NonNull
  public final RecyclerView definitionRecyclerView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  private SolrozoCreateMvWorkDefinitionPopupViewBinding(@NonNull Container rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull Container definitionContainer,
      @NonNull RecyclerView definitionRecyclerView, @NonNull Button okButton,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.definitionContainer = definitionContainer;
    this.definitionRecyclerView = definitionRecyclerView;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkDefinitionPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkDefinitionPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root to it is done below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_definition_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkDefinitionPopupViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only the root's descendants; the root
      // itself serves as the definition container. It cannot be missing, so no id is set for it. A
      // root that is not a Container throws ClassCastException here.
      Container definitionContainer = (Container) rootView;

      id = R.id.definition_recycler_view;
      RecyclerView definitionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (definitionRecyclerView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SolrozoCreateMvWorkDefinitionPopupViewBinding((Container) rootView,
          closeImageView, definitionContainer, definitionRecyclerView, okButton, titleTextView);
    }
    // id holds the last id assigned before the break. For example, if the RecyclerView is absent,
    // the message names definition_recycler_view, never definition_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
