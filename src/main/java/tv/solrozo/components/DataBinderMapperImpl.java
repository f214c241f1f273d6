package tv.solrozo.components;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Components mapper: the video player fragment's layout, with its tablet variant.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMPONENTS_SINGLE_VIDEO_PLAYER_FRAGMENT = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.solrozo.components.R.layout.components_single_video_player_fragment, LAYOUT_COMPONENTS_SINGLE_VIDEO_PLAYER_FRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId <= 0)
        return null;
    // The root's tag names the layout folder that was inflated, which picks the binding class.
    final Object tag = view.getTag();
    if(tag == null) { throw new RuntimeException("view must have a tag"); }
    switch(localizedLayoutId) {
      case  LAYOUT_COMPONENTS_SINGLE_VIDEO_PLAYER_FRAGMENT: {
        if ("layout/components_single_video_player_fragment_0".equals(tag)) {
          return new tv.solrozo.components.databinding.ComponentsSingleVideoPlayerFragmentBindingImpl(component, view);
        }
        if ("layout-sw600dp/components_single_video_player_fragment_0".equals(tag)) {
          return new tv.solrozo.components.databinding.ComponentsSingleVideoPlayerFragmentBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for components_single_video_player_fragment is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    if(view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)
        return null;
    if(view[0].getTag() == null) { throw new RuntimeException("view must have a tag"); }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new tv.solrozo.base.DataBinderMapperImpl());
    return result;
  }

  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/components_single_video_player_fragment_0", tv.solrozo.components.R.layout.components_single_video_player_fragment);
      sKeys.put("layout-sw600dp/components_single_video_player_fragment_0", tv.solrozo.components.R.layout.components_single_video_player_fragment);
    }
  }
}
