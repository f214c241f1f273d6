/*
 * Binds the solrozo_create_choose_material_search_recommend_item layout, whose root is a
 * ConstraintButton with an icon image view and a title text view beneath it. The inflate overloads
 * inflate that layout and pass the result to bind. bind resolves the two children by id and, on
 * failure, throws a NullPointerException naming the first one missing.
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

public final class SolrozoCreateChooseMaterialSearchRecommendItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintButton, so getRoot returns that type and callers can use the whole item as
   * the button without casting.
   */
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private SolrozoCreateChooseMaterialSearchRecommendItemBinding(@NonNull ConstraintButton rootView,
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
  public static SolrozoCreateChooseMaterialSearchRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialSearchRecommendItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, never through the inflater. Passing
    // attachToParent true with a null parent therefore throws a NullPointerException.
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_search_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialSearchRecommendItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // icon_image_view is checked before title_text_view. If both are absent, the exception names
      // icon_image_view.
      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both children were found. The cast throws ClassCastException if the root is not a
      // ConstraintButton.
      return new SolrozoCreateChooseMaterialSearchRecommendItemBinding((ConstraintButton) rootView,
          iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
