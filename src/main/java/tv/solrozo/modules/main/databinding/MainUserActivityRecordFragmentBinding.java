/*
 * Binds the RecyclerView of the main_user_activity_record_fragment layout, which has a
 * ConstraintLayout root. Instances come only from bind, called directly or through inflate. bind
 * refuses to build one unless activity_record_recycler_view exists under the root.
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

import tv.solrozo.modules.main.R;

public final class MainUserActivityRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor from the checked lookup in bind, so it is never null.
   */
  @NonNull
  public final RecyclerView activityRecordRecyclerView;

  private MainUserActivityRecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityRecordRecyclerView) {
    this.rootView = rootView;
    this.activityRecordRecyclerView = activityRecordRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserActivityRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserActivityRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same attached result as
    // letting the inflater attach. It also keeps the layout's own root as the value handed to
    // bind, rather than parent.
    View root = inflater.inflate(R.layout.main_user_activity_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserActivityRecordFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activity_record_recycler_view;
      RecyclerView activityRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecordRecyclerView == null) {
        break missingId;
      }

      return new MainUserActivityRecordFragmentBinding((ConstraintLayout) rootView,
          activityRecordRecyclerView);
    }
    // The message carries the resource name, not the number, of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
