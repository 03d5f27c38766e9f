/*
 * Binds the views of the meeting-detail layout through the Android Data Binding library. The
 * constructor resolves 110 views from the inflated root, passes most of them to the superclass,
 * and creates twelve click listeners that forward to the fragment's ProxyClick. The setters store
 * the click proxy or the view model, set a dirty bit and request a rebind; executeBindings then
 * takes the pending bits under the object lock and does only the work those bits select. The view
 * model's themeColor LiveData is observed as local field 0, so a new theme value repaints tints,
 * text colors and backgrounds. Click listeners are attached only on a full invalidation (bit
 * 0x10), and each click reads whatever proxy is current at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so that all twelve click-listener objects call back into
 * _internalCallbackOnClick with their own source id, instead of each holding separate logic.
 */
public class FragmentMeetingDetailBindingImpl extends FragmentMeetingDetailBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no bound
     * expression; mapBindings uses it to place each view at its slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Pending-work bits: 0x1 means the themeColor value changed, 0x2 means the click proxy was
     * replaced, 0x8 means the view model was replaced, and 0x10 means rebind everything. It starts
     * at -1L (every bit set), and the constructor's invalidateAll then replaces that with exactly
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * The TextView at slot 37. It is held here rather than in the superclass, and executeBindings
     * only sets its text color (to the theme's transBg).
     */
    @NonNull
    private final android.widget.TextView mboundView37;
    /**
     * Each listener field is created once in the constructor with a fixed source id, so it never
     * has to change when the click proxy changes; the field name gives the view it is attached to.
     */
    @Nullable
    private final View.OnClickListener mClickClScheduleCreator;
    @Nullable
    private final View.OnClickListener mClickClMeetShare;
    @Nullable
    private final View.OnClickListener mClickClMembers;
    @Nullable
    private final View.OnClickListener mClickClMeetCopyLink;
    @Nullable
    private final View.OnClickListener mClickClEnterMeeting;
    @Nullable
    private final View.OnClickListener mClickLlMeetingVote;
    @Nullable
    private final View.OnClickListener mClickClScheduleOrganizer;
    @Nullable
    private final View.OnClickListener mClickClAddMember;
    @Nullable
    private final View.OnClickListener mClickTvMinutesPermissionSetting;
    @Nullable
    private final View.OnClickListener mClickTvMinutesAction;
    @Nullable
    private final View.OnClickListener mClickClFoldMore;
    @Nullable
    private final View.OnClickListener mClickLlMeetingMinutes;

    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;

        // Slots 46 through 109 are filled by id from this table; slots 0 through 45 are the bound
        // views, which the library locates by the tags it places on them.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, status_bar lands in slot 46, and the constructor later casts bindings[46]
        // to a plain View for the superclass.
        sViewsWithIds.put(com.android.steadywork.R.id.status_bar, 46);
        sViewsWithIds.put(com.android.steadywork.R.id.left_icon, 47);
        sViewsWithIds.put(com.android.steadywork.R.id.title, 48);
        sViewsWithIds.put(com.android.steadywork.R.id.right_icon, 49);
        sViewsWithIds.put(com.android.steadywork.R.id.clMeetingMenu, 50);
        sViewsWithIds.put(com.android.steadywork.R.id.ivAddMember, 51);
        sViewsWithIds.put(com.android.steadywork.R.id.ivMeetShare, 52);
        sViewsWithIds.put(com.android.steadywork.R.id.ivMeetCopyLink, 53);
        sViewsWithIds.put(com.android.steadywork.R.id.ivEnterMeeting, 54);
        sViewsWithIds.put(com.android.steadywork.R.id.tvEnterMeeting, 55);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 56);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_schedule_info, 57);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_schedule_header, 58);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_schedule_title_icon, 59);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_schedule_title, 60);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_schedule_body, 61);
        sViewsWithIds.put(com.android.steadywork.R.id.llInfoRows, 62);
        sViewsWithIds.put(com.android.steadywork.R.id.llRowTime, 63);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_schedule_time, 64);
        sViewsWithIds.put(com.android.steadywork.R.id.llRowRoom, 65);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_schedule_meeting_room, 66);
        sViewsWithIds.put(com.android.steadywork.R.id.tvMeetingCompany, 67);
        sViewsWithIds.put(com.android.steadywork.R.id.llRowLocation, 68);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_schedule_place, 69);
        sViewsWithIds.put(com.android.steadywork.R.id.llRowRepeat, 70);
        sViewsWithIds.put(com.android.steadywork.R.id.ivRepeatIcon, 71);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_schedule_repeat, 72);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_more_info, 73);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_schedule_company, 74);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_organizer, 75);
        sViewsWithIds.put(com.android.steadywork.R.id.ivOrganizerState, 76);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow4, 77);
        sViewsWithIds.put(com.android.steadywork.R.id.view7, 78);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_creator, 79);
        sViewsWithIds.put(com.android.steadywork.R.id.ivCreatorState, 80);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 81);
        sViewsWithIds.put(com.android.steadywork.R.id.view8, 82);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_joined_member, 83);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_member_avatars, 84);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingMember, 85);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 86);
        sViewsWithIds.put(com.android.steadywork.R.id.view_member_row_divider, 87);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_not_join_member, 88);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_member_avatars_not_join, 89);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingMemberNotJoin, 90);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1_not_join, 91);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_schedule_description, 92);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_schedule_file, 93);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_schedule_file, 94);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_file, 95);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_meeting_psw, 96);
        sViewsWithIds.put(com.android.steadywork.R.id.rvFoldMoreIcons, 97);
        sViewsWithIds.put(com.android.steadywork.R.id.ivFoldMoreArrow, 98);
        sViewsWithIds.put(com.android.steadywork.R.id.tvMinutesStatusTag, 99);
        sViewsWithIds.put(com.android.steadywork.R.id.llMinutesEmpty, 100);
        sViewsWithIds.put(com.android.steadywork.R.id.ivMinutesEmpty, 101);
        sViewsWithIds.put(com.android.steadywork.R.id.llMinutesInfo, 102);
        sViewsWithIds.put(com.android.steadywork.R.id.llMinutesActions, 103);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_schedule_notice, 104);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_schedule_notice_title, 105);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_schedule_notice, 106);
        sViewsWithIds.put(com.android.steadywork.R.id.clHaveDelete, 107);
        sViewsWithIds.put(com.android.steadywork.R.id.ivDelete, 108);
        // tvDelete takes the last slot, 109, which is why the bindings array is sized 110 in the
        // public constructor.
        sViewsWithIds.put(com.android.steadywork.R.id.tvDelete, 109);
    }

    /**
     * Public entry used when the layout is inflated: it builds the bindings array from the root
     * and delegates to the private constructor.
     */
    public FragmentMeetingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an Object array of length 110 in
        // which each found view sits at its slot index; the private constructor relies on those
        // exact indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 110, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the view array, casts each slot to its declared view type and passes them on in the
     * superclass parameter order, then clears binding tags, creates the listeners and schedules
     * the first full bind.
     */
    private FragmentMeetingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass how many observable local fields to track; here there is
        // exactly one, the themeColor LiveData, registered as field 0. The casts must match both
        // the view types in the layout and the superclass parameter order, or construction fails
        // with a ClassCastException or a field receives the wrong view.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[107]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[83]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
                , (android.widget.LinearLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[92]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[104]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (com.yz.fastimage.FastImageView) bindings[86]
                , (com.yz.fastimage.FastImageView) bindings[91]
                , (com.yz.fastimage.FastImageView) bindings[81]
                , (com.yz.fastimage.FastImageView) bindings[77]
                , (com.yz.fastimage.FastImageView) bindings[51]
                , (com.yz.fastimage.FastImageView) bindings[79]
                , (com.yz.fastimage.FastImageView) bindings[80]
                , (com.yz.fastimage.FastImageView) bindings[108]
                , (com.yz.fastimage.FastImageView) bindings[54]
                , (com.yz.fastimage.FastImageView) bindings[98]
                , (com.yz.fastimage.FastImageView) bindings[11]
                , (com.yz.fastimage.FastImageView) bindings[53]
                , (com.yz.fastimage.FastImageView) bindings[52]
                , (com.yz.fastimage.FastImageView) bindings[45]
                , (com.yz.fastimage.FastImageView) bindings[43]
                , (com.yz.fastimage.FastImageView) bindings[101]
                , (com.yz.fastimage.FastImageView) bindings[75]
                , (com.yz.fastimage.FastImageView) bindings[76]
                , (com.yz.fastimage.FastImageView) bindings[71]
                , (com.yz.fastimage.FastImageView) bindings[10]
                , (com.yz.fastimage.FastIconBackgroundImageView) bindings[94]
                , (com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView) bindings[59]
                , (com.yz.fastimage.FastImageView) bindings[9]
                , (com.yz.fastimage.FastImageView) bindings[47]
                , (android.widget.LinearLayout) bindings[62]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[84]
                , (android.widget.LinearLayout) bindings[89]
                , (android.widget.LinearLayout) bindings[103]
                , (android.widget.LinearLayout) bindings[100]
                , (android.widget.LinearLayout) bindings[102]
                , (android.widget.LinearLayout) bindings[73]
                , (android.widget.LinearLayout) bindings[68]
                , (android.widget.LinearLayout) bindings[70]
                , (android.widget.LinearLayout) bindings[65]
                , (android.widget.LinearLayout) bindings[63]
                , (com.yz.fastimage.FastImageView) bindings[49]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[95]
                , (androidx.recyclerview.widget.RecyclerView) bindings[97]
                , (androidx.recyclerview.widget.RecyclerView) bindings[85]
                , (androidx.recyclerview.widget.RecyclerView) bindings[90]
                , (android.view.View) bindings[46]
                , (android.widget.TextView) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (com.android.steadywork.app.widget.tagView.TagView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[109]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (com.android.steadywork.app.widget.tagView.TagView) bindings[67]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[99]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[39]
                , (com.android.steadywork.app.widget.tagView.TagView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[106]
                , (android.widget.TextView) bindings[105]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[64]
                , (android.widget.TextView) bindings[60]
                , (android.view.View) bindings[78]
                , (android.view.View) bindings[82]
                , (android.view.View) bindings[87]
                , (androidx.core.widget.NestedScrollView) bindings[56]
                );
        // Clears the tags that mapBindings used to find the bound views, so that those views carry
        // no leftover tag once binding is in place.
        this.clAddMember.setTag(null);
        this.clEnterMeeting.setTag(null);
        this.clFoldMore.setTag(null);
        this.clMeetCopyLink.setTag(null);
        this.clMeetShare.setTag(null);
        this.clMembers.setTag(null);
        this.clScheduleCreator.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.ivLocationIcon.setTag(null);
        this.ivMeetingVoteArrow.setTag(null);
        this.ivMeetingVoteIcon.setTag(null);
        this.ivRoomIcon.setTag(null);
        this.ivTimeIcon.setTag(null);
        this.llMeetingMinutes.setTag(null);
        this.llMeetingVote.setTag(null);
        // This slot has no superclass field, so it is stored locally before its tag is cleared.
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.rlRoot.setTag(null);
        this.titleLayout.setTag(null);
        this.tvAddMember.setTag(null);
        this.tvCreatorCompany.setTag(null);
        this.tvCreatorName.setTag(null);
        this.tvCreatorTitle.setTag(null);
        this.tvMeetCopyLink.setTag(null);
        this.tvMeetShare.setTag(null);
        this.tvMeetingPsw.setTag(null);
        this.tvMeetingPswTitle.setTag(null);
        this.tvMeetingVoteTitle.setTag(null);
        this.tvMember.setTag(null);
        this.tvMemberAvatarMore.setTag(null);
        this.tvMemberAvatarMoreNotJoin.setTag(null);
        this.tvMemberCount.setTag(null);
        this.tvMemberCountNotJoin.setTag(null);
        this.tvMemberNotJoin.setTag(null);
        this.tvMinutesAction.setTag(null);
        this.tvMinutesPermissionSetting.setTag(null);
        this.tvMinutesTitle.setTag(null);
        this.tvMinutesUpdateTime.setTag(null);
        this.tvMinutesUpdater.setTag(null);
        this.tvOrganizerCompany.setTag(null);
        this.tvOrganizerName.setTag(null);
        this.tvOrganizerTitle.setTag(null);
        this.tvRepeatLabel.setTag(null);
        this.tvScheduleCompany.setTag(null);
        this.tvScheduleCompanyTitle.setTag(null);
        this.tvScheduleDescription.setTag(null);
        this.tvScheduleFileTitle.setTag(null);
        // Associates this binding with the root view so that the library can look up the binding
        // again from that view.
        setRootTag(root);
        // listeners
        mClickClScheduleCreator = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        // Source ids 1 to 12 passed here are the case labels in _internalCallbackOnClick; for
        // example, id 2 on the share listener leads to Click.shareMeeting().
        mClickClMeetShare = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mClickClMembers = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mClickClMeetCopyLink = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mClickClEnterMeeting = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mClickLlMeetingVote = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mClickClScheduleOrganizer = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mClickClAddMember = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mClickTvMinutesPermissionSetting = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mClickTvMinutesAction = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mClickClFoldMore = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mClickLlMeetingMinutes = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        // Runs last so that every view and listener field is assigned before the first bind sets
        // bit 0x10.
        invalidateAll();
    }

    /**
     * Forces a complete rebind: the listener wiring and the theme colors are applied on the next
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x10 alone already selects every block
                // in executeBindings (0x10 & 0x19 and 0x10 & 0x10 are both non-zero).
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it now, so several changes made together
        // are merged into one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, i.e. between a setter or LiveData change and the
     * next executeBindings.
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
     * Dispatches a variable id from the layout to its typed setter; the casts assume the caller
     * passes an object of the matching type for that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ScheduleDetailViewModel) variable);
        }
        else {
            // Unknown ids are ignored and reported as not set, leaving every field and dirty bit
            // unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the proxy that the click callbacks read at click time.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is not in either mask tested by executeBindings, so the rebind it triggers
            // changes no views; the listeners already attached pick up the new proxy through
            // mClick.
            mDirtyFlags |= 0x2L;
        }
        // Id 5 matches the id used for this variable in setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Replacing the view model rereads its themeColor and moves the LiveData observation to the
     * new instance on the next bind.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScheduleDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x19, so the theme-color block reruns; it is outside 0x10,
            // so the listeners are not reattached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called when an observed field changes; a true result tells the library that a rebind is
     * needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the themeColor LiveData, is registered; any other id returns false
        // and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the theme colors dirty when the observed LiveData reports a change.
     */
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // The library reports LiveData changes with the catch-all field id, so only that id sets
        // bit 0x1; any other id returns false and causes no rebind.
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies all pending work in one pass: reads theme colors if bits 0x1, 0x8 or 0x10 are set,
     * attaches click listeners if 0x10 is set, then pushes the colors to the views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the same lock the setters use means a change
            // that arrives during this pass sets fresh bits and leads to another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All colors default to 0, so if the view model, its LiveData or the LiveData value is
        // null, every tint, text color and background below is set to color int 0.
        int viewModelThemeColorSwipeLoadingBg = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int viewModelThemeColorTransBg = 0;
        int viewModelThemeColorBlueLightColor = 0;
        int viewModelThemeColorLabelText = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        int viewModelThemeColorTitleBarColor = 0;
        int viewModelThemeColorBackgroundColor = 0;
        // Read once into a local so this whole pass works with one view model even if setViewModel
        // runs at the same time.
        me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel viewModel = mViewModel;

        // 0x19 combines the themeColor-changed, view-model-replaced and full-invalidate bits; for
        // example, after setViewModel the bits are 0x8, and 0x8 & 0x19 = 0x8 is non-zero, so the
        // colors are read again.
        if ((dirtyFlags & 0x19L) != 0) {



                // A null view model leaves viewModelThemeColor null, which the next step treats as
                // nothing to observe.
                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Must run on every pass that reads the LiveData: it moves observation to the
                // current LiveData, or drops it when the value is null, so that later theme
                // changes reach onFieldChange. The library delivers those changes only while a
                // lifecycle owner is set on this binding.
                updateLiveDataRegistration(0, viewModelThemeColor);


                // The LiveData may exist without a value yet, in which case the colors keep their
                // default of 0.
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // Reads the six colors used below; transBg serves as both a tint and a text color
                // later on.
                if (viewModelThemeColorValue != null) {
                    viewModelThemeColorSwipeLoadingBg = viewModelThemeColorValue.getSwipeLoadingBg();
                    viewModelThemeColorBlueLightColor = viewModelThemeColorValue.getBlueLightColor();
                    viewModelThemeColorLabelText = viewModelThemeColorValue.getLabelText();
                    viewModelThemeColorTransBg = viewModelThemeColorValue.getTransBg();
                    viewModelThemeColorTitleBarColor = viewModelThemeColorValue.getTitleBarColor();
                    viewModelThemeColorBackgroundColor = viewModelThemeColorValue.getBackgroundColor();
                }
        }
        // Runs only on a full invalidation, normally the one in the constructor, because the
        // listener objects never change after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            // Attaches the listeners through the project's CustomBindAdapter.setOnClick helper
            // rather than by calling setOnClickListener here.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAddMember, mClickClAddMember);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEnterMeeting, mClickClEnterMeeting);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clFoldMore, mClickClFoldMore);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetCopyLink, mClickClMeetCopyLink);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetShare, mClickClMeetShare);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMembers, mClickClMembers);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleCreator, mClickClScheduleCreator);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mClickClScheduleOrganizer);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llMeetingMinutes, mClickLlMeetingMinutes);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llMeetingVote, mClickLlMeetingVote);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvMinutesAction, mClickTvMinutesAction);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvMinutesPermissionSetting, mClickTvMinutesPermissionSetting);
        }
        // Same mask as the read step, so colors are applied whenever they were read, including the
        // all-zero defaults when no theme value is present.
        if ((dirtyFlags & 0x19L) != 0) {

            // labelText is used as the tint for the location, room, time and vote icons, and as
            // the text color of the minutes permission setting.
            this.ivLocationIcon.setTintColor(viewModelThemeColorLabelText);
            this.ivMeetingVoteArrow.setTintColor(viewModelThemeColorTransBg);
            this.ivMeetingVoteIcon.setTintColor(viewModelThemeColorLabelText);
            this.ivRoomIcon.setTintColor(viewModelThemeColorLabelText);
            this.ivTimeIcon.setTintColor(viewModelThemeColorLabelText);
            // Colors the TextView at slot 37, which is held only in this class.
            this.mboundView37.setTextColor(viewModelThemeColorTransBg);
            // Each color is wrapped in a drawable by Converters.convertColorToDrawable before
            // being set as the background of the root layout (the page background); the title
            // layout below gets the same treatment with the title-bar colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorTitleBarColor));
            // swipeLoadingBg is used as the text color for secondary labels such as member,
            // company and title text.
            this.tvAddMember.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvCreatorCompany.setTextColor(viewModelThemeColorSwipeLoadingBg);
            // blueLightColor is used as the text color for names, counts and section titles.
            this.tvCreatorName.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvCreatorTitle.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvMeetCopyLink.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvMeetShare.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvMeetingPsw.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvMeetingPswTitle.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvMeetingVoteTitle.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvMember.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvMemberAvatarMore.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvMemberAvatarMoreNotJoin.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvMemberCount.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvMemberCountNotJoin.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvMemberNotJoin.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvMinutesPermissionSetting.setTextColor(viewModelThemeColorLabelText);
            this.tvMinutesTitle.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvMinutesUpdateTime.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvMinutesUpdater.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvOrganizerCompany.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvOrganizerName.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvOrganizerTitle.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvRepeatLabel.setTextColor(viewModelThemeColorSwipeLoadingBg);
            this.tvScheduleCompany.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvScheduleCompanyTitle.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvScheduleDescription.setTextColor(viewModelThemeColorBlueLightColor);
            this.tvScheduleFileTitle.setTextColor(viewModelThemeColorBlueLightColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; an id outside 1 to 12
        // matches no case and the click is ignored.
        switch(sourceId) {
            // Id 1 comes from the clAddMember listener.
            case 1: {
                // localize variables for thread safety
                // Click.addMember()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                // The proxy is copied into a local before the null check, so a setClick on another
                // thread cannot make it null between the check and the call; while no proxy is
                // set, the click does nothing.
                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.addMember();
                }
                break;
            }
            // Id 2 comes from the clMeetShare listener.
            case 2: {
                // localize variables for thread safety
                // Click.shareMeeting()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.shareMeeting();
                }
                break;
            }
            // Id 3 comes from the clMeetCopyLink listener.
            case 3: {
                // localize variables for thread safety
                // Click.copyLink()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.copyLink();
                }
                break;
            }
            // Id 4 comes from the clEnterMeeting listener.
            case 4: {
                // localize variables for thread safety
                // Click.entryMeeting()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.entryMeeting();
                }
                break;
            }
            // Id 5 comes from the clScheduleOrganizer listener.
            case 5: {
                // localize variables for thread safety
                // Click.toOrganizeHomePage()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.toOrganizeHomePage();
                }
                break;
            }
            // Id 6 comes from the clScheduleCreator listener.
            case 6: {
                // localize variables for thread safety
                // Click.toCreatorHomePage()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.toCreatorHomePage();
                }
                break;
            }
            // Id 7 comes from the clMembers listener and calls selectContacts, while adding a
            // member uses id 1.
            case 7: {
                // localize variables for thread safety
                // Click.selectContacts()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.selectContacts();
                }
                break;
            }
            // Id 8 comes from the clFoldMore listener.
            case 8: {
                // localize variables for thread safety
                // Click.openFoldDialog()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.openFoldDialog();
                }
                break;
            }
            // Id 9 comes from a tap on the llMeetingMinutes container.
            case 9: {
                // localize variables for thread safety
                // Click.clickMeetingMinutesCard()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.clickMeetingMinutesCard();
                }
                break;
            }
            // Id 10 comes from the tvMinutesPermissionSetting listener.
            case 10: {
                // localize variables for thread safety
                // Click.openMeetingMinutesPermissionSetting()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.openMeetingMinutesPermissionSetting();
                }
                break;
            }
            // Id 11 comes from the tvMinutesAction listener, which is separate from the card-level
            // id 9.
            case 11: {
                // localize variables for thread safety
                // Click.clickMeetingMinutesAction()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.clickMeetingMinutesAction();
                }
                break;
            }
            // Id 12 comes from the llMeetingVote listener.
            case 12: {
                // localize variables for thread safety
                // Click.vote()
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;
                // Click != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (Click) != (null);
                if (javaLangObjectNull) {


                    Click.vote();
                }
                break;
            }
        }
    }
}
