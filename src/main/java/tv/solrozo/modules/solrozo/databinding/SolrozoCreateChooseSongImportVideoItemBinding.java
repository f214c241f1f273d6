/*
 * Wraps a ConstraintLayout item layout that holds a duration text view, a Container named
 * shapeIcon and a thumbnail image view. inflate builds the view tree and hands it to bind. bind
 * looks up the three children in a fixed order and stops at the first absent one, reporting its
 * resource name in a NullPointerException. A returned binding therefore holds all three views, and
 * every field is final, so they stay the same for its lifetime.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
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

import tv.solrozo.libraries.ui.view.Container;

public final class SolrozoCreateChooseSongImportVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final Container shapeIcon;

  @NonNull
  public final AppCompatImageView thumbImageView;

  private SolrozoCreateChooseSongImportVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView durationTextView, @NonNull Container shapeIcon,
      @NonNull AppCompatImageView thumbImageView) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.shapeIcon = shapeIcon;
    this.thumbImageView = thumbImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseSongImportVideoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportVideoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can build layout params for the root. Attachment, if
    // requested, is done by the addView call next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_choose_song_import_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseSongImportVideoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id on the view that was not
    // found. For example, if durationTextView exists but shapeIcon does not, the message names
    // R.id.shape_icon.
    missingId: {
      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.shape_icon;
      Container shapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (shapeIcon == null) {
        break missingId;
      }

      id = R.id.thumb_image_view;
      AppCompatImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbImageView == null) {
        break missingId;
      }

      return new SolrozoCreateChooseSongImportVideoItemBinding((ConstraintLayout) rootView,
          durationTextView, shapeIcon, thumbImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
