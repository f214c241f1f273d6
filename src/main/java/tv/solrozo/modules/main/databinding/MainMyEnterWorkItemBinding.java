/*
 * Binds the work item layout, holding references to a guideline, two images, nine text views and a
 * library Container. inflate creates the row detached, optionally adds it to a parent, and hands
 * it to bind. bind checks all thirteen children in declaration order and builds the instance only
 * if every lookup finds a view. Otherwise it throws, naming the first missing id. The fields are
 * final and public, so callers read views directly, with no getters.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;

/**
 * 作品item
 */
public final class MainMyEnterWorkItemBinding implements ViewBinding {
  /**
   * The row's root view is kept private and returned by getRoot. bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View, so it is looked up by id and must be present like the rest. A layout
   * that drops it fails bind even though nothing is drawn for it.
   */
  @NonNull
  public final Guideline guideContainer;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivWorkLogo;

  @NonNull
  public final TextView tvAssist;

  @NonNull
  public final TextView tvCharm;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvPopular;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVote;

  @NonNull
  public final TextView tvWorkname;

  /**
   * workContainer uses the UI library's Container type, so the layout must declare that class, or
   * a subclass, under the workContainer id.
   */
  @NonNull
  public final Container workContainer;

  /**
   * The constructor is private and fed only by bind, so none of its fourteen arguments can be
   * null.
   */
  private MainMyEnterWorkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideContainer, @NonNull ImageView ivPlay, @NonNull ImageView ivWorkLogo,
      @NonNull TextView tvAssist, @NonNull TextView tvCharm, @NonNull TextView tvDiamond,
      @NonNull TextView tvFlower, @NonNull TextView tvPopular, @NonNull TextView tvState,
      @NonNull TextView tvTitle, @NonNull TextView tvVote, @NonNull TextView tvWorkname,
      @NonNull Container workContainer) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.ivPlay = ivPlay;
    this.ivWorkLogo = ivWorkLogo;
    this.tvAssist = tvAssist;
    this.tvCharm = tvCharm;
    this.tvDiamond = tvDiamond;
    this.tvFlower = tvFlower;
    this.tvPopular = tvPopular;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvVote = tvVote;
    this.tvWorkname = tvWorkname;
    this.workContainer = workContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMyEnterWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and no attach, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMyEnterWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the value handed to bind is the
    // row's own root, never the parent.
    View root = inflater.inflate(R.layout.main_my_enter_work_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMyEnterWorkItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks to the throw below, and id still names the view being sought. The
    // order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.guide_container;
      Guideline guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivWorkLogo;
      ImageView ivWorkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkLogo == null) {
        break missingId;
      }

      id = R.id.tvAssist;
      TextView tvAssist = ViewBindings.findChildViewById(rootView, id);
      if (tvAssist == null) {
        break missingId;
      }

      id = R.id.tvCharm;
      TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvFlower;
      TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.tvPopular;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      id = R.id.tvWorkname;
      TextView tvWorkname = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkname == null) {
        break missingId;
      }

      // workContainer is the last lookup, so it is checked only after all twelve earlier views are
      // found.
      id = R.id.workContainer;
      Container workContainer = ViewBindings.findChildViewById(rootView, id);
      if (workContainer == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the layout root. A different root type fails here
      // with a ClassCastException, not with the missing-view message.
      return new MainMyEnterWorkItemBinding((ConstraintLayout) rootView, guideContainer, ivPlay,
          ivWorkLogo, tvAssist, tvCharm, tvDiamond, tvFlower, tvPopular, tvState, tvTitle, tvVote,
          tvWorkname, workContainer);
    }
    // Example: if tvVote is missing, the ten lookups from guide_container through tvTitle succeed,
    // and the eleventh breaks with id set to R.id.tvVote. tvWorkname and workContainer are never
    // looked up, and the message ends in a name of the form package:id/tvVote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
