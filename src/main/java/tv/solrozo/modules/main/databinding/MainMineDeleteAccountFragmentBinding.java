/*
 * Binds the delete-account screen layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout. inflate builds the view tree and hands it to bind. bind resolves the submit
 * button and the two text views by ID and returns an immutable holder. If any of the three is
 * missing, bind throws with that ID's resource name instead of returning a partial binding.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainMineDeleteAccountFragmentBinding implements ViewBinding {
  /**
   * Kept as the concrete NestedScrollView type, so getRoot returns it without callers needing a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainMineDeleteAccountFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull Button submitBtn, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineDeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineDeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.main_mine_delete_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineDeleteAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so when several views are absent, only the earliest in this
    // order is named; for example, with submit_btn and title_text_view both missing, the message
    // names submit_btn.
    missingId: {
      id = R.id.submit_btn;
      // The generic lookup casts to the custom Button type, so a view with this ID of another
      // class throws ClassCastException here.
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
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

      // The layout root must be a NestedScrollView, or this cast throws ClassCastException.
      return new MainMineDeleteAccountFragmentBinding((NestedScrollView) rootView, submitBtn,
          subtitleTextView, titleTextView);
    }
    // id holds the ID of the failed lookup, and getResourceName expands it to the full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
