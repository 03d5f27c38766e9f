/*
 * Supplies the concrete transcript-sheet binding. One walk of the view tree fills twelve slots,
 * and the constructor casts them into the base fields. The only bookkeeping left is a single dirty
 * flag, which invalidateAll, hasPendingBindings and executeBindings share under the instance lock.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * The transcript sheet's binding as the data-binding compiler makes it for a layout without variables: the root is
 * the tagged slot 0, every other view is found by its id, and a bind pass has nothing to set.
 */
public class DialogMeetingMinutesTranscriptBindingImpl extends DialogMeetingMinutesTranscriptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the layout's order, from the header at 1 to the empty text at 11; slot 0 is
        // the root and needs no entry, which makes 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTranscriptHeader, 1);
        sViewsWithIds.put(R.id.flTranscriptClose, 2);
        sViewsWithIds.put(R.id.etTranscriptKeyword, 3);
        sViewsWithIds.put(R.id.ivTranscriptSearchClear, 4);
        sViewsWithIds.put(R.id.tvTranscriptMatchCount, 5);
        sViewsWithIds.put(R.id.vTranscriptMatchDivider, 6);
        sViewsWithIds.put(R.id.ivTranscriptMatchUp, 7);
        sViewsWithIds.put(R.id.ivTranscriptMatchDown, 8);
        sViewsWithIds.put(R.id.flTranscriptBody, 9);
        sViewsWithIds.put(R.id.rvTranscriptRecords, 10);
        sViewsWithIds.put(R.id.tvTranscriptEmpty, 11);
    }

    public DialogMeetingMinutesTranscriptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogMeetingMinutesTranscriptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters are alphabetical, so the slots are read out of order:
        // etTranscriptKeyword, the first argument, comes from slot 3, and llTranscriptSheetRoot
        // from slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.llTranscriptSheetRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so one pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every write and read of mDirtyFlags happens inside synchronized(this), so a pass
                // on one thread and an invalidate on another cannot lose the flag.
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
        // Every variable id is reported as set, though none is stored, because the layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with no observed field no id can match, and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 ends the pending state; hasPendingBindings returns false until
            // invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
