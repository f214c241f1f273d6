/*
 * Binds the settings page: a ConstraintLayout root holding one RecyclerView. inflate builds the
 * tree, and bind fetches setting_list_view. If the list is absent, bind throws with its resource
 * name; otherwise it returns a holder with the root and the list.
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

public final class MainMineSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView settingListView;

  private MainMineSettingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView settingListView) {
    this.rootView = rootView;
    this.settingListView = settingListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, and only when asked. true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.main_mine_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineSettingFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.setting_list_view;
      // A view under this id that is not a RecyclerView throws ClassCastException on assignment
      // instead of reaching the null check.
      RecyclerView settingListView = ViewBindings.findChildViewById(rootView, id);
      if (settingListView == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing list is reported before a wrong root
      // type.
      return new MainMineSettingFragmentBinding((ConstraintLayout) rootView, settingListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
