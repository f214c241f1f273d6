/*
 * Maps the solrozo_gallery_voice_fragment layout onto six typed view fields under a LinearLayout
 * root. Both inflate overloads end in bind. bind finds each id among the root's descendants and
 * throws NullPointerException naming the first id it cannot find, so a returned binding never has
 * a null field. The private constructor only stores the views bind found.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

/**
 * Holds the views of solrozo_gallery_voice_fragment; bind fails unless all six ids are present.
 */
public final class SolrozoGalleryVoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView labelSelect;

  @NonNull
  public final RecyclerView rvVoice;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private SolrozoGalleryVoiceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfirm, @NonNull ImageView ivBack, @NonNull TextView labelSelect,
      @NonNull RecyclerView rvVoice, @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivBack = ivBack;
    this.labelSelect = labelSelect;
    this.rvVoice = rvVoice;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller places the
    // returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGalleryVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // Attaching, when asked, is done afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.solrozo_gallery_voice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryVoiceFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is btConfirm, ivBack, labelSelect, rvVoice, titleBar, tvTitle. id always holds
    // the id being looked up, so a break carries it to the error message below.
    missingId: {
      id = R.id.btConfirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.labelSelect;
      TextView labelSelect = ViewBindings.findChildViewById(rootView, id);
      if (labelSelect == null) {
        break missingId;
      }

      id = R.id.rvVoice;
      RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVoice == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails here with
      // ClassCastException after all six lookups have passed.
      return new SolrozoGalleryVoiceFragmentBinding((LinearLayout) rootView, btConfirm, ivBack,
          labelSelect, rvVoice, titleBar, tvTitle);
    }
    // For example, if labelSelect is absent, id equals R.id.labelSelect here and the message reads
    // Missing required view with ID: followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
