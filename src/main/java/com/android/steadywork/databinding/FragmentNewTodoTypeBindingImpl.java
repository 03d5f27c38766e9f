package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing Listener lets every OnClickListener built in the constructor call back into this
 * one object, passing its own source id so _internalCallbackOnClick can tell which row was tapped.
 */
public class FragmentNewTodoTypeBindingImpl extends FragmentNewTodoTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because nothing in this layout is an included binding, so mapBindings receives no
     * include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array, for views that mapBindings must
     * find by id rather than by a binding tag; these views all take slots 90 to 114, after the
     * tagged ones.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 90 is read back in the constructor as the NestedScrollView, the last argument
        // passed to the base class.
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 90);
        sViewsWithIds.put(com.android.steadywork.R.id.constraintLayout4, 91);
        sViewsWithIds.put(com.android.steadywork.R.id.ivTitleScheduleType, 92);
        sViewsWithIds.put(com.android.steadywork.R.id.titleArrow1, 93);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow_birthday2, 94);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow_time_zone, 95);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow4, 96);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_creator, 97);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerCompany, 98);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow0, 99);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingMember, 100);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 101);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 102);
        sViewsWithIds.put(com.android.steadywork.R.id.rvKnownMember, 103);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow7, 104);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow3, 105);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingRoomList, 106);
        sViewsWithIds.put(com.android.steadywork.R.id.ivMeetingRoomExpand, 107);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_net_file, 108);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_file, 109);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow5, 110);
        sViewsWithIds.put(com.android.steadywork.R.id.dotView, 111);
        sViewsWithIds.put(com.android.steadywork.R.id.tagSelectCalendar, 112);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow6, 113);
        // Slot 114 is the highest one used, which is why the public constructor asks mapBindings
        // for an array of 115 slots, indices 0 through 114.
        sViewsWithIds.put(com.android.steadywork.R.id.ivAllCollapseArrow, 114);
    }
    // views
    @NonNull
    private final android.view.View mboundView13;
    /**
     * The mboundView fields hold views from slots that the base class does not take; their only
     * binding is a background painted from theme value L in executeBindings, and the number in
     * each name is the slot it came from.
     */
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final android.view.View mboundView36;
    @NonNull
    private final android.view.View mboundView41;
    @NonNull
    private final android.view.View mboundView49;
    @NonNull
    private final android.view.View mboundView53;
    @NonNull
    private final android.view.View mboundView59;
    @NonNull
    private final android.view.View mboundView63;
    @NonNull
    private final android.view.View mboundView67;
    @NonNull
    private final android.view.View mboundView74;
    @NonNull
    private final android.view.View mboundView78;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.view.View mboundView82;
    @NonNull
    private final android.view.View mboundView86;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * The numbers in these field names do not match the source ids the listeners carry:
     * mCallback30 is built with id 9, so a tap on it runs selectContacts, not anything numbered
     * 30.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    // dirty flags: 0x1 viewModel.themeColor, 0x2 click, 0x8 viewModel, 0x10 invalidateAll
    private long mDirtyFlags = -1L;

    /**
     * Walks the root's view tree once and fills a 115-slot array, then hands the array to the
     * private constructor. Every cast there relies on each slot holding the view type the layout
     * puts at that index.
     */
    public FragmentNewTodoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If a slot held a different view class than the cast expects, construction would fail
        // with a ClassCastException, so layout edits must keep the slot types in line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 115, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to the base class is the number of observable local fields this binding tracks;
     * only the themeColor LiveData is tracked, and it is registered under local field id 0.
     */
    private FragmentNewTodoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[91]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[111]
            , (android.widget.EditText) bindings[70]
            , (android.widget.EditText) bindings[66]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[99]
            , (com.yz.fastimage.FastImageView) bindings[101]
            , (com.yz.fastimage.FastImageView) bindings[102]
            , (com.yz.fastimage.FastImageView) bindings[105]
            , (com.yz.fastimage.FastImageView) bindings[96]
            , (com.yz.fastimage.FastImageView) bindings[110]
            , (com.yz.fastimage.FastImageView) bindings[113]
            , (com.yz.fastimage.FastImageView) bindings[104]
            , (com.yz.fastimage.FastImageView) bindings[94]
            , (com.yz.fastimage.FastImageView) bindings[95]
            , (com.yz.fastimage.FastImageView) bindings[114]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[62]
            , (com.yz.fastimage.FastImageView) bindings[97]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[85]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[81]
            , (com.yz.fastimage.FastImageView) bindings[107]
            , (com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView) bindings[92]
            , (androidx.recyclerview.widget.RecyclerView) bindings[109]
            , (androidx.recyclerview.widget.RecyclerView) bindings[103]
            , (androidx.recyclerview.widget.RecyclerView) bindings[100]
            , (androidx.recyclerview.widget.RecyclerView) bindings[106]
            , (androidx.recyclerview.widget.RecyclerView) bindings[108]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[52]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[12]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[112]
            , (com.yz.fastimage.FastImageView) bindings[93]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[31]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[32]
            , (android.widget.TextView) bindings[76]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[77]
            , (android.widget.TextView) bindings[23]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[84]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[44]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[34]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[35]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[27]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[20]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[98]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[24]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[72]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[73]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[57]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[16]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[39]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[15]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[90]
            );
        // Once mapBindings has found the views through their binding tags, the tags are cleared so
        // that later getTag calls on these views return null.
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
        this.clTodoDate.setTag(null);
        this.clTodoTime.setTag(null);
        this.clType.setTag(null);
        this.etDescription.setTag(null);
        this.etSelectPlace.setTag(null);
        this.etTheme.setTag(null);
        this.homeLayout.setTag(null);
        this.ivAllowAddMeetingRoom.setTag(null);
        this.ivEmailNotify.setTag(null);
        this.ivIsBusy.setTag(null);
        // Slots that the base class did not take are stored here in the mboundView fields, and
        // their tags are cleared the same way.
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView36 = (android.view.View) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView41 = (android.view.View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView49 = (android.view.View) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView53 = (android.view.View) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView59 = (android.view.View) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView63 = (android.view.View) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView67 = (android.view.View) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView74 = (android.view.View) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView78 = (android.view.View) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView82 = (android.view.View) bindings[82];
        this.mboundView82.setTag(null);
        this.mboundView86 = (android.view.View) bindings[86];
        this.mboundView86.setTag(null);
        this.switchAllDay.setTag(null);
        this.switchSpecifiedTime.setTag(null);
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
        this.tvTodoDate.setTag(null);
        this.tvTodoDateTitle.setTag(null);
        this.tvTodoTime.setTag(null);
        this.tvTodoTimeTitle.setTag(null);
        // Ties this binding to the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.android.steadywork.generated.callback.OnClickListener(this, 21);
        mCallback30 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback29 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback34 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback10 = new com.android.steadywork.generated.callback.OnClickListener(this, 22);
        mCallback17 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback28 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback21 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback16 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback11 = new com.android.steadywork.generated.callback.OnClickListener(this, 20);
        mCallback33 = new com.android.steadywork.generated.callback.OnClickListener(this, 24);
        mCallback26 = new com.android.steadywork.generated.callback.OnClickListener(this, 23);
        // Id 1 is routed to selectScheduleType, and executeBindings attaches this listener to
        // clType.
        mCallback24 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback19 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        // Id 2 is routed to clear, and the listener is attached to btnClear.
        mCallback14 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        // Id 18 is routed to selectRepeat, and the listener is attached to clRepeat.
        mCallback15 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback9 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback23 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback27 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // Id 12 is routed to chooseDuration, and the listener is attached to clDuration.
        mCallback12 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback32 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        // Must come last, after every field and listener exists. It replaces the initial -1 mask
        // with 0x10, so the first pass runs both the listener branch and the colour branch.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding. Setting the mask to 0x10 is enough because both branch tests
     * in executeBindings include that bit: 0x10 & 0x10 and 0x10 & 0x19 are both non-zero.
     */
    @Override
    public void invalidateAll() {
        // The mask is also written from the setters and the LiveData callback, so every read and
        // write of it goes through this object's lock.
        synchronized(this) {
                // A plain assignment is used rather than an OR, because 0x10 already makes every
                // branch run, so any bits pending before this point would add nothing.
                mDirtyFlags = 16L;
        }
        // Schedules a pass rather than binding at once, so several changes made close together are
        // applied in one executeBindings call.
        requestRebind();
    }

    /**
     * Reports whether a pass is still owed. Any non-zero mask counts, including the 0x2 bit that
     * setClick leaves.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The test reads the shared mask under the same lock that writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the library's generic setter by variable id: 5 goes to setClick, 2 to setAppViewModel
     * and 13 to setViewModel. A value of the wrong type fails its cast with a ClassCastException,
     * while null passes through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel) variable);
        }
        else {
            // An unknown id leaves all fields untouched and reports false, which lets the caller
            // tell that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }

    /**
     * Stores the click handler, sets bit 0x2 and notifies property 5 so that observers of this
     * binding see the change. The listeners read mClick only when a view is tapped, so a new
     * handler takes effect on the next tap, and a null handler makes taps do nothing.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The shared mask is changed under the lock, as in every other writer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Stores the view model and sets bit 0x8, which lies inside the 0x19 mask. The next pass
     * therefore reads themeColor again from the new model and moves the LiveData observation over
     * to it.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property 13 matches the id that setVariable maps to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called by the library when an observed field changes. Local field 0 is the themeColor
     * LiveData registered in executeBindings, and any other id returns false, which asks for no
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    /**
     * The LiveData observer always reports fieldId 0, meaning the whole value changed. In that
     * case bit 0x1 is set and true is returned, so the library requests a rebind; other field ids
     * are ignored.
     */
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies whatever the mask records: listeners on a full invalidation, and theme colours when
     * the theme, the view model or everything is dirty.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so that every colour in this pass comes from
        // the same model even if setViewModel runs meanwhile.
        com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel viewModel = mViewModel;
        // These ints are ARGB colours. They stay 0 when there is no view model or no theme value,
        // and 0 is fully transparent, so affected text and backgrounds become invisible rather
        // than causing an error.
        int viewModelThemeColorL = 0;
        int viewModelThemeColorS = 0;
        int viewModelThemeColorC = 0;
        int viewModelThemeColorR = 0;
        int viewModelThemeColorU = 0;
        int viewModelThemeColorQ = 0;
        int viewModelThemeColorBgColorFormCardBgColor6 = 0;

        // 0x19 is 0x1 | 0x8 | 0x10, so a theme change, a new view model or a full invalidate all
        // re-read the colours. For example, after setViewModel the flags are 0x8: 0x8 & 0x19 is
        // non-zero, but 0x8 & 0x10 is zero, so the colours are redone and the listeners are left
        // alone.
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.themeColor
            androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = (viewModel != null) ? viewModel.getThemeColor() : null;

            // Registers the current LiveData as local field 0 before its value is read, so that
            // later changes reach onFieldChange. A null LiveData, or a different one after a model
            // switch, replaces the earlier registration.
            updateLiveDataRegistration(0, viewModelThemeColor);

            // read viewModel.themeColor.getValue()
            com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = viewModelThemeColor != null ? viewModelThemeColor.getValue() : null;
            // Each accessor is called only when a theme value exists; otherwise that colour keeps
            // its default of 0.
            viewModelThemeColorL = viewModelThemeColorGetValue != null ? viewModelThemeColorGetValue.L() : 0;
            viewModelThemeColorS = viewModelThemeColorGetValue != null ? viewModelThemeColorGetValue.S() : 0;
            viewModelThemeColorC = viewModelThemeColorGetValue != null ? viewModelThemeColorGetValue.C() : 0;
            viewModelThemeColorR = viewModelThemeColorGetValue != null ? viewModelThemeColorGetValue.R() : 0;
            viewModelThemeColorU = viewModelThemeColorGetValue != null ? viewModelThemeColorGetValue.U() : 0;
            viewModelThemeColorQ = viewModelThemeColorGetValue != null ? viewModelThemeColorGetValue.Q() : 0;

            // read com.android.steadywork.app.util.NewScheduleFormThemeUi.formCardBgColor(viewModel.themeColor.getValue())
            viewModelThemeColorBgColorFormCardBgColor6 = com.android.steadywork.app.util.NewScheduleFormThemeUi.formCardBgColor(viewModelThemeColorGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // btnClear runs clear (id 2), and btnCreate runs submit (id 24).
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnClear, mCallback14);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback33);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAllowAddMeetingRoom, mCallback18);
            // clBusy leads to toBusyList through id 10, while clIsBusy and ivIsBusy both lead to
            // selectBusyState through ids 20 and 21.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBusy, mCallback34);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendar, mCallback28);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCollapse, mCallback26);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDuration, mCallback12);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback10);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clIsBusy, mCallback11);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnown, mCallback9);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetingRoomExpand, mCallback23);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetingRoomHeader, mCallback17);
            // clMember runs selectContacts (id 9), and clKnown runs selectKnownContacts (id 11).
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMember, mCallback30);
            // clNotice carries id 7, which dispatches to selectTime.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback21);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clRepeat, mCallback15);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback16);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clTimeZone, mCallback31);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clTodoDate, mCallback27);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clTodoTime, mCallback32);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clType, mCallback24);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivIsBusy, mCallback25);
            // Both switches are wired for clicks: switchAllDay runs switchAllDay (id 13), and
            // switchSpecifiedTime runs switchIsTime (id 5).
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.switchAllDay, mCallback29);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.switchSpecifiedTime, mCallback19);
            // tvAddFile runs selectFile (id 17).
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddFile, mCallback8);
        }
        // This test uses the same mask as the one that fills the locals, so colours are applied
        // only in a pass that has just computed them. When the flags hold only 0x2 both blocks are
        // skipped and no view changes.
        if ((dirtyFlags & 0x19L) != 0) {
            // Only btnCreate takes theme value C, and its background goes through the custom
            // adapter rather than a ColorDrawable.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.bindBackgroundColor(this.btnCreate, viewModelThemeColorC);
            // Each convertColorToDrawable call builds a new ColorDrawable, so no two views share
            // one drawable instance.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clAllDay, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clAllowAddMeetingRoom, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clBusy, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCalendar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCollapse, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clDuration, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clEmailNotify, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clEndTime, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clFile, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clIsBusy, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clKnown, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMeetingRoom, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMember, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clNotice, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clPlace, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clRepeat, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clScheduleOrganizer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clStartTime, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clTimeZone, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clTodoDate, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clTodoTime, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clType, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etDescription, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            // For etDescription the text takes R and the hint takes Q, while the other two edit
            // fields use S for their hints.
            this.etDescription.setTextColor(viewModelThemeColorR);
            this.etDescription.setHintTextColor(viewModelThemeColorQ);
            this.etSelectPlace.setTextColor(viewModelThemeColorR);
            this.etSelectPlace.setHintTextColor(viewModelThemeColorS);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etTheme, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBgColorFormCardBgColor6));
            this.etTheme.setTextColor(viewModelThemeColorR);
            this.etTheme.setHintTextColor(viewModelThemeColorS);
            // The three ThemeSwitchView toggles, and later switchAllDay and switchSpecifiedTime,
            // all take their track "on" colour from U.
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivAllowAddMeetingRoom, viewModelThemeColorU);
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivEmailNotify, viewModelThemeColorU);
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivIsBusy, viewModelThemeColorU);
            // The mboundView views and topLine take their background from L rather than from the
            // card colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView17, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView21, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView25, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView29, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView36, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView41, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView49, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView53, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView59, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView63, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView67, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView74, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView78, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView82, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView86, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            // These are the same track colour calls as for the other three switch views, using the
            // same value U.
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.switchAllDay, viewModelThemeColorU);
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.switchSpecifiedTime, viewModelThemeColorU);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            // tvAddFile and tvBusyState take U, the switch-track value, rather than the title
            // colour S or the value colour R.
            this.tvAddFile.setTextColor(viewModelThemeColorU);
            // Row labels take S and the values beside them take R. For example, tvStartTime gets S
            // while tvStartDate and tvStartHourAndMinutes get R.
            this.tvAllCollapse.setTextColor(viewModelThemeColorS);
            this.tvAllDay.setTextColor(viewModelThemeColorS);
            this.tvAllowAddMeetingRoom.setTextColor(viewModelThemeColorS);
            this.tvBusy.setTextColor(viewModelThemeColorS);
            this.tvBusyState.setTextColor(viewModelThemeColorU);
            this.tvCalendar.setTextColor(viewModelThemeColorS);
            // tvCalendarName shows a value, so it takes R, unlike its label tvCalendar.
            this.tvCalendarName.setTextColor(viewModelThemeColorR);
            this.tvCreatorTitle.setTextColor(viewModelThemeColorS);
            this.tvDuration.setTextColor(viewModelThemeColorR);
            this.tvDurationTitle.setTextColor(viewModelThemeColorS);
            this.tvEmailNotify.setTextColor(viewModelThemeColorS);
            this.tvEndDate.setTextColor(viewModelThemeColorR);
            this.tvEndHourAndMinutes.setTextColor(viewModelThemeColorR);
            this.tvEndTime.setTextColor(viewModelThemeColorS);
            this.tvIsBusy.setTextColor(viewModelThemeColorS);
            this.tvKnown.setTextColor(viewModelThemeColorS);
            this.tvKnownMemberCount.setTextColor(viewModelThemeColorR);
            this.tvMeetingRoom.setTextColor(viewModelThemeColorS);
            this.tvMember.setTextColor(viewModelThemeColorS);
            this.tvMemberCount.setTextColor(viewModelThemeColorR);
            this.tvNotice.setTextColor(viewModelThemeColorS);
            this.tvNoticeTime.setTextColor(viewModelThemeColorR);
            // tvOrganizerName takes R as the value of the organizer row; tvCreatorTitle, the
            // label, took S above.
            this.tvOrganizerName.setTextColor(viewModelThemeColorR);
            this.tvPlace.setTextColor(viewModelThemeColorS);
            this.tvRepeat.setTextColor(viewModelThemeColorS);
            this.tvRepeatTime.setTextColor(viewModelThemeColorR);
            this.tvSelectMeetingRoom.setTextColor(viewModelThemeColorR);
            this.tvSelectedTimeZone.setTextColor(viewModelThemeColorR);
            this.tvStartDate.setTextColor(viewModelThemeColorR);
            this.tvStartHourAndMinutes.setTextColor(viewModelThemeColorR);
            this.tvStartTime.setTextColor(viewModelThemeColorS);
            this.tvTimeZoneTitle.setTextColor(viewModelThemeColorS);
            this.tvTodoDate.setTextColor(viewModelThemeColorR);
            this.tvTodoDateTitle.setTextColor(viewModelThemeColorS);
            this.tvTodoTime.setTextColor(viewModelThemeColorR);
            // This is the last colour update, so a pass that ran the colour block leaves every
            // listed view consistent with a single theme value.
            this.tvTodoTimeTitle.setTextColor(viewModelThemeColorS);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every listener's click lands here with its source id. Each case copies mClick into a
        // local, checks it for null and calls one ProxyClick method; an id with no case does
        // nothing.
        switch(sourceId) {
            // Source id 21 comes from mCallback25, which sits on ivIsBusy.
            case 21: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, the tap is dropped silently rather than raising an error.
                if (clickJavaLangObjectNull) {
                    // click.selectBusyState()
                    click.selectBusyState();
                }
                break;
            }
            // Source id 9 comes from mCallback30 on clMember.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectContacts()
                    click.selectContacts();
                }
                break;
            }
            // Source id 13 comes from mCallback29 on switchAllDay.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.switchAllDay()
                    click.switchAllDay();
                }
                break;
            }
            // Source id 10 comes from mCallback34 on clBusy.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.toBusyList()
                    click.toBusyList();
                }
                break;
            }
            // Source id 22 comes from mCallback10 on clEmailNotify.
            case 22: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.emailNotify()
                    click.emailNotify();
                }
                break;
            }
            // Source id 14 comes from mCallback17 on clMeetingRoomHeader.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectMeetingRoom()
                    click.selectMeetingRoom();
                }
                break;
            }
            // Source id 19 comes from mCallback28 on clCalendar.
            case 19: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectCalendar()
                    click.selectCalendar();
                }
                break;
            }
            // Source id 7 comes from mCallback21, which sits on clNotice.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectTime()
                    click.selectTime();
                }
                break;
            }
            // Source id 8 comes from mCallback16 on clScheduleOrganizer.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectOrganizer()
                    click.selectOrganizer();
                }
                break;
            }
            // Source id 20 comes from mCallback11 on clIsBusy, and calls the same method as case
            // 21.
            case 20: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectBusyState()
                    click.selectBusyState();
                }
                break;
            }
            // Source id 24 comes from mCallback33 on btnCreate.
            case 24: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.submit()
                    click.submit();
                }
                break;
            }
            // Source id 23 comes from mCallback26 on clCollapse.
            case 23: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.collapse()
                    click.collapse();
                }
                break;
            }
            // Source id 1 comes from mCallback24 on clType.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectScheduleType()
                    click.selectScheduleType();
                }
                break;
            }
            // Source id 17 comes from mCallback8 on tvAddFile.
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectFile()
                    click.selectFile();
                }
                break;
            }
            // Source id 5 comes from mCallback19 on switchSpecifiedTime.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.switchIsTime()
                    click.switchIsTime();
                }
                break;
            }
            // Source id 2 comes from mCallback14 on btnClear.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.clear()
                    click.clear();
                }
                break;
            }
            // Source id 6 comes from mCallback31 on clTimeZone.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectTimeZone()
                    click.selectTimeZone();
                }
                break;
            }
            // Source id 18 comes from mCallback15 on clRepeat.
            case 18: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectRepeat()
                    click.selectRepeat();
                }
                break;
            }
            // Source id 11 comes from mCallback9 on clKnown.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectKnownContacts()
                    click.selectKnownContacts();
                }
                break;
            }
            // Source id 15 comes from mCallback23 on clMeetingRoomExpand.
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.toggleMeetingRoomExpand()
                    click.toggleMeetingRoomExpand();
                }
                break;
            }
            // Source id 3 comes from mCallback27 on clTodoDate.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectTodoDate()
                    click.selectTodoDate();
                }
                break;
            }
            // Source id 12 comes from mCallback12 on clDuration.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.chooseDuration()
                    click.chooseDuration();
                }
                break;
            }
            // Source id 4 comes from mCallback32 on clTodoTime.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectTodoTime()
                    click.selectTodoTime();
                }
                break;
            }
            // Source id 16 comes from mCallback18 on clAllowAddMeetingRoom.
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.toggleAllowAddMeetingRoom()
                    click.toggleAllowAddMeetingRoom();
                }
                // This is the last case; the constructor uses ids 1 to 24, and each one appears
                // here exactly once.
                break;
            }
        }
    }
}
