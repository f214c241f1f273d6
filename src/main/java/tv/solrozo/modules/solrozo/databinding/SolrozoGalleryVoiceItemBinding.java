/*
 * Binds one row view from the solrozo_gallery_voice_item layout, whose root is a ConstraintLayout,
 * to seven typed child views. inflate builds the row from the layout and passes it to bind. bind
 * checks that every child id is present and fails with NullPointerException on the first one
 * missing. Passing a parent to the three-argument inflate lets the row's layout params be built
 * from that parent without attaching the row.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

/**
 * Binding for one row of solrozo_gallery_voice_item; btUse and btUsed are both required, so each
 * row holds both buttons.
 */
public final class SolrozoGalleryVoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btUse;

  @NonNull
  public final Button btUsed;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVip;

  /**
   * The lookup in bind is generic, so whatever view carries this id is cast to AppCompatEditText
   * on assignment. A view of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText tvName;

  @NonNull
  public final TextView tvTime;

  private SolrozoGalleryVoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btUse,
      @NonNull Button btUsed, @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVip, @NonNull AppCompatEditText tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btUse = btUse;
    this.btUsed = btUsed;
    this.ivAvatar = ivAvatar;
    this.ivPlay = ivPlay;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoGalleryVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root gets no layout params from inflation and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoGalleryVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row root. If attachToParent is true, the row
    // is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.solrozo_gallery_voice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoGalleryVoiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order. id is updated before each one, so the break leaves it
    // naming the view that was not found.
    missingId: {
      id = R.id.btUse;
      Button btUse = ViewBindings.findChildViewById(rootView, id);
      if (btUse == null) {
        break missingId;
      }

      id = R.id.btUsed;
      Button btUsed = ViewBindings.findChildViewById(rootView, id);
      if (btUsed == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatEditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after btUse, btUsed, ivAvatar, ivPlay, ivVip, tvName and tvTime were all found.
      // The root cast fails if the bound view is not a ConstraintLayout.
      return new SolrozoGalleryVoiceItemBinding((ConstraintLayout) rootView, btUse, btUsed, ivAvatar,
          ivPlay, ivVip, tvName, tvTime);
    }
    // Builds the error from the resource name of the failed id: a row lacking ivPlay reports the
    // name of R.id.ivPlay rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
