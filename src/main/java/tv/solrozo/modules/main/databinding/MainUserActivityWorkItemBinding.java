/*
 * Holds typed references to the nine child views of the main_user_activity_work_item layout: two
 * images and seven text views under a ConstraintLayout root. Either inflate method builds the
 * layout and hands its root to bind, and bind can also wrap a root that already exists. bind
 * checks every child before the private constructor runs, so a binding either has all nine views
 * or is never created.
 */
package tv.solrozo.modules.main.databinding;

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

import tv.solrozo.modules.main.R;

public final class MainUserActivityWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView coinTextView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView extraPointTextView;

  @NonNull
  public final AppCompatTextView flowerTextView;

  @NonNull
  public final AppCompatTextView pointTextView;

  @NonNull
  public final AppCompatImageView rankingImageView;

  @NonNull
  public final AppCompatTextView rankingTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Takes the nine views in the same order bind finds them, which is alphabetical by field name.
   * When adding a view, keep the argument order in step with the call in bind.
   */
  private MainUserActivityWorkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView coinTextView, @NonNull AppCompatImageView coverImageView,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView extraPointTextView,
      @NonNull AppCompatTextView flowerTextView, @NonNull AppCompatTextView pointTextView,
      @NonNull AppCompatImageView rankingImageView, @NonNull AppCompatTextView rankingTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.coinTextView = coinTextView;
    this.coverImageView = coverImageView;
    this.dateTextView = dateTextView;
    this.extraPointTextView = extraPointTextView;
    this.flowerTextView = flowerTextView;
    this.pointTextView = pointTextView;
    this.rankingImageView = rankingImageView;
    this.rankingTextView = rankingTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserActivityWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters, for callers that add it to a
    // hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserActivityWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters from that container, while attachToRoot
    // false keeps the root as the return value. addView below attaches only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_user_activity_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserActivityWorkItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.coin_text_view;
      AppCompatTextView coinTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.extra_point_text_view;
      AppCompatTextView extraPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraPointTextView == null) {
        break missingId;
      }

      id = R.id.flower_text_view;
      AppCompatTextView flowerTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowerTextView == null) {
        break missingId;
      }

      id = R.id.point_text_view;
      AppCompatTextView pointTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointTextView == null) {
        break missingId;
      }

      // A missing ranking_image_view stops the search after six successful lookups. The message
      // then names ranking_image_view even if ranking_text_view or title_text_view are also
      // absent.
      id = R.id.ranking_image_view;
      AppCompatImageView rankingImageView = ViewBindings.findChildViewById(rootView, id);
      if (rankingImageView == null) {
        break missingId;
      }

      id = R.id.ranking_text_view;
      AppCompatTextView rankingTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankingTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new MainUserActivityWorkItemBinding((ConstraintLayout) rootView, coinTextView,
          coverImageView, dateTextView, extraPointTextView, flowerTextView, pointTextView,
          rankingImageView, rankingTextView, titleTextView);
    }
    // Converts the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
