/*
 * Binds a small item layout whose root is itself a Container, exposing that root twice and
 * exposing one image view found beneath it. inflate calls bind, and bind throws with the image
 * view's ID if that view is absent.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvSelectLyricsStyleStyleItemBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final Container styleContainer;

  @NonNull
  public final AppCompatImageView styleImageView;

  private SolrozoCreateMvSelectLyricsStyleStyleItemBinding(@NonNull Container rootView,
      @NonNull Container styleContainer, @NonNull AppCompatImageView styleImageView) {
    this.rootView = rootView;
    this.styleContainer = styleContainer;
    this.styleImageView = styleImageView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleStyleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleStyleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root and not the parent. When
    // attaching is requested, addView does it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_mv_select_lyrics_style_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleStyleItemBinding bind(@NonNull View rootView) {

      // The root itself serves as styleContainer, so this field and getRoot return the same
      // object. A root that is not a Container throws ClassCastException here, before any lookup
      // runs.
      Container styleContainer = (Container) rootView;

      int id;
      // Only one lookup runs, so a failure always reports R.id.styleImageView.
      missingId: {
      id = R.id.styleImageView;
      AppCompatImageView styleImageView = ViewBindings.findChildViewById(rootView, id);
      if (styleImageView == null) {
        break missingId;
      }

      return new SolrozoCreateMvSelectLyricsStyleStyleItemBinding((Container) rootView, styleContainer,
          styleImageView);
  }
    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
