/*
 * Gives typed access to the crop-video fragment layout: two ConstraintLayout containers, the
 * CropVideoControlView, a duration label and an OK button. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and either returns a holder over the
 * ConstraintLayout root or throws naming the first id it could not find. Fields are final, so a
 * holder keeps pointing at the views of the root it was bound to.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;
import tv.solrozo.modules.solrozo.create.crop.CropVideoControlView;

/**
 * Binds solrozo_create_upload_crop_video_fragment; the two containers, crop control, duration text
 * and OK button are all required.
 */
public final class SolrozoCreateUploadCropVideoFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * controlViewContainer and videoPlayerContainer are declared as ConstraintLayout. If the
     * layout gives either id to another view type, the assignment from the generic lookup in bind
     * fails with ClassCastException rather than yielding null.
     */
    @NonNull
    public final ConstraintLayout controlViewContainer;

    @NonNull
    public final CropVideoControlView cropControlView;

    @NonNull
    public final AppCompatTextView durationTextView;

    @NonNull
    public final Button okButton;

    @NonNull
    public final ConstraintLayout videoPlayerContainer;

    private SolrozoCreateUploadCropVideoFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout controlViewContainer, @NonNull CropVideoControlView cropControlView,
            @NonNull AppCompatTextView durationTextView, @NonNull Button okButton,
            @NonNull ConstraintLayout videoPlayerContainer) {
        this.rootView = rootView;
        this.controlViewContainer = controlViewContainer;
        this.cropControlView = cropControlView;
        this.durationTextView = durationTextView;
        this.okButton = okButton;
        this.videoPlayerContainer = videoPlayerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolrozoCreateUploadCropVideoFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolrozoCreateUploadCropVideoFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the fragment layout's own root and not the
        // parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.solrozo_create_upload_crop_video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolrozoCreateUploadCropVideoFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the five lookups, so after a break it holds the id of
        // the view that came back null. With crop_control_view absent, the message names
        // crop_control_view, even though duration_text_view, ok_button and video_player_container
        // were never checked.
        missingId: {
            id = R.id.control_view_container;
            ConstraintLayout controlViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (controlViewContainer == null) {
                break missingId;
            }

            id = R.id.crop_control_view;
            CropVideoControlView cropControlView = ViewBindings.findChildViewById(rootView, id);
            if (cropControlView == null) {
                break missingId;
            }

            id = R.id.duration_text_view;
            AppCompatTextView durationTextView = ViewBindings.findChildViewById(rootView, id);
            if (durationTextView == null) {
                break missingId;
            }

            id = R.id.ok_button;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.video_player_container;
            ConstraintLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerContainer == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout at the top of the layout.
            return new SolrozoCreateUploadCropVideoFragmentBinding((ConstraintLayout) rootView,
                    controlViewContainer, cropControlView, durationTextView, okButton,
                    videoPlayerContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
