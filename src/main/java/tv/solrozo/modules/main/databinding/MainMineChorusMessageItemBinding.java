/*
 * Wraps the chorus message list item in typed references to its seven children, including the
 * custom ConstraintButton, Button and ImageButton widgets. inflate creates the view tree from the
 * item layout and passes it to bind. bind resolves each child by ID, one after another, and only
 * after all seven are found builds the immutable holder. The private constructor means bind is the
 * only way to get an instance, so every field is non-null once constructed.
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
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;

public final class MainMineChorusMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chorusMessageTextView;

  /**
   * Declared as the custom ConstraintButton; whatever view carries this ID is cast to that type at
   * assignment in bind, and a different type throws ClassCastException.
   */
  @NonNull
  public final ConstraintButton container;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Button sendFlowerButton;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final ImageButton userIconImageButton;

  @NonNull
  public final AppCompatTextView userNameTextView;

  private MainMineChorusMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chorusMessageTextView, @NonNull ConstraintButton container,
      @NonNull AppCompatImageView coverImageView, @NonNull Button sendFlowerButton,
      @NonNull AppCompatTextView timeTextView, @NonNull ImageButton userIconImageButton,
      @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.chorusMessageTextView = chorusMessageTextView;
    this.container = container;
    this.coverImageView = coverImageView;
    this.sendFlowerButton = sendFlowerButton;
    this.timeTextView = timeTextView;
    this.userIconImageButton = userIconImageButton;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineChorusMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineChorusMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the item layout params from its list parent
    // without attaching it; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_mine_chorus_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineChorusMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing ID is
    // reported: if both container and time_text_view are absent, the message names container.
    missingId: {
      id = R.id.chorus_message_text_view;
      // The generic lookup casts the found view to the declared type, so a view with this ID but
      // the wrong class fails with ClassCastException rather than reaching the null check.
      AppCompatTextView chorusMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (chorusMessageTextView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintButton container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.send_flower_button;
      Button sendFlowerButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFlowerButton == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.user_icon_image_button;
      ImageButton userIconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userIconImageButton == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root itself must be a ConstraintLayout
      // for this cast.
      return new MainMineChorusMessageItemBinding((ConstraintLayout) rootView,
          chorusMessageTextView, container, coverImageView, sendFlowerButton, timeTextView,
          userIconImageButton, userNameTextView);
    }
    // id still holds the failing lookup's ID here, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
