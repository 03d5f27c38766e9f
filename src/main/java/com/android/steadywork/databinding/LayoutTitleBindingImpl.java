/*
 * Binds layout_title: the variable bgColor becomes the background of the bar's root (slot 0). The bar and its
 * line are found by id.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Keeps bgColor and turns it into a ColorDrawable on the root LinearLayout each time its flag or
 * the "all" flag is dirty.
 */
public class LayoutTitleBindingImpl extends LayoutTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is titleLayout and slot 2 is line; the constructor passes them as line first,
        // matching the base constructor's parameter order.
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.line, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit. Because executeBindings tests mask 0x3, it re-applies the
                // background; before any setBgColor, mBgColor is 0, so the bar gets
                // ColorDrawable(0), which is transparent.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 3 is bgColor's id, the same one notifyPropertyChanged(3) reports; any other id returns
        // false to say nothing was set.
        if (3 == variableId) {
            // Unboxing cast: a null variable throws NullPointerException, and a non-Integer throws
            // ClassCastException.
            setBgColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBgColor(int BgColor) {
        this.mBgColor = BgColor;
        synchronized(this) {
            // Set under the lock so executeBindings' snapshot-and-clear can't drop it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Observers of the property hear of the change first; the view itself is only updated in
        // the scheduled pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no case matches and nothing triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together: a setBgColor that lands during this pass sets a fresh
            // bit for the next pass instead of being wiped out.
            mDirtyFlags = 0;
        }
        int bgColor = mBgColor;
        // the bar's background follows bgColor
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(bgColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bgColor
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
