/*
 * Holds typed references to the views of the main_gallery_video_item layout, so callers reach each
 * child without their own lookups. Both inflate overloads expand that layout and hand its root to
 * bind. Bind looks up all eleven child views by ID under a ConstraintLayout root and builds an
 * instance only when every one is found. The root stays private behind getRoot and the children
 * are public final fields, so no reference changes after construction.
 */
package tv.solrozo.modules.main.databinding;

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
import tv.solrozo.modules.main.R;

public final class MainGalleryVideoItemBinding implements ViewBinding {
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
   * A Barrier is a ConstraintLayout helper placed from the views it references; it is bound like
   * any other child and must be present for bind to succeed.
   */
  @NonNull
  public final Barrier tagBarrier;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView topTextView;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views it
   * has already checked.
   */
  private MainGalleryVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull Container coverImageViewContainer,
      @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView definitionTextView,
      @NonNull Container draftContainer, @NonNull AppCompatImageView draftDeleteImageView,
      @NonNull AppCompatTextView scoreTextView, @NonNull AppCompatImageView selectedIconImageView,
      @NonNull Barrier tagBarrier, @NonNull AppCompatTextView titleTextView,
      @NonNull AppCompatTextView topTextView) {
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
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing;
    // the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.main_gallery_video_item, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGalleryVideoItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the chain, so later IDs are never
      // examined and only one missing view is reported per call.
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

      id = R.id.top_text_view;
      AppCompatTextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all eleven children are found.
      return new MainGalleryVideoItemBinding((ConstraintLayout) rootView, coverImageView,
          coverImageViewContainer, dateTextView, definitionTextView, draftContainer,
          draftDeleteImageView, scoreTextView, selectedIconImageView, tagBarrier, titleTextView,
          topTextView);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed. For example, if
    // date_text_view is absent, both cover checks pass, id is R.id.date_text_view, and the message
    // ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a required child, not a null argument
    // passed by the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
