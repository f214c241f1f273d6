/*
 * Base binding for a layout with a single RecyclerView, rvVoteList, extending ViewDataBinding.
 * Calls without a component fall back to the library default and reach the deprecated overloads.
 * Those hand the main_fragment_work_vote_detail layout id to inflateInternal or bind, letting the
 * library build the matching concrete binding.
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

public abstract class MainFragmentWorkVoteDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVoteList;

  /**
   * The field count is handed to ViewDataBinding so that it can allocate tracking for that many
   * observable fields.
   */
  public MainFragmentWorkVoteDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvVoteList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVoteList = rvVoteList;
  }

  @NonNull
  public static MainFragmentWorkVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentWorkVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentWorkVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentWorkVoteDetailBinding>inflateInternal(inflater, R.layout.main_fragment_work_vote_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragmentWorkVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, which is also the path taken by the one-argument
    // inflate.
    return ViewDataBinding.<MainFragmentWorkVoteDetailBinding>inflateInternal(inflater, R.layout.main_fragment_work_vote_detail, null, false, component);
  }

  public static MainFragmentWorkVoteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentWorkVoteDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the library binds this layout id to a subtype of this class.
    return (MainFragmentWorkVoteDetailBinding)bind(component, view, R.layout.main_fragment_work_vote_detail);
  }
}
