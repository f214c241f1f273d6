/*
 * Binds the main_layout_work_delete_dialog layout: a LinearLayout root with a confirm button, a
 * close image and a content text view. Inflate expands the layout and routes the root into bind.
 * Bind looks up the three children in order and either returns a binding with all of them set or
 * throws, naming the first one absent.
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

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainLayoutWorkDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  private MainLayoutWorkDeleteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutWorkDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutWorkDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the dialog's own root, because attachToRoot is false; parent only
    // supplies the layout params for it.
    View root = inflater.inflate(R.layout.main_layout_work_delete_dialog, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutWorkDeleteDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Checked first, so a tree missing both btnConfirm and tvContent reports only btnConfirm.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // All three views were found; the cast still throws ClassCastException if the passed root is
      // not a LinearLayout.
      return new MainLayoutWorkDeleteDialogBinding((LinearLayout) rootView, btnConfirm, ivClose,
          tvContent);
    }
    // Only a break reaches here, with id left at the failed lookup; for example, a missing ivClose
    // leaves id at R.id.ivClose, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
