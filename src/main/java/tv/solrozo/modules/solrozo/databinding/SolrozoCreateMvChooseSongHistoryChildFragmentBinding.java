/*
 * Binds the history list screen: a clear button, its icon and a RecyclerView of history entries
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and pass the result to
 * bind. bind checks clear_button, clear_icon and history_list_view in that order, then builds the
 * binding or throws for the first one it cannot find.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.ConstraintButton;

public final class SolrozoCreateMvChooseSongHistoryChildFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the UI library's ConstraintButton; the lookup below returns it without a type check,
   * so a differently typed view with this id fails only when assigned.
   */
  @NonNull
  public final ConstraintButton clearButton;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final RecyclerView historyListView;

  private SolrozoCreateMvChooseSongHistoryChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintButton clearButton, @NonNull AppCompatImageView clearIcon,
      @NonNull RecyclerView historyListView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.clearIcon = clearIcon;
    this.historyListView = historyListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, list, true) inflates with list's layout params, adds the root to
    // list, then binds it. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.solrozo_create_mv_choose_song_history_child_fragment,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvChooseSongHistoryChildFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip straight past the return, reusing one exit
    // path for all three views.
    missingId: {
      id = R.id.clear_button;
      ConstraintButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.history_list_view;
      RecyclerView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      return new SolrozoCreateMvChooseSongHistoryChildFragmentBinding((ConstraintLayout) rootView,
          clearButton, clearIcon, historyListView);
    }
    // If clear_icon is the missing view, clearButton was already found but is dropped, and this
    // name comes from R.id.clear_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
