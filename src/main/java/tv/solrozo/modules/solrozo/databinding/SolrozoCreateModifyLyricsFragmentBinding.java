/*
 * Exposes the single editable text field of the lyrics editing layout, next to its
 * ConstraintLayout root. Both inflate overloads end in bind, which finds the edit text by id or
 * throws an exception naming it.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class SolrozoCreateModifyLyricsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and never reassigned, so it always refers to the edit text that
   * bind found.
   */
  @NonNull
  public final AppCompatEditText lyricsEditText;

  private SolrozoCreateModifyLyricsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText lyricsEditText) {
    this.rootView = rootView;
    this.lyricsEditText = lyricsEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateModifyLyricsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateModifyLyricsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than parent; bind needs that root.
    View root = inflater.inflate(R.layout.solrozo_create_modify_lyrics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateModifyLyricsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lyrics_edit_text;
      // A null here means the passed tree has no lyrics_edit_text view, which sends control to the
      // exception below.
      AppCompatEditText lyricsEditText = ViewBindings.findChildViewById(rootView, id);
      if (lyricsEditText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, the type getRoot promises.
      return new SolrozoCreateModifyLyricsFragmentBinding((ConstraintLayout) rootView, lyricsEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
