/*
 * Wraps the main_activity_rule layout. The inflate overloads load it unattached, optionally add it
 * to a parent and call bind, which finds each required child by id in a fixed order and returns a
 * holder only if all of them exist. A missing child ends bind with a NullPointerException carrying
 * that child's resource name. The root ConstraintLayout serves as both rootView and main.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainActivityRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View because bind casts it to nothing more specific; its absence fails binding
   * just like any other child.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvRule;

  private MainActivityRuleBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivBack = ivBack;
    this.main = main;
    this.titleLayout = titleLayout;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false regardless of the caller's flag, so the result is this
    // layout's root and bind can cast it; a non-null parent only contributes layout params here.
    View root = inflater.inflate(R.layout.main_activity_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Not looked up: the root itself is the main view, so bind also requires the layout's root
      // to be a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      return new MainActivityRuleBinding((ConstraintLayout) rootView, divider, ivBack, main,
          titleLayout, tvRule);
    }
    // id here is whichever of divider, ivBack, titleLayout or tvRule was checked last before the
    // break, e.g. divider when the layout has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
