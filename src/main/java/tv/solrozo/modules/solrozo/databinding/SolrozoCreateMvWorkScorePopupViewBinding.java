/*
 * Holds typed references to the views of one layout so callers can reach them without their own
 * findViewById calls. An instance comes from bind: either call it on a view that is already
 * inflated, or use an inflate overload, which inflates the layout and hands its root to bind. bind
 * looks up all sixteen child views by ID and calls the private constructor only when every one is
 * found, so every public field is non-null. The first ID that is not found ends the lookup with a
 * NullPointerException naming that resource.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

/**
 * Final, with a private constructor, so the static factories below are the only way to get an
 * instance.
 */
public final class SolrozoCreateMvWorkScorePopupViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is a ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * This Button comes from the shared UI library, not android.widget.Button, and rightButton uses
   * the same type.
   */
  @NonNull
  public final Button leftButton;

  @NonNull
  public final LinearLayout lyricsContainer;

  @NonNull
  public final AppCompatImageView lyricsIcon;

  @NonNull
  public final AppCompatTextView lyricsTextView;

  @NonNull
  public final LinearLayout operationHintContainer;

  @NonNull
  public final AppCompatImageView operationHintLyricsIcon;

  @NonNull
  public final AppCompatTextView operationHintTextView;

  @NonNull
  public final AppCompatImageView operationHintUncompletedIcon;

  @NonNull
  public final AppCompatTextView rankHeaderTextView;

  @NonNull
  public final AppCompatTextView rankTailTextView;

  @NonNull
  public final LinearLayout rankTextContainer;

  @NonNull
  public final AppCompatTextView rankTextView;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final AppCompatTextView scoreHintTextView;

  @NonNull
  public final AppCompatImageView scoreIconImageView;

  /**
   * Only bind calls this, and only after every reference has passed its null check; the
   * constructor just stores them.
   */
  private SolrozoCreateMvWorkScorePopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull Button leftButton,
      @NonNull LinearLayout lyricsContainer, @NonNull AppCompatImageView lyricsIcon,
      @NonNull AppCompatTextView lyricsTextView, @NonNull LinearLayout operationHintContainer,
      @NonNull AppCompatImageView operationHintLyricsIcon,
      @NonNull AppCompatTextView operationHintTextView,
      @NonNull AppCompatImageView operationHintUncompletedIcon,
      @NonNull AppCompatTextView rankHeaderTextView, @NonNull AppCompatTextView rankTailTextView,
      @NonNull LinearLayout rankTextContainer, @NonNull AppCompatTextView rankTextView,
      @NonNull Button rightButton, @NonNull AppCompatTextView scoreHintTextView,
      @NonNull AppCompatImageView scoreIconImageView) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.leftButton = leftButton;
    this.lyricsContainer = lyricsContainer;
    this.lyricsIcon = lyricsIcon;
    this.lyricsTextView = lyricsTextView;
    this.operationHintContainer = operationHintContainer;
    this.operationHintLyricsIcon = operationHintLyricsIcon;
    this.operationHintTextView = operationHintTextView;
    this.operationHintUncompletedIcon = operationHintUncompletedIcon;
    this.rankHeaderTextView = rankHeaderTextView;
    this.rankTailTextView = rankTailTextView;
    this.rankTextContainer = rankTextContainer;
    this.rankTextView = rankTextView;
    this.rightButton = rightButton;
    this.scoreHintTextView = scoreHintTextView;
    this.scoreIconImageView = scoreIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkScorePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout attributes against,
    // so those attributes are dropped and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkScorePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params that suit that parent, and attach is
    // always false so that inflate returns the layout root, not the parent; bind needs that root,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_score_popup_view, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException before anything is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkScorePopupViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // which skips the return. For example, if left_button is absent, id ends as R.id.left_button
    // and the message names it even if later views are missing too. Lookups run in alphabetical
    // order of the ID names, so the first absent name in that order is the one reported.
    missingId: {
      id = R.id.button_container;
      // findChildViewById searches only the views below rootView, so the root itself never counts
      // as a match.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.lyrics_container;
      LinearLayout lyricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricsContainer == null) {
        break missingId;
      }

      id = R.id.lyrics_icon;
      AppCompatImageView lyricsIcon = ViewBindings.findChildViewById(rootView, id);
      if (lyricsIcon == null) {
        break missingId;
      }

      id = R.id.lyrics_text_view;
      AppCompatTextView lyricsTextView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsTextView == null) {
        break missingId;
      }

      id = R.id.operation_hint_container;
      LinearLayout operationHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationHintContainer == null) {
        break missingId;
      }

      id = R.id.operation_hint_lyrics_icon;
      AppCompatImageView operationHintLyricsIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationHintLyricsIcon == null) {
        break missingId;
      }

      id = R.id.operation_hint_text_view;
      AppCompatTextView operationHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationHintTextView == null) {
        break missingId;
      }

      id = R.id.operation_hint_uncompleted_icon;
      AppCompatImageView operationHintUncompletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationHintUncompletedIcon == null) {
        break missingId;
      }

      id = R.id.rank_header_text_view;
      AppCompatTextView rankHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankHeaderTextView == null) {
        break missingId;
      }

      id = R.id.rank_tail_text_view;
      AppCompatTextView rankTailTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTailTextView == null) {
        break missingId;
      }

      id = R.id.rank_text_container;
      LinearLayout rankTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankTextContainer == null) {
        break missingId;
      }

      id = R.id.rank_text_view;
      AppCompatTextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.score_hint_text_view;
      AppCompatTextView scoreHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreHintTextView == null) {
        break missingId;
      }

      id = R.id.score_icon_image_view;
      AppCompatImageView scoreIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (scoreIconImageView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; binding any other view that holds all
      // sixteen IDs throws ClassCastException here.
      return new SolrozoCreateMvWorkScorePopupViewBinding((ConstraintLayout) rootView,
          buttonContainer, leftButton, lyricsContainer, lyricsIcon, lyricsTextView,
          operationHintContainer, operationHintLyricsIcon, operationHintTextView,
          operationHintUncompletedIcon, rankHeaderTextView, rankTailTextView, rankTextContainer,
          rankTextView, rightButton, scoreHintTextView, scoreIconImageView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
