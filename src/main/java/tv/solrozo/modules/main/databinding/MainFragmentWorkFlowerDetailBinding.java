/*
 * Base binding for a layout whose one named view is a RecyclerView, rvFlowerList, built on the
 * data binding library's ViewDataBinding. The plain inflate and bind overloads fetch the library's
 * default component and forward to variants that take one explicitly. Those variants call
 * inflateInternal or bind with the main_fragment_work_flower_detail layout id, and the library
 * then constructs the concrete binding.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tv.solrozo.modules.main.R;

public abstract class MainFragmentWorkFlowerDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFlowerList;

  /**
   * _localFieldCount goes straight to the superclass, which sizes its per-field observer tracking
   * from it.
   */
  public MainFragmentWorkFlowerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFlowerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFlowerList = rvFlowerList;
  }

  @NonNull
  public static MainFragmentWorkFlowerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentWorkFlowerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentWorkFlowerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentWorkFlowerDetailBinding>inflateInternal(inflater, R.layout.main_fragment_work_flower_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragmentWorkFlowerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false gives a detached view, the same result as the
    // single-argument inflate.
    return ViewDataBinding.<MainFragmentWorkFlowerDetailBinding>inflateInternal(inflater, R.layout.main_fragment_work_flower_detail, null, false, component);
  }

  public static MainFragmentWorkFlowerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentWorkFlowerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subtype of this class.
    return (MainFragmentWorkFlowerDetailBinding)bind(component, view, R.layout.main_fragment_work_flower_detail);
  }
}
