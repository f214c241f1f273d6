/*
 * Binds the two children of a tag item layout, a label text view and a toggle image, to fields of
 * one object rooted in a LinearLayout. Callers either inflate a fresh tree or pass an existing
 * view to bind, which checks label first and then toggleButton before building the object.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SolrozoCreateItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView toggleButton;

  private SolrozoCreateItemTagBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ImageView toggleButton) {
    this.rootView = rootView;
    this.label = label;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the new view is appended as the last child of parent.
    View root = inflater.inflate(R.layout.solrozo_create_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateItemTagBinding bind(@NonNull View rootView) {
    int id;
    // If label is missing, toggleButton is never searched for and the error names label.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // This is the only call to the private constructor, so every instance holds views that bind
      // actually found.
      return new SolrozoCreateItemTagBinding((LinearLayout) rootView, label, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
