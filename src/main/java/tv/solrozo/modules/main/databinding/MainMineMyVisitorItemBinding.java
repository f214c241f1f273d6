/*
 * Binds the main_mine_my_visitor_item layout: a ConstraintButton root holding an icon view and two
 * text views with ids user_icon_image_view, user_name_text_view and visit_time_text_view. bind
 * looks them up in that order and throws NullPointerException naming the first absent id;
 * otherwise it returns a binding whose three fields are all non-null.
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

public final class MainMineMyVisitorItemBinding implements ViewBinding {
  /**
   * ConstraintButton is a view class from tv.solrozo.libraries.ui.view; getRoot returns it under
   * that type, so its own methods need no cast.
   */
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final AppCompatImageView userIconImageView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  @NonNull
  public final AppCompatTextView visitTimeTextView;

  private MainMineMyVisitorItemBinding(@NonNull ConstraintButton rootView,
      @NonNull AppCompatImageView userIconImageView, @NonNull AppCompatTextView userNameTextView,
      @NonNull AppCompatTextView visitTimeTextView) {
    this.rootView = rootView;
    this.userIconImageView = userIconImageView;
    this.userNameTextView = userNameTextView;
    this.visitTimeTextView = visitTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyVisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyVisitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false still lets LayoutInflater build LayoutParams for
    // the root from the XML, while leaving the view unattached.
    View root = inflater.inflate(R.layout.main_mine_my_visitor_item, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyVisitorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if the icon is found but user_name_text_view is not, the block exits with id equal
    // to R.id.user_name_text_view and the message names that id.
    missingId: {
      id = R.id.user_icon_image_view;
      AppCompatImageView userIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.visit_time_text_view;
      AppCompatTextView visitTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (visitTimeTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintButton; any other root throws
      // ClassCastException here, after all three lookups succeeded.
      return new MainMineMyVisitorItemBinding((ConstraintButton) rootView, userIconImageView,
          userNameTextView, visitTimeTextView);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
