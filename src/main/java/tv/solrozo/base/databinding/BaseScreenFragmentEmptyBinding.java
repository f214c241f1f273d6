/*
 * Binds the base_screen_fragment_empty layout: a ConstraintLayout root with an icon view and a
 * text view for the empty state. bind checks icon_empty_view before text_empty_view and throws for
 * the first one that is missing, so when both are absent only icon_empty_view is reported.
 * Instances come only from bind, either through the inflate overloads or from a direct call with
 * an inflated root.
 */
package tv.solrozo.base.databinding;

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

import tv.solrozo.base.R;

public final class BaseScreenFragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconEmptyView;

  @NonNull
  public final AppCompatTextView textEmptyView;

  /**
   * Private and final-field only, so both views are set once, after bind has found them.
   */
  private BaseScreenFragmentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconEmptyView, @NonNull AppCompatTextView textEmptyView) {
    this.rootView = rootView;
    this.iconEmptyView = iconEmptyView;
    this.textEmptyView = textEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseScreenFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseScreenFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns the root itself; the addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.base_screen_fragment_empty, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseScreenFragmentEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon_empty_view;
      AppCompatImageView iconEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (iconEmptyView == null) {
        break missingId;
      }

      id = R.id.text_empty_view;
      AppCompatTextView textEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast requires a ConstraintLayout.
      return new BaseScreenFragmentEmptyBinding((ConstraintLayout) rootView, iconEmptyView,
          textEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
