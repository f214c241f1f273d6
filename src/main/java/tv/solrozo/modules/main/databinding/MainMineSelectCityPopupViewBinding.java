/*
 * Holds the city-picker popup layout, whose root is a LinearLayout, unlike the neighbouring item
 * layouts. inflate turns the layout into views and passes the root to bind. bind fetches the list
 * and three text views in declaration order, and the first absent id ends the lookups and is
 * reported in a NullPointerException. Otherwise the holder is built with all four children and the
 * root, and none of them can be replaced afterward.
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

import tv.solrozo.modules.main.R;

public final class MainMineSelectCityPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final AppCompatTextView selectCityTextView;

  @NonNull
  public final AppCompatTextView selectProvinceTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private MainMineSelectCityPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cityRecyclerView, @NonNull AppCompatTextView selectCityTextView,
      @NonNull AppCompatTextView selectProvinceTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.cityRecyclerView = cityRecyclerView;
    this.selectCityTextView = selectCityTextView;
    this.selectProvinceTextView = selectProvinceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineSelectCityPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineSelectCityPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. A true attachToParent
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_mine_select_city_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineSelectCityPopupViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.city_recycler_view;
      RecyclerView cityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_city_text_view;
      AppCompatTextView selectCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectCityTextView == null) {
        break missingId;
      }

      id = R.id.select_province_text_view;
      AppCompatTextView selectProvinceTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectProvinceTextView == null) {
        break missingId;
      }

      // title_text_view is also looked up by the task popup binding, but each lookup searches only
      // under the rootView it is given, so the two layouts do not interfere.
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MainMineSelectCityPopupViewBinding((LinearLayout) rootView, cityRecyclerView,
          selectCityTextView, selectProvinceTextView, titleTextView);
    }
    // When the list is missing, id is still R.id.city_recycler_view. The text views are then never
    // looked up, and only the list is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
