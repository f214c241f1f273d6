/*
 * Inflates the main_mine_official_message_fragment layout and holds its ConstraintLayout root
 * together with one RecyclerView named listView. The inflate overloads delegate to bind, which
 * either returns a complete binding or throws. No partial binding is ever produced.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class MainMineOfficialMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Private, so construction always passes through the null check in bind.
   */
  private MainMineOfficialMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineOfficialMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineOfficialMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. The explicit addView below adds it only on request,
    // and a null parent with attachToParent set would fail there.
    View root = inflater.inflate(R.layout.main_mine_official_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineOfficialMessageFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_view;
      // When list_view is absent, the break skips the return and the error below reports this id
      // by resource name.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new MainMineOfficialMessageFragmentBinding((ConstraintLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
