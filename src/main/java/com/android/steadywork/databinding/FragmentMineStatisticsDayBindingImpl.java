/*
 * Binds the day statistics layout: it resolves 48 view slots from the inflated root, gives four
 * tappable regions click listeners that forward to a ProxyClick, and paints four text views with
 * theme colors. The constructor casts the slots into the superclass fields, creates the listeners
 * with source ids 1 to 4, then calls invalidateAll so the first executeBindings pass attaches the
 * listeners and colors. setClick only swaps mClick, and the listeners read mClick when a click
 * arrives, so a new proxy takes effect without rebinding. mDirtyFlags is shared between the
 * setters and executeBindings, and every method here touches it under the binding's lock.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

import theme.ThemeColorProvider;

/**
 * Implements OnClickListener.Listener so that each listener built in the constructor calls back
 * into _internalCallbackOnClick on this instance.
 */
public class FragmentMineStatisticsDayBindingImpl extends FragmentMineStatisticsDayBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slot indices 9 to 47 of the array that mapBindings fills; these views
        // have ids but no expressions, while slots 0 to 8 are the root and the views whose tags
        // the constructor clears. Each index must agree with its cast in the private constructor:
        // for example, R.id.exOneMonthCalendar goes to slot 18, which is cast to CalendarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clOneMonthCalendar, 9);
        sViewsWithIds.put(R.id.clWeekTitle, 10);
        sViewsWithIds.put(R.id.tvSun, 11);
        sViewsWithIds.put(R.id.tvMon, 12);
        sViewsWithIds.put(R.id.tvTue, 13);
        sViewsWithIds.put(R.id.tvWed, 14);
        sViewsWithIds.put(R.id.tvThu, 15);
        sViewsWithIds.put(R.id.tvFri, 16);
        sViewsWithIds.put(R.id.tvSat, 17);
        sViewsWithIds.put(R.id.exOneMonthCalendar, 18);
        sViewsWithIds.put(R.id.iv_arrow, 19);
        sViewsWithIds.put(R.id.calendarGroup, 20);
        sViewsWithIds.put(R.id.clPunchContainer, 21);
        sViewsWithIds.put(R.id.centerLayout, 22);
        sViewsWithIds.put(R.id.rvHoliday, 23);
        sViewsWithIds.put(R.id.tvPunchTitle, 24);
        sViewsWithIds.put(R.id.tvPunchType, 25);
        sViewsWithIds.put(R.id.tvPunchTime, 26);
        sViewsWithIds.put(R.id.fastImageView4, 27);
        sViewsWithIds.put(R.id.view, 28);
        sViewsWithIds.put(R.id.clPunchDetailContainer, 29);
        sViewsWithIds.put(R.id.view1, 30);
        sViewsWithIds.put(R.id.llPunchEventRow1, 31);
        sViewsWithIds.put(R.id.tvPunchEvent1, 32);
        sViewsWithIds.put(R.id.llPunchMethod1, 33);
        sViewsWithIds.put(R.id.ivPunchMethod1, 34);
        sViewsWithIds.put(R.id.tvPunchEventDetail1, 35);
        sViewsWithIds.put(R.id.tvHandle1, 36);
        sViewsWithIds.put(R.id.barrierPunchContentEnd1, 37);
        sViewsWithIds.put(R.id.view2, 38);
        sViewsWithIds.put(R.id.llPunchEventRow2, 39);
        sViewsWithIds.put(R.id.tvPunchEvent2, 40);
        sViewsWithIds.put(R.id.llPunchMethod2, 41);
        sViewsWithIds.put(R.id.ivPunchMethod2, 42);
        sViewsWithIds.put(R.id.tvPunchEventDetail2, 43);
        sViewsWithIds.put(R.id.tvHandle2, 44);
        sViewsWithIds.put(R.id.barrierPunchContentEnd2, 45);
        sViewsWithIds.put(R.id.llNoPunch, 46);
        sViewsWithIds.put(R.id.tvNoPunch, 47);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback225;
    /**
     * One listener per tappable region; the source ids are 222→1, 223→2, 224→3 and 225→4, and
     * _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback222;
    @Nullable
    private final android.view.View.OnClickListener mCallback223;
    @Nullable
    private final android.view.View.OnClickListener mCallback224;

    public FragmentMineStatisticsDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the slot count, so the array holds indices 0 to 47; it must stay one above the
        // largest slot used in sViewsWithIds (47).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private FragmentMineStatisticsDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange has nothing to do.
        // The casts must follow the superclass constructor's parameter order, and slot 0 is the
        // root scroll view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (androidx.constraintlayout.widget.Barrier) bindings[45]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.kizitonwose.calendar.view.CalendarView) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[27]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[34]
            , (com.yz.fastimage.FastImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[41]
            , (com.android.steadywork.app.widget.scrollView.StatisticsScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[36]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[44]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[38]
            );
        // Once the views are mapped, clears the tags of the views that take bindings, then tags
        // the root with this binding.
        this.clCalendarBottom.setTag(null);
        this.clDetail1.setTag(null);
        this.clDetail2.setTag(null);
        this.clPunchTitleContainer.setTag(null);
        this.mScrollView.setTag(null);
        this.tvPunchMethod1.setTag(null);
        this.tvPunchMethod2.setTag(null);
        this.tvTime1.setTag(null);
        this.tvTime2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback225 = new OnClickListener(this, 4);
        // Source id to region, as wired in executeBindings: 1 is the calendar bottom bar, 2 the
        // punch title container, 3 the first detail row and 4 the second detail row.
        mCallback222 = new OnClickListener(this, 1);
        mCallback223 = new OnClickListener(this, 2);
        mCallback224 = new OnClickListener(this, 3);
        // Must run after the listeners are assigned, since the rebind it schedules hands them to
        // the views.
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
            // Any set bit counts as pending, including 0x1 from setClick, even though
            // executeBindings does nothing for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id for click; any other id leaves state alone and returns false. A
        // value of the wrong type fails the cast with ClassCastException.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick Click) {
        // Written before the flag, so a click handled afterwards sees the new proxy; null is
        // accepted and turns every click into a no-op.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on this binding, then schedules a rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during binding sets fresh
            // bits and schedules another pass instead of having its bits erased afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int primaryTextColor = 0;
        int secondaryTextColor = 0;
        // The colors stay 0 unless bit 0x2 is set, and the same test guards their use below, so a
        // 0 color is never applied.
        if ((dirtyFlags & 0x2L) != 0) {

                // Read from the ThemeColorProvider singleton at bind time; a later theme change
                // reaches these views only after invalidateAll sets 0x2 again.
                primaryTextColor = ThemeColorProvider.getInstance().getThemeConfig().getPrimaryTextColor();


                secondaryTextColor = ThemeColorProvider.getInstance().getThemeConfig().getSecondaryTextColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind (0x2). Each pairing must match its case in
            // _internalCallbackOnClick: for example, clDetail1 gets mCallback224, whose source id
            // 3 opens clock-in details with 1.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendarBottom, mCallback222);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDetail1, mCallback224);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDetail2, mCallback225);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clPunchTitleContainer, mCallback223);
            // Punch-method labels use the secondary color and punch times use the primary one.
            this.tvPunchMethod1.setTextColor(secondaryTextColor);
            this.tvPunchMethod2.setTextColor(secondaryTextColor);
            this.tvTime1.setTextColor(primaryTextColor);
            this.tvTime2.setTextColor(primaryTextColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener; an id outside 1 to 4 matches no case
        // and nothing happens.
        switch(sourceId) {
            // Second detail row opens clock-in details with 2.
            case 4: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick Click = mClick;

                boolean ClickJavaLangObjectNull = false;

                // With no proxy set, the tap is ignored rather than throwing.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.toClockInDetails(2);
                }
                break;
            }
            // Calendar bottom bar toggles the calendar through switchCalendar.
            case 1: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.switchCalendar();
                }
                break;
            }
            // First detail row opens clock-in details with 1.
            case 3: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick Click = mClick;

                boolean ClickJavaLangObjectNull = false;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.toClockInDetails(1);
                }
                break;
            }
            // Punch title container opens the clock-in rule through clockInRule.
            case 2: {
                // localize variables for thread safety
                boolean ClickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick Click = mClick;

                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clockInRule();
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
