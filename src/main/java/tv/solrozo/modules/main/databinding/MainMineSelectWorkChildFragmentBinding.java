/*
 * Binds the work-selection child page: a confirm button and a list under a ConstraintLayout root.
 * inflate creates the tree, and bind looks up the button, then the list. bind either throws with
 * the first missing id's name or returns a holder with fixed fields.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainMineSelectWorkChildFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own Button class, so the layout must declare that view class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final RecyclerView workRecyclerView;

  private MainMineSelectWorkChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button okButton, @NonNull RecyclerView workRecyclerView) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.workRecyclerView = workRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineSelectWorkChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineSelectWorkChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.main_mine_select_work_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineSelectWorkChildFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ok_button;
      // The result is cast to Button on assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.work_recycler_view;
      RecyclerView workRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workRecyclerView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so missing children are reported before a wrong
      // root type.
      return new MainMineSelectWorkChildFragmentBinding((ConstraintLayout) rootView, okButton,
          workRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
