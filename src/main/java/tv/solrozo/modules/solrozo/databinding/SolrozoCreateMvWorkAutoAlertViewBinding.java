/*
 * Binds a layout whose ConstraintLayout root holds buttons, a guide layout, a label, a Group and a
 * RecyclerView, and gives typed access to each of them. inflate calls bind, which looks up seven
 * descendants by ID in order and throws with the first ID that is absent. The root itself is
 * reused for fillContainer instead of being looked up. The instance is built only when every
 * lookup passes.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.mv.view.PreviewGuideLayout;

public final class SolrozoCreateMvWorkAutoAlertViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container centerLayout;

  @NonNull
  public final Button fillAllButton;

  /**
   * The same object as rootView, because bind assigns the cast root here, so both fields refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout fillContainer;

  @NonNull
  public final Button fillSegmentButton;

  @NonNull
  public final Group groupTag;

  @NonNull
  public final PreviewGuideLayout guideLayout;

  @NonNull
  public final TextView labelTag;

  @NonNull
  public final RecyclerView tagContainer;

  private SolrozoCreateMvWorkAutoAlertViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container centerLayout, @NonNull Button fillAllButton,
      @NonNull ConstraintLayout fillContainer, @NonNull Button fillSegmentButton,
      @NonNull Group groupTag, @NonNull PreviewGuideLayout guideLayout, @NonNull TextView labelTag,
      @NonNull RecyclerView tagContainer) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.fillAllButton = fillAllButton;
    this.fillContainer = fillContainer;
    this.fillSegmentButton = fillSegmentButton;
    this.groupTag = groupTag;
    this.guideLayout = guideLayout;
    this.labelTag = labelTag;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkAutoAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkAutoAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root and not the parent. Attaching
    // goes through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_auto_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkAutoAlertViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if guide_layout is absent, the four lookups before it pass and id is left at
    // R.id.guide_layout, so the message names that ID. tagContainer and labelTag are then never
    // searched.
    missingId: {
      id = R.id.centerLayout;
      Container centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.fill_all_button;
      Button fillAllButton = ViewBindings.findChildViewById(rootView, id);
      if (fillAllButton == null) {
        break missingId;
      }

      // This value comes from casting the root, not from an ID lookup, so it cannot be missing. A
      // root that is not a ConstraintLayout still throws ClassCastException here, after the first
      // two lookups have already succeeded.
      ConstraintLayout fillContainer = (ConstraintLayout) rootView;

      id = R.id.fill_segment_button;
      Button fillSegmentButton = ViewBindings.findChildViewById(rootView, id);
      if (fillSegmentButton == null) {
        break missingId;
      }

      id = R.id.groupTag;
      Group groupTag = ViewBindings.findChildViewById(rootView, id);
      if (groupTag == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      PreviewGuideLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.labelTag;
      TextView labelTag = ViewBindings.findChildViewById(rootView, id);
      if (labelTag == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      RecyclerView tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      return new SolrozoCreateMvWorkAutoAlertViewBinding((ConstraintLayout) rootView, centerLayout,
          fillAllButton, fillContainer, fillSegmentButton, groupTag, guideLayout, labelTag,
          tagContainer);
    }
    // id holds the ID whose lookup failed. getResourceName turns it into its full resource name,
    // so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
