/*
 * Wraps one color item layout. inflate builds the view tree from its resource, and bind checks
 * that the color_container image view is present, then stores it with the root. The root must be a
 * ConstraintLayout, and a returned binding always holds a non-null colorContainer.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvSelectLyricsStyleColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorContainer;

  private SolrozoCreateMvSelectLyricsStyleColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorContainer) {
    this.rootView = rootView;
    this.colorContainer = colorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleColorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleColorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the item's own root. Attaching, when asked
    // for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_mv_select_lyrics_style_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleColorItemBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup either returns the binding from inside the block or breaks out to the
    // error path with id still set to color_container.
    missingId: {
      id = R.id.color_container;
      ImageView colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's outermost element is not a
      // ConstraintLayout, even though the lookup succeeded.
      return new SolrozoCreateMvSelectLyricsStyleColorItemBinding((ConstraintLayout) rootView,
          colorContainer);
    }
    // The failed ID is turned into its resource name so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
