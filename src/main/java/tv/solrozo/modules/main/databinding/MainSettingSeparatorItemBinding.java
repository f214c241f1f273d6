/*
 * Binds main_setting_separator_item, whose binding exposes no child views, so the object carries
 * only the root ConstraintLayout. inflate passes the inflated root straight to bind, which does
 * nothing beyond a null check and a cast.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.modules.main.R;

public final class MainSettingSeparatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainSettingSeparatorItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_setting_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingSeparatorItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected directly, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainSettingSeparatorItemBinding((ConstraintLayout) rootView);
  }
}
