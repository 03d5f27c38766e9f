/*
 * Binds the punch main layout: a ConstraintLayout root holding a ViewPager2, a bottom bar of three
 * tabs with an icon and label each, and an included title layout. No variables or listeners are
 * bound. The only expression paints the title with the current theme's title background color.
 * That color is read once per full invalidation and handed to the title binding, whose own
 * bindings then run in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * forward to the included title so parent and child stay in step.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPunchMainBindingImpl extends FragmentPunchMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all; the title include sits inside slot 0, the root, and its binding is
        // stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0
            , new String[] {"layout_title"}
            , new int[] {1}
            , new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // The remaining fourteen ids fill slots 2 to 15, matching the casts in the constructor
        // below.
        sViewsWithIds.put(com.android.steadywork.R.id.mainViewpager, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_bottom, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.v_punch_nav_bottom_fade, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_punch_nav_shell, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.mainBottom, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tab_punch_nav, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_punch_nav_punch, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_punch_nav_punch, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.tab_apply_nav, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_punch_nav_apply, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_punch_nav_apply, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.tab_statistics_nav, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_punch_nav_statistics, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_punch_nav_statistics, 15);
    }

    public FragmentPunchMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPunchMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; that single field is titleLayout, which
        // onFieldChange matches as id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[4]
            );
        this.punchRoot.setTag(null);
        // Makes this binding the container of the title, so rebind requests from the title are
        // routed through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that reads the theme color; the title is invalidated too, so
                // executeBindingsOn below has its own work to run.
                mDirtyFlags = 0x2L;
        }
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
        // This layout has no variables, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records a title change; executeBindings does nothing with it beyond
                    // clearing it, as the title rebinds itself through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int colorBg = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation, bit 0x2, reads the theme. A title-only change (0x1) leaves
        // colorBg at 0, the second check skips setBgColor, and the title keeps its last color.
        if ((dirtyFlags & 0x2L) != 0) {

                // read the title background color of the current theme
                colorBg = theme.ThemeColorProvider.getInstance().getCurrentTheme().getTitleBgColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleLayout.setBgColor(colorBg);
        }
        // Runs after setBgColor so the title binds with the new color in this same pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
