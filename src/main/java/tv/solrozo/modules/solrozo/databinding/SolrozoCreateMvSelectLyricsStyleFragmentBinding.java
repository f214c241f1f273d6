/*
 * Binds the views of one inflated layout to typed fields so callers reach them without repeated
 * lookups. Callers either inflate the layout through an inflate method, which then calls bind, or
 * pass an already inflated root straight to bind. bind looks up fifteen descendants by ID in a
 * fixed order and stops at the first one that is absent, throwing with that ID. Only when all
 * fifteen are found does it build the instance, whose fields then stay fixed.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.mv.view.SizeStepView;
import tv.solrozo.modules.solrozo.create.mv.view.StrokeTextView;

public final class SolrozoCreateMvSelectLyricsStyleFragmentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; every other field holds a view
   * found in its subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds a view that bind found by its layout ID. None can be null once an
   * instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final RecyclerView borderColorRecyclerView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final RecyclerView fontFamilyRecyclerView;

  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final LinearLayout lyricsContainer;

  @NonNull
  public final StrokeTextView oneTextView;

  @NonNull
  public final SizeStepView sizeStepView;

  @NonNull
  public final LinearLayout speedContainer;

  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final AppCompatTextView speedTextView;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final StrokeTextView subtitleTextView;

  @NonNull
  public final StrokeTextView threeTextView;

  @NonNull
  public final StrokeTextView titleTextView;

  @NonNull
  public final StrokeTextView twoTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SolrozoCreateMvSelectLyricsStyleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView borderColorRecyclerView, @NonNull RecyclerView colorRecyclerView,
      @NonNull RecyclerView fontFamilyRecyclerView, @NonNull LinearLayout headContainer,
      @NonNull LinearLayout lyricsContainer, @NonNull StrokeTextView oneTextView,
      @NonNull SizeStepView sizeStepView, @NonNull LinearLayout speedContainer,
      @NonNull SeekBar speedSeekBar, @NonNull AppCompatTextView speedTextView,
      @NonNull RecyclerView styleRecyclerView, @NonNull StrokeTextView subtitleTextView,
      @NonNull StrokeTextView threeTextView, @NonNull StrokeTextView titleTextView,
      @NonNull StrokeTextView twoTextView) {
    this.rootView = rootView;
    this.borderColorRecyclerView = borderColorRecyclerView;
    this.colorRecyclerView = colorRecyclerView;
    this.fontFamilyRecyclerView = fontFamilyRecyclerView;
    this.headContainer = headContainer;
    this.lyricsContainer = lyricsContainer;
    this.oneTextView = oneTextView;
    this.sizeStepView = sizeStepView;
    this.speedContainer = speedContainer;
    this.speedSeekBar = speedSeekBar;
    this.speedTextView = speedTextView;
    this.styleRecyclerView = styleRecyclerView;
    this.subtitleTextView = subtitleTextView;
    this.threeTextView = threeTextView;
    this.titleTextView = titleTextView;
    this.twoTextView = twoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because the inflater would otherwise
    // return the parent rather than the new root. Attaching is instead done by addView below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.solrozo_create_mv_select_lyrics_style_fragment, parent, false);
    // Passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. A failed lookup breaks out with id still set, and
    // the code after the block uses it to build the error message.
    int id;
    // The first absent view ends the block, so later IDs are never checked and only one missing ID
    // is reported.
    missingId: {
      id = R.id.borderColorRecyclerView;
      RecyclerView borderColorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (borderColorRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorRecyclerView;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.fontFamilyRecyclerView;
      RecyclerView fontFamilyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyRecyclerView == null) {
        break missingId;
      }

      id = R.id.head_container;
      LinearLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.lyrics_container;
      LinearLayout lyricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricsContainer == null) {
        break missingId;
      }

      id = R.id.one_text_view;
      StrokeTextView oneTextView = ViewBindings.findChildViewById(rootView, id);
      if (oneTextView == null) {
        break missingId;
      }

      id = R.id.size_step_view;
      SizeStepView sizeStepView = ViewBindings.findChildViewById(rootView, id);
      if (sizeStepView == null) {
        break missingId;
      }

      id = R.id.speed_container;
      LinearLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.speed_seek_bar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.speed_text_view;
      AppCompatTextView speedTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedTextView == null) {
        break missingId;
      }

      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      StrokeTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.three_text_view;
      StrokeTextView threeTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      StrokeTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.two_text_view;
      StrokeTextView twoTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoTextView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new SolrozoCreateMvSelectLyricsStyleFragmentBinding((LinearLayout) rootView,
          borderColorRecyclerView, colorRecyclerView, fontFamilyRecyclerView, headContainer,
          lyricsContainer, oneTextView, sizeStepView, speedContainer, speedSeekBar, speedTextView,
          styleRecyclerView, subtitleTextView, threeTextView, titleTextView, twoTextView);
    }
    // Example: if the colorRecyclerView lookup fails, id still holds R.id.colorRecyclerView, and
    // getResourceName turns it into a full name of the form package:id/colorRecyclerView for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
