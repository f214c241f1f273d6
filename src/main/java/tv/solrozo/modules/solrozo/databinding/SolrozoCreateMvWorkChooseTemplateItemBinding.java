/*
 * Holds typed references to the views of the template-choice list item layout, so callers reach
 * them without repeated lookups. Both inflate methods end in bind, and bind can also be given a
 * root that was inflated elsewhere. bind looks up the five child views by id in a fixed order and
 * fails on the first one that is absent. The root must be a ConstraintLayout.
 */
package tv.solrozo.modules.solrozo.databinding;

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

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvWorkChooseTemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView lineTextView;

  @NonNull
  public final AppCompatImageView lockImageView;

  @NonNull
  public final ConstraintButton templateButton;

  @NonNull
  public final AppCompatImageView vipImageView;

  private SolrozoCreateMvWorkChooseTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatTextView lineTextView,
      @NonNull AppCompatImageView lockImageView, @NonNull ConstraintButton templateButton,
      @NonNull AppCompatImageView vipImageView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.lineTextView = lineTextView;
    this.lockImageView = lockImageView;
    this.templateButton = templateButton;
    this.vipImageView = vipImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseTemplateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent; the caller must add the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseTemplateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and false keeps the inflater from
    // attaching. Attachment, if asked for, happens through addView below, so when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_choose_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseTemplateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      // findChildViewById searches only the views below the root, so the root's own id is never
      // matched by these lookups.
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.line_text_view;
      AppCompatTextView lineTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineTextView == null) {
        break missingId;
      }

      id = R.id.lock_image_view;
      AppCompatImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.template_button;
      ConstraintButton templateButton = ViewBindings.findChildViewById(rootView, id);
      if (templateButton == null) {
        break missingId;
      }

      id = R.id.vip_image_view;
      AppCompatImageView vipImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipImageView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast requires rootView to be a
      // ConstraintLayout, which holds when it came from this layout's inflate; any other view
      // throws ClassCastException here.
      return new SolrozoCreateMvWorkChooseTemplateItemBinding((ConstraintLayout) rootView,
          iconImageView, lineTextView, lockImageView, templateButton, vipImageView);
    }
    // Reached only after a break, so id still holds the lookup that failed. For example, if
    // lock_image_view is absent after the first two views are found, the message names
    // lock_image_view and the last two views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
