/*
 * Binds the components_share_to_all_scenes_viewpager_item layout, whose root is itself the only
 * exposed view, so bind performs no child lookups. Both rootView and shareContent refer to the
 * same LinearLayout object.
 */
package tv.solrozo.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.components.R;

public final class ComponentsShareToAllScenesViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareContent;

  private ComponentsShareToAllScenesViewpagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareContent) {
    this.rootView = rootView;
    this.shareContent = shareContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsShareToAllScenesViewpagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsShareToAllScenesViewpagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually, so bind receives the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.components_share_to_all_scenes_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsShareToAllScenesViewpagerItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the parameter, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout; the same object then
    // becomes both the root and shareContent.
    LinearLayout shareContent = (LinearLayout) rootView;

    return new ComponentsShareToAllScenesViewpagerItemBinding((LinearLayout) rootView,
        shareContent);
  }
}
