/*
 * Holds direct references to the views of the main_user_honor_detail_fragment layout so callers
 * avoid repeated id lookups. Either inflate overload loads the layout and hands its root to bind.
 * bind looks up each of the 23 child views by id in a fixed order and stops at the first one it
 * cannot find. Only when all are present does bind call the private constructor, so every public
 * field of a built instance is non-null and the instance keeps no other state.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainUserHonorDetailFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor. Because bind refuses to
   * construct when any lookup fails, none of them is null on a built instance, and each stays tied
   * to the view hierarchy it was bound from.
   */
  @NonNull
  public final ConstraintLayout activityContainer;

  @NonNull
  public final RecyclerView activityMedalRecyclerView;

  @NonNull
  public final AppCompatTextView activityMedalTextView;

  @NonNull
  public final RecyclerView activityRecordRecyclerView;

  @NonNull
  public final LinearLayout activityRecordTitleContainer;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final ConstraintLayout honorDetailNavigatorBar;

  @NonNull
  public final NestedScrollView honorDetailScrollView;

  @NonNull
  public final ConstraintLayout kgContainer;

  @NonNull
  public final RecyclerView kgMedalRecyclerView;

  @NonNull
  public final AppCompatTextView kgMedalTextView;

  @NonNull
  public final AppCompatImageView kgQuestionImageView;

  @NonNull
  public final AppCompatTextView kgQuestionTextView;

  @NonNull
  public final ConstraintLayout levelContainer;

  @NonNull
  public final RecyclerView levelMedalRecyclerView;

  @NonNull
  public final AppCompatTextView levelMedalTextView;

  @NonNull
  public final AppCompatTextView moreActivityRecordTextView;

  @NonNull
  public final ConstraintLayout mvContainer;

  @NonNull
  public final RecyclerView mvMedalRecyclerView;

  @NonNull
  public final AppCompatTextView mvMedalTextView;

  @NonNull
  public final AppCompatImageView mvQuestionImageView;

  @NonNull
  public final AppCompatTextView mvQuestionTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private so that instances come only from bind, which supplies the non-null arguments; the
   * constructor itself checks nothing and only stores each reference.
   */
  private MainUserHonorDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityContainer,
      @NonNull RecyclerView activityMedalRecyclerView,
      @NonNull AppCompatTextView activityMedalTextView,
      @NonNull RecyclerView activityRecordRecyclerView,
      @NonNull LinearLayout activityRecordTitleContainer,
      @NonNull AppCompatImageView closeImageView,
      @NonNull ConstraintLayout honorDetailNavigatorBar,
      @NonNull NestedScrollView honorDetailScrollView, @NonNull ConstraintLayout kgContainer,
      @NonNull RecyclerView kgMedalRecyclerView, @NonNull AppCompatTextView kgMedalTextView,
      @NonNull AppCompatImageView kgQuestionImageView,
      @NonNull AppCompatTextView kgQuestionTextView, @NonNull ConstraintLayout levelContainer,
      @NonNull RecyclerView levelMedalRecyclerView,
      @NonNull AppCompatTextView levelMedalTextView,
      @NonNull AppCompatTextView moreActivityRecordTextView,
      @NonNull ConstraintLayout mvContainer, @NonNull RecyclerView mvMedalRecyclerView,
      @NonNull AppCompatTextView mvMedalTextView, @NonNull AppCompatImageView mvQuestionImageView,
      @NonNull AppCompatTextView mvQuestionTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.activityMedalRecyclerView = activityMedalRecyclerView;
    this.activityMedalTextView = activityMedalTextView;
    this.activityRecordRecyclerView = activityRecordRecyclerView;
    this.activityRecordTitleContainer = activityRecordTitleContainer;
    this.closeImageView = closeImageView;
    this.honorDetailNavigatorBar = honorDetailNavigatorBar;
    this.honorDetailScrollView = honorDetailScrollView;
    this.kgContainer = kgContainer;
    this.kgMedalRecyclerView = kgMedalRecyclerView;
    this.kgMedalTextView = kgMedalTextView;
    this.kgQuestionImageView = kgQuestionImageView;
    this.kgQuestionTextView = kgQuestionTextView;
    this.levelContainer = levelContainer;
    this.levelMedalRecyclerView = levelMedalRecyclerView;
    this.levelMedalTextView = levelMedalTextView;
    this.moreActivityRecordTextView = moreActivityRecordTextView;
    this.mvContainer = mvContainer;
    this.mvMedalRecyclerView = mvMedalRecyclerView;
    this.mvMedalTextView = mvMedalTextView;
    this.mvQuestionImageView = mvQuestionImageView;
    this.mvQuestionTextView = mvQuestionTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the same root that was passed to bind or produced by inflate, typed as
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root's layout_ attributes are then not turned into
   * layout params, and the view is left detached for the caller to add.
   */
  @NonNull
  public static MainUserHonorDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserHonorDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. A non-null parent still lets
    // the inflater build matching layout params for the root, and attaching by hand below keeps
    // the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.main_user_honor_detail_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here; the
    // view is added before bind runs, so it is already attached when the lookups happen.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root, such as one from inflate. rootView must be the
   * layout's ConstraintLayout root, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static MainUserHonorDetailFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the exception message reports.
    int id;
    // Each break leaves this block straight for the throw below, skipping the remaining lookups
    // and the constructor; passing all 23 checks reaches the return. For example, if kg_container
    // were absent, the first eight lookups succeed, id is R.id.kg_container at the break, and the
    // error names that resource.
    missingId: {
      id = R.id.activity_container;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. The result is assigned to the declared type, so a view of another type under
      // the same id fails with a ClassCastException rather than a null.
      ConstraintLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.activity_medal_recycler_view;
      RecyclerView activityMedalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityMedalRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_medal_text_view;
      AppCompatTextView activityMedalTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityMedalTextView == null) {
        break missingId;
      }

      id = R.id.activity_record_recycler_view;
      RecyclerView activityRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_record_title_container;
      LinearLayout activityRecordTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRecordTitleContainer == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.honor_detail_navigator_bar;
      ConstraintLayout honorDetailNavigatorBar = ViewBindings.findChildViewById(rootView, id);
      if (honorDetailNavigatorBar == null) {
        break missingId;
      }

      id = R.id.honor_detail_scroll_view;
      NestedScrollView honorDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (honorDetailScrollView == null) {
        break missingId;
      }

      id = R.id.kg_container;
      ConstraintLayout kgContainer = ViewBindings.findChildViewById(rootView, id);
      if (kgContainer == null) {
        break missingId;
      }

      id = R.id.kg_medal_recycler_view;
      RecyclerView kgMedalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (kgMedalRecyclerView == null) {
        break missingId;
      }

      id = R.id.kg_medal_text_view;
      AppCompatTextView kgMedalTextView = ViewBindings.findChildViewById(rootView, id);
      if (kgMedalTextView == null) {
        break missingId;
      }

      id = R.id.kg_question_image_view;
      AppCompatImageView kgQuestionImageView = ViewBindings.findChildViewById(rootView, id);
      if (kgQuestionImageView == null) {
        break missingId;
      }

      id = R.id.kg_question_text_view;
      AppCompatTextView kgQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (kgQuestionTextView == null) {
        break missingId;
      }

      id = R.id.level_container;
      ConstraintLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.level_medal_recycler_view;
      RecyclerView levelMedalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (levelMedalRecyclerView == null) {
        break missingId;
      }

      id = R.id.level_medal_text_view;
      AppCompatTextView levelMedalTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelMedalTextView == null) {
        break missingId;
      }

      id = R.id.more_activity_record_text_view;
      AppCompatTextView moreActivityRecordTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreActivityRecordTextView == null) {
        break missingId;
      }

      id = R.id.mv_container;
      ConstraintLayout mvContainer = ViewBindings.findChildViewById(rootView, id);
      if (mvContainer == null) {
        break missingId;
      }

      id = R.id.mv_medal_recycler_view;
      RecyclerView mvMedalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mvMedalRecyclerView == null) {
        break missingId;
      }

      id = R.id.mv_medal_text_view;
      AppCompatTextView mvMedalTextView = ViewBindings.findChildViewById(rootView, id);
      if (mvMedalTextView == null) {
        break missingId;
      }

      id = R.id.mv_question_image_view;
      AppCompatImageView mvQuestionImageView = ViewBindings.findChildViewById(rootView, id);
      if (mvQuestionImageView == null) {
        break missingId;
      }

      id = R.id.mv_question_text_view;
      AppCompatTextView mvQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mvQuestionTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast of rootView assumes the layout's
      // top element is a ConstraintLayout.
      return new MainUserHonorDetailFragmentBinding((ConstraintLayout) rootView, activityContainer,
          activityMedalRecyclerView, activityMedalTextView, activityRecordRecyclerView,
          activityRecordTitleContainer, closeImageView, honorDetailNavigatorBar,
          honorDetailScrollView, kgContainer, kgMedalRecyclerView, kgMedalTextView,
          kgQuestionImageView, kgQuestionTextView, levelContainer, levelMedalRecyclerView,
          levelMedalTextView, moreActivityRecordTextView, mvContainer, mvMedalRecyclerView,
          mvMedalTextView, mvQuestionImageView, mvQuestionTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the
    // NullPointerException points at the exact view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
