/*
 * Wraps the create-lyrics screen layout, whose root is a ConstraintLayout, and gives typed,
 * non-null references to its title, subtitle and editor inputs with their clear icons, the lyrics
 * list and empty text, the audio selector and the action buttons. Either inflate overload inflates
 * the layout and hands the root to bind. bind looks up every required child by id in a fixed order
 * and stops at the first one it cannot find. Callers then read the public fields and use getRoot
 * to place the tree.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;

public final class SolrozoCreateChooseLyricsFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this same object; bind casts the passed view to ConstraintLayout, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImageView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final AppCompatImageView editorClearImageView;

  /**
   * editorContainer, subtitleContainer and titleContainer are library Container views, each
   * grouping an edit text with its clear icon, judging by the ids bound alongside them.
   */
  @NonNull
  public final Container editorContainer;

  @NonNull
  public final AppCompatEditText editorEditText;

  @NonNull
  public final LinearLayout lyricsContainer;

  @NonNull
  public final AppCompatTextView lyricsEmptyTextView;

  @NonNull
  public final RecyclerView lyricsList;

  @NonNull
  public final Button okButton;

  /**
   * seatView and viewBaseLine are bound as plain View, so a maintainer can change their widget
   * type in the layout without touching this class.
   */
  @NonNull
  public final View seatView;

  @NonNull
  public final Container selectAudioButton;

  @NonNull
  public final AppCompatTextView selectAudioTextView;

  @NonNull
  public final AppCompatImageView subtitleClearImageView;

  @NonNull
  public final Container subtitleContainer;

  @NonNull
  public final AppCompatEditText subtitleEditText;

  @NonNull
  public final AppCompatImageView titleClearImageView;

  @NonNull
  public final Container titleContainer;

  @NonNull
  public final AppCompatEditText titleEditText;

  @NonNull
  public final View viewBaseLine;

  @NonNull
  public final AppCompatImageView vipImageView;

  private SolrozoCreateChooseLyricsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImageView, @NonNull Button editButton,
      @NonNull AppCompatImageView editorClearImageView, @NonNull Container editorContainer,
      @NonNull AppCompatEditText editorEditText, @NonNull LinearLayout lyricsContainer,
      @NonNull AppCompatTextView lyricsEmptyTextView, @NonNull RecyclerView lyricsList,
      @NonNull Button okButton, @NonNull View seatView, @NonNull Container selectAudioButton,
      @NonNull AppCompatTextView selectAudioTextView,
      @NonNull AppCompatImageView subtitleClearImageView, @NonNull Container subtitleContainer,
      @NonNull AppCompatEditText subtitleEditText, @NonNull AppCompatImageView titleClearImageView,
      @NonNull Container titleContainer, @NonNull AppCompatEditText titleEditText,
      @NonNull View viewBaseLine, @NonNull AppCompatImageView vipImageView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.editButton = editButton;
    this.editorClearImageView = editorClearImageView;
    this.editorContainer = editorContainer;
    this.editorEditText = editorEditText;
    this.lyricsContainer = lyricsContainer;
    this.lyricsEmptyTextView = lyricsEmptyTextView;
    this.lyricsList = lyricsList;
    this.okButton = okButton;
    this.seatView = seatView;
    this.selectAudioButton = selectAudioButton;
    this.selectAudioTextView = selectAudioTextView;
    this.subtitleClearImageView = subtitleClearImageView;
    this.subtitleContainer = subtitleContainer;
    this.subtitleEditText = subtitleEditText;
    this.titleClearImageView = titleClearImageView;
    this.titleContainer = titleContainer;
    this.titleEditText = titleEditText;
    this.viewBaseLine = viewBaseLine;
    this.vipImageView = vipImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseLyricsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout params are not resolved until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent generate layout params while the attach step stays
    // separate; a true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_choose_lyrics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives the lookups one shared failure path: any break jumps to the code
    // that names the missing id, and only a full pass reaches the constructor.
    missingId: {
      // Each assignment to id precedes its lookup, so id always names the most recent view
      // searched, which is the missing one when a break happens.
      id = R.id.cover_image_view;
      AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      // findChildViewById is generic, so the assignment casts the result; a view of another class
      // under edit_button throws ClassCastException here instead of breaking out.
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editorClearImageView;
      AppCompatImageView editorClearImageView = ViewBindings.findChildViewById(rootView, id);
      if (editorClearImageView == null) {
        break missingId;
      }

      id = R.id.editor_container;
      Container editorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      id = R.id.editorEditText;
      AppCompatEditText editorEditText = ViewBindings.findChildViewById(rootView, id);
      if (editorEditText == null) {
        break missingId;
      }

      id = R.id.lyrics_container;
      LinearLayout lyricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricsContainer == null) {
        break missingId;
      }

      id = R.id.lyrics_empty_text_view;
      AppCompatTextView lyricsEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsEmptyTextView == null) {
        break missingId;
      }

      id = R.id.lyrics_list;
      // lyricsList is bound with no adapter or layout manager; whatever code owns the binding must
      // set both before items appear.
      RecyclerView lyricsList = ViewBindings.findChildViewById(rootView, id);
      if (lyricsList == null) {
        break missingId;
      }

      // ok_button is also looked up by the select-audio popup binding; the search runs only under
      // this rootView, so the two layouts never resolve each other's button.
      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.seat_view;
      View seatView = ViewBindings.findChildViewById(rootView, id);
      if (seatView == null) {
        break missingId;
      }

      id = R.id.select_audio_button;
      Container selectAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAudioButton == null) {
        break missingId;
      }

      id = R.id.select_audio_text_view;
      AppCompatTextView selectAudioTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectAudioTextView == null) {
        break missingId;
      }

      id = R.id.subtitleClearImageView;
      AppCompatImageView subtitleClearImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleClearImageView == null) {
        break missingId;
      }

      id = R.id.subtitleContainer;
      Container subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.subtitleEditText;
      AppCompatEditText subtitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleEditText == null) {
        break missingId;
      }

      id = R.id.titleClearImageView;
      AppCompatImageView titleClearImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleClearImageView == null) {
        break missingId;
      }

      id = R.id.title_container;
      Container titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      AppCompatEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.view_base_line;
      View viewBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseLine == null) {
        break missingId;
      }

      id = R.id.vip_image_view;
      AppCompatImageView vipImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipImageView == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, because several neighbouring parameters
      // share a type (four AppCompatEditText-adjacent Containers, several AppCompatImageViews) and
      // a swap would still compile.
      return new SolrozoCreateChooseLyricsFragmentBinding((ConstraintLayout) rootView, coverImageView,
          editButton, editorClearImageView, editorContainer, editorEditText, lyricsContainer,
          lyricsEmptyTextView, lyricsList, okButton, seatView, selectAudioButton,
          selectAudioTextView, subtitleClearImageView, subtitleContainer, subtitleEditText,
          titleClearImageView, titleContainer, titleEditText, viewBaseLine, vipImageView);
    }
    // For example, if cover_image_view and edit_button are found but editorClearImageView is not,
    // id still holds R.id.editorClearImageView and the message ends in the
    // package:id/editorClearImageView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
