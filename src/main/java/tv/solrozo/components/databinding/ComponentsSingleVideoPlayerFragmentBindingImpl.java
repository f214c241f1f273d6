/*
 * Holds the view references for the single video player fragment layout, resolved once at
 * construction from the inflated view tree. The static id table gives each tagged view a slot in
 * the array that mapBindings fills. The second constructor hands those slots to the superclass in
 * its fixed parameter order. A dirty flag is the only state: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package tv.solrozo.components.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.solrozo.components.R;

public class ComponentsSingleVideoPlayerFragmentBindingImpl extends ComponentsSingleVideoPlayerFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so ids use slots 1 to 22 and the array size passed to
        // mapBindings is 23. recover_container and recover_button are not listed, so those views
        // are never looked up for this layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_player_view_container, 1);
        sViewsWithIds.put(R.id.video_loading_view, 2);
        sViewsWithIds.put(R.id.pause_icon_image_view, 3);
        sViewsWithIds.put(R.id.fullscreen_container, 4);
        sViewsWithIds.put(R.id.fullscreen_image_view, 5);
        sViewsWithIds.put(R.id.cover_image_view, 6);
        sViewsWithIds.put(R.id.operation_container, 7);
        sViewsWithIds.put(R.id.like_button, 8);
        sViewsWithIds.put(R.id.like_count_text_View, 9);
        sViewsWithIds.put(R.id.comment_button, 10);
        sViewsWithIds.put(R.id.comment_count_text_View, 11);
        sViewsWithIds.put(R.id.flower_button, 12);
        sViewsWithIds.put(R.id.flower_count_text_view, 13);
        sViewsWithIds.put(R.id.share_button, 14);
        sViewsWithIds.put(R.id.share_count_text_view, 15);
        sViewsWithIds.put(R.id.border_container, 16);
        sViewsWithIds.put(R.id.user_icon_button, 17);
        sViewsWithIds.put(R.id.user_level_image_view, 18);
        sViewsWithIds.put(R.id.user_level_svga_image_view, 19);
        sViewsWithIds.put(R.id.user_follow_button, 20);
        sViewsWithIds.put(R.id.tag1_button, 21);
        sViewsWithIds.put(R.id.tag2_button, 22);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComponentsSingleVideoPlayerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ComponentsSingleVideoPlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the border
        // container comes from slot 16 and the comment button from slot 10. The two nulls sit
        // where the sw600dp binding passes its recover button and recover container, so those
        // shared fields stay null with this layout.
        super(bindingComponent, root, 0
            , (tv.solrozo.libraries.ui.view.Container) bindings[16]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (tv.solrozo.libraries.ui.view.Container) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (tv.solrozo.libraries.ui.view.ToggleButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (tv.solrozo.libraries.ui.view.Button) null
            , (tv.solrozo.libraries.ui.view.Container) null
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (tv.solrozo.libraries.ui.view.Button) bindings[21]
            , (tv.solrozo.libraries.ui.view.Button) bindings[22]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[20]
            , (tv.solrozo.libraries.ui.view.ImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[19]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried during mapping. setRootTag then stores this binding on
        // the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding sets; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing either, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observed fields, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, because no view is updated.
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
