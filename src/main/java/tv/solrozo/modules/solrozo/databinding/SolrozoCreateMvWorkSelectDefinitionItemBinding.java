/*
 * Gives typed access to five child views of one layout, obtained through an inflate overload or by
 * calling bind on a view that is already inflated. bind checks every ID before it builds the
 * instance, so each public field is non-null. The first absent ID is reported in a
 * NullPointerException.
 */
package tv.solrozo.modules.solrozo.databinding;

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
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvWorkSelectDefinitionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this is a plain AppCompatTextView, and callers treat it as a text view.
   */
  @NonNull
  public final AppCompatTextView buyVipButton;

  /**
   * Container comes from the shared UI library.
   */
  @NonNull
  public final Container selectContainer;

  @NonNull
  public final AppCompatImageView selectImageView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private SolrozoCreateMvWorkSelectDefinitionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyVipButton, @NonNull Container selectContainer,
      @NonNull AppCompatImageView selectImageView, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.buyVipButton = buyVipButton;
    this.selectContainer = selectContainer;
    this.selectImageView = selectImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkSelectDefinitionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout attributes have nothing to resolve against
    // and the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkSelectDefinitionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, so inflate returns the layout root
    // rather than the parent; the optional addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_select_definition_item, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkSelectDefinitionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The five lookups run in alphabetical order of ID name; a break leaves id at whichever absent
    // ID comes first in that order.
    missingId: {
      id = R.id.buy_vip_button;
      AppCompatTextView buyVipButton = ViewBindings.findChildViewById(rootView, id);
      if (buyVipButton == null) {
        break missingId;
      }

      id = R.id.select_container;
      Container selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.select_image_view;
      AppCompatImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all five
      // children were found.
      return new SolrozoCreateMvWorkSelectDefinitionItemBinding((ConstraintLayout) rootView,
          buyVipButton, selectContainer, selectImageView, subtitleTextView, titleTextView);
    }
    // When control gets here, id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
