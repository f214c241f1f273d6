/*
 * Binds the two tab labels and the RecyclerView of the main_user_activity_work_fragment layout to
 * its ConstraintLayout root. inflate creates the layout and passes the root to bind. bind looks up
 * the three views in a fixed order and throws on the first one it cannot find, so all three public
 * fields are non-null once an instance exists.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainUserActivityWorkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView kgTabTextView;

  @NonNull
  public final AppCompatTextView mvTabTextView;

  @NonNull
  public final RecyclerView workRecyclerView;

  /**
   * Private, so every instance is built by bind after each view has been checked.
   */
  private MainUserActivityWorkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView kgTabTextView, @NonNull AppCompatTextView mvTabTextView,
      @NonNull RecyclerView workRecyclerView) {
    this.rootView = rootView;
    this.kgTabTextView = kgTabTextView;
    this.mvTabTextView = mvTabTextView;
    this.workRecyclerView = workRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserActivityWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserActivityWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, and attaching is left to the check below. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.main_user_activity_work_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserActivityWorkFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run kg_tab_text_view, then mv_tab_text_view, then work_recycler_view. If the first
    // two are found but the list is not, id still holds work_recycler_view when the block is left,
    // and that is the name reported.
    missingId: {
      id = R.id.kg_tab_text_view;
      AppCompatTextView kgTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (kgTabTextView == null) {
        break missingId;
      }

      id = R.id.mv_tab_text_view;
      AppCompatTextView mvTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (mvTabTextView == null) {
        break missingId;
      }

      id = R.id.work_recycler_view;
      RecyclerView workRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workRecyclerView == null) {
        break missingId;
      }

      return new MainUserActivityWorkFragmentBinding((ConstraintLayout) rootView, kgTabTextView,
          mvTabTextView, workRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
