package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.SwitchButton;
import tv.solrozo.modules.solrozo.R;

/**
 * Holds the views of R.layout.solrozo_gallery_lyric_fragment: lyric rewrite page; the root
 * NestedScrollView is scrollView.
 */
public final class SolrozoGalleryLyricFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvLyric;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvLyricTips;

  @NonNull
  public final EditText tvSubtitle;

  @NonNull
  public final EditText tvTitle;

  private SolrozoGalleryLyricFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvLyric, @NonNull NestedScrollView scrollView,
      @NonNull SwitchButton switchButton, @NonNull TextView tvLyricTips,
      @NonNull EditText tvSubtitle, @NonNull EditText tvTitle) {
    this.rootView = rootView;
    this.rvLyric = rvLyric;
    this.scrollView = scrollView;
    this.switchButton = switchButton;
    this.tvLyricTips = tvLyricTips;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryLyricFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGalleryLyricFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solrozo_gallery_lyric_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryLyricFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rvLyric;
      RecyclerView rvLyric = ViewBindings.findChildViewById(rootView, id);
      if (rvLyric == null) {
        break missingId;
      }

      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tvLyricTips;
      TextView tvLyricTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricTips == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      EditText tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SolrozoGalleryLyricFragmentBinding((NestedScrollView) rootView, rvLyric,
          scrollView, switchButton, tvLyricTips, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
