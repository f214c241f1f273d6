/*
 * Binds the main_honour_banner_item layout, whose root is a LinearLayout holding an image view and
 * two text views. Inflate expands the layout and optionally adds it to a parent before calling
 * bind. Bind finds each child by ID, returns a complete binding when all three exist and otherwise
 * throws naming the first one it could not find.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainHonourBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHonour;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private MainHonourBannerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHonour,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHonour = ivHonour;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHonourBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHonourBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the layout's own root comes back, and attaching
    // is handled below.
    View root = inflater.inflate(R.layout.main_honour_banner_item, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHonourBannerItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Checked before the text views, so if the whole tree lacks these IDs, the message names
      // ivHonour.
      id = R.id.ivHonour;
      ImageView ivHonour = ViewBindings.findChildViewById(rootView, id);
      if (ivHonour == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new MainHonourBannerItemBinding((LinearLayout) rootView, ivHonour, tvDesc, tvName);
    }
    // Reached only after a break; id holds the missing view's ID, and getResourceName expands it
    // to the full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
