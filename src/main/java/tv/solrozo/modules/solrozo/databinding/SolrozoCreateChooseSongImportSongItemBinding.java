/*
 * Inflates the solrozo_create_choose_song_import_song_item layout and binds its ConstraintLayout
 * root with four required descendants: a cover container, name and time text views and a Button.
 * inflate hands the inflated view to bind, which checks the ids in a fixed order. If all are
 * found, bind builds the binding through the private constructor; otherwise it throws, naming the
 * first absent id.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseSongImportSongItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coverContainer;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final Button useButton;

  /**
   * Private, so every instance comes from bind after its null checks; the references are stored as
   * given.
   */
  private SolrozoCreateChooseSongImportSongItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverContainer, @NonNull AppCompatTextView nameTextView,
      @NonNull AppCompatTextView timeTextView, @NonNull Button useButton) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.nameTextView = nameTextView;
    this.timeTextView = timeTextView;
    this.useButton = useButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongImportSongItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportSongItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view and not parent; parent only supplies
    // layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_import_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView and never match rootView itself, so all four ids must belong
   * to descendants.
   */
  @NonNull
  public static SolrozoCreateChooseSongImportSongItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step sets id before the lookup, so a break leaves id on the failing view. For example,
    // if cover_container is found but name_text_view is absent, id is R.id.name_text_view when
    // control reaches the throw.
    missingId: {
      id = R.id.cover_container;
      ConstraintLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.use_button;
      Button useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast assumes a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new SolrozoCreateChooseSongImportSongItemBinding((ConstraintLayout) rootView,
          coverContainer, nameTextView, timeTextView, useButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
