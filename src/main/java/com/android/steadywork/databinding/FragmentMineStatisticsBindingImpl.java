/*
 * Binds the personal statistics layout. It captures ten view slots, including an included title
 * bar, sets the title bar's background colour from the current theme, and wires the day, week and
 * month labels to the fragment's ProxyClick.selectModel with 1, 2 and 3 respectively. The theme
 * colour and listeners are applied only on passes after invalidateAll (flag 0x4). The click
 * handler is read at click time, so setClick needs no view update. Each pass ends by running the
 * included title binding's pending work.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.BR;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

import theme.ThemeColorProvider;

public class FragmentMineStatisticsBindingImpl extends FragmentMineStatisticsBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for ten slots. The root in slot 0 includes layout_title, whose binding object
        // lands in slot 4 and becomes titleLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {4},
            new int[] {com.android.steadywork.R.layout.layout_title});
        // Plain id lookups for slots 5 to 9, the views that receive no bound values here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.clCardContainer, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.clTopTitle, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tvDateTitle, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.llSegment, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.statisticsContainer, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback468;
    @Nullable
    private final android.view.View.OnClickListener mCallback469;
    @Nullable
    private final android.view.View.OnClickListener mCallback470;

    public FragmentMineStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMineStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included titleLayout.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleLayout so that its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.titleLayout);
        this.tvDay.setTag(null);
        this.tvMonth.setTag(null);
        this.tvWeek.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 are attached to tvDay, tvWeek and tvMonth in executeBindings, and
        // each is passed straight through to selectModel.
        mCallback468 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback469 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback470 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Sets only the 0x4 flag that executeBindings tests, and also invalidates the included
        // title binding.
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
        // Pending work in the included title binding also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted and routed to setClick; other ids return false.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x2 is not tested in executeBindings; the handler is read from mClick when a
            // click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding uses the same lifecycle owner as this one.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x1 is not tested in executeBindings; the included binding is refreshed
                    // by executeBindingsOn(titleLayout) at the end of every pass.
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
            // Takes and clears the flags under the lock, so changes made during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleBarColor = 0;

        // Only invalidate passes read the theme. For example, after setClick alone dirtyFlags is
        // 0x2, so neither block runs and the colour and listeners stay as they were.
        if ((dirtyFlags & 0x4L) != 0) {
            // title bar color of the current theme
            titleBarColor = ThemeColorProvider.getInstance().getColors().getTitleBarColor();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Hands the colour to the included binding; executeBindingsOn below then runs that
            // binding's pending bindings in the same pass.
            this.titleLayout.setBgColor(titleBarColor);
            CustomBindAdapter.setOnClick(this.tvDay, mCallback468);
            // tvMonth gets mCallback470 (id 3) and tvWeek gets mCallback469 (id 2), so month maps
            // to selectModel(3) and week to selectModel(2).
            CustomBindAdapter.setOnClick(this.tvMonth, mCallback470);
            CustomBindAdapter.setOnClick(this.tvWeek, mCallback469);
        }
        executeBindingsOn(titleLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once per click. If no ProxyClick has been set the click does nothing.
        com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick click = mClick;

        // Each source id is passed unchanged to selectModel: 1 for day, 2 for week, 3 for month.
        // Any other id is ignored.
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.selectModel(1);
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.selectModel(2);
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.selectModel(3);
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4; the
     * mapping below names each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
