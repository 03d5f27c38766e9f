/*
 * Binds the new-schedule screen, made of an included layout_title and a fragment container, and
 * accepts three variables. The setters for the view model, the click handler and the app view
 * model only store their references, so changing them never triggers a rebind. The only bound
 * value is the title bar colour. It is read from the ThemeColorProvider singleton on a full
 * invalidation (bit 0x10) and handed to the title binding, which then runs its own pass.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

public class FragmentNewScheduleBindingImpl extends FragmentNewScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, the included title at 1 and the schedule container at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_title"},
                new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.schedule_container, 2);
    }

    /**
     * Bits: 0x1 title binding changed, 0x10 full rebind; no setter in this class sets any other
     * bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentNewScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNewScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local observable id, 0, is used for the title layout.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[2]
                , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[1]
        );
        this.homeLayout.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidating the title binding as well makes a full rebind reach both bindings.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Ids 13, 5 and 2 map to the view model, the click handler and the app view model; other
        // ids return false.
        if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.NewScheduleStateViewModel) variable);
        }
        else if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.NewScheduleFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NewScheduleStateViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleFragment.ProxyClick Click) {
        this.mClick = Click;
    }
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
                    // executeBindings never tests 0x1, so a title change leads only to the title
                    // binding's own pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleBarColor = 0;


        // The constructor's invalidateAll sets 0x10, so the colour is read on the first pass;
        // after that it is read again only on a later full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
                // read ThemeColorProvider.getInstance().getThemeColor()
                titleBarColor = ThemeColorProvider.getInstance().getThemeColor().getTitleBarColor();
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The colour is set before executeBindingsOn, so it is already in place when the title
            // binding runs its pass.
            this.titleLayout.setBgColor(titleBarColor);
        }
        executeBindingsOn(titleLayout);
    }
}
