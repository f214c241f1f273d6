/*
 * Binds the views of the main_user_video_item layout to typed, final fields. inflate builds the
 * layout and hands it to bind, and bind can also be called directly on an existing root. bind
 * checks twelve child IDs in turn and builds the binding only if all of them resolve. Otherwise it
 * throws with the resource name of the first ID that did not.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;

/**
 * Each public field refers to a view inside the root and is non-null once construction finishes,
 * because bind rejects any missing view first.
 */
public final class MainUserVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Container coverImageViewContainer;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView definitionTextView;

  @NonNull
  public final Container draftContainer;

  @NonNull
  public final AppCompatImageView draftDeleteImageView;

  @NonNull
  public final AppCompatTextView scoreTextView;

  @NonNull
  public final AppCompatImageView selectedIconImageView;

  /**
   * A ConstraintLayout Barrier is a non-drawing helper that positions itself from the views it
   * references. It is still looked up and required like the visible widgets.
   */
  @NonNull
  public final Barrier tagBarrier;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView topFaceSwap;

  @NonNull
  public final AppCompatTextView topTextView;

  /**
   * Only bind calls this, after all twelve child lookups have succeeded. The constructor just
   * stores its arguments.
   */
  private MainUserVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull Container coverImageViewContainer,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView definitionTextView,
      @NonNull Container draftContainer, @NonNull AppCompatImageView draftDeleteImageView,
      @NonNull AppCompatTextView scoreTextView, @NonNull AppCompatImageView selectedIconImageView,
      @NonNull Barrier tagBarrier, @NonNull AppCompatTextView titleTextView,
      @NonNull AppCompatTextView topFaceSwap, @NonNull AppCompatTextView topTextView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.coverImageViewContainer = coverImageViewContainer;
    this.dateTextView = dateTextView;
    this.definitionTextView = definitionTextView;
    this.draftContainer = draftContainer;
    this.draftDeleteImageView = draftDeleteImageView;
    this.scoreTextView = scoreTextView;
    this.selectedIconImageView = selectedIconImageView;
    this.tagBarrier = tagBarrier;
    this.titleTextView = titleTextView;
    this.topFaceSwap = topFaceSwap;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the returned root is not attached anywhere and carries no
   * parent-derived layout parameters.
   */
  @NonNull
  public static MainUserVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so inflate returns the new item root, not the parent.
    // Attaching, if requested, happens on the next line through addView.
    View root = inflater.inflate(R.layout.main_user_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and lands on the throw, with id still holding
    // the ID whose lookup came back null.
    missingId: {
      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.cover_image_view_container;
      Container coverImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageViewContainer == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.definition_text_view;
      AppCompatTextView definitionTextView = ViewBindings.findChildViewById(rootView, id);
      if (definitionTextView == null) {
        break missingId;
      }

      id = R.id.draft_container;
      Container draftContainer = ViewBindings.findChildViewById(rootView, id);
      if (draftContainer == null) {
        break missingId;
      }

      id = R.id.draft_delete_image_view;
      AppCompatImageView draftDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (draftDeleteImageView == null) {
        break missingId;
      }

      id = R.id.score_text_view;
      AppCompatTextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      id = R.id.selected_icon_image_view;
      AppCompatImageView selectedIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconImageView == null) {
        break missingId;
      }

      id = R.id.tag_barrier;
      Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tagBarrier == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_face_swap;
      AppCompatTextView topFaceSwap = ViewBindings.findChildViewById(rootView, id);
      if (topFaceSwap == null) {
        break missingId;
      }

      id = R.id.top_text_view;
      AppCompatTextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all child lookups have already passed.
      return new MainUserVideoItemBinding((ConstraintLayout) rootView, coverImageView,
          coverImageViewContainer, dateTextView, definitionTextView, draftContainer,
          draftDeleteImageView, scoreTextView, selectedIconImageView, tagBarrier, titleTextView,
          topFaceSwap, topTextView);
    }
    // The message carries the full resource name of the first missing view, for example the draft
    // container ID if that lookup is the first to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
