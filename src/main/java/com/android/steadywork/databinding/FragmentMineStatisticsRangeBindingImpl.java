/*
 * Binds the range statistics layout: it resolves 30 view slots, gives 13 views click listeners
 * that forward to a ProxyClick, and applies theme text colors to titles and labels. The
 * constructor casts the slots into the superclass fields, builds the listeners with source ids 1
 * to 13, then calls invalidateAll, whose bit 0x2 makes executeBindings attach the listeners and
 * colors. Tapping a value and tapping its title run the same action: the attendance pair calls
 * clickPersonalStatistics(1), and the four abnormal pairs call clickPersonalClockIn with 3 to 6.
 * setClick only replaces mClick, which the listeners read at click time, and every method here
 * touches mDirtyFlags under the binding's lock.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

import theme.ThemeColorProvider;

/**
 * Implements OnClickListener.Listener so that all 13 listeners call back into
 * _internalCallbackOnClick on this instance.
 */
public class FragmentMineStatisticsRangeBindingImpl extends FragmentMineStatisticsRangeBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots 18 to 29: views with ids but no expressions, such as the app bar, the
        // tab layout and the pager container. Slots 0 to 17 are the root and the views whose tags
        // the constructor clears. Each index must match its constructor cast: for example,
        // R.id.tab_layout goes to slot 28, which is cast to TabLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 18);
        sViewsWithIds.put(R.id.ctl, 19);
        sViewsWithIds.put(R.id.clDateChoose, 20);
        sViewsWithIds.put(R.id.cl_statistics_view, 21);
        sViewsWithIds.put(R.id.statistics_view, 22);
        sViewsWithIds.put(R.id.view_dot_1, 23);
        sViewsWithIds.put(R.id.view_dot_2, 24);
        sViewsWithIds.put(R.id.cl_abnormal, 25);
        sViewsWithIds.put(R.id.cl_abnormal_title, 26);
        sViewsWithIds.put(R.id.ll_tab_layout, 27);
        sViewsWithIds.put(R.id.tab_layout, 28);
        sViewsWithIds.put(R.id.view_pager, 29);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback556;
    /**
     * A listener's source id is its numeric suffix minus 544, so mCallback545 carries 1 and
     * mCallback552 carries 8; _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback552;
    @Nullable
    private final android.view.View.OnClickListener mCallback548;
    @Nullable
    private final android.view.View.OnClickListener mCallback545;
    @Nullable
    private final android.view.View.OnClickListener mCallback557;
    @Nullable
    private final android.view.View.OnClickListener mCallback553;
    @Nullable
    private final android.view.View.OnClickListener mCallback549;
    @Nullable
    private final android.view.View.OnClickListener mCallback546;
    @Nullable
    private final android.view.View.OnClickListener mCallback554;
    @Nullable
    private final android.view.View.OnClickListener mCallback550;
    @Nullable
    private final android.view.View.OnClickListener mCallback555;
    @Nullable
    private final android.view.View.OnClickListener mCallback547;
    @Nullable
    private final android.view.View.OnClickListener mCallback551;

    public FragmentMineStatisticsRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots means indices 0 to 29; this count must stay one above the largest index used in
        // sViewsWithIds (29).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentMineStatisticsRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, matching onFieldChange's constant false. Slot 0
        // is the CoordinatorLayout root, stored as mScrollView, and the cast order must follow the
        // superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.android.steadywork.app.widget.calendar.StatisticsView) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.FrameLayout) bindings[29]
            );
        // Once mapping is done, clears the tags of the root and of each view that takes a binding,
        // then tags the root with this binding.
        this.constraintLayout5.setTag(null);
        this.ivAfterDate.setTag(null);
        this.ivBeforeDate.setTag(null);
        this.mScrollView.setTag(null);
        this.tvAbnormal1.setTag(null);
        this.tvAbnormal2.setTag(null);
        this.tvAbnormal3.setTag(null);
        this.tvAbnormal4.setTag(null);
        this.tvAbnormalTitle1.setTag(null);
        this.tvAbnormalTitle2.setTag(null);
        this.tvAbnormalTitle3.setTag(null);
        this.tvAbnormalTitle4.setTag(null);
        this.tvAttendance1.setTag(null);
        this.tvAttendanceTitle1.setTag(null);
        this.tvChooseDate.setTag(null);
        this.tvStatistics1.setTag(null);
        this.tvStatistics2.setTag(null);
        this.tvTitle1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback556 = new OnClickListener(this, 12);
        // Source id to view, as wired in executeBindings: 1 ivBeforeDate, 2 ivAfterDate, 3
        // constraintLayout5, 4 tvAttendance1, 5 to 8 tvAbnormal1 to 4, 9 tvAttendanceTitle1, and
        // 10 to 13 tvAbnormalTitle1 to 4.
        mCallback552 = new OnClickListener(this, 8);
        mCallback548 = new OnClickListener(this, 4);
        mCallback545 = new OnClickListener(this, 1);
        mCallback557 = new OnClickListener(this, 13);
        mCallback553 = new OnClickListener(this, 9);
        mCallback549 = new OnClickListener(this, 5);
        mCallback546 = new OnClickListener(this, 2);
        mCallback554 = new OnClickListener(this, 10);
        mCallback550 = new OnClickListener(this, 6);
        mCallback555 = new OnClickListener(this, 11);
        mCallback547 = new OnClickListener(this, 3);
        mCallback551 = new OnClickListener(this, 7);
        // Must run after all 13 listeners are assigned, since the rebind it schedules passes them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit from setClick is dropped; nothing
                // is lost, because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setClick alone, which
            // executeBindings then handles with no view changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id for click; any other id returns false without touching state. A
        // value of the wrong type fails the cast with ClassCastException.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click) {
        // Stored before the flag, so clicks handled afterwards use the new proxy; null is accepted
        // and makes every tap a no-op.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that click changed, then schedules a rebind that does
        // no view work for bit 0x1.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int primaryTextColor = 0;
        int secondaryTextColor = 0;
        // The colors stay 0 unless bit 0x2 is set, and the same test guards every use below, so 0
        // is never applied as a color.
        if ((dirtyFlags & 0x2L) != 0) {

                // Theme colors come from the ThemeColorProvider singleton at bind time; after a
                // theme switch they reach these views only once invalidateAll runs again.
                primaryTextColor = ThemeColorProvider.getInstance().getThemeConfig().getPrimaryTextColor();


                secondaryTextColor = ThemeColorProvider.getInstance().getThemeConfig().getSecondaryTextColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are attached only on a full rebind. Each pairing must match its case
            // below: for example, tvAbnormal3 gets mCallback551, whose source id 7 calls
            // clickPersonalClockIn(5).
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.constraintLayout5, mCallback547);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivAfterDate, mCallback546);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivBeforeDate, mCallback545);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAbnormal1, mCallback549);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAbnormal2, mCallback550);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAbnormal3, mCallback551);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAbnormal4, mCallback552);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAbnormalTitle1, mCallback554);
            // Only the title labels are recolored here; their value views get a listener but no
            // color.
            this.tvAbnormalTitle1.setTextColor(secondaryTextColor);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAbnormalTitle2, mCallback555);
            this.tvAbnormalTitle2.setTextColor(secondaryTextColor);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAbnormalTitle3, mCallback556);
            this.tvAbnormalTitle3.setTextColor(secondaryTextColor);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAbnormalTitle4, mCallback557);
            this.tvAbnormalTitle4.setTextColor(secondaryTextColor);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAttendance1, mCallback548);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAttendanceTitle1, mCallback553);
            this.tvAttendanceTitle1.setTextColor(secondaryTextColor);
            // The chosen-date label and tvTitle1 take the primary color, while the two statistics
            // labels take the secondary one.
            this.tvChooseDate.setTextColor(primaryTextColor);
            this.tvStatistics1.setTextColor(secondaryTextColor);
            this.tvStatistics2.setTextColor(secondaryTextColor);
            this.tvTitle1.setTextColor(primaryTextColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the listener's source id; an id outside 1 to 13 matches no case and does
        // nothing.
        switch(sourceId) {
            // Before-date arrow steps the range back through minusDate.
            case 1: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                // With no proxy set, the tap is ignored rather than throwing.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.minusDate();
                }
                break;
            }
            // After-date arrow steps the range forward through plusDate.
            case 2: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.plusDate();
                }
                break;
            }
            // constraintLayout5 calls clickPersonalClockIn with 0.
            case 3: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(0);
                }
                break;
            }
            // Attendance value; it shares clickPersonalStatistics(1) with its title in case 9.
            case 4: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalStatistics(1);
                }
                break;
            }
            // First abnormal value passes 3; each later abnormal value adds one, so cases 5 to 8
            // pass 3 to 6, and the titles in cases 10 to 13 repeat them.
            case 5: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(3);
                }
                break;
            }
            // Second abnormal value passes 4, the same as its title in case 11.
            case 6: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(4);
                }
                break;
            }
            // Third abnormal value passes 5, the same as its title in case 12.
            case 7: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(5);
                }
                break;
            }
            // Fourth abnormal value passes 6, the same as its title in case 13.
            case 8: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(6);
                }
                break;
            }
            // Attendance title, with the same action as its value in case 4.
            case 9: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalStatistics(1);
                }
                break;
            }
            // First abnormal title passes 3, the same as its value in case 5.
            case 10: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(3);
                }
                break;
            }
            // Second abnormal title passes 4, the same as its value in case 6.
            case 11: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(4);
                }
                break;
            }
            // Third abnormal title passes 5, the same as its value in case 7.
            case 12: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(5);
                }
                break;
            }
            // Fourth abnormal title passes 6, the same as its value in case 8.
            case 13: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clickPersonalClockIn(6);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
