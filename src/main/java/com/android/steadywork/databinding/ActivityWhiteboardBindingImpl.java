/*
 * Binds activity_whiteboard: it has no variables and no expressions, so a pass only clears the full-invalidate flag.
 * The root is slot 0; the other views with an id are found by it.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityWhiteboardBindingImpl extends ActivityWhiteboardBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, so the ids take slots 1 to 16, for 17 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.wbAddPage, 1);
        sViewsWithIds.put(com.android.steadywork.R.id.wbArrow, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.wbCanvas, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.wbClear, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.wbCollapse, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.wbEraser, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.wbHighlighter, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.wbNextPage, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.wbPageText, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.wbPen, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.wbPrevPage, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.wbRedo, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.wbTitle, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.wbToolbar, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.wbTopBar, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.wbUndo, 16);
    }

    /**
     * mapBindings walks the tree once and returns an Object array of 17 entries, which the private
     * constructor unpacks.
     */
    public ActivityWhiteboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityWhiteboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unpacks the slots by index into the base constructor's alphabetical parameters. For
        // example, wbTopBar is slot 15 and is cast to RelativeLayout, while wbRoot takes slot 0,
        // the root itself. A slot whose view does not match its declared type fails here with a
        // ClassCastException. The 0 is the number of observed fields, since there are none.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the root's tag, which mapBindings reads to identify the layout, now that mapping
        // is done.
        this.wbRoot.setTag(null);
        // Stores this binding on the root, so a later lookup of the binding for that view returns
        // this instance instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass; hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has; setting it replaces the initial all-ones
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so no id is stored, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever handled and the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view property is written.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
