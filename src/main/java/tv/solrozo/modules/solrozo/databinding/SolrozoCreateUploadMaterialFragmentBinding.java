/*
 * Turns the upload-material fragment layout into a holder of typed view fields. These cover
 * buttons to choose and upload a video, a NestedScrollView for the content, the cover container
 * and image, a seat view, two tag containers with their edit texts, a tag label, and an agreement
 * image and text. The inflate overloads produce the root and pass it to bind, which looks each id
 * up in a fixed order and throws on the first that is missing. The private constructor is called
 * only after every lookup returns non-null, so no field of a returned holder is left null.
 */
package tv.solrozo.modules.solrozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.solrozo.libraries.ui.view.Button;
import tv.solrozo.libraries.ui.view.Container;
import tv.solrozo.modules.solrozo.R;

/**
 * Binds solrozo_create_upload_material_fragment: choose and upload buttons, scroll content, cover,
 * two tag inputs and the agreement row; all thirteen are required.
 */
public final class SolrozoCreateUploadMaterialFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button chooseVideoButton;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final Container coverContainer;

    @NonNull
    public final AppCompatImageView coverImageView;

    /**
     * seatView is typed as plain View, so any view type under seat_view satisfies the lookup; only
     * its presence is checked.
     */
    @NonNull
    public final View seatView;

    /**
     * Each tag container is bound separately from its EditText. Both ids must resolve, so removing
     * either one from the layout makes bind throw.
     */
    @NonNull
    public final Container tag1Container;

    @NonNull
    public final AppCompatEditText tag1EditText;

    @NonNull
    public final Container tag2Container;

    @NonNull
    public final AppCompatEditText tag2EditText;

    @NonNull
    public final AppCompatTextView tagTextView;

    @NonNull
    public final AppCompatImageView uploadAgreementImageView;

    @NonNull
    public final AppCompatTextView uploadAgreementTextView;

    @NonNull
    public final Button uploadButton;

    /**
     * Constructor arguments follow the same order as the lookups in bind, and each view handed in
     * was found under rootView by bind.
     */
    private SolrozoCreateUploadMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button chooseVideoButton, @NonNull NestedScrollView contentScrollView,
            @NonNull Container coverContainer, @NonNull AppCompatImageView coverImageView,
            @NonNull View seatView, @NonNull Container tag1Container,
            @NonNull AppCompatEditText tag1EditText, @NonNull Container tag2Container,
            @NonNull AppCompatEditText tag2EditText, @NonNull AppCompatTextView tagTextView,
            @NonNull AppCompatImageView uploadAgreementImageView,
            @NonNull AppCompatTextView uploadAgreementTextView, @NonNull Button uploadButton) {
        this.rootView = rootView;
        this.chooseVideoButton = chooseVideoButton;
        this.contentScrollView = contentScrollView;
        this.coverContainer = coverContainer;
        this.coverImageView = coverImageView;
        this.seatView = seatView;
        this.tag1Container = tag1Container;
        this.tag1EditText = tag1EditText;
        this.tag2Container = tag2Container;
        this.tag2EditText = tag2EditText;
        this.tagTextView = tagTextView;
        this.uploadAgreementImageView = uploadAgreementImageView;
        this.uploadAgreementTextView = uploadAgreementTextView;
        this.uploadButton = uploadButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SolrozoCreateUploadMaterialFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent; the root is returned without being added
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolrozoCreateUploadMaterialFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the fragment root itself, which is what bind
        // needs. The parent, when given, only supplies layout params until addView runs. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.solrozo_create_upload_material_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolrozoCreateUploadMaterialFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id names the latest lookup, so a break reports exactly the first missing view, in order
        // from choose_video_button through upload_button. For example, a layout with every view
        // but tag2_edit_text passes eight checks and breaks at the ninth. The message then ends
        // with tag2_edit_text's resource name.
        missingId: {
            id = R.id.choose_video_button;
            Button chooseVideoButton = ViewBindings.findChildViewById(rootView, id);
            if (chooseVideoButton == null) {
                break missingId;
            }

            id = R.id.content_scroll_view;
            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = R.id.cover_container;
            Container coverContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverContainer == null) {
                break missingId;
            }

            id = R.id.cover_image_view;
            AppCompatImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
            if (coverImageView == null) {
                break missingId;
            }

            id = R.id.seat_view;
            View seatView = ViewBindings.findChildViewById(rootView, id);
            if (seatView == null) {
                break missingId;
            }

            id = R.id.tag1_container;
            Container tag1Container = ViewBindings.findChildViewById(rootView, id);
            if (tag1Container == null) {
                break missingId;
            }

            id = R.id.tag1_edit_text;
            // The edit texts are typed as AppCompatEditText. An id bound to a different class in
            // the layout fails with ClassCastException at this assignment, not with the
            // missing-view exception.
            AppCompatEditText tag1EditText = ViewBindings.findChildViewById(rootView, id);
            if (tag1EditText == null) {
                break missingId;
            }

            id = R.id.tag2_container;
            Container tag2Container = ViewBindings.findChildViewById(rootView, id);
            if (tag2Container == null) {
                break missingId;
            }

            id = R.id.tag2_edit_text;
            AppCompatEditText tag2EditText = ViewBindings.findChildViewById(rootView, id);
            if (tag2EditText == null) {
                break missingId;
            }

            id = R.id.tag_text_view;
            AppCompatTextView tagTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagTextView == null) {
                break missingId;
            }

            id = R.id.upload_agreement_image_view;
            AppCompatImageView uploadAgreementImageView = ViewBindings.findChildViewById(rootView, id);
            if (uploadAgreementImageView == null) {
                break missingId;
            }

            id = R.id.upload_agreement_text_view;
            AppCompatTextView uploadAgreementTextView = ViewBindings.findChildViewById(rootView, id);
            if (uploadAgreementTextView == null) {
                break missingId;
            }

            id = R.id.upload_button;
            Button uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            // Reached only after all thirteen checks pass; the root cast requires a
            // ConstraintLayout at the top of the layout.
            return new SolrozoCreateUploadMaterialFragmentBinding((ConstraintLayout) rootView,
                    chooseVideoButton, contentScrollView, coverContainer, coverImageView, seatView,
                    tag1Container, tag1EditText, tag2Container, tag2EditText, tagTextView,
                    uploadAgreementImageView, uploadAgreementTextView, uploadButton);
        }
        // Runs only after a break; getResourceName converts the int held in id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
