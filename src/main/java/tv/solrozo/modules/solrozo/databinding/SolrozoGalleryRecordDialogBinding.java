package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;

/**
 * Binding for the record dialog layout. All six child views are required, and a missing one stops
 * binding with the name of the first absent id.
 */
public final class SolrozoGalleryRecordDialogBinding implements ViewBinding {
  @NonNull
  private final Container rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private SolrozoGalleryRecordDialogBinding(@NonNull Container rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivRecord,
      @NonNull RecyclerView rvGallery, @NonNull TextView tvContent, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRecord = ivRecord;
    this.rvGallery = rvGallery;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Container getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of SolrozoGalleryRecordDialogBinding by inflating a new {@link View}
   * hierarchy and binding to it.
   *
   * @param inflater The layout inflater used to resolve the layout.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of SolrozoGalleryRecordDialogBinding by inflating a new {@link View}
   * hierarchy and binding to it.
   *
   * @param inflater The layout inflater used to resolve the layout.
   * @param parent Optional view to be the parent of the generated hierarchy or null.
   * @param attachToParent Optional flag to indicate whether the generated hierarchy should be
   *     attached to the {@code parent}.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; the optional attach happens in
    // the next step.
    View root = inflater.inflate(R.layout.solrozo_gallery_record_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView} to a new instance of {@link
   * SolrozoGalleryRecordDialogBinding}.
   *
   * @param rootView The rootView of the inflated hierarchy.
   * @return A new binding.
   */
  @NonNull
  public static SolrozoGalleryRecordDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it still names the view that was not found.
    int id;
    // Lookups run in a fixed order, ivClose first, and stop at the first miss; later views are not
    // checked once one fails.
    missingId: {
      id = R.id.ivClose;
      // The generic lookup returns the declared type, so a view of another type under this id
      // fails with ClassCastException.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a Container.
      return new SolrozoGalleryRecordDialogBinding((Container) rootView, ivClose, ivRecord,
          rvGallery, tvContent, tvTip, tvTitle);
    }
    // getResourceName can itself throw if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
