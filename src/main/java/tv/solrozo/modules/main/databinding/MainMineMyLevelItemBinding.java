/*
 * Binds the two views of the main_mine_my_level_item layout, a level text and a line view, to the
 * fields of a holder rooted at a ConstraintLayout. inflate passes the inflated root to bind, which
 * looks up level_text_view and then line_view, and throws a NullPointerException naming the first
 * one that is missing.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainMineMyLevelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView levelTextView;

  /**
   * Held as a plain View, so a view of any widget type under line_view satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  private MainMineMyLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView levelTextView, @NonNull View lineView) {
    this.rootView = rootView;
    this.levelTextView = levelTextView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the returned view is this layout's
    // root; attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.main_mine_my_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyLevelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.level_text_view;
      AppCompatTextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even when both children are found.
      return new MainMineMyLevelItemBinding((ConstraintLayout) rootView, levelTextView, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
