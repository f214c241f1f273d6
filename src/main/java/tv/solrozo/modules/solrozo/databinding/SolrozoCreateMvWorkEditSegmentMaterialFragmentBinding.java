/*
 * Gives typed access to the views of the segment material editing layout: the auto-fill button,
 * the material RecyclerView, the mode switch and its label, and the score label, text, ScoreView
 * and a Group. inflate creates the LinearLayout-rooted layout and passes it to bind, and bind can
 * also be called alone on a root inflated elsewhere. bind resolves all eight children in a fixed
 * order and returns a binding only when every one of them is present.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.SwitchButton;
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.mv.view.ScoreView;

public final class SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button autoFillButton;

  @NonNull
  public final AppCompatTextView labelScore;

  @NonNull
  public final RecyclerView materialList;

  @NonNull
  public final SwitchButton modeSwitchButton;

  @NonNull
  public final AppCompatTextView modeTextView;

  /**
   * A ConstraintLayout Group, a helper that applies its own visibility to the views it references,
   * so those views can be shown or hidden together.
   */
  @NonNull
  public final Group scoreGroup;

  @NonNull
  public final AppCompatTextView scoreTextView;

  @NonNull
  public final ScoreView scoreView;

  private SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding(
      @NonNull LinearLayout rootView, @NonNull Button autoFillButton,
      @NonNull AppCompatTextView labelScore, @NonNull RecyclerView materialList,
      @NonNull SwitchButton modeSwitchButton, @NonNull AppCompatTextView modeTextView,
      @NonNull Group scoreGroup, @NonNull AppCompatTextView scoreTextView,
      @NonNull ScoreView scoreView) {
    this.rootView = rootView;
    this.autoFillButton = autoFillButton;
    this.labelScore = labelScore;
    this.materialList = materialList;
    this.modeSwitchButton = modeSwitchButton;
    this.modeTextView = modeTextView;
    this.scoreGroup = scoreGroup;
    this.scoreTextView = scoreTextView;
    this.scoreView = scoreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params. Calling with attachToParent true and a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_edit_segment_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.auto_fill_button;
      // Lookups start with the auto-fill button. Each step sets id before searching, so a break
      // leaves the failing id behind for the error message.
      Button autoFillButton = ViewBindings.findChildViewById(rootView, id);
      if (autoFillButton == null) {
        break missingId;
      }

      id = R.id.label_score;
      AppCompatTextView labelScore = ViewBindings.findChildViewById(rootView, id);
      if (labelScore == null) {
        break missingId;
      }

      id = R.id.material_list;
      RecyclerView materialList = ViewBindings.findChildViewById(rootView, id);
      if (materialList == null) {
        break missingId;
      }

      id = R.id.mode_switch_button;
      SwitchButton modeSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchButton == null) {
        break missingId;
      }

      id = R.id.mode_text_view;
      AppCompatTextView modeTextView = ViewBindings.findChildViewById(rootView, id);
      if (modeTextView == null) {
        break missingId;
      }

      id = R.id.scoreGroup;
      // A Group is found like any other child view, so it must also be a descendant of the root.
      Group scoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreGroup == null) {
        break missingId;
      }

      id = R.id.score_text_view;
      AppCompatTextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The LinearLayout cast throws
      // ClassCastException if the root is of another type.
      return new SolrozoCreateMvWorkEditSegmentMaterialFragmentBinding((LinearLayout) rootView,
          autoFillButton, labelScore, materialList, modeSwitchButton, modeTextView, scoreGroup,
          scoreTextView, scoreView);
    }
    // For example, if mode_switch_button is absent, id holds that resource when the break fires,
    // so the message names it and the four lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
