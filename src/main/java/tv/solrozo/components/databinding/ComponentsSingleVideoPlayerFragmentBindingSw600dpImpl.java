/*
 * Holds the view references for the sw600dp version of the single video player fragment layout,
 * resolved once at construction from the inflated view tree. It shares the superclass and the
 * argument order with the default binding. This layout has the recover container and recover
 * button but no fullscreen container or fullscreen image. The static table gives each tagged view
 * an array slot, and the constructor passes those slots up. One dirty flag, set by invalidateAll
 * and cleared by executeBindings, tracks whether a rebind is pending.
 */
package tv.solrozo.components.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.solrozo.components.R;

public class ComponentsSingleVideoPlayerFragmentBindingSw600dpImpl extends ComponentsSingleVideoPlayerFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root and slots 1 to 22 hold the tagged views, which gives the array
        // size of 23. The fullscreen ids are absent, so those views are never looked up.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_player_view_container, 1);
        sViewsWithIds.put(R.id.video_loading_view, 2);
        sViewsWithIds.put(R.id.pause_icon_image_view, 3);
        sViewsWithIds.put(R.id.cover_image_view, 4);
        sViewsWithIds.put(R.id.operation_container, 5);
        sViewsWithIds.put(R.id.like_button, 6);
        sViewsWithIds.put(R.id.like_count_text_View, 7);
        sViewsWithIds.put(R.id.comment_button, 8);
        sViewsWithIds.put(R.id.comment_count_text_View, 9);
        sViewsWithIds.put(R.id.flower_button, 10);
        sViewsWithIds.put(R.id.flower_count_text_view, 11);
        sViewsWithIds.put(R.id.share_button, 12);
        sViewsWithIds.put(R.id.share_count_text_view, 13);
        sViewsWithIds.put(R.id.border_container, 14);
        sViewsWithIds.put(R.id.user_icon_button, 15);
        sViewsWithIds.put(R.id.user_level_image_view, 16);
        sViewsWithIds.put(R.id.user_level_svga_image_view, 17);
        sViewsWithIds.put(R.id.user_follow_button, 18);
        sViewsWithIds.put(R.id.tag1_button, 19);
        sViewsWithIds.put(R.id.tag2_button, 20);
        sViewsWithIds.put(R.id.recover_container, 21);
        sViewsWithIds.put(R.id.recover_button, 22);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComponentsSingleVideoPlayerFragmentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ComponentsSingleVideoPlayerFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fullscreen container and fullscreen image are passed as null. The recover button and
        // recover container come from slots 22 and 21. Which pair of shared superclass fields is
        // null depends on which layout was inflated.
        super(bindingComponent, root, 0
            , (tv.solrozo.libraries.ui.view.Container) bindings[14]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (tv.solrozo.libraries.ui.view.Container) null
            , (androidx.appcompat.widget.AppCompatImageView) null
            , (tv.solrozo.libraries.ui.view.ToggleButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (tv.solrozo.libraries.ui.view.Button) bindings[22]
            , (tv.solrozo.libraries.ui.view.Container) bindings[21]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (tv.solrozo.libraries.ui.view.Button) bindings[19]
            , (tv.solrozo.libraries.ui.view.Button) bindings[20]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[18]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[17]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the mapping tag from the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the scheduled rebind never sees an unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial all-ones value to bit 0; only zero versus non-zero matters
                // to hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and still reports success for any variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because zero was passed to the superclass, so a change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the rebind; no view state is touched.
            mDirtyFlags = 0;
        }
    }
}
