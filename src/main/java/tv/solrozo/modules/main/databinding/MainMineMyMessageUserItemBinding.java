/*
 * Collects the five child views of the main_mine_my_message_user_item layout, under a
 * ConstraintButton root, into final fields. Both inflate overloads end in bind, which checks the
 * content, icon, time, unread-count and user-name ids in that order. The first one that cannot be
 * found stops the search and is reported by resource name in a NullPointerException. Only a
 * complete set of views reaches the private constructor.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.modules.main.R;

public final class MainMineMyMessageUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final AppCompatTextView unreadCountTextView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  /**
   * Private; bind is its only caller and passes every argument non-null.
   */
  private MainMineMyMessageUserItemBinding(@NonNull ConstraintButton rootView,
      @NonNull AppCompatTextView contentTextView, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatTextView timeTextView, @NonNull AppCompatTextView unreadCountTextView,
      @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.iconImageView = iconImageView;
    this.timeTextView = timeTextView;
    this.unreadCountTextView = unreadCountTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyMessageUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, leaving the root detached and without parent layout params, for the
    // caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyMessageUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated item root is returned; a true flag needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.main_mine_my_message_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyMessageUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With content_text_view present but
      // icon_image_view missing, id is left at icon_image_view, and the time, unread-count and
      // user-name views are never searched.
      id = R.id.content_text_view;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.unread_count_text_view;
      AppCompatTextView unreadCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTextView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to ConstraintButton, which
      // throws ClassCastException for any other type.
      return new MainMineMyMessageUserItemBinding((ConstraintButton) rootView, contentTextView,
          iconImageView, timeTextView, unreadCountTextView, userNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
