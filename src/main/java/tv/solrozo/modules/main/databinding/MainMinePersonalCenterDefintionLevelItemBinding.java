/*
 * Inflates the main_mine_personal_center_defintion_level_item layout under a LinearLayout root and
 * exposes three text views: definition, level and resolution. bind finds them in that order and
 * throws on the first one missing. Both inflate overloads route through bind, which is the only
 * path to the private constructor.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class MainMinePersonalCenterDefintionLevelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView definitionTextView;

  @NonNull
  public final AppCompatTextView levelTextView;

  @NonNull
  public final AppCompatTextView resolutionTextView;

  /**
   * All three text views have been verified non-null by bind before this runs.
   */
  private MainMinePersonalCenterDefintionLevelItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView definitionTextView, @NonNull AppCompatTextView levelTextView,
      @NonNull AppCompatTextView resolutionTextView) {
    this.rootView = rootView;
    this.definitionTextView = definitionTextView;
    this.levelTextView = levelTextView;
    this.resolutionTextView = resolutionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMinePersonalCenterDefintionLevelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMinePersonalCenterDefintionLevelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the new row detached even when parent is given. The
    // next step attaches it only on request.
    View root = inflater.inflate(R.layout.main_mine_personal_center_defintion_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if definition_text_view and level_text_view are found but resolution_text_view is
   * not, the third check breaks with id equal to R.id.resolution_text_view, and that name appears
   * in the message.
   */
  @NonNull
  public static MainMinePersonalCenterDefintionLevelItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.definition_text_view;
      AppCompatTextView definitionTextView = ViewBindings.findChildViewById(rootView, id);
      if (definitionTextView == null) {
        break missingId;
      }

      id = R.id.level_text_view;
      // Each lookup assigns to id before searching, which is what lets the throw below name the
      // failing view.
      AppCompatTextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.resolution_text_view;
      AppCompatTextView resolutionTextView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MainMinePersonalCenterDefintionLevelItemBinding((LinearLayout) rootView,
          definitionTextView, levelTextView, resolutionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
