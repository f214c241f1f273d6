/*
 * Inflates the main_mine_official_message_item layout, whose root is a LinearLayout. It exposes a
 * content text view, an image view and a time text view. bind resolves the three children in order
 * and throws on the first that is missing. Both inflate overloads route through bind, so every
 * instance has all three fields set.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class MainMineOfficialMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatImageView messageImageView;

  @NonNull
  public final AppCompatTextView timeTextView;

  /**
   * Only bind calls this, after confirming all three children.
   */
  private MainMineOfficialMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView contentTextView,
      @NonNull AppCompatImageView messageImageView,
      @NonNull AppCompatTextView timeTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.messageImageView = messageImageView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineOfficialMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineOfficialMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the layout params. Attaching happens in the
    // next step and only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_mine_official_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineOfficialMessageItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The order is content, image, then time. For example, if only time_text_view is missing, the
    // first two lookups succeed, id ends as R.id.time_text_view, and the message names that
    // resource.
    missingId: {
      id = R.id.content_text_view;
      AppCompatTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.message_image_view;
      // A child with this id that is not an AppCompatImageView causes a ClassCastException here
      // instead of the missing-view error.
      AppCompatImageView messageImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MainMineOfficialMessageItemBinding((LinearLayout) rootView, contentTextView,
          messageImageView, timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
