/*
 * Binds a small layout rooted in a ConstraintLayout to three descendant views: an image view, a
 * library Button and a text view. Either inflate overload creates the tree and passes it to bind.
 * bind finds each view by id and returns a complete binding, or throws naming the first id it
 * cannot find.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainMineHaveFlowerPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flowerImageView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatTextView tipTextView;

  /**
   * Private. bind calls it only after all three lookups return non-null views.
   */
  private MainMineHaveFlowerPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flowerImageView, @NonNull Button okButton,
      @NonNull AppCompatTextView tipTextView) {
    this.rootView = rootView;
    this.flowerImageView = flowerImageView;
    this.okButton = okButton;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineHaveFlowerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to produce LayoutParams from.
    // Whoever adds getRoot to a window or container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineHaveFlowerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout's own root, because attachToRoot is false. A non-null
    // parent only shapes the LayoutParams until addView runs.
    View root = inflater.inflate(R.layout.main_mine_have_flower_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineHaveFlowerPopupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flower_image_view is checked first, then ok_button, then tip_text_view. With ok_button and
      // tip_text_view both absent, the error names ok_button.
      id = R.id.flower_image_view;
      AppCompatImageView flowerImageView = ViewBindings.findChildViewById(rootView, id);
      if (flowerImageView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tip_text_view;
      AppCompatTextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new MainMineHaveFlowerPopupViewBinding((ConstraintLayout) rootView, flowerImageView,
          okButton, tipTextView);
    }
    // id still names the lookup that broke out of the block, and getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
