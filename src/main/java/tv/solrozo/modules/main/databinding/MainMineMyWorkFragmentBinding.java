/*
 * Inflates the main_mine_my_work_fragment layout and keeps typed references to its
 * ConstraintLayout root and its single RecyclerView, so callers can reach the list without their
 * own lookups. Both inflate overloads end in bind, and bind is the only place an instance is
 * built.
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


public final class MainMineMyWorkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Private, so each instance comes from bind, which has already confirmed that the list view
   * exists.
   */
  private MainMineMyWorkFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static MainMineMyWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets a non-null parent supply layout params without adding the
    // view. The add just below happens only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.main_mine_my_work_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyWorkFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_view;
      // A null result breaks out of the labelled block, skipping the return and landing on the
      // throw below.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new MainMineMyWorkFragmentBinding((ConstraintLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
