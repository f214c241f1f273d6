/*
 * Binds one inflated layout whose root is a ScrollView and exposes thirteen of its descendant
 * views as public final fields, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind looks up
 * each view by id in a fixed order. It either returns a binding holding all thirteen or throws at
 * the first view it cannot find, so a returned instance never has a null field.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.libraries.ui.view.ImageButton;
import tv.solrozo.modules.main.R;

public final class MainMineEditMyInfoFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. Its ScrollView type is guaranteed only by the
   * cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintButton cityButton;

  @NonNull
  public final AppCompatTextView cityTextView;

  @NonNull
  public final Button editUserIconButton;

  @NonNull
  public final ConstraintButton sexButton;

  @NonNull
  public final AppCompatTextView sexTextView;

  @NonNull
  public final ConstraintButton userBackgroundButton;

  @NonNull
  public final AppCompatTextView userBackgroundTagTextView;

  /**
   * Typed as the library ImageButton, while editUserIconButton is the library Button. The layout
   * must declare matching classes, because the generic lookup in bind casts on assignment and a
   * mismatched view class throws ClassCastException there.
   */
  @NonNull
  public final ImageButton userIconButton;

  @NonNull
  public final ConstraintButton userIdButton;

  @NonNull
  public final AppCompatTextView userIdTextView;

  @NonNull
  public final ConstraintButton userNameButton;

  @NonNull
  public final AppCompatTextView userNameTagTextView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  /**
   * Stores the references exactly as passed. The arguments are non-null because bind checks every
   * lookup before it reaches this call.
   */
  private MainMineEditMyInfoFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintButton cityButton, @NonNull AppCompatTextView cityTextView,
      @NonNull Button editUserIconButton, @NonNull ConstraintButton sexButton,
      @NonNull AppCompatTextView sexTextView, @NonNull ConstraintButton userBackgroundButton,
      @NonNull AppCompatTextView userBackgroundTagTextView, @NonNull ImageButton userIconButton,
      @NonNull ConstraintButton userIdButton, @NonNull AppCompatTextView userIdTextView,
      @NonNull ConstraintButton userNameButton, @NonNull AppCompatTextView userNameTagTextView,
      @NonNull AppCompatTextView userNameTextView) {
    this.rootView = rootView;
    this.cityButton = cityButton;
    this.cityTextView = cityTextView;
    this.editUserIconButton = editUserIconButton;
    this.sexButton = sexButton;
    this.sexTextView = sexTextView;
    this.userBackgroundButton = userBackgroundButton;
    this.userBackgroundTagTextView = userBackgroundTagTextView;
    this.userIconButton = userIconButton;
    this.userIdButton = userIdButton;
    this.userIdTextView = userIdTextView;
    this.userNameButton = userNameButton;
    this.userNameTagTextView = userNameTagTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineEditMyInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root has no parent from which to build LayoutParams,
    // and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineEditMyInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout
    // root rather than the parent. The parent is still passed so the root gets matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.main_mine_edit_my_info_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the view lookups see the finished subtree either way.
    return bind(root);
  }

  @NonNull
  public static MainMineEditMyInfoFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each break skips the return at the end of the block and lands on the throw below it. Only a
    // full run of lookups reaches the constructor.
    missingId: {
      // The lookup order decides which id is reported. If both city_button and sex_button are
      // absent, the exception names only city_button, because the first break stops the search.
      id = R.id.city_button;
      ConstraintButton cityButton = ViewBindings.findChildViewById(rootView, id);
      if (cityButton == null) {
        break missingId;
      }

      id = R.id.city_text_view;
      AppCompatTextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.edit_user_icon_button;
      Button editUserIconButton = ViewBindings.findChildViewById(rootView, id);
      if (editUserIconButton == null) {
        break missingId;
      }

      id = R.id.sex_button;
      ConstraintButton sexButton = ViewBindings.findChildViewById(rootView, id);
      if (sexButton == null) {
        break missingId;
      }

      id = R.id.sex_text_view;
      AppCompatTextView sexTextView = ViewBindings.findChildViewById(rootView, id);
      if (sexTextView == null) {
        break missingId;
      }

      id = R.id.user_background_button;
      ConstraintButton userBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (userBackgroundButton == null) {
        break missingId;
      }

      id = R.id.user_background_tag_text_view;
      AppCompatTextView userBackgroundTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (userBackgroundTagTextView == null) {
        break missingId;
      }

      id = R.id.user_icon_button;
      ImageButton userIconButton = ViewBindings.findChildViewById(rootView, id);
      if (userIconButton == null) {
        break missingId;
      }

      id = R.id.user_id_button;
      ConstraintButton userIdButton = ViewBindings.findChildViewById(rootView, id);
      if (userIdButton == null) {
        break missingId;
      }

      id = R.id.user_id_text_view;
      AppCompatTextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.user_name_button;
      ConstraintButton userNameButton = ViewBindings.findChildViewById(rootView, id);
      if (userNameButton == null) {
        break missingId;
      }

      id = R.id.user_name_tag_text_view;
      AppCompatTextView userNameTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTagTextView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ScrollView. Any other root class throws
      // ClassCastException here, after all thirteen lookups have succeeded.
      return new MainMineEditMyInfoFragmentBinding((ScrollView) rootView, cityButton, cityTextView,
          editUserIconButton, sexButton, sexTextView, userBackgroundButton,
          userBackgroundTagTextView, userIconButton, userIdButton, userIdTextView, userNameButton,
          userNameTagTextView, userNameTextView);
    }
    // getResourceName returns the package:type/entry form. If only user_name_text_view is missing,
    // every earlier lookup passes and the message ends with id/user_name_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
