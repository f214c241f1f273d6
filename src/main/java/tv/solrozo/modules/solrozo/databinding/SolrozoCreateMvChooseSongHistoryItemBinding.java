/*
 * Holds typed references to a layout whose top view is itself a Button, so the root and the single
 * bound field are the same object; inflate builds the view and hands it to bind, which only casts
 * it.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.libraries.ui.view.Button;

public final class SolrozoCreateMvChooseSongHistoryItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  private SolrozoCreateMvChooseSongHistoryItemBinding(@NonNull Button rootView,
      @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets that parent supply the root's layout params
    // while still returning the inflated view rather than the parent. Attaching with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button button = (Button) rootView;

    return new SolrozoCreateMvChooseSongHistoryItemBinding((Button) rootView, button);
  }
}
