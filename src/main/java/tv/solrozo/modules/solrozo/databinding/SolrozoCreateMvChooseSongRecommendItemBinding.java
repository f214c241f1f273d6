/*
 * Holds typed references to a layout whose root is a ConstraintButton with an image view and a
 * text view beneath it. Both inflate overloads end in bind, which throws if either view is
 * missing, so the private constructor only ever receives non-null views.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ConstraintButton;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvChooseSongRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private SolrozoCreateMvChooseSongRecommendItemBinding(@NonNull ConstraintButton rootView,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens explicitly and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongRecommendItemBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // title_text_view is one R.id constant shared with other layouts in this module, but the
      // lookup stays under rootView, so a view from another tree cannot match.
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type gives ClassCastException,
      // not the missing-view message.
      return new SolrozoCreateMvChooseSongRecommendItemBinding((ConstraintButton) rootView,
          iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
