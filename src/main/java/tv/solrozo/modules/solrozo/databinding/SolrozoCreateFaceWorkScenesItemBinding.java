/*
 * Gives typed access to the four child views of one face work scenes item: two icons, a cover
 * image and a duration label, all inside a ConstraintLayout root. The inflate overloads produce
 * the view tree and hand it to bind. bind looks each view up by id in a fixed order and throws if
 * any is absent.
 */
package tv.solrozo.modules.solrozo.databinding;

import tv.solrozo.modules.solrozo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;


public final class SolrozoCreateFaceWorkScenesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconFemale;

  @NonNull
  public final AppCompatImageView iconMan;

  @NonNull
  public final ShapeableImageView imageCover;

  @NonNull
  public final TextView tvDuration;

  private SolrozoCreateFaceWorkScenesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconFemale, @NonNull AppCompatImageView iconMan,
      @NonNull ShapeableImageView imageCover, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.iconFemale = iconFemale;
    this.iconMan = iconMan;
    this.imageCover = imageCover;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolrozoCreateFaceWorkScenesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolrozoCreateFaceWorkScenesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, so the item gets no
    // parent layout params and stays detached until a caller adds it somewhere.
    View root = inflater.inflate(R.layout.solrozo_create_face_work_scenes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolrozoCreateFaceWorkScenesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon_female, icon_man, image_cover, tv_duration. Only the first
    // absent id is reported, even if later ones are also missing.
    missingId: {
      id = R.id.icon_female;
      AppCompatImageView iconFemale = ViewBindings.findChildViewById(rootView, id);
      if (iconFemale == null) {
        break missingId;
      }

      id = R.id.icon_man;
      AppCompatImageView iconMan = ViewBindings.findChildViewById(rootView, id);
      if (iconMan == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass; any other root type fails here
      // even though all four children were found.
      return new SolrozoCreateFaceWorkScenesItemBinding((ConstraintLayout) rootView, iconFemale,
          iconMan, imageCover, tvDuration);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception text
    // shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
