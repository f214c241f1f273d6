/*
 * Binds the main_mine_my_ktv_gift_fragment layout, whose root is a LinearLayout, to the single
 * RecyclerView it holds. Both inflate overloads route the inflated view through bind. bind finds
 * my_ktv_gift_recycler_view before calling the private constructor, and raises a
 * NullPointerException naming that id if the view is not found.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainMineMyKtvGiftFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myKtvGiftRecyclerView;

  private MainMineMyKtvGiftFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myKtvGiftRecyclerView) {
    this.rootView = rootView;
    this.myKtvGiftRecyclerView = myKtvGiftRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyKtvGiftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyKtvGiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the check below. That check needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_mine_my_ktv_gift_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyKtvGiftFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // Only one child is required, so the label is left only when my_ktv_gift_recycler_view is
    // absent.
    missingId: {
      id = R.id.my_ktv_gift_recycler_view;
      RecyclerView myKtvGiftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myKtvGiftRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new MainMineMyKtvGiftFragmentBinding((LinearLayout) rootView, myKtvGiftRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
