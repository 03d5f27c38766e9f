/*
 * Binds its layout, coloring the TextViews inMemberTv and outMemberTv with the theme's normal tab
 * text color and the included title bar with the tabs indicator color. It has no variables. Its
 * only observed field is the included title binding, whose changes set bit 0x1. Bit 0x2 means full
 * rebind and is set by invalidateAll, including the call from the constructor. executeBindings
 * reads both theme colors from ThemeColorProvider only when 0x2 is set, then always lets the title
 * binding run its own pending work.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

public class ActivityMeetingMemberBindingImpl extends ActivityMeetingMemberBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes layout_title in slot 3. Slots 4 and 5 are the two
        // RecyclerViews looked up by id, and slots 1 and 2 are the TextViews colored by
        // expressions.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {3},
            new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.in_recycler_view, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.out_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMeetingMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 6 slots, numbered 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMeetingMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the title binding, matching id 0 in
        // onFieldChange. The slot casts follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[3]
            );
        // Tags that marked these views for mapBindings are cleared once the views are captured.
        this.inMemberTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.outMemberTv.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 triggers the theme reads, so full invalidation sets that bit alone and
                // leaves 0x1 for title changes.
                mDirtyFlags = 0x2L;
        }
        // The title binding has its own flags and must be invalidated separately.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if any bit is set here or if the title binding still has pending work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, always returning true.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title binding on the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // Returning true requests a rebind even though 0x1 is not tested below, so the pass still
        // reaches executeBindingsOn for the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock leaves any bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sbTabsIndicatorColor = 0;
        int sbTabsTextNormalColor = 0;

        // Both colors are read in one guarded block and applied in a second one under the same
        // mask, so their default of 0 is never applied. Example: a title-only change gives 0x1,
        // and 0x1 & 0x2 is zero, so neither block runs.
        if ((dirtyFlags & 0x2L) != 0) {

            // read ThemeColorProvider.getInstance().getTheme().getTabsIndicatorColor()
            sbTabsIndicatorColor = ThemeColorProvider.getInstance().getTheme().getTabsIndicatorColor();
            // read ThemeColorProvider.getInstance().getTheme().getTabsTextNormalColor()
            sbTabsTextNormalColor = ThemeColorProvider.getInstance().getTheme().getTabsTextNormalColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Both labels share the normal text color; the indicator color goes to the title
            // binding.
            this.inMemberTv.setTextColor(sbTabsTextNormalColor);
            this.outMemberTv.setTextColor(sbTabsTextNormalColor);
            this.titleLayout.setBgColor(sbTabsIndicatorColor);
        }
        // Runs the title binding's pending work last, whether or not the theme colors were
        // applied.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
