/*
 * Binds the schedule detail layout to a ScheduleDetailFragment.ProxyClick handler and a
 * ScheduleDetailViewModel. The constructor resolves the inflated views into a 121-slot array,
 * hands the typed views to the FragmentScheduleDetailBinding superclass and builds thirteen click
 * listeners. Each setter stores its variable, may set a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, attaches the listeners on a full rebind, and
 * pushes colours from the view model's themeColor LiveData into the title bar and a group of text
 * views. Each click is routed by a numeric id through _internalCallbackOnClick to one ProxyClick
 * method, which is looked up when the click happens.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Implementing the Listener interface lets every shared OnClickListener instance call back into
 * _internalCallbackOnClick with the source id it was built with.
 */
public class FragmentScheduleDetailBindingImpl extends FragmentScheduleDetailBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null means mapBindings is given no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array. It fills slots 28 to 120 with views
     * that have no binding expression but still need a typed field. The bound views in slots 0 to
     * 27 are located by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigned once in the static block, so every instance shares the same include setting and
        // id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked example: the view with R.id.status_bar lands in slot 28, and the constructor
        // passes bindings[28] to the superclass cast as a plain View.
        sViewsWithIds.put(R.id.status_bar, 28);
        sViewsWithIds.put(R.id.constraintLayout7, 29);
        sViewsWithIds.put(R.id.left_icon, 30);
        sViewsWithIds.put(R.id.title, 31);
        sViewsWithIds.put(R.id.right_share_icon, 32);
        sViewsWithIds.put(R.id.right_icon, 33);
        sViewsWithIds.put(R.id.clMenu, 34);
        sViewsWithIds.put(R.id.vMenuTopDivider, 35);
        sViewsWithIds.put(R.id.ivRefuse, 36);
        sViewsWithIds.put(R.id.ivAccept, 37);
        sViewsWithIds.put(R.id.clTodoMenu, 38);
        sViewsWithIds.put(R.id.ivComplete, 39);
        sViewsWithIds.put(R.id.tvComplete, 40);
        sViewsWithIds.put(R.id.ivIncomplete, 41);
        sViewsWithIds.put(R.id.tvIncomplete, 42);
        // Slot 43 is passed as the final superclass argument, cast to NestedScrollView. A layout
        // change that gives this id a different view type would fail that cast.
        sViewsWithIds.put(R.id.waterView, 43);
        sViewsWithIds.put(R.id.cl_schedule_info, 44);
        sViewsWithIds.put(R.id.cl_schedule_header, 45);
        sViewsWithIds.put(R.id.iv_schedule_title_icon, 46);
        sViewsWithIds.put(R.id.tv_schedule_title, 47);
        sViewsWithIds.put(R.id.cl_schedule_body, 48);
        sViewsWithIds.put(R.id.llInfoRows, 49);
        sViewsWithIds.put(R.id.llRowTime, 50);
        sViewsWithIds.put(R.id.ivTimeIcon, 51);
        sViewsWithIds.put(R.id.tv_schedule_time, 52);
        sViewsWithIds.put(R.id.llRowRoom, 53);
        sViewsWithIds.put(R.id.ivRoomIcon, 54);
        sViewsWithIds.put(R.id.rvMeetingRooms, 55);
        sViewsWithIds.put(R.id.ivAddMeetingRoom, 56);
        sViewsWithIds.put(R.id.llRowLocation, 57);
        sViewsWithIds.put(R.id.ivLocationIcon, 58);
        sViewsWithIds.put(R.id.tv_schedule_place, 59);
        sViewsWithIds.put(R.id.llRowRepeat, 60);
        sViewsWithIds.put(R.id.ivRepeatIcon, 61);
        sViewsWithIds.put(R.id.tvRepeatLabel, 62);
        sViewsWithIds.put(R.id.tv_schedule_repeat, 63);
        sViewsWithIds.put(R.id.iv_meeting_join, 64);
        sViewsWithIds.put(R.id.tv_join_meeting_title, 65);
        sViewsWithIds.put(R.id.tv_meeting_state, 66);
        sViewsWithIds.put(R.id.item_right_arrow10, 67);
        sViewsWithIds.put(R.id.ll_more_info, 68);
        // Slot 69 is the second superclass argument, cast to ConstraintLayout. The order of the
        // constructor arguments, not the order of this table, decides which field receives which
        // view.
        sViewsWithIds.put(R.id.cl_birthday, 69);
        sViewsWithIds.put(R.id.iv_birthday, 70);
        sViewsWithIds.put(R.id.tv_birthday_title, 71);
        sViewsWithIds.put(R.id.tv_birthday, 72);
        sViewsWithIds.put(R.id.iv_organizer, 73);
        sViewsWithIds.put(R.id.ivOrganizerState, 74);
        sViewsWithIds.put(R.id.tvOrganizerName, 75);
        sViewsWithIds.put(R.id.tvOrganizerCompany, 76);
        sViewsWithIds.put(R.id.item_right_arrow4, 77);
        sViewsWithIds.put(R.id.v_divider_organizer, 78);
        sViewsWithIds.put(R.id.iv_creator, 79);
        sViewsWithIds.put(R.id.ivCreatorState, 80);
        sViewsWithIds.put(R.id.tvCreatorName, 81);
        sViewsWithIds.put(R.id.tvCreatorCompany, 82);
        sViewsWithIds.put(R.id.item_right_arrow3, 83);
        sViewsWithIds.put(R.id.v_divider_creator, 84);
        sViewsWithIds.put(R.id.tv_member_count, 85);
        sViewsWithIds.put(R.id.item_right_arrow1, 86);
        sViewsWithIds.put(R.id.rvMeetingMember, 87);
        sViewsWithIds.put(R.id.v_divider_members, 88);
        sViewsWithIds.put(R.id.tv_known_member_count, 89);
        sViewsWithIds.put(R.id.item_right_arrow2, 90);
        sViewsWithIds.put(R.id.rvKnownMeetingMember, 91);
        sViewsWithIds.put(R.id.v_divider_known, 92);
        sViewsWithIds.put(R.id.cl_schedule_file, 93);
        sViewsWithIds.put(R.id.iv_schedule_file, 94);
        sViewsWithIds.put(R.id.tv_schedule_file_title, 95);
        sViewsWithIds.put(R.id.rv_file, 96);
        sViewsWithIds.put(R.id.cl_schedule_notice, 97);
        sViewsWithIds.put(R.id.iv_notice, 98);
        sViewsWithIds.put(R.id.tv_schedule_notice_title, 99);
        sViewsWithIds.put(R.id.tv_schedule_notice, 100);
        sViewsWithIds.put(R.id.cl_schedule_description, 101);
        sViewsWithIds.put(R.id.tv_schedule_description, 102);
        sViewsWithIds.put(R.id.cl_busy_state, 103);
        sViewsWithIds.put(R.id.iv_busy, 104);
        sViewsWithIds.put(R.id.tv_busy_state, 105);
        sViewsWithIds.put(R.id.cl_schedule_calendar, 106);
        sViewsWithIds.put(R.id.dotView, 107);
        sViewsWithIds.put(R.id.tv_schedule_calendar, 108);
        sViewsWithIds.put(R.id.tvCalendarCompanyTag, 109);
        sViewsWithIds.put(R.id.tvMinutesStatusTag, 110);
        sViewsWithIds.put(R.id.llMinutesEmpty, 111);
        sViewsWithIds.put(R.id.ivMinutesEmpty, 112);
        sViewsWithIds.put(R.id.llMinutesInfo, 113);
        sViewsWithIds.put(R.id.llMinutesActions, 114);
        sViewsWithIds.put(R.id.rvFoldMoreIcons, 115);
        sViewsWithIds.put(R.id.ivFoldMoreArrow, 116);
        sViewsWithIds.put(R.id.clHaveDelete, 117);
        sViewsWithIds.put(R.id.ivDelete, 118);
        sViewsWithIds.put(R.id.tvDelete, 119);
        // Slot 120 is the highest index in the table, which is why the public constructor asks
        // mapBindings for 121 slots.
        sViewsWithIds.put(R.id.barrier, 120);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView22;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback136;
    /**
     * Listeners are paired with views and actions by the id passed to the constructor, not by the
     * number in the field name. This one is built with id 6, attached to clScheduleOrganizer, and
     * ends in toOrganizeHomePage.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback140;
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    @Nullable
    private final android.view.View.OnClickListener mCallback141;
    /**
     * Built with id 12 and attached to tvMinutesAction, so a tap reaches
     * clickMeetingMinutesAction.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback146;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;
    /**
     * Built with id 13 and attached to clFoldMore. It is the highest id that
     * _internalCallbackOnClick handles.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback147;
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    @Nullable
    private final android.view.View.OnClickListener mCallback145;
    @Nullable
    private final android.view.View.OnClickListener mCallback138;
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;

    /**
     * mapBindings walks the root's view tree once. It places each tagged view, and each view whose
     * id is listed in sViewsWithIds, into one of 121 slots. The resulting array goes to the
     * private constructor.
     */
    public FragmentScheduleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must exceed the largest index used in sViewsWithIds and in the casts
        // below. Otherwise mapBindings would have no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 121, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and splits it between the superclass fields and this class's
     * own view and listeners.
     */
    private FragmentScheduleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks. It matches the single slot
        // 0 used by updateLiveDataRegistration and onFieldChange. Each following argument casts
        // one slot to the type the superclass expects, in that constructor's parameter order.
        // Giving a parameter the wrong slot hands a field the wrong view or throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[120]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[103]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[117]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[107]
            , (com.yz.fastimage.FastImageView) bindings[86]
            , (com.yz.fastimage.FastImageView) bindings[67]
            , (com.yz.fastimage.FastImageView) bindings[90]
            , (com.yz.fastimage.FastImageView) bindings[83]
            , (com.yz.fastimage.FastImageView) bindings[77]
            , (com.yz.fastimage.FastImageView) bindings[37]
            , (com.yz.fastimage.FastImageView) bindings[56]
            , (com.yz.fastimage.FastIconBackgroundImageView) bindings[70]
            , (com.yz.fastimage.FastIconBackgroundImageView) bindings[104]
            , (com.yz.fastimage.FastImageView) bindings[39]
            , (com.yz.fastimage.FastImageView) bindings[79]
            , (com.yz.fastimage.FastImageView) bindings[80]
            , (com.yz.fastimage.FastImageView) bindings[118]
            , (com.yz.fastimage.FastImageView) bindings[116]
            , (com.yz.fastimage.FastImageView) bindings[41]
            , (com.yz.fastimage.FastImageView) bindings[58]
            , (com.yz.fastimage.FastIconBackgroundImageView) bindings[64]
            , (com.yz.fastimage.FastImageView) bindings[112]
            , (com.yz.fastimage.FastIconBackgroundImageView) bindings[98]
            , (com.yz.fastimage.FastImageView) bindings[73]
            , (com.yz.fastimage.FastImageView) bindings[74]
            , (com.yz.fastimage.FastImageView) bindings[36]
            , (com.yz.fastimage.FastImageView) bindings[61]
            , (com.yz.fastimage.FastImageView) bindings[54]
            , (com.yz.fastimage.FastImageView) bindings[94]
            , (com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView) bindings[46]
            , (com.yz.fastimage.FastImageView) bindings[51]
            , (com.yz.fastimage.FastImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[50]
            , (com.yz.fastimage.FastImageView) bindings[33]
            , (com.yz.fastimage.FastImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[96]
            , (androidx.recyclerview.widget.RecyclerView) bindings[115]
            , (androidx.recyclerview.widget.RecyclerView) bindings[91]
            , (androidx.recyclerview.widget.RecyclerView) bindings[87]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[18]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[109]
            , (android.widget.TextView) bindings[40]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[82]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[76]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[84]
            , (android.view.View) bindings[92]
            , (android.view.View) bindings[88]
            , (android.view.View) bindings[78]
            , (android.view.View) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[43]
            );
        // Clears the tags that mapBindings used to locate the bound views, now that each view sits
        // in its field.
        this.clFoldMore.setTag(null);
        this.clJoinMeeting.setTag(null);
        this.clKnownMembers.setTag(null);
        this.clMembers.setTag(null);
        this.clScheduleCreator.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.ll1.setTag(null);
        this.ll2.setTag(null);
        this.llCompleted.setTag(null);
        this.llIncomplete.setTag(null);
        this.llMeetingMinutes.setTag(null);
        // Slot 22 is the one bound view kept as a field of this class rather than the superclass.
        // executeBindings needs it to set its text colour from T().
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        // rlRoot is slot 0, the root view passed to the constructor.
        this.rlRoot.setTag(null);
        this.titleLayout.setTag(null);
        this.tvAccept.setTag(null);
        this.tvBusyStateTitle.setTag(null);
        this.tvCreatorTitle.setTag(null);
        this.tvKnownMember.setTag(null);
        this.tvMeetingRoomEmptyHint.setTag(null);
        this.tvMember.setTag(null);
        this.tvMinutesAction.setTag(null);
        this.tvMinutesPermissionSetting.setTag(null);
        this.tvMinutesTitle.setTag(null);
        this.tvMinutesUpdateTime.setTag(null);
        this.tvMinutesUpdater.setTag(null);
        this.tvOrganizerTitle.setTag(null);
        this.tvRefuse.setTag(null);
        this.tvScheduleCalendarTitle.setTag(null);
        // Records this binding on the root view, so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // listeners
        mCallback136 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Each OnClickListener holds this binding and an id. When clicked, it calls
        // _internalCallbackOnClick with that id; for example, id 6 leads to toOrganizeHomePage.
        mCallback140 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback137 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback141 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback146 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback135 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback147 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback144 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback145 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback138 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback142 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback139 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback143 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        // Sets flag 0x10 and requests a rebind, so the first executeBindings pass attaches all
        // thirteen listeners and runs the colour step. That step reads from the view model if one
        // has been set by then.
        invalidateAll();
    }

    /**
     * Marks everything as changed by replacing the flags with 0x10 alone. executeBindings tests
     * 0x10 for the listener step and 0x19 for the colour step, so this one bit forces both.
     */
    @Override
    public void invalidateAll() {
        // The flags are read and written under this lock. Setters, change notifications and
        // executeBindings may run at different moments and must not lose each other's bits.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Schedules a pass of executeBindings instead of running it at once, so several changes
        // made together can share one pass.
        requestRebind();
    }

    /**
     * Reports true while any flag is set, including 0x2 from setClick, even though that flag alone
     * causes no view updates. It becomes false once executeBindings has cleared the flags.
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
     * Generic entry point that routes a variable id to its typed setter. Ids 5, 2 and 13 stand for
     * click, appViewModel and viewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // click
        if (5 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for id 5;
            // the same applies to the other two branches.
            setClick((com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick) variable);
        }
        // appViewModel
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        // viewModel
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ScheduleDetailViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout does not declare that
            // variable. Nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and sets flag 0x2. executeBindings tests only 0x10 and 0x19, and 0x2 &
     * 0x19 is 0, so the pass this triggers changes no views. A new handler still takes effect
     * because each click reads mClick at the moment it fires.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered for property changes on this binding that variable 5 was
        // replaced.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no flag is set and no rebind is requested. executeBindings reads
     * no value from mAppViewModel, so nothing on screen depends on it.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Sets flag 0x8. Since 0x8 & 0x19 is 0x8, the next pass re-reads themeColor from the new
     * model, moves the slot 0 observer onto its LiveData and repaints all themed colours. Passing
     * null leaves every colour at 0 on that pass.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScheduleDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed object changes. localFieldId is the slot the
     * object was registered in, and only slot 0, the themeColor LiveData, is registered here. Any
     * other slot returns false and marks nothing.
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
     * Field id 0 means the LiveData's value itself changed. That sets flag 0x1 and returns true,
     * which lets the base class schedule a rebind. Because 0x1 & 0x10 is 0, that rebind reapplies
     * only colours and leaves the listeners alone. Other field ids return false.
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
     * Applies pending changes to the views. It takes a snapshot of the flags, reads every needed
     * value first, then writes to the views under the same masks it read with.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter that runs while views are
        // being updated sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every value in this pass comes from the
        // same model even if setViewModel is called meanwhile.
        com.android.steadywork.viewmodel.state.ScheduleDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int viewModelThemeColorValueS = 0;
        int viewModelThemeColorValueR = 0;
        int viewModelThemeColorValueV = 0;
        int viewModelThemeColorValueU = 0;
        int viewModelThemeColorValueT = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;

        // 0x19 is 0x10 | 0x8 | 0x1: a full rebind, a new view model or a new theme value. Any of
        // these sends the colours through the read step.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Runs even when viewModelThemeColor is null. In that case it drops an observer
                // left on a previous model's LiveData. Otherwise it observes the new LiveData in
                // slot 0, whose changes arrive through onFieldChange. LiveData updates reach a
                // binding only after a lifecycle owner has been set on it.
                updateLiveDataRegistration(0, viewModelThemeColor);


                // getValue returns null while the LiveData holds no value yet. In that case all
                // five colour locals stay 0 for this pass.
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // The five ints are each used as a colour below. T goes to mboundView22's text and
                // V to titleLayout's background. R goes to tvAccept, tvMinutesTitle and tvRefuse,
                // U to tvMinutesPermissionSetting, and S to the remaining themed titles.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.getValue().S()
                    viewModelThemeColorValueS = viewModelThemeColorValue.S();
                    // read viewModel.themeColor.getValue().R()
                    viewModelThemeColorValueR = viewModelThemeColorValue.R();
                    // read viewModel.themeColor.getValue().U()
                    viewModelThemeColorValueU = viewModelThemeColorValue.U();
                    // read viewModel.themeColor.getValue().T()
                    viewModelThemeColorValueT = viewModelThemeColorValue.T();
                    // read viewModel.themeColor.getValue().V()
                    viewModelThemeColorValueV = viewModelThemeColorValue.V();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full rebind, flag 0x10, because the listener
            // objects never change. A later setClick needs no reattachment since each listener
            // looks up mClick at click time.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clFoldMore, mCallback147);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clJoinMeeting, mCallback139);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnownMembers, mCallback143);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMembers, mCallback142);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleCreator, mCallback141);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback140);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ll1, mCallback135);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ll2, mCallback136);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llCompleted, mCallback137);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llIncomplete, mCallback138);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llMeetingMinutes, mCallback144);
            // tvMinutesAction and tvMinutesPermissionSetting get their own listeners. This lets a
            // tap on them call a different ProxyClick method from the minutes card,
            // llMeetingMinutes.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvMinutesAction, mCallback146);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvMinutesPermissionSetting, mCallback145);
        }
        // Uses the same 0x19 mask as the read step, so colours are written exactly on the passes
        // that read them. On any other pass the locals would still hold their 0 defaults.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView22.setTextColor(viewModelThemeColorValueT);
            // The V colour is wrapped in a drawable before being set as titleLayout's background,
            // because the background adapter takes a drawable, not a colour int.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorValueV));
            this.tvAccept.setTextColor(viewModelThemeColorValueR);
            this.tvBusyStateTitle.setTextColor(viewModelThemeColorValueS);
            // S is shared by eight section titles and the meeting room hint, plus the two minutes
            // detail lines below, so a single theme value changes them together.
            this.tvCreatorTitle.setTextColor(viewModelThemeColorValueS);
            this.tvKnownMember.setTextColor(viewModelThemeColorValueS);
            this.tvMeetingRoomEmptyHint.setTextColor(viewModelThemeColorValueS);
            this.tvMember.setTextColor(viewModelThemeColorValueS);
            // Uses U, unlike the other minutes texts, which use R for the title and S for the
            // update time and updater.
            this.tvMinutesPermissionSetting.setTextColor(viewModelThemeColorValueU);
            this.tvMinutesTitle.setTextColor(viewModelThemeColorValueR);
            this.tvMinutesUpdateTime.setTextColor(viewModelThemeColorValueS);
            this.tvMinutesUpdater.setTextColor(viewModelThemeColorValueS);
            this.tvOrganizerTitle.setTextColor(viewModelThemeColorValueS);
            this.tvRefuse.setTextColor(viewModelThemeColorValueR);
            this.tvScheduleCalendarTitle.setTextColor(viewModelThemeColorValueS);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the id its listener was built with. Each case reads mClick at that
        // moment and calls one ProxyClick method only when the handler is not null. An id outside
        // 1 to 13 matches no case and is ignored. The clicked view argument is never used.
        switch(sourceId) {
            case 1: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                // With no handler set yet, or after setClick(null), a tap does nothing instead of
                // throwing NullPointerException.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback135, which the full rebind attaches to ll1.
                    click.refuse();
                }
                break;
            }
            case 2: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback136 on ll2.
                    click.accept();
                }
                break;
            }
            case 3: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback137 on llCompleted.
                    click.todoComplete();
                }
                break;
            }
            case 4: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback138 on llIncomplete.
                    click.todoIncomplete();
                }
                break;
            }
            case 5: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback139 on clJoinMeeting.
                    click.joinMeeting();
                }
                break;
            }
            case 6: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback140 on clScheduleOrganizer.
                    click.toOrganizeHomePage();
                }
                break;
            }
            case 7: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback141 on clScheduleCreator.
                    click.toCreatorHomePage();
                }
                break;
            }
            case 8: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback142 on clMembers.
                    click.toMemberList();
                }
                break;
            }
            case 9: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback143 on clKnownMembers.
                    click.toKnownMemberList();
                }
                break;
            }
            case 10: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback144 on llMeetingMinutes, the minutes card as a
                    // whole.
                    click.clickMeetingMinutesCard();
                }
                break;
            }
            case 11: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback145 on tvMinutesPermissionSetting.
                    click.openMeetingMinutesPermissionSetting();
                }
                break;
            }
            case 12: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback146 on tvMinutesAction.
                    click.clickMeetingMinutesAction();
                }
                break;
            }
            case 13: {
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click != null
                boolean clickJavaLangObjectNull = false;
                // com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached through mCallback147 on clFoldMore.
                    click.openFoldDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): click
        flag 2 (0x4L): appViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
