/*
 * Binds the two views of the main_user_honor_detail_medal_item layout, an image and a text view,
 * to final fields of a binding whose root is a ConstraintLayout. inflate loads the layout and
 * passes the root to bind, which looks up both views and builds an instance only if both exist.
 */
package tv.solrozo.modules.main.databinding;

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

import tv.solrozo.modules.main.R;

public final class MainUserHonorDetailMedalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView medalImageView;

  @NonNull
  public final AppCompatTextView nameTextView;

  private MainUserHonorDetailMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView medalImageView, @NonNull AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.medalImageView = medalImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserHonorDetailMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserHonorDetailMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to get layout params. Attaching is done separately so the returned
    // root is the item layout itself, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_user_honor_detail_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserHonorDetailMedalItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to that view. For example, the error
    // names R.id.name_text_view when the image is found but the text view is not.
    missingId: {
      id = R.id.medal_image_view;
      AppCompatImageView medalImageView = ViewBindings.findChildViewById(rootView, id);
      if (medalImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new MainUserHonorDetailMedalItemBinding((ConstraintLayout) rootView, medalImageView,
          nameTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
