/*
 * Binds a meeting settings layout to a click handler object and a view model. The constructor maps
 * the inflated view tree into fields. setClick and setViewModel store their variable and set a bit
 * in mDirtyFlags. executeBindings later reads those bits to push theme colors into the views and,
 * on a full invalidation, to attach the switch and click callbacks. The theme color LiveData is
 * observed under local field id 0 and the included title layout under id 1; a change to either
 * arrives through onFieldChange, sets a dirty bit and leads to a rebind. Each callback object
 * carries a numeric source id, and when it fires it comes back to _internalCallbackRun or
 * _internalCallbackOnClick, which route that id to one method on the current click handler.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.generated.callback.OnClickListener;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Implements both callback listener interfaces so that every generated OnClickListener and
 * Runnable created in the constructor forwards to this instance together with its source id.
 */
public class FragmentMeetingSettingBindingImpl extends FragmentMeetingSettingBinding implements OnClickListener.Listener, com.android.steadywork.generated.callback.Runnable.Listener {

    /**
     * Built once in the static block and shared by every instance; passed to mapBindings together
     * with sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 46 mapped views in all. Slots 0 to 24 are views this binding writes to,
        // slot 25 is the included title layout, and slots 26 to 45 are views that only have ids.
        // mapBindings fills an array of this size, so the count must equal the highest slot plus
        // one.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // Declares that the root view (slot 0) includes layout_title, and that the binding for
        // that include is placed in slot 25 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {25},
            new int[] {R.layout.layout_title});
        // Views found only by resource id, each paired with the bindings-array slot it lands in;
        // the constructor casts these slots (26 to 45) directly to their view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hostSettingLayout, 26);
        sViewsWithIds.put(R.id.cl_Member_Permission, 27);
        sViewsWithIds.put(R.id.ivPermissionLogo, 28);
        sViewsWithIds.put(R.id.resolutionLayout, 29);
        sViewsWithIds.put(R.id.meeting_setting_resolution_layout, 30);
        sViewsWithIds.put(R.id.meeting_setting_resolution_icon, 31);
        sViewsWithIds.put(R.id.cl_Voice, 32);
        sViewsWithIds.put(R.id.ivVoiceLogo, 33);
        sViewsWithIds.put(R.id.cl_Video, 34);
        sViewsWithIds.put(R.id.ivVideoLogo, 35);
        sViewsWithIds.put(R.id.clChat, 36);
        sViewsWithIds.put(R.id.ivChatLogo, 37);
        sViewsWithIds.put(R.id.cl_General, 38);
        sViewsWithIds.put(R.id.ivGeneralLogo, 39);
        sViewsWithIds.put(R.id.tv_float, 40);
        sViewsWithIds.put(R.id.ivSwitchFloat, 41);
        sViewsWithIds.put(R.id.textView3, 42);
        sViewsWithIds.put(R.id.clMeetingManage, 43);
        sViewsWithIds.put(R.id.ivManageLogo, 44);
        sViewsWithIds.put(R.id.waterView, 45);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    /**
     * This field and the other mboundView fields are TextViews with no id in the base binding
     * class. They are kept here so executeBindings can recolor them, and the number in each name
     * is the view's slot in the bindings array.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * The OnClickListener fields (ids 7, 12, 15 and 17) are attached through
     * CustomBindAdapter.setOnClick. The number in each callback name equals the source id passed
     * to its constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Runnable callbacks are handed to bindUitiOnSwitchClick for the switch rows; when run, each
     * one calls _internalCallbackRun with its own id.
     */
    @Nullable
    private final java.lang.Runnable mCallback9;
    @Nullable
    private final java.lang.Runnable mCallback11;
    @Nullable
    private final java.lang.Runnable mCallback8;
    @Nullable
    private final java.lang.Runnable mCallback14;
    @Nullable
    private final java.lang.Runnable mCallback1;
    @Nullable
    private final java.lang.Runnable mCallback6;
    @Nullable
    private final java.lang.Runnable mCallback4;
    @Nullable
    private final java.lang.Runnable mCallback16;
    @Nullable
    private final java.lang.Runnable mCallback2;
    @Nullable
    private final java.lang.Runnable mCallback3;
    @Nullable
    private final java.lang.Runnable mCallback13;
    @Nullable
    private final java.lang.Runnable mCallback10;
    @Nullable
    private final java.lang.Runnable mCallback5;

    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * Public entry point after inflation: mapBindings walks the root and returns the 46-slot array
     * described by sIncludes and sViewsWithIds, which the private constructor then unpacks.
     */
    public FragmentMeetingSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentMeetingSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields this binding tracks: id 0 for the theme
        // color LiveData and id 1 for the title layout, matching the cases in onFieldChange. The
        // casts must follow the base constructor's parameter order; a wrong slot index wires the
        // wrong view, or throws ClassCastException if the types differ.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[21]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[7]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[37]
            , (com.yz.fastimage.FastImageView) bindings[39]
            , (com.yz.fastimage.FastImageView) bindings[44]
            , (com.yz.fastimage.FastImageView) bindings[28]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[2]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[16]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[41]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[11]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[12]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[6]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[35]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[33]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[23]
            , (com.yz.fastimage.FastImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[9]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[19]
            , (android.widget.TextView) bindings[42]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[25]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[45]
            );
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.bgLayout.setTag(null);
        this.bigItemType.setTag(null);
        this.canDoubleClickSwitch.setTag(null);
        this.clFloat.setTag(null);
        this.clNetTest.setTag(null);
        this.ivCanChat.setTag(null);
        this.ivChangeName.setTag(null);
        this.ivSharePermission.setTag(null);
        this.ivShowDanmaku.setTag(null);
        this.ivSwitchCamera.setTag(null);
        this.ivSwitchMicro.setTag(null);
        this.ivSwitchSpeaker.setTag(null);
        this.ivTranscriptionPermission.setTag(null);
        this.ivUnmuteOneself.setTag(null);
        this.ivVideoPermission.setTag(null);
        this.ivWaitingRoom.setTag(null);
        // Views without an id get no field in the base class, so they are taken from their slots
        // here and kept in the mboundView fields.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.resolutionText.setTag(null);
        this.showMeetingDuration.setTag(null);
        // Marks the included title binding as contained in this one. A rebind request from the
        // child is then forwarded up to this binding, which runs the child through
        // executeBindingsOn.
        setContainedBinding(this.titleLayout);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 15);
        // Each callback holds this binding and a fixed source id. The ids 1 to 17 are the case
        // labels in the two dispatch methods, so changing an id here without changing its case
        // leaves the view with no action.
        mCallback7 = new OnClickListener(this, 7);
        mCallback17 = new OnClickListener(this, 17);
        mCallback12 = new OnClickListener(this, 12);
        // The Runnables serve the switch toggles of the UniversalIconTextItemView rows; only the
        // four OnClickListener ids (7, 12, 15, 17) are plain click targets.
        mCallback9 = new com.android.steadywork.generated.callback.Runnable(this, 9);
        mCallback11 = new com.android.steadywork.generated.callback.Runnable(this, 11);
        mCallback8 = new com.android.steadywork.generated.callback.Runnable(this, 8);
        mCallback14 = new com.android.steadywork.generated.callback.Runnable(this, 14);
        mCallback1 = new com.android.steadywork.generated.callback.Runnable(this, 1);
        mCallback6 = new com.android.steadywork.generated.callback.Runnable(this, 6);
        mCallback4 = new com.android.steadywork.generated.callback.Runnable(this, 4);
        mCallback16 = new com.android.steadywork.generated.callback.Runnable(this, 16);
        mCallback2 = new com.android.steadywork.generated.callback.Runnable(this, 2);
        mCallback3 = new com.android.steadywork.generated.callback.Runnable(this, 3);
        mCallback13 = new com.android.steadywork.generated.callback.Runnable(this, 13);
        mCallback10 = new com.android.steadywork.generated.callback.Runnable(this, 10);
        mCallback5 = new com.android.steadywork.generated.callback.Runnable(this, 5);
        // mDirtyFlags starts at -1 (every bit set), and invalidateAll replaces that with only
        // 0x10, the flag for one-time bindings. Because 0x10 also falls inside the 0x19 mask, the
        // first executeBindings both attaches the listeners and applies the theme colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone is enough: both view-update blocks in
                // executeBindings test a mask that contains it.
                mDirtyFlags = 0x10L;
        }
        // The title layout is invalidated too, because its own bindings run from executeBindingsOn
        // at the end of this binding's pass.
        titleLayout.invalidateAll();
        // Schedules a binding pass rather than binding immediately.
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or the included title binding has pending
     * work of its own; the view tree counts as up to date only when both are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter the data binding framework calls with BR ids; ids 5 and 13 are the two
     * variables this layout declares. A value of the wrong type throws ClassCastException in the
     * cast. Any other id leaves state unchanged and returns false, which tells the caller the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and becomes false only for an unrecognised id.
        boolean variableSet = true;
        // 5: click, 13: viewModel
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and sets 0x4. No block in executeBindings tests 0x4, so no view is
     * touched. The callbacks read mClick each time they fire, so a new handler takes effect on the
     * next tap without a rebind, and a null handler turns every tap into a no-op.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick Click) {
        // Assigned outside the lock, because only the flag word is guarded; the dispatch methods
        // also read this field without the lock.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x8, which lies inside the 0x19 mask, so the next pass rereads themeColor from the new
     * view model and re-registers the LiveData observer under id 0. Example: 0x8 & 0x19 = 0x8,
     * which is non-zero, so colors are reapplied, while 0x8 & 0x10 = 0, so the listener block is
     * skipped.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding learn that the viewModel variable changed, before the
        // rebind runs.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included title layout, whose LiveData observation needs an owner
     * of its own.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object reports a change; localFieldId tells which registration fired
     * (0 is the theme color LiveData registered in executeBindings, 1 is the title layout).
     * Returning true makes the framework schedule a rebind; any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change here. It sets 0x1, which lies inside the 0x19 mask, so
     * the next pass rereads the current ThemeColor value and recolors every themed view.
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
     * Sets 0x2. No block in executeBindings tests that bit, but returning true still schedules a
     * pass, and that pass ends with executeBindingsOn(titleLayout), where the child's change is
     * applied.
     */
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits a setter sets during this pass
        // survive and lead to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0 and null are what the views receive when the view model, its
        // LiveData or the LiveData's value is missing; every color below then becomes the color
        // int 0, which is fully transparent.
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int viewModelThemeColorWidgetColor = 0;
        int viewModelThemeColorBackgroundColor = 0;
        int viewModelThemeColorTextColor = 0;
        int viewModelThemeColorPrimaryColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        int viewModelThemeColorDividerColor = 0;
        // Read once into a local so the whole pass works from one view model even if setViewModel
        // runs meanwhile.
        BaseViewModel viewModel = mViewModel;

        // 0x19 is 0x10 | 0x8 | 0x1: a full invalidation, a new view model or a new theme color
        // value. Example: a ThemeColor change alone gives 0x1 & 0x19 = 0x1, so this branch runs,
        // while a setClick alone gives 0x4 & 0x19 = 0 and skips it.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Called even when viewModelThemeColor is null, so the previous LiveData observer
                // is dropped when the view model is cleared. With a non-null LiveData it observes
                // that LiveData under local id 0, and later changes reach onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, viewModelThemeColor);


                // getValue may return null before the LiveData is first set; the color locals then
                // stay 0.
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                if (viewModelThemeColorValue != null) {
                    // Five color ints are taken from the ThemeColor and fanned out below: the V()
                    // value goes only to the title layout background, S() to the seven plain
                    // section TextViews, E() to item fill, R() to item text, and U() to the switch
                    // track-on color.
                    viewModelThemeColorBackgroundColor = viewModelThemeColorValue.V();
                    viewModelThemeColorPrimaryColor = viewModelThemeColorValue.S();
                    viewModelThemeColorWidgetColor = viewModelThemeColorValue.E();
                    viewModelThemeColorTextColor = viewModelThemeColorValue.R();
                    viewModelThemeColorDividerColor = viewModelThemeColorValue.U();
                }
        }
        // Only invalidateAll sets 0x10, so listeners are attached at construction and after a full
        // invalidation, never on ordinary color or variable changes. This works because the
        // callback objects are final and look up mClick only when they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            // Each of the 13 switch rows gets its Runnable through bindUitiOnSwitchClick, and the
            // Runnable's id selects the handler method in _internalCallbackRun.
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.canDoubleClickSwitch, mCallback14);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivCanChat, mCallback6);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivChangeName, mCallback3);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivSharePermission, mCallback1);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivShowDanmaku, mCallback11);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivSwitchCamera, mCallback10);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivSwitchMicro, mCallback8);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivSwitchSpeaker, mCallback9);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivTranscriptionPermission, mCallback5);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivUnmuteOneself, mCallback4);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivVideoPermission, mCallback2);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.ivWaitingRoom, mCallback16);
            // resolutionText, clFloat, clNetTest and bigItemType take OnClickListeners with ids 7,
            // 12, 17 and 15, which land in _internalCallbackOnClick.
            CustomBindAdapter.setOnClick(this.resolutionText, mCallback7);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.showMeetingDuration, mCallback13);
            CustomBindAdapter.setOnClick(this.clFloat, mCallback12);
            CustomBindAdapter.setOnClick(this.clNetTest, mCallback17);
            CustomBindAdapter.setOnClick(this.bigItemType, mCallback15);
        }
        // Uses the same mask as the read block above, so colors are written exactly when they were
        // read; on any other pass the locals would still be 0 and must not reach the views.
        if ((dirtyFlags & 0x19L) != 0) {

            // Switch rows get fill, track-on and text colors. bigItemType, clNetTest and
            // resolutionText get only fill and text, and clFloat gets no colors here.
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.bigItemType, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.bigItemType, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.canDoubleClickSwitch, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.canDoubleClickSwitch, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.canDoubleClickSwitch, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.clNetTest, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.clNetTest, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivCanChat, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivCanChat, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivCanChat, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivChangeName, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivChangeName, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivChangeName, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivSharePermission, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivSharePermission, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivSharePermission, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivShowDanmaku, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivShowDanmaku, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivShowDanmaku, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivSwitchCamera, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivSwitchCamera, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivSwitchCamera, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivSwitchMicro, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivSwitchMicro, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivSwitchMicro, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivSwitchSpeaker, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivSwitchSpeaker, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivSwitchSpeaker, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivTranscriptionPermission, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivTranscriptionPermission, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivTranscriptionPermission, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivUnmuteOneself, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivUnmuteOneself, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivUnmuteOneself, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivVideoPermission, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivVideoPermission, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivVideoPermission, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.ivWaitingRoom, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.ivWaitingRoom, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.ivWaitingRoom, viewModelThemeColorTextColor);
            // The seven section TextViews that have no id all take the same primary color value.
            this.mboundView1.setTextColor(viewModelThemeColorPrimaryColor);
            this.mboundView10.setTextColor(viewModelThemeColorPrimaryColor);
            this.mboundView13.setTextColor(viewModelThemeColorPrimaryColor);
            this.mboundView15.setTextColor(viewModelThemeColorPrimaryColor);
            this.mboundView17.setTextColor(viewModelThemeColorPrimaryColor);
            this.mboundView22.setTextColor(viewModelThemeColorPrimaryColor);
            this.mboundView8.setTextColor(viewModelThemeColorPrimaryColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.resolutionText, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.resolutionText, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.showMeetingDuration, viewModelThemeColorWidgetColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.showMeetingDuration, viewModelThemeColorDividerColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.showMeetingDuration, viewModelThemeColorTextColor);
            // The title layout is themed only through this background color value from the view
            // model.
            this.titleLayout.setBgColor(viewModelThemeColorBackgroundColor);
        }
        // Runs the child title binding's pending work after this binding's own views, in the same
        // pass, whether or not any bit was set here.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is read once into a local, so a concurrent setClick cannot swap the handler
        // between the null check and the call. With no handler set, a switch toggle runs but does
        // nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // Maps the Runnable ids (1 to 6, 8 to 11, 13, 14 and 16) to handler methods. Example:
            // toggling ivSwitchMicro runs mCallback8, created with id 8, so sourceId is 8 and
            // click.switchMicro() is called. Ids without a case, such as the click ids 7, 12, 15
            // and 17, fall through silently.
            switch(sourceId) {
                case 9: {
                    // method call click.switchSpeaker()
                    click.switchSpeaker();
                    break;
                }
                case 11: {
                    // method call click.switchDanmaku()
                    click.switchDanmaku();
                    break;
                }
                case 8: {
                    // method call click.switchMicro()
                    click.switchMicro();
                    break;
                }
                case 14: {
                    // method call click.canDoubleClick()
                    click.canDoubleClick();
                    break;
                }
                case 1: {
                    // method call click.share()
                    click.share();
                    break;
                }
                case 6: {
                    // method call click.switchCanChat()
                    click.switchCanChat();
                    break;
                }
                case 4: {
                    // method call click.unmuteOneself()
                    click.unmuteOneself();
                    break;
                }
                case 16: {
                    // method call click.switchWaitingRoom()
                    click.switchWaitingRoom();
                    break;
                }
                case 2: {
                    // method call click.turnOnVideo()
                    click.turnOnVideo();
                    break;
                }
                case 3: {
                    // method call click.rename()
                    click.rename();
                    break;
                }
                case 13: {
                    // method call click.showMeetingDuration()
                    click.showMeetingDuration();
                    break;
                }
                case 10: {
                    // method call click.switchCamera()
                    click.switchCamera();
                    break;
                }
                case 5: {
                    // method call click.switchTranscription()
                    click.switchTranscription();
                    break;
                }
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // The clicked View argument is not used; only the source id picks the action, and a null
        // handler makes the click a no-op.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // Example: a tap on clNetTest fires mCallback17, so sourceId 17 selects
            // click.netTest(). Runnable ids never reach this method, since those callbacks call
            // _internalCallbackRun instead.
            switch(sourceId) {
                case 15: {
                    // method call click.setBigItem()
                    click.setBigItem();
                    break;
                }
                case 7: {
                    // method call click.setHdScreen()
                    click.setHdScreen();
                    break;
                }
                case 17: {
                    // method call click.netTest()
                    click.netTest();
                    break;
                }
                case 12: {
                    // method call click.switchFloat()
                    click.switchFloat();
                    break;
                }
            }
        }
    }
}
