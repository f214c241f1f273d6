/*
 * Binds one item of the material chooser layout to typed fields for its duration label, shape icon
 * and thumbnail. The inflate overloads build the root from the item layout and pass it to bind.
 * bind resolves the three children in a fixed order and returns a holder whose getRoot gives back
 * the same ConstraintLayout. If any of the three is missing from the layout, bind throws rather
 * than returning a partly filled holder.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds solrozo_create_upload_choose_material_item, holding the duration text, shape icon and
 * thumbnail views.
 */
public final class SolrozoCreateUploadChooseMaterialItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView durationTextView;

    @NonNull
    public final Container shapeIcon;

    @NonNull
    public final AppCompatImageView thumbImageView;

    private SolrozoCreateUploadChooseMaterialItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView durationTextView, @NonNull Container shapeIcon,
            @NonNull AppCompatImageView thumbImageView) {
        this.rootView = rootView;
        this.durationTextView = durationTextView;
        this.shapeIcon = shapeIcon;
        this.thumbImageView = thumbImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolrozoCreateUploadChooseMaterialItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut for a detached item with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolrozoCreateUploadChooseMaterialItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the item itself. When attachToParent is
        // true the code adds it to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.solrozo_create_upload_choose_material_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolrozoCreateUploadChooseMaterialItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run duration_text_view, shape_icon, thumb_image_view. The first null breaks out
        // with id still set to that view's id, so only the first missing view is reported even if
        // several are absent.
        missingId: {
            id = R.id.duration_text_view;
            AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
            if (durationTextView == null) {
                break missingId;
            }

            id = R.id.shape_icon;
            Container shapeIcon = ViewBindings.findChildViewById(rootView, id);
            if (shapeIcon == null) {
                break missingId;
            }

            id = R.id.thumb_image_view;
            AppCompatImageView thumbImageView = ViewBindings.findChildViewById(rootView, id);
            if (thumbImageView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root must be a ConstraintLayout
            // or the cast fails.
            return new SolrozoCreateUploadChooseMaterialItemBinding((ConstraintLayout) rootView,
                    durationTextView, shapeIcon, thumbImageView);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
