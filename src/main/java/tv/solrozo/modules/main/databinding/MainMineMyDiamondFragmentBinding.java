/*
 * Binds R.layout.main_mine_my_diamond_fragment: a LinearLayout root with a Button, a count text
 * view and a RecyclerView. inflate creates the view, and bind resolves the three children by id in
 * order. bind returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.main.R;

public final class MainMineMyDiamondFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This Button is tv.solrozo.libraries.ui.view.Button, not android.widget.Button, as the import
   * shows.
   */
  @NonNull
  public final Button myDiamondButton;

  @NonNull
  public final AppCompatTextView myDiamondCountTextView;

  @NonNull
  public final RecyclerView myDiamondRecyclerView;

  private MainMineMyDiamondFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button myDiamondButton, @NonNull AppCompatTextView myDiamondCountTextView,
      @NonNull RecyclerView myDiamondRecyclerView) {
    this.rootView = rootView;
    this.myDiamondButton = myDiamondButton;
    this.myDiamondCountTextView = myDiamondCountTextView;
    this.myDiamondRecyclerView = myDiamondRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyDiamondFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; use the three-argument form to let a parent supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyDiamondFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true with a null parent, addView throws after inflation has already
    // happened.
    View root = inflater.inflate(R.layout.main_mine_my_diamond_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyDiamondFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if only my_diamond_recycler_view is missing, the first two views are found
      // and discarded, and the message names my_diamond_recycler_view.
      id = R.id.my_diamond_button;
      Button myDiamondButton = ViewBindings.findChildViewById(rootView, id);
      if (myDiamondButton == null) {
        break missingId;
      }

      id = R.id.my_diamond_count_text_view;
      AppCompatTextView myDiamondCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (myDiamondCountTextView == null) {
        break missingId;
      }

      id = R.id.my_diamond_recycler_view;
      RecyclerView myDiamondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myDiamondRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match getRoot; any other root type throws
      // ClassCastException here.
      return new MainMineMyDiamondFragmentBinding((LinearLayout) rootView, myDiamondButton,
          myDiamondCountTextView, myDiamondRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
