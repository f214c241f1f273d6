/*
 * Binds the chat screen layout to typed fields: a ConstraintLayout root containing a ChatTabbar, a
 * top bar, a ViewPager2 and a clear icon. inflate builds the view tree and hands it to bind. bind
 * resolves the four children in declaration order and constructs the binding only when all of them
 * are present. Otherwise it throws, naming the first missing id.
 */
package tv.solrozo.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.solrozo.modules.main.R;
import tv.solrozo.modules.main.chat.ChatTabbar;

public final class MainChatFragmentBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; a fragment would typically return it as its content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatTabbar chatTabbar;

  @NonNull
  public final ConstraintLayout chatTopBar;

  @NonNull
  public final ViewPager2 chatViewPager;

  @NonNull
  public final AppCompatImageView messageClear;

  /**
   * Arguments arrive already null-checked from bind, so the NonNull annotations hold for every
   * instance.
   */
  private MainChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatTabbar chatTabbar, @NonNull ConstraintLayout chatTopBar,
      @NonNull ViewPager2 chatViewPager, @NonNull AppCompatImageView messageClear) {
    this.rootView = rootView;
    this.chatTabbar = chatTabbar;
    this.chatTopBar = chatTopBar;
    this.chatViewPager = chatViewPager;
    this.messageClear = messageClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is decided separately by attachToParent below.
    View root = inflater.inflate(R.layout.main_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChatFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The order of the four lookups decides which id is reported when several are missing. For
    // example, if both chat_top_bar and message_clear are absent, the error names chat_top_bar.
    missingId: {
      id = R.id.chat_tabbar;
      // ChatTabbar is a project view class; this lookup only checks that a view with this id
      // exists under rootView and can be assigned to that type.
      ChatTabbar chatTabbar = ViewBindings.findChildViewById(rootView, id);
      if (chatTabbar == null) {
        break missingId;
      }

      id = R.id.chat_top_bar;
      ConstraintLayout chatTopBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTopBar == null) {
        break missingId;
      }

      id = R.id.chat_view_pager;
      ViewPager2 chatViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chatViewPager == null) {
        break missingId;
      }

      id = R.id.message_clear;
      AppCompatImageView messageClear = ViewBindings.findChildViewById(rootView, id);
      if (messageClear == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new MainChatFragmentBinding((ConstraintLayout) rootView, chatTabbar, chatTopBar,
          chatViewPager, messageClear);
    }
    // Reached only by a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
