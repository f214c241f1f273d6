/*
 * Binds the add icon and follow text of the main_ui_user_follow_button layout, whose views are
 * inflated straight into a caller-supplied parent. The root here is that parent itself rather than
 * a view of the layout, so getRoot returns the view the caller passed in.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainUiUserFollowButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final AppCompatTextView followTextView;

  private MainUiUserFollowButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView addIcon,
      @NonNull AppCompatTextView followTextView) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.followTextView = followTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUiUserFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added to it and it becomes the root, so a
    // null parent fails at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind is then given parent, so its
    // lookups search the views just added.
    inflater.inflate(R.layout.main_ui_user_follow_button, parent);
    return bind(parent);
  }

  @NonNull
  public static MainUiUserFollowButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_icon;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.follow_text_view;
      AppCompatTextView followTextView = ViewBindings.findChildViewById(rootView, id);
      if (followTextView == null) {
        break missingId;
      }

      // No cast is made: the root stays a plain View, so the parent may be of any type that
      // contains both children.
      return new MainUiUserFollowButtonBinding(rootView, addIcon, followTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
