/*
 * Binds the work-selection page, which pairs a custom tab bar with a ViewPager2 under a
 * ConstraintLayout root. inflate builds the tree, and bind resolves the tab bar, then the pager. A
 * missing view is reported through a NullPointerException naming the first absent id; otherwise
 * bind returns a holder whose three views stay fixed.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.modules.main.R;
import tv.solrozo.modules.main.mine.selectwork.SelectWorkTabbar;

public final class MainMineSelectWorkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SelectWorkTabbar, so the view under select_work_tab_bar must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SelectWorkTabbar selectWorkTabBar;

  @NonNull
  public final ViewPager2 selectWorkViewPager2;

  private MainMineSelectWorkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectWorkTabbar selectWorkTabBar, @NonNull ViewPager2 selectWorkViewPager2) {
    this.rootView = rootView;
    this.selectWorkTabBar = selectWorkTabBar;
    this.selectWorkViewPager2 = selectWorkViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineSelectWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineSelectWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. A true attachToParent adds the view below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_mine_select_work_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineSelectWorkFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The tab bar is checked before the pager, so if both are absent only select_work_tab_bar
      // appears in the message.
      id = R.id.select_work_tab_bar;
      SelectWorkTabbar selectWorkTabBar = ViewBindings.findChildViewById(rootView, id);
      if (selectWorkTabBar == null) {
        break missingId;
      }

      id = R.id.select_work_view_pager2;
      ViewPager2 selectWorkViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (selectWorkViewPager2 == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a missing child is reported ahead of a
      // wrong root type.
      return new MainMineSelectWorkFragmentBinding((ConstraintLayout) rootView, selectWorkTabBar,
          selectWorkViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
