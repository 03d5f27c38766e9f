/*
 * Binds its layout. On full invalidation it tints the included title bar with the theme's tabs
 * indicator color, and it forwards invalidation, lifecycle owner and pending-binding checks to
 * that title binding. The only variable, a ProxyClick handler, is stored without marking anything
 * dirty, because no expression reads it. Bit 0x4 means full rebind and is set by invalidateAll,
 * including once from the constructor. Bit 0x1 records a change in the title binding, which
 * executeBindings leaves to executeBindingsOn.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

public class ActivityMainTabMoreEditBindingImpl extends ActivityMainTabMoreEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes layout_title in slot 1; slots 2 to 4 are looked up by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.recyclerView, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.recycleViewLayout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.recyclerView2, 4);
    }

    public ActivityMainTabMoreEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainTabMoreEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the title binding, handled as id 0 in
        // onFieldChange. Slot 0 is passed as bgLayout, so the root is reachable through that
        // superclass field rather than a private one.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[1]
            );
        this.bgLayout.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 drives the theme read, so invalidation sets that bit alone.
                mDirtyFlags = 0x4L;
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
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable accepted; any other id returns false.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.MainTabMoreEditFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.MainTabMoreEditFragment.ProxyClick Click) {
        // Only stores the handler. No flag is set and no rebind is requested, since
        // executeBindings never reads mClick.
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Keeps the included title binding on the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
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
        // Bit 0x1 is not tested in executeBindings. Returning true still leads to a pass that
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
        // Copying and clearing under the lock leaves any bits set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sbTabsIndicatorColor = 0;

        // Example: a title change alone gives dirtyFlags 0x1, and 0x1 & 0x4 is zero, so the theme
        // is not reread and setBgColor is skipped. After invalidateAll the flags are 0x4, and both
        // steps run.
        if ((dirtyFlags & 0x4L) != 0) {

            // read ThemeColorProvider.getInstance().getTheme().getTabsIndicatorColor()
            sbTabsIndicatorColor = ThemeColorProvider.getInstance().getTheme().getTabsIndicatorColor();
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The color goes to the included title binding, not to a view of this layout.
            this.titleLayout.setBgColor(sbTabsIndicatorColor);
        }
        // Runs the title binding's pending work after this layout has passed its values to it.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
