/*
 * Binds a ConstraintLayout-rooted layout that holds a switch with its text, a button and a
 * RecyclerView to typed fields. inflate builds the view tree and passes its root to bind. bind
 * finds the four children by ID in a fixed order and throws on the first one that is missing, so
 * an instance exists only when all four were found.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.SwitchButton;
import tv.solrozo.modules.solrozo.R;

public final class SolrozoCreateMvWorkChooseStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton lyricsSwitchButton;

  @NonNull
  public final AppCompatTextView lyricsSwitchTextView;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final RecyclerView styleRecyclerView;

  private SolrozoCreateMvWorkChooseStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton lyricsSwitchButton, @NonNull AppCompatTextView lyricsSwitchTextView,
      @NonNull Button moreButton, @NonNull RecyclerView styleRecyclerView) {
    this.rootView = rootView;
    this.lyricsSwitchButton = lyricsSwitchButton;
    this.lyricsSwitchTextView = lyricsSwitchTextView;
    this.moreButton = moreButton;
    this.styleRecyclerView = styleRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not the parent.
    // Attaching when asked goes through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_create_mv_work_choose_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateMvWorkChooseStyleItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if lyrics_switch_text_view is absent, lyrics_switch_button is found, the second
    // lookup fails and id remains R.id.lyrics_switch_text_view. more_button and
    // style_recycler_view are then never searched.
    missingId: {
      id = R.id.lyrics_switch_button;
      SwitchButton lyricsSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (lyricsSwitchButton == null) {
        break missingId;
      }

      id = R.id.lyrics_switch_text_view;
      AppCompatTextView lyricsSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsSwitchTextView == null) {
        break missingId;
      }

      id = R.id.more_button;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.style_recycler_view;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new SolrozoCreateMvWorkChooseStyleItemBinding((ConstraintLayout) rootView,
          lyricsSwitchButton, lyricsSwitchTextView, moreButton, styleRecyclerView);
    }
    // Builds the message from the full resource name of the one ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
