/*
 * Binds a holiday-type schedule form layout to its variables with the Android Data Binding
 * library. It locates 101 views, paints them from the view model's theme colors, and sends 21
 * click sources to a ProxyClick handler. Setters and the observed themeColor LiveData set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object lock and reapplies only the groups whose bits are set. Click listeners are built once in
 * the constructor with fixed source ids and attached on the first full pass, and every click reads
 * the current mClick when it fires. The constructor must end with invalidateAll so that the first
 * pass attaches the listeners and applies the colors.
 */
package com.android.steadywork.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener interface so that each per-view OnClickListener built with this
 * binding can call back into _internalCallbackOnClick with its own source id.
 */
public class FragmentNewHolidayTypeBindingImpl extends FragmentNewHolidayTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound here, so mapBindings gets null and treats every slot as a
     * plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that have no binding expression to their slots in the
     * bindings array, because mapBindings finds these by id rather than by tag. Slots 78 to 100
     * are filled this way and the lower slots by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // waterView lands in slot 78, which is the last argument handed to the superclass
        // constructor, typed there as a NestedScrollView.
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 78);
        // constraintLayout4 in slot 79 reaches the superclass as a field, but executeBindings
        // never styles it.
        sViewsWithIds.put(com.android.steadywork.R.id.constraintLayout4, 79);
        sViewsWithIds.put(com.android.steadywork.R.id.ivTitleScheduleType, 80);
        sViewsWithIds.put(com.android.steadywork.R.id.titleArrow1, 81);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_creator, 82);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerCompany, 83);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow0, 84);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingMember, 85);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 86);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 87);
        sViewsWithIds.put(com.android.steadywork.R.id.rvKnownMember, 88);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow7, 89);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow_birthday, 90);
        sViewsWithIds.put(com.android.steadywork.R.id.tvMeetingCompany, 91);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow3, 92);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_net_file, 93);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_file, 94);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow4, 95);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow5, 96);
        // dotView in slot 97 is cast to ColoredDotView in the constructor; like the other
        // id-mapped views, it gets no color or listener from this binding.
        sViewsWithIds.put(com.android.steadywork.R.id.dotView, 97);
        sViewsWithIds.put(com.android.steadywork.R.id.tagSelectCalendar, 98);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow6, 99);
        // ivAllCollapseArrow at 100 is the highest slot, which is why the public constructor asks
        // mapBindings for an array of 101 entries.
        sViewsWithIds.put(com.android.steadywork.R.id.ivAllCollapseArrow, 100);
    }
    // views
    @NonNull
    private final android.view.View mboundView12;
    /**
     * The mboundView fields hold views that the superclass does not expose, and each name's suffix
     * is its slot number, e.g. mboundView12 is bindings[12]. executeBindings gives all of them the
     * theme's colorPrimary background.
     */
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView35;
    @NonNull
    private final android.view.View mboundView39;
    @NonNull
    private final android.view.View mboundView43;
    @NonNull
    private final android.view.View mboundView47;
    @NonNull
    private final android.view.View mboundView51;
    @NonNull
    private final android.view.View mboundView58;
    @NonNull
    private final android.view.View mboundView62;
    @NonNull
    private final android.view.View mboundView66;
    @NonNull
    private final android.view.View mboundView70;
    @NonNull
    private final android.view.View mboundView74;
    @NonNull
    private final android.view.View mboundView8;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback354;
    /**
     * A listener's source id is its field suffix minus 342, e.g. 343 gives id 1 and 363 gives id
     * 21, and that id selects a case in _internalCallbackOnClick. This one, id 1, is attached to
     * clType; mCallback354 above is id 12 and is attached to switchAllDay.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback343;
    /**
     * Id 13, attached to tvAddFile, so that label's click ends in selectFile.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback355;
    /**
     * Id 6, attached to the clKnown row, which leads to selectKnownContacts.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback348;
    /**
     * Id 10, attached to tvHolidayRest; it triggers the same switchRest call as id 9 from
     * ivHolidayRest.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback352;
    /**
     * Id 7, attached to ivHolidayWork, which leads to switchWork.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback349;
    /**
     * Id 11, attached to the clDuration row, which leads to chooseDuration.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback353;
    /**
     * Id 16, attached to the clCalendar row, which leads to selectCalendar.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback358;
    /**
     * Id 4, attached to the clMember row, which leads to selectContacts.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback346;
    /**
     * Id 8, attached to tvHolidayWork; it shares switchWork with id 7, so the icon and its label
     * act the same.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback350;
    /**
     * Id 20, attached to the clCollapse row, which leads to collapse.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback362;
    /**
     * Id 5, attached to the clBusy row, which leads to toBusyList.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback347;
    /**
     * Id 17, attached to the clIsBusy row; it shares selectBusyState with id 18.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback359;
    /**
     * Id 21, attached to btnCreate, whose click ends in submit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback363;
    /**
     * Id 9, attached to ivHolidayRest, which leads to switchRest.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback351;
    /**
     * Id 14, attached to the clNotice row; that row's click calls selectTime, not a
     * notice-specific method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback356;
    /**
     * Id 2, attached to btnClear, which leads to clear.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback344;
    /**
     * Id 18, attached to the ivIsBusy switch, which calls the same selectBusyState as its row,
     * clIsBusy.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback360;
    /**
     * Id 15, attached to the clRepeat row, which leads to selectRepeat.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback357;
    /**
     * Id 3, attached to the clScheduleOrganizer row, which leads to selectOrganizer.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback345;
    /**
     * Id 19, attached to the clEmailNotify row, which leads to emailNotify.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback361;

    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root and fills a 101-slot array, by tag for bound views and
     * by sViewsWithIds for the rest, before the private constructor casts the slots into typed
     * fields.
     */
    public FragmentNewHolidayTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observable local fields, and only the themeColor
     * LiveData, tracked as local field 0, is observed.
     */
    private FragmentNewHolidayTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, and each one picks
        // that view's slot. For example, slot 0 is the root homeLayout, slot 1 is topLine and slot
        // 78 is waterView; a wrong index gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[97]
            , (android.widget.EditText) bindings[54]
            , (android.widget.EditText) bindings[50]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[84]
            , (com.yz.fastimage.FastImageView) bindings[86]
            , (com.yz.fastimage.FastImageView) bindings[87]
            , (com.yz.fastimage.FastImageView) bindings[92]
            , (com.yz.fastimage.FastImageView) bindings[95]
            , (com.yz.fastimage.FastImageView) bindings[96]
            , (com.yz.fastimage.FastImageView) bindings[99]
            , (com.yz.fastimage.FastImageView) bindings[89]
            , (com.yz.fastimage.FastImageView) bindings[90]
            , (com.yz.fastimage.FastImageView) bindings[100]
            , (com.yz.fastimage.FastImageView) bindings[82]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[73]
            , (com.yz.fastimage.FastImageView) bindings[33]
            , (com.yz.fastimage.FastImageView) bindings[31]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[69]
            , (com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView) bindings[80]
            , (androidx.recyclerview.widget.RecyclerView) bindings[94]
            , (androidx.recyclerview.widget.RecyclerView) bindings[88]
            , (androidx.recyclerview.widget.RecyclerView) bindings[85]
            , (androidx.recyclerview.widget.RecyclerView) bindings[93]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[42]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[98]
            , (com.yz.fastimage.FastImageView) bindings[81]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[14]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[15]
            , (android.widget.TextView) bindings[64]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[65]
            , (android.widget.TextView) bindings[6]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[72]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[28]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[32]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[17]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[18]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[91]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[10]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[11]
            , (android.widget.TextView) bindings[56]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[57]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[83]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[7]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[60]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[61]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[46]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[23]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[78]
            );
        // The bound views were found through their layout tags; once the fields hold them, each
        // tag is reset to null.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clAllDay.setTag(null);
        this.clBusy.setTag(null);
        this.clCalendar.setTag(null);
        this.clCollapse.setTag(null);
        this.clDuration.setTag(null);
        this.clEmailNotify.setTag(null);
        this.clEndTime.setTag(null);
        this.clFile.setTag(null);
        this.clIsBusy.setTag(null);
        this.clIsWork.setTag(null);
        this.clKnown.setTag(null);
        this.clMeetingRoom.setTag(null);
        this.clMember.setTag(null);
        this.clNotice.setTag(null);
        this.clPlace.setTag(null);
        this.clRepeat.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.clStartTime.setTag(null);
        this.clType.setTag(null);
        this.etDescription.setTag(null);
        this.etSelectPlace.setTag(null);
        this.etTheme.setTag(null);
        this.homeLayout.setTag(null);
        this.ivEmailNotify.setTag(null);
        this.ivHolidayRest.setTag(null);
        this.ivHolidayWork.setTag(null);
        this.ivIsBusy.setTag(null);
        // Views with no superclass field are cast from their slots here, at slots 8, 12, 19, 24,
        // 35, 39, 43, 47, 51, 58, 62, 66, 70 and 74, and then lose their tags like the rest.
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView39 = (android.view.View) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView47 = (android.view.View) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView51 = (android.view.View) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView58 = (android.view.View) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView62 = (android.view.View) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView66 = (android.view.View) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView70 = (android.view.View) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView74 = (android.view.View) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.switchAllDay.setTag(null);
        this.topLine.setTag(null);
        this.tvAddFile.setTag(null);
        this.tvAllCollapse.setTag(null);
        this.tvAllDay.setTag(null);
        this.tvBusy.setTag(null);
        this.tvBusyState.setTag(null);
        this.tvCalendar.setTag(null);
        this.tvCalendarName.setTag(null);
        this.tvCreatorTitle.setTag(null);
        this.tvDuration.setTag(null);
        this.tvDurationTitle.setTag(null);
        this.tvEmailNotify.setTag(null);
        this.tvEndAmPm.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvHolidayRest.setTag(null);
        this.tvHolidayTitle.setTag(null);
        this.tvHolidayWork.setTag(null);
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
        this.tvStartAmPm.setTag(null);
        this.tvStartDate.setTag(null);
        this.tvStartTime.setTag(null);
        // Links this binding to its root view so that the library can find the binding from the
        // view afterwards.
        setRootTag(root);
        // listeners
        mCallback354 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        // Each listener holds this binding and a fixed source id, and a click on its view calls
        // _internalCallbackOnClick with that id. Only the pairing of id and field matters, not the
        // order in which they are created.
        mCallback343 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback355 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback348 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback352 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback349 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback353 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback358 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback346 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback350 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback362 = new com.android.steadywork.generated.callback.OnClickListener(this, 20);
        mCallback347 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback359 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback363 = new com.android.steadywork.generated.callback.OnClickListener(this, 21);
        mCallback351 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback356 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback344 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback360 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback357 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback345 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback361 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        // This must run last: it sets the full-rebind bit and schedules the first executeBindings,
        // which is the pass that first attaches the listeners and applies the colors.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 means the themeColor value changed, 0x2 the click handler was set, 0x8 the
     * view model was set and 0x10 a full rebind is due. Assigning 0x10 instead of OR-ing works
     * because executeBindings treats 0x10 as covering both the listener group and the color group.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters and observers on other threads;
        // requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings for later instead of running it inline, so several changes in
        // a row share one pass.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, e.g. from construction (0x10) until the first
     * executeBindings clears the mask.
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
     * The library calls this when an observed field changes. localFieldId 0 is the slot registered
     * by updateLiveDataRegistration(0, ...) in executeBindings, and returning true asks for a
     * rebind. Any other id returns false.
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
     * A fieldId of 0 means the LiveData's whole value changed, so bit 0x1 is set and true is
     * returned, which schedules a pass that repaints the colors. Any other fieldId is ignored and
     * returns false.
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
     * Routes a variable by its numeric id: 5 is click, 2 is appViewModel and 13 is viewModel. An
     * unknown id changes nothing and returns false so that callers can tell this layout has no
     * such variable. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick) variable);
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
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x2 and announces property 5. Bit 0x2 matches neither mask in
     * executeBindings (0x2 & 0x19 = 0 and 0x2 & 0x10 = 0), so no view is rebound; the new handler
     * still takes effect because every click reads mClick when it fires.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the reference. It sets no dirty bit, sends no change notice and schedules no
     * rebind, and executeBindings never reads this field.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Sets bit 0x8, which falls inside the 0x19 mask, so the next pass re-reads themeColor from
     * the new model and moves the LiveData observation to it. Example: with mDirtyFlags 0, it
     * becomes 0x8; 0x8 & 0x19 = 0x8 runs the color blocks, and 0x8 & 0x10 = 0 leaves the listeners
     * alone.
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
     * Applies pending changes in two groups. Listeners are attached only on a full rebind (0x10),
     * and colors are reapplied on a full rebind, a new view model (0x8) or a new themeColor value
     * (0x1).
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives while views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor themeColorGetValue = null;
        // Reading mViewModel once into a local keeps the whole pass consistent even if
        // setViewModel runs on another thread in the meantime.
        me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel viewModel = mViewModel;
        // Every color starts at 0 and stays 0 when there is no view model or no theme value. As an
        // ARGB int, 0 is fully transparent, and these zeros are still applied below.
        int viewModelThemeColorTextColorSecondary = 0;
        int formCardBgColor = 0;
        int viewModelThemeColorTextColorPlaceholder = 0;
        int viewModelThemeColorTextColorPrimary = 0;
        int viewModelThemeColorColorPrimary = 0;
        int viewModelThemeColorSwitchTrackColor = 0;
        int viewModelThemeColorButtonBgColor = 0;

        // 0x19 combines 0x10, 0x8 and 0x1, so the colors are recomputed on the first pass, when
        // the view model is replaced, or when its themeColor LiveData posts a new value.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Registers observation of the current LiveData as local field 0 and replaces any
                // earlier registration. With a null view model this passes null, which drops the
                // old observation so that a discarded model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelThemeColor);


                // getValue can be null before the LiveData holds a value, and then all six colors
                // below stay 0. formCardBgColor is still computed afterwards, with null passed to
                // NewScheduleFormThemeUi.
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    themeColorGetValue = viewModelThemeColor.getValue();
                }


                // Six colors are read once and reused across many views. For example,
                // textColorSecondary styles most field labels and two hints, and textColorPrimary
                // styles the entered values.
                if (themeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getTextColorSecondary()
                    viewModelThemeColorTextColorSecondary = themeColorGetValue.getTextColorSecondary();
                    // read viewModel.themeColor.getValue().getTextColorPlaceholder()
                    viewModelThemeColorTextColorPlaceholder = themeColorGetValue.getTextColorPlaceholder();
                    // read viewModel.themeColor.getValue().getTextColorPrimary()
                    viewModelThemeColorTextColorPrimary = themeColorGetValue.getTextColorPrimary();
                    // read viewModel.themeColor.getValue().L(), the line colour its sibling forms' dividers take
                    viewModelThemeColorColorPrimary = themeColorGetValue.L();
                    // read viewModel.themeColor.getValue().getSwitchTrackColor()
                    viewModelThemeColorSwitchTrackColor = themeColorGetValue.getSwitchTrackColor();
                    // read viewModel.themeColor.getValue().getButtonBgColor()
                    viewModelThemeColorButtonBgColor = themeColorGetValue.getButtonBgColor();
                }


                // read NewScheduleFormThemeUi.formCardBgColor(viewModel.themeColor.getValue())
                formCardBgColor = com.android.steadywork.app.util.NewScheduleFormThemeUi.formCardBgColor(themeColorGetValue);
        }
        // Listeners are attached only on a full rebind because the callback objects are final and
        // never change, so later color-only passes leave them in place. Replacing the handler
        // needs no reattachment because each click reads mClick at that moment.
        if ((dirtyFlags & 0x10L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnClear, mCallback344);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback363);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBusy, mCallback347);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendar, mCallback358);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCollapse, mCallback362);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDuration, mCallback353);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback361);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clIsBusy, mCallback359);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnown, mCallback348);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMember, mCallback346);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback356);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clRepeat, mCallback357);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback345);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clType, mCallback343);
            // Icon and label pairs share one action: ivHolidayWork and tvHolidayWork both end in
            // switchWork, ivHolidayRest and tvHolidayRest in switchRest, and clIsBusy and ivIsBusy
            // in selectBusyState.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivHolidayRest, mCallback351);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivHolidayWork, mCallback349);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivIsBusy, mCallback360);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.switchAllDay, mCallback354);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddFile, mCallback355);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvHolidayRest, mCallback352);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvHolidayWork, mCallback350);
        }
        // Uses the same 0x19 mask as the read block above, so these views are repainted only in
        // passes where the colors were just recomputed; otherwise the locals would still hold
        // their 0 defaults.
        if ((dirtyFlags & 0x19L) != 0) {

            // Only btnCreate takes buttonBgColor, and it goes through CustomBindAdapter instead of
            // a drawable conversion.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.bindBackgroundColor(this.btnCreate, viewModelThemeColorButtonBgColor);
            // Every cl row and the etDescription and etTheme fields share one card color. It is
            // converted from an int to a new ColorDrawable for each view, so no drawable instance
            // is shared between them.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clAllDay, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clBusy, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCalendar, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCollapse, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clDuration, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clEmailNotify, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clEndTime, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clFile, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clIsBusy, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clIsWork, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clKnown, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMeetingRoom, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMember, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clNotice, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clPlace, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clRepeat, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clScheduleOrganizer, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clStartTime, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clType, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etDescription, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            // etDescription's hint uses the placeholder color, while the hints of etSelectPlace
            // and etTheme use the secondary text color; all three use textColorPrimary for typed
            // text.
            this.etDescription.setTextColor(viewModelThemeColorTextColorPrimary);
            this.etDescription.setHintTextColor(viewModelThemeColorTextColorPlaceholder);
            this.etSelectPlace.setTextColor(viewModelThemeColorTextColorPrimary);
            this.etSelectPlace.setHintTextColor(viewModelThemeColorTextColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etTheme, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColor));
            this.etTheme.setTextColor(viewModelThemeColorTextColorPrimary);
            this.etTheme.setHintTextColor(viewModelThemeColorTextColorSecondary);
            // The three ThemeSwitchView toggles, ivEmailNotify, ivIsBusy and switchAllDay, all
            // take switchTrackColor as their on-track color.
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivEmailNotify, viewModelThemeColorSwitchTrackColor);
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivIsBusy, viewModelThemeColorSwitchTrackColor);
            // The fourteen mboundView views and topLine all get the line colour as their background,
            // so a theme change recolors them together.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView19, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView35, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView39, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView43, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView47, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView51, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView58, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView62, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView66, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView70, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView74, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.switchAllDay, viewModelThemeColorSwitchTrackColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorColorPrimary));
            // tvAddFile and tvBusyState take switchTrackColor rather than a text color, so they
            // follow the toggle accent.
            this.tvAddFile.setTextColor(viewModelThemeColorSwitchTrackColor);
            // Labels such as tvAllDay, tvCalendar and tvStartTime take textColorSecondary. Values
            // such as tvCalendarName, tvStartDate and tvEndAmPm take textColorPrimary.
            this.tvAllCollapse.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvAllDay.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvBusy.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvBusyState.setTextColor(viewModelThemeColorSwitchTrackColor);
            this.tvCalendar.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvCalendarName.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvCreatorTitle.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvDuration.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvDurationTitle.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvEmailNotify.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvEndAmPm.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvEndDate.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvEndTime.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvHolidayRest.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvHolidayTitle.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvHolidayWork.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvIsBusy.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvKnown.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvKnownMemberCount.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvMeetingRoom.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvMember.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvMemberCount.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvNotice.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvNoticeTime.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvOrganizerName.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvPlace.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvRepeat.setTextColor(viewModelThemeColorTextColorSecondary);
            this.tvRepeatTime.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvSelectMeetingRoom.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvStartAmPm.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvStartDate.setTextColor(viewModelThemeColorTextColorPrimary);
            this.tvStartTime.setTextColor(viewModelThemeColorTextColorSecondary);
        }
    }
    // dispatches clicks from the generated listeners by their source id
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local before the null check, so a concurrent setClick
        // cannot swap or clear it between the check and the call. With no handler set, a click
        // does nothing. The handler methods take no arguments, so the clicked view is never passed
        // on, and ids outside 1 to 21 match no case.
        switch(sourceId) {
            // Reached from clType through mCallback343 (343 - 342 = 1).
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectScheduleType();
                }
                break;
            }
            // Reached from btnClear through mCallback344.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clear();
                }
                break;
            }
            // Reached from the clScheduleOrganizer row through mCallback345.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectOrganizer();
                }
                break;
            }
            // Reached from the clMember row through mCallback346; it opens contact selection
            // through selectContacts.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectContacts();
                }
                break;
            }
            // Reached from the clBusy row through mCallback347.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toBusyList();
                }
                break;
            }
            // Reached from the clKnown row through mCallback348.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectKnownContacts();
                }
                break;
            }
            // Reached from ivHolidayWork through mCallback349; case 8 makes the same call for the
            // label.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchWork();
                }
                break;
            }
            // Reached from tvHolidayWork through mCallback350, so tapping the label has the same
            // effect as tapping the icon in case 7.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchWork();
                }
                break;
            }
            // Reached from ivHolidayRest through mCallback351; case 10 makes the same call for the
            // label.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchRest();
                }
                break;
            }
            // Reached from tvHolidayRest through mCallback352, mirroring case 9.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchRest();
                }
                break;
            }
            // Reached from the clDuration row through mCallback353.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.chooseDuration();
                }
                break;
            }
            // Reached from the switchAllDay view through mCallback354; the handler, not this
            // binding, decides what the toggle changes.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchAllDay();
                }
                break;
            }
            // Reached from tvAddFile through mCallback355.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectFile();
                }
                break;
            }
            // Reached from the clNotice row through mCallback356; it calls selectTime.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectTime();
                }
                break;
            }
            // Reached from the clRepeat row through mCallback357.
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectRepeat();
                }
                break;
            }
            // Reached from the clCalendar row through mCallback358.
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectCalendar();
                }
                break;
            }
            // Reached from the clIsBusy row through mCallback359; case 18 makes the same call for
            // the switch.
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectBusyState();
                }
                break;
            }
            // Reached from the ivIsBusy switch through mCallback360, mirroring case 17.
            case 18: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectBusyState();
                }
                break;
            }
            // Reached from the clEmailNotify row through mCallback361; the ivEmailNotify switch
            // inside it has no listener from this binding.
            case 19: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.emailNotify();
                }
                break;
            }
            // Reached from the clCollapse row through mCallback362.
            case 20: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.collapse();
                }
                break;
            }
            // Reached from btnCreate through mCallback363 (363 - 342 = 21), the highest id.
            case 21: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.submit();
                }
                break;
            }
        }
    }
}
