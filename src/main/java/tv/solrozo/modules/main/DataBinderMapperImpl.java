package tv.solrozo.modules.main;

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
 * Main module mapper: the work flower, gift and vote detail lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MAIN_FRAGMENT_WORK_FLOWER_DETAIL = 1;
  private static final int LAYOUT_MAIN_FRAGMENT_WORK_GIFT_DETAIL = 2;
  private static final int LAYOUT_MAIN_FRAGMENT_WORK_VOTE_DETAIL = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.solrozo.modules.main.R.layout.main_fragment_work_flower_detail, LAYOUT_MAIN_FRAGMENT_WORK_FLOWER_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.solrozo.modules.main.R.layout.main_fragment_work_gift_detail, LAYOUT_MAIN_FRAGMENT_WORK_GIFT_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tv.solrozo.modules.main.R.layout.main_fragment_work_vote_detail, LAYOUT_MAIN_FRAGMENT_WORK_VOTE_DETAIL);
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
      case  LAYOUT_MAIN_FRAGMENT_WORK_FLOWER_DETAIL: {
        if ("layout/main_fragment_work_flower_detail_0".equals(tag)) {
          return new tv.solrozo.modules.main.databinding.MainFragmentWorkFlowerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_work_flower_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAIN_FRAGMENT_WORK_GIFT_DETAIL: {
        if ("layout/main_fragment_work_gift_detail_0".equals(tag)) {
          return new tv.solrozo.modules.main.databinding.MainFragmentWorkGiftDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_work_gift_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAIN_FRAGMENT_WORK_VOTE_DETAIL: {
        if ("layout/main_fragment_work_vote_detail_0".equals(tag)) {
          return new tv.solrozo.modules.main.databinding.MainFragmentWorkVoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_work_vote_detail is invalid. Received: " + tag);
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
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/main_fragment_work_flower_detail_0", tv.solrozo.modules.main.R.layout.main_fragment_work_flower_detail);
      sKeys.put("layout/main_fragment_work_gift_detail_0", tv.solrozo.modules.main.R.layout.main_fragment_work_gift_detail);
      sKeys.put("layout/main_fragment_work_vote_detail_0", tv.solrozo.modules.main.R.layout.main_fragment_work_vote_detail);
    }
  }
}
