/*
 * Wraps one font family item layout whose root is a Container. bind takes the root itself as
 * fontFamilyContainer and looks up only the image view by ID. As a result, the only way to reach
 * the missing-view error is an absent font_family_image_view. Both container fields hold the same
 * object.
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

public final class SolrozoCreateMvSelectLyricsStyleFontFamilyItemBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  /**
   * This refers to the same object as rootView, because bind fills both from the one root, so
   * changes made through either reference affect the same view.
   */
  @NonNull
  public final Container fontFamilyContainer;

  @NonNull
  public final AppCompatImageView fontFamilyImageView;

  private SolrozoCreateMvSelectLyricsStyleFontFamilyItemBinding(@NonNull Container rootView,
      @NonNull Container fontFamilyContainer, @NonNull AppCompatImageView fontFamilyImageView) {
    this.rootView = rootView;
    this.fontFamilyContainer = fontFamilyContainer;
    this.fontFamilyImageView = fontFamilyImageView;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleFontFamilyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleFontFamilyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself. With attachToParent true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.solrozo_create_mv_select_lyrics_style_font_family_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvSelectLyricsStyleFontFamilyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root rather than a child, so it is taken by cast instead of by
      // lookup. A root of another class throws ClassCastException here, before id is ever set.
      Container fontFamilyContainer = (Container) rootView;

      // id is set before the lookup so that, if the view is absent, the error path reports this
      // ID.
      id = R.id.font_family_image_view;
      AppCompatImageView fontFamilyImageView = ViewBindings.findChildViewById(rootView, id);
      if (fontFamilyImageView == null) {
        break missingId;
      }

      return new SolrozoCreateMvSelectLyricsStyleFontFamilyItemBinding((Container) rootView,
          fontFamilyContainer, fontFamilyImageView);
    }
    // The numeric ID becomes its resource name, and a NullPointerException is thrown instead of
    // returning a binding with a null image view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
