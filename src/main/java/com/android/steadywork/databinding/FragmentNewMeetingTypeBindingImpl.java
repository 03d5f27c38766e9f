/*
 * Connects the views of a meeting form layout to a click handler object and to a view model's
 * theme-color LiveData. Construction maps the layout into 116 slots and keeps the views the base
 * class does not already hold. It then builds 21 click listeners that route taps through
 * _internalCallbackOnClick by source id, and calls invalidateAll. Setters and the LiveData
 * observer record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings later
 * reads and clears those bits, attaches the listeners on a full refresh, and repaints backgrounds
 * and text colors from the current ThemeColor. Clicks read mClick only at tap time, so replacing
 * the handler never needs a view update.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener interface so that every OnClickListener built with this binding
 * and a source id hands its tap back to _internalCallbackOnClick. The named view fields it uses,
 * such as btnClear or tvStartDate, and the variable fields mClick, mViewModel and mAppViewModel
 * belong to the FragmentNewMeetingTypeBinding base class. They are filled through the super call
 * and the setters below.
 */
public class FragmentNewMeetingTypeBindingImpl extends FragmentNewMeetingTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings builds no nested bindings
     * for this form.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that are reached only by id to their slots in the bindings
     * array. These slots run from 82 to 115, after slots 0 to 81, which the constructor fills with
     * tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once, when the class loads. Each put pairs one view id with one fixed slot, so
        // two entries must not share a slot, or one view would overwrite the other in the array
        // the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        // waterView gets slot 82, which the constructor passes last to the base class as the
        // NestedScrollView.
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 82);
        sViewsWithIds.put(com.android.steadywork.R.id.constraintLayout4, 83);
        sViewsWithIds.put(com.android.steadywork.R.id.divider0, 84);
        // The two ScheduleTitleTypeIconView slots, 85 and 88, are cast to that widget type in the
        // super call, so these ids must keep pointing at views of that class.
        sViewsWithIds.put(com.android.steadywork.R.id.iv_schedule_type, 85);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow7, 86);
        sViewsWithIds.put(com.android.steadywork.R.id.divider1, 87);
        sViewsWithIds.put(com.android.steadywork.R.id.ivTitleScheduleType, 88);
        sViewsWithIds.put(com.android.steadywork.R.id.titleArrow1, 89);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_creator, 90);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerCompany, 91);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow0, 92);
        // The five RecyclerView ids (93, 96, 100, 102, 103) are only stored as references in the
        // base class; this binding never sets adapters or data on them.
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingMember, 93);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 94);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 95);
        sViewsWithIds.put(com.android.steadywork.R.id.rvKnownMember, 96);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow9, 97);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow_time_zone, 98);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow3, 99);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingRoomList, 100);
        sViewsWithIds.put(com.android.steadywork.R.id.ivMeetingRoomExpand, 101);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_net_file, 102);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_file, 103);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_description, 104);
        sViewsWithIds.put(com.android.steadywork.R.id.divider3, 105);
        sViewsWithIds.put(com.android.steadywork.R.id.divider4, 106);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_meeting, 107);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow8, 108);
        sViewsWithIds.put(com.android.steadywork.R.id.divider5, 109);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow4, 110);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow5, 111);
        sViewsWithIds.put(com.android.steadywork.R.id.dotView, 112);
        sViewsWithIds.put(com.android.steadywork.R.id.tagSelectCalendar, 113);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow6, 114);
        // ivAllCollapseArrow takes slot 115, the highest index, which is why the public
        // constructor asks mapBindings for an array of 116 slots (indices 0 through 115).
        sViewsWithIds.put(com.android.steadywork.R.id.ivAllCollapseArrow, 115);
    }
    // views
    @NonNull
    private final android.view.View mboundView12;
    /**
     * Like mboundView12 above it, each mboundView field holds a tagged slot that has no named
     * field in the base class. executeBindings paints every one of them with the value from L(). A
     * new view of this kind needs a field here, an assignment in the constructor and a
     * setBackground call in executeBindings.
     */
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final android.view.View mboundView34;
    @NonNull
    private final android.view.View mboundView38;
    @NonNull
    private final android.view.View mboundView42;
    @NonNull
    private final android.view.View mboundView48;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView52;
    @NonNull
    private final android.view.View mboundView56;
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
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback314;
    /**
     * Each mCallback field is built once in the constructor with a fixed source id. The number in
     * the field name does not match that id: mCallback314 carries id 19 and mCallback296 carries
     * id 1. To trace a tap, follow the id and not the field name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback302;
    @Nullable
    private final android.view.View.OnClickListener mCallback297;
    @Nullable
    private final android.view.View.OnClickListener mCallback303;
    @Nullable
    private final android.view.View.OnClickListener mCallback315;
    @Nullable
    private final android.view.View.OnClickListener mCallback298;
    @Nullable
    private final android.view.View.OnClickListener mCallback300;
    @Nullable
    private final android.view.View.OnClickListener mCallback312;
    @Nullable
    private final android.view.View.OnClickListener mCallback308;
    @Nullable
    private final android.view.View.OnClickListener mCallback313;
    @Nullable
    private final android.view.View.OnClickListener mCallback301;
    @Nullable
    private final android.view.View.OnClickListener mCallback296;
    @Nullable
    private final android.view.View.OnClickListener mCallback309;
    @Nullable
    private final android.view.View.OnClickListener mCallback310;
    @Nullable
    private final android.view.View.OnClickListener mCallback306;
    @Nullable
    private final android.view.View.OnClickListener mCallback311;
    @Nullable
    private final android.view.View.OnClickListener mCallback307;
    @Nullable
    private final android.view.View.OnClickListener mCallback304;
    @Nullable
    private final android.view.View.OnClickListener mCallback316;
    @Nullable
    private final android.view.View.OnClickListener mCallback299;
    @Nullable
    private final android.view.View.OnClickListener mCallback305;

    /**
     * Bit set of pending changes, using the flag mapping at the end of the class: 0x1 themeColor
     * value, 0x2 click, 0x4 appViewModel, 0x8 viewModel, 0x10 full refresh. The initializer -1L
     * sets every bit until the constructor's invalidateAll narrows it to 0x10. Every read and
     * write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns an Object array of 116 slots. It
     * fills slots from view tags and from the id-to-slot pairs in sViewsWithIds. That array is
     * handed to the private constructor.
     */
    public FragmentNewMeetingTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 116, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already-filled slot array. Every index cast below must match the layout: a slot
     * that holds a different widget class fails with ClassCastException, and an empty slot leaves
     * a null field that later calls would dereference.
     */
    private FragmentNewMeetingTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many local observable fields this binding tracks. It
        // matches the single LiveData registered at slot 0 in executeBindings and handled as
        // localFieldId 0 in onFieldChange. The view arguments follow in the base class's parameter
        // order, not in slot order.
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[84]
            , (android.view.View) bindings[87]
            , (android.view.View) bindings[105]
            , (android.view.View) bindings[106]
            , (android.view.View) bindings[109]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[112]
            , (android.widget.EditText) bindings[59]
            , (android.widget.EditText) bindings[55]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[92]
            , (com.yz.fastimage.FastImageView) bindings[94]
            , (com.yz.fastimage.FastImageView) bindings[95]
            , (com.yz.fastimage.FastImageView) bindings[99]
            , (com.yz.fastimage.FastImageView) bindings[110]
            , (com.yz.fastimage.FastImageView) bindings[111]
            , (com.yz.fastimage.FastImageView) bindings[114]
            , (com.yz.fastimage.FastImageView) bindings[86]
            , (com.yz.fastimage.FastImageView) bindings[108]
            , (com.yz.fastimage.FastImageView) bindings[97]
            , (com.yz.fastimage.FastImageView) bindings[98]
            , (com.yz.fastimage.FastImageView) bindings[115]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[51]
            , (com.yz.fastimage.FastImageView) bindings[90]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[77]
            , (com.yz.fastimage.FastImageView) bindings[101]
            , (com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView) bindings[85]
            , (com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView) bindings[88]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[107]
            , (androidx.recyclerview.widget.RecyclerView) bindings[103]
            , (androidx.recyclerview.widget.RecyclerView) bindings[96]
            , (androidx.recyclerview.widget.RecyclerView) bindings[93]
            , (androidx.recyclerview.widget.RecyclerView) bindings[100]
            , (androidx.recyclerview.widget.RecyclerView) bindings[102]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[113]
            , (com.yz.fastimage.FastImageView) bindings[89]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[18]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[19]
            , (android.widget.TextView) bindings[72]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[73]
            , (android.widget.TextView) bindings[10]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[32]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[22]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[23]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[14]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[15]
            , (android.widget.TextView) bindings[64]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[65]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[91]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[11]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[68]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[69]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[46]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[41]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[27]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[40]
            , (androidx.core.widget.NestedScrollView) bindings[82]
            );
        // mapBindings finds bound views through their tags, so once each view sits in a field its
        // tag is set back to null. This is done for every view whose color or listener
        // executeBindings later sets.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clAllowAddMeetingRoom.setTag(null);
        this.clBusy.setTag(null);
        this.clCalendar.setTag(null);
        this.clCollapse.setTag(null);
        this.clDuration.setTag(null);
        this.clEndTime.setTag(null);
        this.clFile.setTag(null);
        this.clIsBusy.setTag(null);
        this.clKnown.setTag(null);
        this.clMeetSetting.setTag(null);
        this.clMeetingRoom.setTag(null);
        this.clMeetingRoomExpand.setTag(null);
        this.clMeetingRoomHeader.setTag(null);
        this.clMember.setTag(null);
        this.clNotice.setTag(null);
        this.clPlace.setTag(null);
        this.clRepeat.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.clScheduleType.setTag(null);
        this.clStartTime.setTag(null);
        this.clTimeZone.setTag(null);
        this.constraintLayout5.setTag(null);
        this.etDescription.setTag(null);
        this.etSelectPlace.setTag(null);
        this.etTheme.setTag(null);
        this.homeLayout.setTag(null);
        this.ivAllowAddMeetingRoom.setTag(null);
        this.ivIsBusy.setTag(null);
        // Views without a base-class field are taken from their slots here and cast only to View,
        // because the binding only sets their background.
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView34 = (android.view.View) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView38 = (android.view.View) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView42 = (android.view.View) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView48 = (android.view.View) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView52 = (android.view.View) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView56 = (android.view.View) bindings[56];
        this.mboundView56.setTag(null);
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
        this.topLine.setTag(null);
        this.tvAddFile.setTag(null);
        this.tvAllCollapse.setTag(null);
        this.tvAllowAddMeetingRoom.setTag(null);
        this.tvBusy.setTag(null);
        this.tvBusyState.setTag(null);
        this.tvCalendar.setTag(null);
        this.tvCalendarName.setTag(null);
        this.tvCreatorTitle.setTag(null);
        this.tvDuration.setTag(null);
        this.tvDurationTitle.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvEndHourAndMinutes.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvIsBusy.setTag(null);
        this.tvKnown.setTag(null);
        this.tvKnownMemberCount.setTag(null);
        this.tvMeetSet.setTag(null);
        this.tvMeetingRoom.setTag(null);
        this.tvMember.setTag(null);
        this.tvMemberCount.setTag(null);
        this.tvNotice.setTag(null);
        this.tvNoticeTime.setTag(null);
        this.tvOrganizerName.setTag(null);
        this.tvPlace.setTag(null);
        this.tvRepeat.setTag(null);
        this.tvRepeatTime.setTag(null);
        this.tvScheduleType.setTag(null);
        this.tvScheduleTypeName.setTag(null);
        this.tvSelectMeetingRoom.setTag(null);
        this.tvSelectedTimeZone.setTag(null);
        this.tvStartDate.setTag(null);
        this.tvStartHourAndMinutes.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvTimeZoneTitle.setTag(null);
        // Stores this binding on the root view, so the data binding library can find the binding
        // again from that view.
        setRootTag(root);
        // listeners
        mCallback314 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback302 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback297 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback303 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback315 = new com.android.steadywork.generated.callback.OnClickListener(this, 20);
        mCallback298 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback300 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback312 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback308 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback313 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback301 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback296 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback309 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback310 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback306 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback311 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback307 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback304 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback316 = new com.android.steadywork.generated.callback.OnClickListener(this, 21);
        mCallback299 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback305 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        // Starts with a full refresh: until the scheduled pass runs, the views have no theme
        // colors and no click listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 instead of OR-ing it in. Worked: 0x10 & 0x19 = 0x10 and 0x10 &
     * 0x10 = 0x10, so the next pass runs both the listener block and the theme block. Bits that
     * were pending before are dropped, but those two blocks cover every view update that
     * executeBindings makes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings to run later instead of running it inline, so several setter
        // calls in a row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true while any bit is set. This includes a lone 0x2 bit from setClick, which
     * executeBindings clears without touching any view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use, so the check never
            // sees a half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter, following the inline id comment. A null value is
     * passed through to the setter. A value of the wrong type throws ClassCastException from the
     * cast. Any other id leaves everything unchanged and returns false, so the caller can tell the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: click, 2: appViewModel, 13: viewModel
        if (5 == variableId) {
            // Id 5 stores the ProxyClick handler whose methods the click callbacks call.
            setClick((com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            // Id 2 goes to setAppViewModel, which only stores the reference: it sets no dirty bit
            // and requests no rebind.
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (13 == variableId) {
            // Id 13 replaces the view model whose themeColor LiveData drives every color in
            // executeBindings.
            setViewModel((com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel) variable);
        }
        else {
            // Reached for any id other than 5, 2 or 13; no field is changed.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, then sets bit 0x2. Worked: a pass with only that bit gives 0x2 & 0x19 =
     * 0 and 0x2 & 0x10 = 0, so no view is touched. The listeners fetch mClick at tap time, so the
     * new handler takes effect on the next tap anyway. notifyPropertyChanged(5) tells observers of
     * this binding that variable 5 changed.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the reference. Unlike the other two setters it neither marks mDirtyFlags nor
     * notifies observers nor schedules a rebind.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Sets bit 0x8. Worked: 0x8 & 0x19 = 0x8, so the next pass reads themeColor from the new
     * model, moves the slot-0 LiveData registration to it, and repaints. With a null model, the
     * six theme colors stay 0 in that pass.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called by the data binding library when an observed field changes. localFieldId is the slot
     * given to updateLiveDataRegistration. Only slot 0 exists here, so any other id returns false
     * and schedules nothing.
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
     * For fieldId 0 it sets bit 0x1 and returns true, which makes the binding schedule a rebind.
     * Worked: 0x1 & 0x19 = 0x1, so only the theme block runs. Any other fieldId returns false and
     * leaves the flags alone.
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
     * Runs one binding pass from a snapshot of the dirty bits. The listener block runs for 0x10,
     * and the theme block runs for any of 0x1, 0x8 or 0x10. Bits 0x2 and 0x4 select no block. The
     * themeColor LiveData is looked up through the view model, and its registration is refreshed
     * before the current value is read, so a later value change comes back through onFieldChange.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock. A setter that runs during the rest of this
            // pass sets its bit in the cleared field, so its change is applied by the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Color locals start at 0, which as an ARGB int is fully transparent. They keep that value
        // whenever the view model, its LiveData or the LiveData's current value is null.
        int viewModelThemeColorL = 0;
        int viewModelThemeColorS = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        // The field is read once into a local, so one pass uses a single view model even if
        // setViewModel runs on another thread meanwhile.
        com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel viewModel = mViewModel;
        int viewModelThemeColorC = 0;
        int viewModelThemeColorR = 0;
        int viewModelThemeColorU = 0;
        int viewModelThemeColorQ = 0;
        // Card backgrounds get this value from the NewScheduleFormThemeUi helper instead of from a
        // ThemeColor getter.
        int formCardBgColor = 0;

        // 0x19 is 0x1 | 0x8 | 0x10: a new LiveData value, a replaced view model and a full refresh
        // each require the theme to be read again.
        if ((dirtyFlags & 0x19L) != 0) {



                // With no view model, viewModelThemeColor stays null, and the registration below
                // is updated with null.
                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Runs even when viewModelThemeColor is null, so slot 0 always tracks the current
                // model's LiveData. A LiveData left over from a previous view model is no longer
                // the one reported to onFieldChange.
                updateLiveDataRegistration(0, viewModelThemeColor);


                // getValue returns whatever the LiveData currently holds. Before anything is
                // posted this is null, and all six colors stay 0.
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // All six colors come from the same ThemeColor object, so one pass never mixes two
                // themes. formCardBgColor, computed after this check, is called even when the
                // value is null, and then receives null.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.getValue().L()
                    viewModelThemeColorL = viewModelThemeColorValue.L();
                    // read viewModel.themeColor.getValue().S()
                    viewModelThemeColorS = viewModelThemeColorValue.S();
                    // read viewModel.themeColor.getValue().C()
                    viewModelThemeColorC = viewModelThemeColorValue.C();
                    // read viewModel.themeColor.getValue().R()
                    viewModelThemeColorR = viewModelThemeColorValue.R();
                    // read viewModel.themeColor.getValue().U()
                    viewModelThemeColorU = viewModelThemeColorValue.U();
                    // read viewModel.themeColor.getValue().Q()
                    viewModelThemeColorQ = viewModelThemeColorValue.Q();
                }
            // read com.android.steadywork.app.util.NewScheduleFormThemeUi.formCardBgColor(viewModel.themeColor.getValue())
            formCardBgColor = com.android.steadywork.app.util.NewScheduleFormThemeUi.formCardBgColor(viewModelThemeColorValue);
        }
        // Only a full refresh attaches listeners. The listener objects never change after
        // construction, so reattaching them on color or handler changes would do nothing new.
        if ((dirtyFlags & 0x10L) != 0) {

            // CustomBindAdapter.setOnClick attaches each listener. These view-to-listener pairs
            // decide which ProxyClick method a tap reaches: btnClear gets mCallback298, whose id 3
            // calls clear().
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnClear, mCallback298);
            // btnCreate gets mCallback316, id 21, which calls submit().
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback316);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAllowAddMeetingRoom, mCallback307);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBusy, mCallback301);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendar, mCallback312);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCollapse, mCallback315);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDuration, mCallback303);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clIsBusy, mCallback313);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnown, mCallback302);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetSetting, mCallback309);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetingRoomExpand, mCallback306);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetingRoomHeader, mCallback305);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMember, mCallback300);
            // clNotice gets mCallback310, whose id 15 calls selectTime(), and clRepeat gets id 16,
            // which calls selectRepeat().
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback310);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clRepeat, mCallback311);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback299);
            // clScheduleType (id 1) and constraintLayout5 (mCallback297, id 2) both reach
            // selectScheduleType().
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleType, mCallback296);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clTimeZone, mCallback304);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.constraintLayout5, mCallback297);
            // ivIsBusy gets id 19 and clIsBusy gets id 18; both ids call selectBusyState().
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivIsBusy, mCallback314);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddFile, mCallback308);
        }
        // Uses the same mask as the read block, so colors are applied only in a pass that
        // recomputed them. Without this check, a pass with only 0x2 or 0x4 set would paint every
        // view with the 0 defaults, which are transparent.
        if ((dirtyFlags & 0x19L) != 0) {

            // btnCreate's background goes through CustomBindAdapter with the C() value, not
            // through a ColorDrawable like the cards.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.bindBackgroundColor(this.btnCreate, viewModelThemeColorC);
            // Every card container gets the same formCardBgColor, wrapped as a ColorDrawable by
            // Converters.convertColorToDrawable, one new drawable per view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clAllowAddMeetingRoom, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clBusy, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCalendar, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCollapse, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clDuration, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clEndTime, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clFile, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clIsBusy, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clKnown, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMeetSetting, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMeetingRoom, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMember, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clNotice, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clPlace, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clRepeat, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clScheduleOrganizer, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clScheduleType, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clStartTime, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clTimeZone, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintLayout5, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etDescription, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            // etDescription takes R() for its text and Q() for its hint. etSelectPlace and etTheme
            // below take S() for their hints.
            this.etDescription.setTextColor(viewModelThemeColorR);
            this.etDescription.setHintTextColor(viewModelThemeColorQ);
            this.etSelectPlace.setTextColor(viewModelThemeColorR);
            this.etSelectPlace.setHintTextColor(viewModelThemeColorS);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etTheme, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            this.etTheme.setTextColor(viewModelThemeColorR);
            this.etTheme.setHintTextColor(viewModelThemeColorS);
            // Both ThemeSwitchView widgets get their track-on color from the U() value through
            // ThemeSwitchViewBindingAdapter.
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivAllowAddMeetingRoom, viewModelThemeColorU);
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivIsBusy, viewModelThemeColorU);
            // The id-less mboundView views, and topLine after them, all take the L() value as a
            // ColorDrawable background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView16, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView20, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView29, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView34, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView38, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView42, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView48, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView52, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView56, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView62, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView66, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView70, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView74, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView78, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            // tvAddFile and tvBusyState take the U() value. The other labels below take either S()
            // or R(), so changing a label's color means changing its line here.
            this.tvAddFile.setTextColor(viewModelThemeColorU);
            this.tvAllCollapse.setTextColor(viewModelThemeColorS);
            this.tvAllowAddMeetingRoom.setTextColor(viewModelThemeColorS);
            this.tvBusy.setTextColor(viewModelThemeColorS);
            this.tvBusyState.setTextColor(viewModelThemeColorU);
            this.tvCalendar.setTextColor(viewModelThemeColorS);
            // tvCalendarName uses R() while tvCalendar just above uses S(); in this list, each
            // label is paired with a value and a name like this.
            this.tvCalendarName.setTextColor(viewModelThemeColorR);
            this.tvCreatorTitle.setTextColor(viewModelThemeColorS);
            this.tvDuration.setTextColor(viewModelThemeColorR);
            this.tvDurationTitle.setTextColor(viewModelThemeColorS);
            this.tvEndDate.setTextColor(viewModelThemeColorR);
            this.tvEndHourAndMinutes.setTextColor(viewModelThemeColorR);
            this.tvEndTime.setTextColor(viewModelThemeColorS);
            this.tvIsBusy.setTextColor(viewModelThemeColorS);
            this.tvKnown.setTextColor(viewModelThemeColorS);
            this.tvKnownMemberCount.setTextColor(viewModelThemeColorR);
            this.tvMeetSet.setTextColor(viewModelThemeColorS);
            this.tvMeetingRoom.setTextColor(viewModelThemeColorS);
            this.tvMember.setTextColor(viewModelThemeColorS);
            this.tvMemberCount.setTextColor(viewModelThemeColorR);
            this.tvNotice.setTextColor(viewModelThemeColorS);
            this.tvNoticeTime.setTextColor(viewModelThemeColorR);
            this.tvOrganizerName.setTextColor(viewModelThemeColorR);
            this.tvPlace.setTextColor(viewModelThemeColorS);
            this.tvRepeat.setTextColor(viewModelThemeColorS);
            this.tvRepeatTime.setTextColor(viewModelThemeColorR);
            this.tvScheduleType.setTextColor(viewModelThemeColorS);
            this.tvScheduleTypeName.setTextColor(viewModelThemeColorR);
            this.tvSelectMeetingRoom.setTextColor(viewModelThemeColorR);
            this.tvSelectedTimeZone.setTextColor(viewModelThemeColorR);
            this.tvStartDate.setTextColor(viewModelThemeColorR);
            this.tvStartHourAndMinutes.setTextColor(viewModelThemeColorR);
            this.tvStartTime.setTextColor(viewModelThemeColorS);
            this.tvTimeZoneTitle.setTextColor(viewModelThemeColorS);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from clScheduleType.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                // The null check and the call use the same local, so a setClick on another thread
                // between the two cannot cause a NullPointerException.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectScheduleType();
                }
                break;
            }
            // Id 2 comes from constraintLayout5 and calls the same method as id 1.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectScheduleType();
                }
                break;
            }
            // Id 3 comes from btnClear.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clear();
                }
                break;
            }
            // Id 4 comes from clScheduleOrganizer.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectOrganizer();
                }
                break;
            }
            // Id 5 comes from clMember.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectContacts();
                }
                break;
            }
            // Id 6 comes from clBusy, and goes to toBusyList() rather than selectBusyState().
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toBusyList();
                }
                break;
            }
            // Id 7 comes from clKnown.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectKnownContacts();
                }
                break;
            }
            // Id 8 comes from clDuration.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.chooseDuration();
                }
                break;
            }
            // Id 9 comes from clTimeZone.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectTimeZone();
                }
                break;
            }
            // Id 10 comes from clMeetingRoomHeader.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectMeetingRoom();
                }
                break;
            }
            // Id 11 comes from clMeetingRoomExpand.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toggleMeetingRoomExpand();
                }
                break;
            }
            // Id 12 comes from clAllowAddMeetingRoom, the row around the ivAllowAddMeetingRoom
            // switch; the switch itself gets no listener of its own.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toggleAllowAddMeetingRoom();
                }
                break;
            }
            // Id 13 comes from tvAddFile, the only TextView given a listener.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectFile();
                }
                break;
            }
            // Id 14 comes from clMeetSetting.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.meetingSet();
                }
                break;
            }
            // Id 15 comes from clNotice.
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectTime();
                }
                break;
            }
            // Id 16 comes from clRepeat.
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectRepeat();
                }
                break;
            }
            // Id 17 comes from clCalendar.
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectCalendar();
                }
                break;
            }
            // Id 18 comes from the clIsBusy row.
            case 18: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectBusyState();
                }
                break;
            }
            // Id 19 comes from the ivIsBusy switch inside that row and calls the same method as id
            // 18.
            case 19: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectBusyState();
                }
                break;
            }
            // Id 20 comes from clCollapse.
            case 20: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.collapse();
                }
                break;
            }
            // Id 21 comes from btnCreate; it is the last source id, matching the highest id used
            // in the constructor.
            case 21: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.submit();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): click
        flag 2 (0x4L): appViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
