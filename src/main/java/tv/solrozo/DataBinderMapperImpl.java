/*
 * Data binding mapper for the tv.solrozo package that, with its tables as set up here, binds no
 * layouts of its own and passes work to other mappers. Its layout table starts empty and its BR
 * table holds only 0 → "_all". So getDataBinder returns null, getLayoutId returns 0, and actual
 * bindings come from the four mappers that collectDependencies lists.
 */
package tv.solrozo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so an unmapped id returns null here before
    // the view is read; a null view is never touched on this path.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)
        return null;
    // Reached only for an id with a positive entry: an untagged view throws, and a tagged one
    // still gets null because no binding is built.
    if(view.getTag() == null) { throw new RuntimeException("view must have a tag"); }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // The null and empty checks run before view[0] is read, which keeps the index in range; an
    // unmapped id also returns null for any array.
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
    // A missing tag gives null, which maps to 0 rather than being unboxed, so an unknown tag and a
    // null tag both give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so 0 gives "_all" and every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, and a fresh list is built on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new tv.solrozo.base.DataBinderMapperImpl());
    result.add(new tv.solrozo.components.DataBinderMapperImpl());
    result.add(new tv.solrozo.modules.main.DataBinderMapperImpl());
    return result;
  }

  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
