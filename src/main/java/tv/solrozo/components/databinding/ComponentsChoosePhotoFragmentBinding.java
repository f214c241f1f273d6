/*
 * Wraps the inflated components_choose_photo_fragment layout, exposing its RecyclerView and Button
 * children and the ConstraintLayout root. Either inflate overload inflates the layout detached,
 * optionally adds the root to the parent, then hands it to bind. bind resolves both children in a
 * fixed order and throws on the first one it cannot find.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.components.R;
import tv.solrozo.libraries.ui.view.Button;

public final class ComponentsChoosePhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final Button permissionBtn;

  private ComponentsChoosePhotoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mediaList, @NonNull Button permissionBtn) {
    this.rootView = rootView;
    this.mediaList = mediaList;
    this.permissionBtn = permissionBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsChoosePhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsChoosePhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root, not the parent; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.components_choose_photo_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsChoosePhotoFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      // Reached only when media_list was found; if this lookup fails, the exception names
      // permission_btn because id now holds it.
      id = R.id.permission_btn;
      Button permissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtn == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout.
      return new ComponentsChoosePhotoFragmentBinding((ConstraintLayout) rootView, mediaList,
          permissionBtn);
    }
    // Turns the integer id back into its full resource name, ending in id/media_list or
    // id/permission_btn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
