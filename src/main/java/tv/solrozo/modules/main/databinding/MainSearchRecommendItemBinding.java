/*
 * Wraps one recommended-search entry whose root is a ConstraintButton holding an icon and a title.
 * inflate loads the layout and passes its root to bind. bind finds the icon first and then the
 * title, and throws a NullPointerException naming the first one missing. The root itself is cast
 * rather than looked up, so it doubles as the clickable entry.
 */
package tv.solrozo.modules.main.databinding;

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
import tv.solrozo.modules.main.R;

public final class MainSearchRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintButton rootView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainSearchRecommendItemBinding(@NonNull ConstraintButton rootView,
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
  public static MainSearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no layout params until the entry is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it generate layout params; the explicit addView
    // below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_search_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // id names the most recent lookup, so a break means the icon was missing if only the first
    // lookup ran, or the title otherwise.
    missingId: {
      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      // Scoped to this entry's root, so title_text_view, an id the report layouts also use,
      // resolves only within this entry.
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintButton.
      return new MainSearchRecommendItemBinding((ConstraintButton) rootView, iconImageView,
          titleTextView);
    }
    // Converts the failing id to its resource name, so a missing icon gives a message ending in
    // id/icon_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
