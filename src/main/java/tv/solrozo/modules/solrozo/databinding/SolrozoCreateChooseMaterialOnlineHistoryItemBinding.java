/*
 * Binds the solrozo_create_choose_material_online_history_item layout, whose root view is itself
 * the only bound view, a Button. The inflate overloads inflate that layout and pass it to bind,
 * which needs no child lookups and only checks and casts the root.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateChooseMaterialOnlineHistoryItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Refers to the very same Button object as rootView, because the layout has no child views to
   * bind.
   */
  @NonNull
  public final Button button;

  private SolrozoCreateChooseMaterialOnlineHistoryItemBinding(@NonNull Button rootView,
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
  public static SolrozoCreateChooseMaterialOnlineHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_create_choose_material_online_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateChooseMaterialOnlineHistoryItemBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView. A non-null root that is not this
    // Button type instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button button = (Button) rootView;

    return new SolrozoCreateChooseMaterialOnlineHistoryItemBinding((Button) rootView, button);
  }
}
