/*
 * Holds typed references to the views of the main_activity_year_rank layout: a back image, a rank
 * RecyclerView and a title RelativeLayout under a ConstraintLayout root. Both inflate overloads
 * end in bind, which finds each required child by id and throws a NullPointerException naming the
 * first absent id.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.modules.main.R;

public final class MainActivityYearRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as the root view, exposed under its layout id; bind fills it by casting rootView,
   * not by searching the children.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvRankList;

  @NonNull
  public final RelativeLayout titleLayout;

  private MainActivityYearRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvRankList,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.main = main;
    this.rvRankList = rvRankList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityYearRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityYearRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent only for layout params, and
    // the explicit addView then attaches the view, so attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.main_activity_year_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityYearRankBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found, which the code after the block reports.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before the
      // remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvRankList;
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new MainActivityYearRankBinding((ConstraintLayout) rootView, ivBack, main, rvRankList,
          titleLayout);
    }
    // getResourceName returns the package:type/entry form, so a missing rvRankList gives a message
    // ending in id/rvRankList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
