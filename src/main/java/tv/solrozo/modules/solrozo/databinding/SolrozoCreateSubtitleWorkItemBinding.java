/*
 * Inflates or wraps the subtitle work item layout and resolves its cover image, selection toggle,
 * date and name views into final fields. Both inflate overloads funnel into bind. bind checks each
 * required child in turn and either builds the holder around a ConstraintLayout root or throws
 * naming the first absent id. Callers keep the returned holder and read views through its fields
 * instead of repeating lookups.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tv.solrozo.libraries.ui.view.ToggleButton;
import tv.solrozo.modules.solrozo.R;

/**
 * Holds typed references to the views of solrozo_create_subtitle_work_item; every field is non-null
 * once bind returns.
 */
public final class SolrozoCreateSubtitleWorkItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageCover;

    @NonNull
    public final ToggleButton selectedButton;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    private SolrozoCreateSubtitleWorkItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageCover, @NonNull ToggleButton selectedButton,
            @NonNull TextView tvDate, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imageCover = imageCover;
        this.selectedButton = selectedButton;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolrozoCreateSubtitleWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the new root is returned without being added to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolrozoCreateSubtitleWorkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, because attaching would make it return the parent
        // instead of the new root. addView below does the attaching, so bind still receives the
        // item's own root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.solrozo_create_subtitle_work_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolrozoCreateSubtitleWorkItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. For example,
        // a layout lacking tv_date exits with id equal to R.id.tv_date, and the message reports
        // that name.
        missingId: {
            id = R.id.image_cover;
            ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.selected_button;
            ToggleButton selectedButton = ViewBindings.findChildViewById(rootView, id);
            if (selectedButton == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new SolrozoCreateSubtitleWorkItemBinding((ConstraintLayout) rootView, imageCover,
                    selectedButton, tvDate, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
