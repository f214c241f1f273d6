/*
 * Binds the main_mine_my_flower_fragment layout, whose root is a LinearLayout, to a button, a
 * count text view, a RecyclerView and a nested LinearLayout of tips. The single-argument inflate
 * delegates with a null parent and no attaching. The other overload inflates, optionally attaches,
 * then hands the view to bind. bind resolves the four children in a fixed order and constructs
 * only when all are present. Otherwise it throws, naming the resource of the first missing id.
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

public final class MainMineMyFlowerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's own Button class. Whatever view sits at my_flower_button is cast to
   * that type when bind assigns it, so a different widget there fails with ClassCastException.
   */
  @NonNull
  public final Button myFlowerButton;

  @NonNull
  public final AppCompatTextView myFlowerCountTextView;

  @NonNull
  public final RecyclerView myFlowerRecyclerView;

  @NonNull
  public final LinearLayout tipsContainer;

  private MainMineMyFlowerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button myFlowerButton, @NonNull AppCompatTextView myFlowerCountTextView,
      @NonNull RecyclerView myFlowerRecyclerView, @NonNull LinearLayout tipsContainer) {
    this.rootView = rootView;
    this.myFlowerButton = myFlowerButton;
    this.myFlowerCountTextView = myFlowerCountTextView;
    this.myFlowerRecyclerView = myFlowerRecyclerView;
    this.tipsContainer = tipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineMyFlowerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineMyFlowerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.main_mine_my_flower_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineMyFlowerFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // Check order decides only which id the error names. If both the button and tips_container are
    // missing, the message names my_flower_button, because it is checked first.
    missingId: {
      id = R.id.my_flower_button;
      Button myFlowerButton = ViewBindings.findChildViewById(rootView, id);
      if (myFlowerButton == null) {
        break missingId;
      }

      id = R.id.my_flower_count_text_view;
      AppCompatTextView myFlowerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (myFlowerCountTextView == null) {
        break missingId;
      }

      id = R.id.my_flower_recycler_view;
      RecyclerView myFlowerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myFlowerRecyclerView == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match this layout's root type; any other root throws
      // ClassCastException.
      return new MainMineMyFlowerFragmentBinding((LinearLayout) rootView, myFlowerButton,
          myFlowerCountTextView, myFlowerRecyclerView, tipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
