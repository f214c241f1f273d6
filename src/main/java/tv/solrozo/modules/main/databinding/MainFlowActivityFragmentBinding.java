/*
 * Inflates the main_flow_activity_fragment layout and binds typed references to its
 * ConstraintLayout root and six views below it: two ImageViews, two Containers, a
 * SmartRefreshLayout and a RecyclerView. inflate builds the tree and passes it to bind. bind looks
 * each view up by id in a fixed order and either constructs the object or throws naming the first
 * missing id. The constructor is private, so every instance comes from a successful bind with all
 * fields non-null and final.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.main.R;

public final class MainFlowActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMyIcon;

  @NonNull
  public final ImageView ivRankIcon;

  @NonNull
  public final Container myWorkContainer;

  /**
   * SmartRefreshLayout comes from the com.scwang smart refresh library. It and rvActivity are each
   * looked up from the root on their own, so both are found whether one is nested in the other or
   * they are siblings.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final Container yearRankContainer;

  private MainFlowActivityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMyIcon, @NonNull ImageView ivRankIcon,
      @NonNull Container myWorkContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvActivity, @NonNull Container yearRankContainer) {
    this.rootView = rootView;
    this.ivMyIcon = ivMyIcon;
    this.ivRankIcon = ivRankIcon;
    this.myWorkContainer = myWorkContainer;
    this.refreshLayout = refreshLayout;
    this.rvActivity = rvActivity;
    this.yearRankContainer = yearRankContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFlowActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFlowActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so root is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.main_flow_activity_fragment, parent, false);
    // This path needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFlowActivityFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // The ids in this layout are camelCase and match the field names one to one. R.id.ivMyIcon is
    // the id written as ivMyIcon in the layout.
    missingId: {
      id = R.id.ivMyIcon;
      ImageView ivMyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyIcon == null) {
        break missingId;
      }

      id = R.id.ivRankIcon;
      ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      id = R.id.myWorkContainer;
      // Container is the class from tv.solrozo.libraries.ui.view. A view with this id of any other
      // class makes the assignment throw ClassCastException. The same applies to yearRankContainer
      // below.
      Container myWorkContainer = ViewBindings.findChildViewById(rootView, id);
      if (myWorkContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvActivity;
      // The check order is ivMyIcon, ivRankIcon, myWorkContainer, refreshLayout, rvActivity,
      // yearRankContainer. Only the first missing one in that order appears in the message.
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.yearRankContainer;
      Container yearRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearRankContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException even
      // though every child was found.
      return new MainFlowActivityFragmentBinding((ConstraintLayout) rootView, ivMyIcon, ivRankIcon,
          myWorkContainer, refreshLayout, rvActivity, yearRankContainer);
    }
    // Turns the failing id into its full resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
