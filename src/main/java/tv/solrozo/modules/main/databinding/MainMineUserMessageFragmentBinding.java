/*
 * Wraps the user message fragment layout: a RecyclerView list, an edit text inside a library
 * Container, a send button, a tip text and two containers. inflate creates the view tree and hands
 * it to bind. bind resolves all seven children by id before building the object. A layout missing
 * any of those ids fails fast with an exception naming that id, instead of leaving a null field to
 * crash later.
 */
package tv.solrozo.modules.main.databinding;

import tv.solrozo.modules.main.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;

public final class MainMineUserMessageFragmentBinding implements ViewBinding {
  /**
   * This is the view handed to bind. getRoot returns it so a fragment can supply it as its content
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatEditText contentEditText;

  /**
   * The edit text and its wrapping Container are looked up separately by id, so both ids must
   * exist in the layout even though one presumably encloses the other.
   */
  @NonNull
  public final Container contentEditTextContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final AppCompatTextView tipTextView;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * The constructor is private and is only called from bind once every lookup has returned
   * non-null.
   */
  private MainMineUserMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull AppCompatEditText contentEditText,
      @NonNull Container contentEditTextContainer, @NonNull RecyclerView listView,
      @NonNull Button sendButton, @NonNull AppCompatTextView tipTextView,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.contentEditText = contentEditText;
    this.contentEditTextContainer = contentEditTextContainer;
    this.listView = listView;
    this.sendButton = sendButton;
    this.tipTextView = tipTextView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineUserMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineUserMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned root is the layout's
    // own top view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.main_mine_user_message_fragment, parent, false);
    // If attachToParent is true with a null parent, addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineUserMessageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block turns every failed lookup into a jump to the throw after it. The shared id
    // variable tells the throw which resource was missing.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.content_edit_text;
      AppCompatEditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.content_edit_text_container;
      Container contentEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentEditTextContainer == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tip_text_view;
      AppCompatTextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // This id is named in camelCase, unlike its siblings here. It must match the layout exactly
      // as written.
      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and it is only reached when all
      // seven lookups succeed.
      return new MainMineUserMessageFragmentBinding((ConstraintLayout) rootView, bottomContainer,
          contentEditText, contentEditTextContainer, listView, sendButton, tipTextView,
          topContainer);
    }
    // Example: if list_view is missing, the three lookups before it succeed, id is left at
    // R.id.list_view, and the message ends in a name of the form package:id/list_view. The
    // send_button, tip_text_view and topContainer lookups are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
