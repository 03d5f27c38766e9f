/*
 * Binds the new-schedule type form layout to a NewScheduleShareViewModel's themeColor LiveData and
 * to a ScheduleTypeFragment.ProxyClick handler. The constructor takes 106 views from the array
 * built by mapBindings, passes most of them to the base binding, clears their binding tags,
 * creates 21 click listeners numbered 1 to 21 and calls invalidateAll. Setters and the LiveData
 * observer only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes those
 * bits under the lock and pushes colors, backgrounds and listeners into the views. Clicks come
 * back through _internalCallbackOnClick, which reads mClick at click time and calls the matching
 * ProxyClick method.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.android.steadywork.R;
import com.android.steadywork.app.util.NewScheduleFormThemeUi;
import com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implementing the listener interface lets every OnClickListener created in the constructor report
 * back with its own numeric id, so one dispatch method serves all 21 clickable views.
 */
public class FragmentNewScheduleTypeBindingImpl extends FragmentNewScheduleTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so this stays null and mapBindings only walks the
     * layout's own view tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slot in the
     * bindings array. Slots 82 to 105 come from this table; the lower slots belong to views whose
     * binding tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put pairs an R.id with a fixed slot, and that slot must match the cast used for it
        // in the constructor. For example, R.id.waterView goes to slot 82, which the constructor
        // casts to NestedScrollView, and R.id.dotView goes to slot 102, cast to ColoredDotView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.waterView, 82);
        sViewsWithIds.put(R.id.constraintLayout4, 83);
        sViewsWithIds.put(R.id.ivTitleScheduleType, 84);
        sViewsWithIds.put(R.id.titleArrow1, 85);
        sViewsWithIds.put(R.id.iv_creator, 86);
        sViewsWithIds.put(R.id.tvOrganizerCompany, 87);
        sViewsWithIds.put(R.id.item_right_arrow0, 88);
        sViewsWithIds.put(R.id.rvMeetingMember, 89);
        sViewsWithIds.put(R.id.item_right_arrow1, 90);
        sViewsWithIds.put(R.id.item_right_arrow2, 91);
        sViewsWithIds.put(R.id.rvKnownMember, 92);
        sViewsWithIds.put(R.id.item_right_arrow7, 93);
        sViewsWithIds.put(R.id.item_right_arrow_time_zone, 94);
        sViewsWithIds.put(R.id.item_right_arrow3, 95);
        sViewsWithIds.put(R.id.rvMeetingRoomList, 96);
        sViewsWithIds.put(R.id.ivMeetingRoomExpand, 97);
        sViewsWithIds.put(R.id.rv_net_file, 98);
        sViewsWithIds.put(R.id.rv_file, 99);
        sViewsWithIds.put(R.id.item_right_arrow4, 100);
        sViewsWithIds.put(R.id.item_right_arrow5, 101);
        sViewsWithIds.put(R.id.dotView, 102);
        sViewsWithIds.put(R.id.tagSelectCalendar, 103);
        sViewsWithIds.put(R.id.item_right_arrow6, 104);
        // Slot 105 is the highest one used, which is why the public constructor asks mapBindings
        // for an array of 106.
        sViewsWithIds.put(R.id.ivAllCollapseArrow, 105);
    }
    // views
    @NonNull
    private final android.view.View mboundView12;
    /**
     * The mboundView fields hold views that have no field in the base binding. executeBindings
     * uses each of them only to paint a flat background from the L() value of the theme color;
     * there are sixteen, from mboundView8 to mboundView78.
     */
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.view.View mboundView33;
    @NonNull
    private final android.view.View mboundView37;
    @NonNull
    private final android.view.View mboundView41;
    @NonNull
    private final android.view.View mboundView47;
    @NonNull
    private final android.view.View mboundView51;
    @NonNull
    private final android.view.View mboundView55;
    @NonNull
    private final android.view.View mboundView62;
    @NonNull
    private final android.view.View mboundView66;
    @NonNull
    private final android.view.View mboundView70;
    @NonNull
    private final android.view.View mboundView74;
    @NonNull
    private final android.view.View mboundView78;
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback435;
    /**
     * Each callback field holds a listener whose id is its number minus 418. For example,
     * mCallback423 carries id 5 and mCallback439 carries id 21. All are created once in the
     * constructor, and the same objects are reattached on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback423;
    @Nullable
    private final android.view.View.OnClickListener mCallback419;
    @Nullable
    private final android.view.View.OnClickListener mCallback424;
    @Nullable
    private final android.view.View.OnClickListener mCallback436;
    @Nullable
    private final android.view.View.OnClickListener mCallback433;
    @Nullable
    private final android.view.View.OnClickListener mCallback421;
    @Nullable
    private final android.view.View.OnClickListener mCallback429;
    @Nullable
    private final android.view.View.OnClickListener mCallback434;
    @Nullable
    private final android.view.View.OnClickListener mCallback422;
    @Nullable
    private final android.view.View.OnClickListener mCallback431;
    @Nullable
    private final android.view.View.OnClickListener mCallback439;
    @Nullable
    private final android.view.View.OnClickListener mCallback427;
    @Nullable
    private final android.view.View.OnClickListener mCallback420;
    @Nullable
    private final android.view.View.OnClickListener mCallback432;
    @Nullable
    private final android.view.View.OnClickListener mCallback428;
    @Nullable
    private final android.view.View.OnClickListener mCallback437;
    @Nullable
    private final android.view.View.OnClickListener mCallback425;
    @Nullable
    private final android.view.View.OnClickListener mCallback426;
    @Nullable
    private final android.view.View.OnClickListener mCallback430;
    @Nullable
    private final android.view.View.OnClickListener mCallback438;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. It builds the slot array from the inflated root and hands it to the
     * private constructor, which pulls each view out of it.
     */
    public FragmentNewScheduleTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 106 must exceed every slot index used in this class, from the tagged views up
        // to ivAllCollapseArrow at 105.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 106, sIncludes, sViewsWithIds));
    }
    private FragmentNewScheduleTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding that there is one observable local field, slot 0: the
        // themeColor LiveData registered in executeBindings and handled in onFieldChange. The
        // casts that follow must match the base class's constructor parameter order. Each cast
        // throws ClassCastException if the layout puts a different view type in that slot.
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[83]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[102]
            , (android.widget.EditText) bindings[58]
            , (android.widget.EditText) bindings[54]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[88]
            , (com.yz.fastimage.FastImageView) bindings[90]
            , (com.yz.fastimage.FastImageView) bindings[91]
            , (com.yz.fastimage.FastImageView) bindings[95]
            , (com.yz.fastimage.FastImageView) bindings[100]
            , (com.yz.fastimage.FastImageView) bindings[101]
            , (com.yz.fastimage.FastImageView) bindings[104]
            , (com.yz.fastimage.FastImageView) bindings[93]
            , (com.yz.fastimage.FastImageView) bindings[94]
            , (com.yz.fastimage.FastImageView) bindings[105]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[50]
            , (com.yz.fastimage.FastImageView) bindings[86]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[77]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[73]
            , (com.yz.fastimage.FastImageView) bindings[97]
            , (com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView) bindings[84]
            , (androidx.recyclerview.widget.RecyclerView) bindings[99]
            , (androidx.recyclerview.widget.RecyclerView) bindings[92]
            , (androidx.recyclerview.widget.RecyclerView) bindings[89]
            , (androidx.recyclerview.widget.RecyclerView) bindings[96]
            , (androidx.recyclerview.widget.RecyclerView) bindings[98]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[40]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[103]
            , (com.yz.fastimage.FastImageView) bindings[85]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[14]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[15]
            , (android.widget.TextView) bindings[68]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[69]
            , (android.widget.TextView) bindings[6]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[76]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[28]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[18]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[19]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[10]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[11]
            , (android.widget.TextView) bindings[60]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[61]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[87]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[7]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[64]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[65]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[45]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[36]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[23]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[82]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        // After that, the view's tag is free and does not read as a binding marker.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clAllDay.setTag(null);
        this.clAllowAddMeetingRoom.setTag(null);
        this.clBusy.setTag(null);
        this.clCalendar.setTag(null);
        this.clCollapse.setTag(null);
        this.clDuration.setTag(null);
        this.clEmailNotify.setTag(null);
        this.clEndTime.setTag(null);
        this.clFile.setTag(null);
        this.clIsBusy.setTag(null);
        this.clKnown.setTag(null);
        this.clMeetingRoom.setTag(null);
        this.clMeetingRoomExpand.setTag(null);
        this.clMeetingRoomHeader.setTag(null);
        this.clMember.setTag(null);
        this.clNotice.setTag(null);
        this.clPlace.setTag(null);
        this.clRepeat.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.clStartTime.setTag(null);
        this.clTimeZone.setTag(null);
        this.clType.setTag(null);
        this.etDescription.setTag(null);
        this.etSelectPlace.setTag(null);
        this.etTheme.setTag(null);
        this.homeLayout.setTag(null);
        this.ivAllowAddMeetingRoom.setTag(null);
        this.ivEmailNotify.setTag(null);
        this.ivIsBusy.setTag(null);
        // Views without a base-class field are cast and stored here. Their tags are cleared right
        // after, the same as for the views above.
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView33 = (android.view.View) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView41 = (android.view.View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView47 = (android.view.View) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView51 = (android.view.View) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView55 = (android.view.View) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView62 = (android.view.View) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView66 = (android.view.View) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView70 = (android.view.View) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView74 = (android.view.View) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView78 = (android.view.View) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.switchAllDay.setTag(null);
        this.topLine.setTag(null);
        this.tvAddFile.setTag(null);
        this.tvAllCollapse.setTag(null);
        this.tvAllDay.setTag(null);
        this.tvAllowAddMeetingRoom.setTag(null);
        this.tvBusy.setTag(null);
        this.tvBusyState.setTag(null);
        this.tvCalendar.setTag(null);
        this.tvCalendarName.setTag(null);
        this.tvCreatorTitle.setTag(null);
        this.tvDuration.setTag(null);
        this.tvDurationTitle.setTag(null);
        this.tvEmailNotify.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvEndHourAndMinutes.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvIsBusy.setTag(null);
        this.tvKnown.setTag(null);
        this.tvKnownMemberCount.setTag(null);
        this.tvMeetingRoom.setTag(null);
        this.tvMember.setTag(null);
        this.tvMemberCount.setTag(null);
        this.tvNotice.setTag(null);
        this.tvNoticeTime.setTag(null);
        this.tvOrganizerName.setTag(null);
        this.tvPlace.setTag(null);
        this.tvRepeat.setTag(null);
        this.tvRepeatTime.setTag(null);
        this.tvSelectMeetingRoom.setTag(null);
        this.tvSelectedTimeZone.setTag(null);
        this.tvStartDate.setTag(null);
        this.tvStartHourAndMinutes.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvTimeZoneTitle.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback435 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        // Each listener keeps this binding and a fixed id, and on a click it calls
        // _internalCallbackOnClick with that id. Building the listeners once here means later
        // rebinds reuse the same objects instead of allocating new ones.
        mCallback423 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback419 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback424 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback436 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback433 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback421 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback429 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback434 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback422 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback431 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback439 = new com.android.steadywork.generated.callback.OnClickListener(this, 21);
        mCallback427 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback420 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback432 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback428 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback437 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback425 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback426 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback430 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback438 = new com.android.steadywork.generated.callback.OnClickListener(this, 20);
        // Until this call mDirtyFlags is -1, so hasPendingBindings already reads true.
        // invalidateAll then replaces it with the full-rebind bit, so the first executeBindings
        // both attaches the listeners and applies the theme colors.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 means the themeColor LiveData changed, 0x2 means a click
     * proxy was set, 0x8 means a view model was set, and 0x10 means a full rebind. Assigning 0x10
     * rather than OR-ing it in drops any other pending bits. That is harmless, because 0x10 alone
     * passes both masks in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it on the spot, so several
        // setter calls in a row fold into a single pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. executeBindings resets the flags to 0 at its start,
     * so this turns false once a pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a layout variable by its BR id: 5 is click, 2 is appViewModel and 13 is viewModel.
     * Any other id returns false, so the caller learns that this layout does not declare that
     * variable. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // True only when one of the three branches above handled the id.
            return variableSet;
    }

    /**
     * Stores the proxy and marks bit 0x2. No view property in executeBindings depends on that bit,
     * because the click cases read mClick only when a tap happens. A new proxy therefore takes
     * effect on the next tap, and passing null turns every click into a no-op.
     */
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change observers of this binding that variable 5 changed, before the
        // rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the field. Nothing in executeBindings reads appViewModel, so no dirty bit,
     * notification or rebind is needed.
     */
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Marks bit 0x8, so the next executeBindings re-reads getThemeColor, moves the slot-0 observer
     * to the new LiveData and repaints every themed view. Passing null removes the registration
     * and leaves every color at 0.
     */
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called by the base binding when an observed local field changes. Returning true asks for a
     * rebind; any slot other than 0 returns false and is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is always the themeColor LiveData, because executeBindings registers it
                // with id 0.
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // The LiveData listener reports its changes with BR._all, so every new value sets bit 0x1.
        // That bit lies inside the 0x19 mask that drives the theme pass.
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id is not treated as a change.
        return false;
    }

    /**
     * Applies all pending changes in one pass. The flags are copied and zeroed inside the lock, so
     * a setter that runs during the pass sets fresh bits and triggers another pass instead of
     * being lost. Example: setViewModel followed by a LiveData emission gives 0x8 | 0x1 = 0x9. 0x9
     * & 0x19 is not 0, so the theme work runs; 0x9 & 0x10 is 0, so the listeners are left alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every color starts at 0, so a null view model, LiveData or value leaves the views with
        // color 0, which as an ARGB int is fully transparent.
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel viewModel = mViewModel;
        int viewModelIntTheme = 0;
        int viewModelIntPrimaryTextColor = 0;
        int viewModelIntSecondaryTextColor = 0;
        int viewModelIntCancelColor = 0;
        int viewModelIntWebClient = 0;
        int viewModelIntHintTextColor = 0;
        int viewModelThemeColorGetValueFormCardBgColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;

        // 0x19 combines the LiveData change (0x1), a new view model (0x8) and a full rebind
        // (0x10). A click proxy change alone (0x2) skips all theme work.
        if ((dirtyFlags & 0x19L) != 0) {



                // A null view model leaves viewModelThemeColor null, and every later read depends
                // on it.
                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Registration runs even when the LiveData is null. Switching or clearing the view
                // model therefore detaches the observer from the previous LiveData held in slot 0,
                // rather than leaving it listening.
                updateLiveDataRegistration(0, viewModelThemeColor);

                // getValue may still be null if the LiveData has never been given a value; the
                // ints then stay at 0.
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }


                // The six getters are read only when a value exists. Afterwards formCardBgColor
                // runs even with a null value, so its own handling of null decides the card
                // background in that case.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().L()
                    viewModelIntTheme = viewModelThemeColorGetValue.L();
                    // read viewModel.themeColor.getValue().S()
                    viewModelIntPrimaryTextColor = viewModelThemeColorGetValue.S();
                    // read viewModel.themeColor.getValue().C()
                    viewModelIntCancelColor = viewModelThemeColorGetValue.C();
                    // read viewModel.themeColor.getValue().R()
                    viewModelIntSecondaryTextColor = viewModelThemeColorGetValue.R();
                    // read viewModel.themeColor.getValue().U()
                    viewModelIntWebClient = viewModelThemeColorGetValue.U();
                    // read viewModel.themeColor.getValue().Q()
                    viewModelIntHintTextColor = viewModelThemeColorGetValue.Q();
                }

            // read NewScheduleFormThemeUi.formCardBgColor(viewModel.themeColor.getValue())
            viewModelThemeColorGetValueFormCardBgColor = NewScheduleFormThemeUi.formCardBgColor(viewModelThemeColorGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full rebind (0x10), because the listener objects
            // never change. Theme or view model updates alone skip this block.
            CustomBindAdapter.setOnClick(this.btnClear, mCallback420);
            CustomBindAdapter.setOnClick(this.btnCreate, mCallback439);
            CustomBindAdapter.setOnClick(this.clAllowAddMeetingRoom, mCallback430);
            // clBusy gets id 5, which calls toBusyList.
            CustomBindAdapter.setOnClick(this.clBusy, mCallback423);
            CustomBindAdapter.setOnClick(this.clCalendar, mCallback434);
            CustomBindAdapter.setOnClick(this.clCollapse, mCallback438);
            CustomBindAdapter.setOnClick(this.clDuration, mCallback425);
            CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback437);
            // clIsBusy gets id 17 and ivIsBusy below gets id 18. Both cases call selectBusyState,
            // so tapping the row or its switch does the same thing.
            CustomBindAdapter.setOnClick(this.clIsBusy, mCallback435);
            CustomBindAdapter.setOnClick(this.clKnown, mCallback424);
            // clMeetingRoomExpand (id 11) toggles the expansion, while clMeetingRoomHeader on the
            // next line (id 10) calls selectMeetingRoom.
            CustomBindAdapter.setOnClick(this.clMeetingRoomExpand, mCallback429);
            CustomBindAdapter.setOnClick(this.clMeetingRoomHeader, mCallback428);
            CustomBindAdapter.setOnClick(this.clMember, mCallback422);
            // clNotice gets id 14, whose case calls selectTime.
            CustomBindAdapter.setOnClick(this.clNotice, mCallback432);
            CustomBindAdapter.setOnClick(this.clRepeat, mCallback433);
            CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback421);
            CustomBindAdapter.setOnClick(this.clTimeZone, mCallback426);
            CustomBindAdapter.setOnClick(this.clType, mCallback419);
            CustomBindAdapter.setOnClick(this.ivIsBusy, mCallback436);
            CustomBindAdapter.setOnClick(this.switchAllDay, mCallback427);
            // tvAddFile gets id 13, which calls selectFile.
            CustomBindAdapter.setOnClick(this.tvAddFile, mCallback431);
        }
        // Uses the same 0x19 mask as the read block, so views are repainted whenever their source
        // values could have changed. Every value is computed before any view is touched.
        if ((dirtyFlags & 0x19L) != 0) {

            // btnCreate takes its background from C() through the app's own adapter, unlike the
            // cards, which go through convertColorToDrawable.
            CustomBindAdapter.bindBackgroundColor(this.btnCreate, viewModelIntCancelColor);
            // Every card container and the two multi-line fields share the one formCardBgColor
            // result. convertColorToDrawable wraps the int in a ColorDrawable, so 0 gives a
            // transparent background.
            ViewBindingAdapter.setBackground(this.clAllDay, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clAllowAddMeetingRoom, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clBusy, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clCalendar, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clCollapse, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clDuration, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clEmailNotify, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clEndTime, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clFile, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clIsBusy, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clKnown, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clMeetingRoom, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clMember, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clNotice, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clPlace, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clRepeat, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clScheduleOrganizer, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clStartTime, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clTimeZone, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.clType, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            ViewBindingAdapter.setBackground(this.etDescription, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            // The three EditTexts use R() for entered text. etDescription takes its hint color
            // from Q(), while etSelectPlace and etTheme take theirs from S().
            this.etDescription.setTextColor(viewModelIntSecondaryTextColor);
            this.etDescription.setHintTextColor(viewModelIntHintTextColor);
            this.etSelectPlace.setTextColor(viewModelIntSecondaryTextColor);
            this.etSelectPlace.setHintTextColor(viewModelIntPrimaryTextColor);
            ViewBindingAdapter.setBackground(this.etTheme, Converters.convertColorToDrawable(viewModelThemeColorGetValueFormCardBgColor));
            this.etTheme.setTextColor(viewModelIntSecondaryTextColor);
            this.etTheme.setHintTextColor(viewModelIntPrimaryTextColor);
            // The three ThemeSwitchView toggles, and switchAllDay further down, all take U()
            // through ThemeSwitchViewBindingAdapter.
            ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivAllowAddMeetingRoom, viewModelIntWebClient);
            ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivEmailNotify, viewModelIntWebClient);
            ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivIsBusy, viewModelIntWebClient);
            // The sixteen mboundView views and topLine each get a flat background from L().
            ViewBindingAdapter.setBackground(this.mboundView12, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView16, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView20, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView25, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView33, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView37, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView41, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView47, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView51, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView55, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView62, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView66, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView70, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView74, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView78, Converters.convertColorToDrawable(viewModelIntTheme));
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(viewModelIntTheme));
            ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.switchAllDay, viewModelIntWebClient);
            ViewBindingAdapter.setBackground(this.topLine, Converters.convertColorToDrawable(viewModelIntTheme));
            // tvAddFile and tvBusyState use U() as their text color. The other labels split
            // between S() and R().
            this.tvAddFile.setTextColor(viewModelIntWebClient);
            this.tvAllCollapse.setTextColor(viewModelIntPrimaryTextColor);
            this.tvAllDay.setTextColor(viewModelIntPrimaryTextColor);
            this.tvAllowAddMeetingRoom.setTextColor(viewModelIntPrimaryTextColor);
            this.tvBusy.setTextColor(viewModelIntPrimaryTextColor);
            this.tvBusyState.setTextColor(viewModelIntWebClient);
            this.tvCalendar.setTextColor(viewModelIntPrimaryTextColor);
            this.tvCalendarName.setTextColor(viewModelIntSecondaryTextColor);
            this.tvCreatorTitle.setTextColor(viewModelIntPrimaryTextColor);
            this.tvDuration.setTextColor(viewModelIntSecondaryTextColor);
            this.tvDurationTitle.setTextColor(viewModelIntPrimaryTextColor);
            this.tvEmailNotify.setTextColor(viewModelIntPrimaryTextColor);
            this.tvEndDate.setTextColor(viewModelIntSecondaryTextColor);
            this.tvEndHourAndMinutes.setTextColor(viewModelIntSecondaryTextColor);
            this.tvEndTime.setTextColor(viewModelIntPrimaryTextColor);
            this.tvIsBusy.setTextColor(viewModelIntPrimaryTextColor);
            this.tvKnown.setTextColor(viewModelIntPrimaryTextColor);
            this.tvKnownMemberCount.setTextColor(viewModelIntSecondaryTextColor);
            this.tvMeetingRoom.setTextColor(viewModelIntPrimaryTextColor);
            this.tvMember.setTextColor(viewModelIntPrimaryTextColor);
            this.tvMemberCount.setTextColor(viewModelIntSecondaryTextColor);
            this.tvNotice.setTextColor(viewModelIntPrimaryTextColor);
            this.tvNoticeTime.setTextColor(viewModelIntSecondaryTextColor);
            this.tvOrganizerName.setTextColor(viewModelIntSecondaryTextColor);
            this.tvPlace.setTextColor(viewModelIntPrimaryTextColor);
            this.tvRepeat.setTextColor(viewModelIntPrimaryTextColor);
            this.tvRepeatTime.setTextColor(viewModelIntSecondaryTextColor);
            this.tvSelectMeetingRoom.setTextColor(viewModelIntPrimaryTextColor);
            this.tvSelectedTimeZone.setTextColor(viewModelIntSecondaryTextColor);
            this.tvStartDate.setTextColor(viewModelIntSecondaryTextColor);
            this.tvStartHourAndMinutes.setTextColor(viewModelIntSecondaryTextColor);
            this.tvStartTime.setTextColor(viewModelIntPrimaryTextColor);
            this.tvTimeZoneTitle.setTextColor(viewModelIntPrimaryTextColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the listener id fixed in the constructor; an id with no case does
        // nothing. Cases appear in the text order of their ids, which has no effect on dispatch.
        switch(sourceId) {
            // Id 1 comes from mCallback419, attached to clType.
            case 1: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                // mClick is read once into a local, so the null check and the call use the same
                // reference even if setClick runs on another thread between them. With no proxy
                // set, the click is dropped.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectScheduleType();
                }
                break;
            }
            // Id 10 comes from clMeetingRoomHeader.
            case 10: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectMeetingRoom();
                }
                break;
            }
            // Id 11 comes from clMeetingRoomExpand.
            case 11: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.toggleMeetingRoomExpand();
                }
                break;
            }
            // Id 12 comes from clAllowAddMeetingRoom, the row that holds the ivAllowAddMeetingRoom
            // toggle.
            case 12: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.toggleAllowAddMeetingRoom();
                }
                break;
            }
            // Id 13 comes from tvAddFile.
            case 13: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectFile();
                }
                break;
            }
            // Id 14 comes from clNotice, even though the method called is selectTime.
            case 14: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectTime();
                }
                break;
            }
            // Id 15 comes from clRepeat.
            case 15: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectRepeat();
                }
                break;
            }
            // Id 16 comes from clCalendar.
            case 16: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectCalendar();
                }
                break;
            }
            // Id 17 comes from the clIsBusy row.
            case 17: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectBusyState();
                }
                break;
            }
            // Id 18 comes from the ivIsBusy switch and calls the same method as id 17.
            case 18: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectBusyState();
                }
                break;
            }
            // Id 19 comes from clEmailNotify.
            case 19: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.emailNotify();
                }
                break;
            }
            // Id 2 comes from btnClear.
            case 2: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.clear();
                }
                break;
            }
            // Id 20 comes from clCollapse.
            case 20: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.collapse();
                }
                break;
            }
            // Id 21 comes from btnCreate, whose background is also the one bound from C().
            case 21: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.submit();
                }
                break;
            }
            // Id 3 comes from clScheduleOrganizer.
            case 3: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectOrganizer();
                }
                break;
            }
            // Id 4 comes from clMember.
            case 4: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectContacts();
                }
                break;
            }
            // Id 5 comes from clBusy; note that ids 17 and 18 call a different method.
            case 5: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.toBusyList();
                }
                break;
            }
            // Id 6 comes from clKnown.
            case 6: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectKnownContacts();
                }
                break;
            }
            // Id 7 comes from clDuration.
            case 7: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.chooseDuration();
                }
                break;
            }
            // Id 8 comes from clTimeZone.
            case 8: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.selectTimeZone();
                }
                break;
            }
            // Id 9 comes from switchAllDay, the last of the 21 listeners.
            case 9: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.switchAllDay();
                }
                break;
            }
        }
    }
}
