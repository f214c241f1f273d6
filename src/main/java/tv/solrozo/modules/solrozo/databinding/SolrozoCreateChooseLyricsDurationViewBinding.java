/*
 * Holds typed references to the views of the lyrics duration layout, which has a Container root, a
 * text view and an image view. Both inflate overloads inflate that layout and pass the root to
 * bind. bind resolves each child by id and builds the binding, and it can also be called directly
 * on a view inflated elsewhere. Once constructed, every field is non-null and never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;

public final class SolrozoCreateChooseLyricsDurationViewBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final AppCompatTextView durationTextView;

  @NonNull
  public final AppCompatImageView ivTime;

  private SolrozoCreateChooseLyricsDurationViewBinding(@NonNull Container rootView,
      @NonNull AppCompatTextView durationTextView, @NonNull AppCompatImageView ivTime) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.ivTime = ivTime;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateChooseLyricsDurationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from any parent until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsDurationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params even though attaching is left to the next
    // step; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.solrozo_create_choose_lyrics_duration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseLyricsDurationViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found and
    // the exception names that view; durationTextView is checked before ivTime.
    missingId: {
      id = R.id.duration_text_view;
      AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.ivTime;
      AppCompatImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      return new SolrozoCreateChooseLyricsDurationViewBinding((Container) rootView, durationTextView,
          ivTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
