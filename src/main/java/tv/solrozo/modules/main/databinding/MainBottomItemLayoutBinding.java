/*
 * Binds the main_bottom_item_layout, whose root is a library ConstraintButton holding an image, a
 * text view and two plain Views with ids top_line and bottom_line. inflate hands the new tree to
 * bind, which resolves the four children by id in a fixed order. The first missing child raises a
 * NullPointerException with its resource name. The root is cast to ConstraintButton, not searched
 * for.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.modules.main.R;

public final class MainBottomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintButton rootView;

  /**
   * Typed only as View, so a view of any class with this id passes the lookup; the same holds for
   * topLine.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View topLine;

  @NonNull
  public final AppCompatTextView tvText;

  private MainBottomItemLayoutBinding(@NonNull ConstraintButton rootView,
      @NonNull View bottomLine, @NonNull ImageView ivImage, @NonNull View topLine,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivImage = ivImage;
    this.topLine = topLine;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with attachToParent true the addView below attaches
    // the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.main_bottom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it on the first id that was not found.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The ConstraintButton cast is the only type check on the root; any other root class throws
      // ClassCastException here.
      return new MainBottomItemLayoutBinding((ConstraintButton) rootView, bottomLine, ivImage,
          topLine, tvText);
    }
    // A missing iv_image, for example, yields a message ending in id/iv_image; later ids such as
    // top_line are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
