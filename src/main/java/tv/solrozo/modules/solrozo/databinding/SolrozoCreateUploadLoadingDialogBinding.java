/*
 * Binds the upload loading dialog layout under a ConstraintLayout root. inflate creates the root
 * and hands it to bind. With only one lookup, bind throws directly on failure instead of breaking
 * out of a labeled block to recover the missing id.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.CircleProgressLoadingView;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds solrozo_create_upload_loading_dialog, which has one required child, the circular loading
 * view.
 */
public final class SolrozoCreateUploadLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleProgressLoadingView circleLoadingView;

    private SolrozoCreateUploadLoadingDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleProgressLoadingView circleLoadingView) {
        this.rootView = rootView;
        this.circleLoadingView = circleLoadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolrozoCreateUploadLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached variant: no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolrozoCreateUploadLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps root as the dialog layout itself. It is added to
        // parent afterwards only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.solrozo_create_upload_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolrozoCreateUploadLoadingDialogBinding bind(@NonNull View rootView) {
        int id = R.id.circle_loading_view;
        CircleProgressLoadingView circleLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (circleLoadingView == null) {
            // The message uses getResourceName to show circle_loading_view's resource name rather
            // than the raw integer id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Casting requires the layout's root to be a ConstraintLayout.
        return new SolrozoCreateUploadLoadingDialogBinding((ConstraintLayout) rootView,
            circleLoadingView);
    }
}
