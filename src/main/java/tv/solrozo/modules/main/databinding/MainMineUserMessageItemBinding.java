/*
 * Binds the layout for one message row, holding a content container, a content text, a time text
 * and an image view. It uses the same inflate-then-bind flow as the other bindings. bind looks up
 * the four children in order and throws, naming the id, at the first one it cannot find. Its
 * members match the binding for the own-item layout, but the two classes inflate different layouts
 * and share no type other than ViewBinding.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class MainMineUserMessageItemBinding implements ViewBinding {
  /**
   * This is the row's top view, returned by getRoot. A list adapter would hand it to the row
   * holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatTextView contentTextView;

  /**
   * tvTime is a plain TextView, unlike contentTextView, which uses the AppCompat type. The
   * layout's declared classes must be assignable to these field types.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatImageView userIconImageButton;

  /**
   * This constructor is reachable only through bind, after all four views are confirmed non-null.
   */
  private MainMineUserMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatTextView contentTextView,
      @NonNull TextView tvTime, @NonNull AppCompatImageView userIconImageButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentTextView = contentTextView;
    this.tvTime = tvTime;
    this.userIconImageButton = userIconImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineUserMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row is inflated without the list's layout params. In a list the
    // three-argument form with the list as parent and false is usually used instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineUserMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the row itself. Adding to the
    // parent happens only on request.
    View root = inflater.inflate(R.layout.main_mine_user_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineUserMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw with id still holding the missing resource. The
    // return inside is only reached when all four views are found.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.user_icon_image_button;
      AppCompatImageView userIconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast is only attempted after all four
      // children are found.
      return new MainMineUserMessageItemBinding((ConstraintLayout) rootView, contentContainer,
          contentTextView, tvTime, userIconImageButton);
    }
    // Example: if tvTime is absent, id ends at R.id.tvTime, and user_icon_image_button is never
    // looked up. The exception message ends in a name of the form package:id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
