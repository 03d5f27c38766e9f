/*
 * Binds the range statistics screen. It attaches the date arrows and the title to ProxyClick
 * handlers, colors two text views from the current theme, and drives an included summary layout as
 * a child binding. Only full invalidation (bit 0x4) reattaches listeners or reads the theme color;
 * setting a handler only sets bit 0x2. Invalidation, pending checks and the lifecycle owner are
 * passed on to statisticsContent. Every executeBindings pass ends by running the child's bindings,
 * so the screen and the summary update together.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

/**
 * Implements OnClickListener.Listener so the three listeners can report taps with source ids 1, 2
 * and 3.
 */
public class FragmentTeamStatisticsRangeBindingImpl extends FragmentTeamStatisticsRangeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 13 slots. The summary include sits inside the view in slot 4, and its binding
        // is placed in slot 7, which is then cast to LayoutTeamStatisticsSummaryBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, 
            new String[] {"layout_team_statistics_summary"},
            new int[] {7},
            new int[] {R.layout.layout_team_statistics_summary});
        // Views with no binding expression fill slots 8 to 12, found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 8);
        sViewsWithIds.put(R.id.clDateChoose, 9);
        sViewsWithIds.put(R.id.llTabLayout, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback493;
    @Nullable
    private final android.view.View.OnClickListener mCallback492;
    @Nullable
    private final android.view.View.OnClickListener mCallback494;

    public FragmentTeamStatisticsRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots (0 to 12). Slot 0 is the root CoordinatorLayout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTeamStatisticsRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.android.steadywork.databinding.LayoutTeamStatisticsSummaryBinding) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.clStatisticsTitle.setTag(null);
        this.clStatisticsView.setTag(null);
        this.ivAfterDate.setTag(null);
        this.ivBeforeDate.setTag(null);
        // Makes statisticsContent a child of this binding, so its rebinds run as part of this
        // binding's passes.
        setContainedBinding(this.statisticsContent);
        this.tvChooseDate.setTag(null);
        this.tvTitle1.setTag(null);
        this.waterView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback493 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback492 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback494 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // Runs last, after the listeners and the child link exist, so the first pass can attach
        // the listeners and reach the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the full-invalidation bit, which drives every branch of
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so the summary layout is redrawn on the same pass.
        statisticsContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included summary counts as pending here too.
        if (statisticsContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false. A value of another class throws
        // ClassCastException.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.TeamStatisticsRangeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.TeamStatisticsRangeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings. The callbacks read mClick when tapped, so
            // the new handler applies from the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same owner, so both bindings observe under one lifecycle.
        statisticsContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included summary binding. Any other id returns false.
                return onChangeStatisticsContent((com.android.steadywork.databinding.LayoutTeamStatisticsSummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatisticsContent(com.android.steadywork.databinding.LayoutTeamStatisticsSummaryBinding StatisticsContent, int fieldId) {
        // fieldId 0 sets 0x1 and returns true so a rebind is requested. The pass that follows
        // always ends by running the child's bindings.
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
            // Bits are read and reset together under the lock, so changes made during the pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewsTextColor = 0;

        // The theme color is read only on full invalidation. A later theme change reaches
        // tvChooseDate and tvTitle1 only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

                // read the current theme's text color
                viewsTextColor = ThemeColorProvider.getInstance().getCurrentTheme().getTextColor();
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Mapping: the title goes to source 3 (clickTeamClockIn), the after-date arrow to 2
            // (plusDate), and the before-date arrow to 1 (minusDate).
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clStatisticsTitle, mCallback494);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivAfterDate, mCallback493);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivBeforeDate, mCallback492);
            this.tvChooseDate.setTextColor(viewsTextColor);
            this.tvTitle1.setTextColor(viewsTextColor);
        }
        // Runs on every pass, whatever the bits, so pending changes in the summary are applied
        // here.
        executeBindingsOn(statisticsContent);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A tap made while mClick is null is ignored. Each case calls the handler method for its
        // source id.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickFilter
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsRangeFragment.ProxyClick clickFilter = mClick;
                // clickFilter != null
                boolean clickFilterJavaLangObjectNull = false;



                clickFilterJavaLangObjectNull = (clickFilter) != (null);
                if (clickFilterJavaLangObjectNull) {

                    clickFilter.minusDate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickFilter
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsRangeFragment.ProxyClick clickFilter = mClick;
                // clickFilter != null
                boolean clickFilterJavaLangObjectNull = false;



                clickFilterJavaLangObjectNull = (clickFilter) != (null);
                if (clickFilterJavaLangObjectNull) {


                    clickFilter.plusDate();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsRangeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click.clickTeamClockIn(0)
                int clickClickTeamClockInInt = 0;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // The argument is always 0, because clickClickTeamClockInInt is never changed
                    // before this call.
                    click.clickTeamClockIn(clickClickTeamClockInInt);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statisticsContent
        flag 1 (0x2L): click
        flag 2 (0x4L): all bindings (set by invalidateAll)
    flag mapping end*/
}
