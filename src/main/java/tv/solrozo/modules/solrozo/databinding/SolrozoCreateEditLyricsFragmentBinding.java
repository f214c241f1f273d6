/*
 * Wraps the edit-lyrics screen's view tree in an object that holds the root plus seventeen child
 * views found by ID. The inflate() overloads build the tree with LayoutInflater, attach it to a
 * parent only if asked, and then always hand the root to bind(). bind() looks up each ID in a
 * fixed order. It either passes every result to the private constructor or throws, naming the
 * first ID it could not find. Instances share no state; each one only keeps references into the
 * tree it was built from.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.editlyrics.EditLyricsView;

/**
 * Binds the views of R.layout.solrozo_create_edit_lyrics_fragment. Every field is non-null because
 * bind() throws before construction if any listed ID is absent, so a view removed from the layout
 * fails at bind time rather than at first use.
 */
public final class SolrozoCreateEditLyricsFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(). It is the same object that was passed to
   * bind(), cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Container circleDotView;

  @NonNull
  public final ConstraintLayout clearContainer;

  @NonNull
  public final AppCompatTextView clearContainerTextView;

  @NonNull
  public final AppCompatTextView durationTextView;

  /**
   * Its ID is spelled editLyricsView instead of in snake_case like the other IDs here, and bind()
   * looks it up by exactly that name.
   */
  @NonNull
  public final EditLyricsView editLyricsView;

  @NonNull
  public final AppCompatImageView playImageView;

  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final AppCompatTextView progressTimeTextView;

  @NonNull
  public final ConstraintLayout recognizedContainer;

  @NonNull
  public final LinearLayout recognizedContent;

  @NonNull
  public final AppCompatImageView recognizedDiamondImageView;

  @NonNull
  public final AppCompatImageView recognizedImageView;

  @NonNull
  public final AppCompatTextView recognizedTextView;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final AppCompatTextView searchContainerTextView;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Private, so an instance can only come from bind(), which has already checked each argument for
   * null; the constructor itself checks nothing and only stores references.
   */
  private SolrozoCreateEditLyricsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Container circleDotView, @NonNull ConstraintLayout clearContainer,
      @NonNull AppCompatTextView clearContainerTextView,
      @NonNull AppCompatTextView durationTextView, @NonNull EditLyricsView editLyricsView,
      @NonNull AppCompatImageView playImageView, @NonNull ConstraintLayout playerContainer,
      @NonNull SeekBar progressSeekBar, @NonNull AppCompatTextView progressTimeTextView,
      @NonNull ConstraintLayout recognizedContainer, @NonNull LinearLayout recognizedContent,
      @NonNull AppCompatImageView recognizedDiamondImageView,
      @NonNull AppCompatImageView recognizedImageView, @NonNull AppCompatTextView recognizedTextView,
      @NonNull ConstraintLayout searchContainer,
      @NonNull AppCompatTextView searchContainerTextView, @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.circleDotView = circleDotView;
    this.clearContainer = clearContainer;
    this.clearContainerTextView = clearContainerTextView;
    this.durationTextView = durationTextView;
    this.editLyricsView = editLyricsView;
    this.playImageView = playImageView;
    this.playerContainer = playerContainer;
    this.progressSeekBar = progressSeekBar;
    this.progressTimeTextView = progressTimeTextView;
    this.recognizedContainer = recognizedContainer;
    this.recognizedContent = recognizedContent;
    this.recognizedDiamondImageView = recognizedDiamondImageView;
    this.recognizedImageView = recognizedImageView;
    this.recognizedTextView = recognizedTextView;
    this.searchContainer = searchContainer;
    this.searchContainerTextView = searchContainerTextView;
    this.topContainer = topContainer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific API on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params against, and the tree stays
   * detached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static SolrozoCreateEditLyricsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateEditLyricsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching in the next step means bind() always receives the
    // inflated root; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.solrozo_create_edit_lyrics_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-built tree, not only one from inflate(). The root must be a
   * ConstraintLayout or the final cast throws ClassCastException, and each ID is searched for
   * among the root's descendants.
   */
  @NonNull
  public static SolrozoCreateEditLyricsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup leaves through one shared error path. A break exits with id still
    // holding the ID that failed, and the only other way out of the block is the return, so the
    // code after the block runs only on failure.
    missingId: {
      // The lookup order matches the constructor's parameter order. When several views are
      // missing, only the first one in this order is reported: if both clear_container and
      // top_container are absent, the message names clear_container.
      id = R.id.circle_dot_view;
      Container circleDotView = ViewBindings.findChildViewById(rootView, id);
      if (circleDotView == null) {
        break missingId;
      }

      id = R.id.clear_container;
      ConstraintLayout clearContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearContainer == null) {
        break missingId;
      }

      id = R.id.clear_container_text_view;
      AppCompatTextView clearContainerTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearContainerTextView == null) {
        break missingId;
      }

      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.editLyricsView;
      EditLyricsView editLyricsView = ViewBindings.findChildViewById(rootView, id);
      if (editLyricsView == null) {
        break missingId;
      }

      id = R.id.play_image_view;
      AppCompatImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.player_container;
      ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.progress_seek_bar;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.progress_time_text_view;
      AppCompatTextView progressTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeTextView == null) {
        break missingId;
      }

      id = R.id.recognized_container;
      ConstraintLayout recognizedContainer = ViewBindings.findChildViewById(rootView, id);
      if (recognizedContainer == null) {
        break missingId;
      }

      id = R.id.recognized_content;
      LinearLayout recognizedContent = ViewBindings.findChildViewById(rootView, id);
      if (recognizedContent == null) {
        break missingId;
      }

      id = R.id.recognized_diamond_image_view;
      AppCompatImageView recognizedDiamondImageView = ViewBindings.findChildViewById(rootView, id);
      if (recognizedDiamondImageView == null) {
        break missingId;
      }

      id = R.id.recognized_image_view;
      AppCompatImageView recognizedImageView = ViewBindings.findChildViewById(rootView, id);
      if (recognizedImageView == null) {
        break missingId;
      }

      id = R.id.recognized_text_view;
      AppCompatTextView recognizedTextView = ViewBindings.findChildViewById(rootView, id);
      if (recognizedTextView == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_container_text_view;
      AppCompatTextView searchContainerTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerTextView == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null views.
      return new SolrozoCreateEditLyricsFragmentBinding((ConstraintLayout) rootView, circleDotView,
          clearContainer, clearContainerTextView, durationTextView, editLyricsView, playImageView,
          playerContainer, progressSeekBar, progressTimeTextView, recognizedContainer,
          recognizedContent, recognizedDiamondImageView, recognizedImageView, recognizedTextView,
          searchContainer, searchContainerTextView, topContainer);
    }
    // getResourceName gives the full package:type/entry name for the integer id, so the message
    // points at the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate() and bind() need no try block. The message is
    // the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
