/*
 * Wraps the choose-material fragment layout, exposing its media RecyclerView and permission button
 * once both are found. inflate creates the root from the layout resource and hands it to bind.
 * bind looks up the two children in order and throws when either is absent, so a holder is built
 * only when every field can be filled.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds solrozo_create_upload_choose_material_fragment; both views must exist or bind throws.
 */
public final class SolrozoCreateUploadChooseMaterialFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final Button permissionBtn;

    private SolrozoCreateUploadChooseMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView mediaList, @NonNull Button permissionBtn) {
        this.rootView = rootView;
        this.mediaList = mediaList;
        this.permissionBtn = permissionBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolrozoCreateUploadChooseMaterialFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Nothing is attached here; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolrozoCreateUploadChooseMaterialFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater use the parent for layout params
        // while still returning the inflated root. Attaching happens through addView, and only
        // when asked.
        View root = inflater.inflate(R.layout.solrozo_create_upload_choose_material_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolrozoCreateUploadChooseMaterialFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before testing. So when media_list is present but
        // permission_btn is not, the break leaves id at R.id.permission_btn and the message
        // reports that name.
        missingId: {
            id = R.id.media_list;
            RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
            if (mediaList == null) {
                break missingId;
            }

            id = R.id.permission_btn;
            Button permissionBtn = ViewBindings.findChildViewById(rootView, id);
            if (permissionBtn == null) {
                break missingId;
            }

            return new SolrozoCreateUploadChooseMaterialFragmentBinding((ConstraintLayout) rootView,
                    mediaList, permissionBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
