/*
 * Binds the enterprise-manage screen layout, which has four views: a root ConstraintLayout, a
 * TabLayout, a WiTitleLayout and a ViewPager2. The only bound values are two colors. When a pass
 * runs with bit 0x2 set, executeBindings reads the page and tab background colors from
 * ThemeColorProvider and applies them to the root and the tabs. The view model is stored but never
 * marks anything dirty, so it triggers no rebind.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentEnterpriseManageBindingImpl extends FragmentEnterpriseManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the two views that are found by id to slots 2 and 3 of the bindings array; slots 0
        // and 1 hold the views tagged in the layout.
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public FragmentEnterpriseManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots match the four views that the parent constructor receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEnterpriseManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Clearing the tags that mapBindings used for lookup leaves the views untagged after
        // binding.
        this.rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this assignment alone makes
                // the next pass repaint both backgrounds.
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
        // Only variable id 13 is accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.EnterpriseManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.EnterpriseManageViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so a new view model changes nothing on
        // screen.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rootBackgroundColor = 0;
        int tabBackgroundColor = 0;

        if ((dirtyFlags & 0x2L) != 0) {



                // The colors are read from the singleton on every invalidated pass, so calling
                // invalidateAll after a theme change picks up the new values.
                rootBackgroundColor = theme.ThemeColorProvider.getInstance().getColorConfig().getPageBackgroundColor();


                tabBackgroundColor = theme.ThemeColorProvider.getInstance().getColorConfig().getTabBackgroundColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Converts each int color into a ColorDrawable before setting it as the view
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(tabBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
