/*
 * Binds the schedule-meeting settings screen. It maps 21 view slots from the inflated root and
 * wires three click areas to a ProxyClick handler. It also takes theme colours from the
 * MeetingViewModel's themeColor LiveData and applies them to two switches and the included title
 * layout. Setters and change callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later swaps the flags to zero and uses that snapshot to decide
 * which blocks to re-run. The title layout is a contained binding, so its pending work and
 * lifecycle owner follow this one.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public class FragmentScheduleMeetingSettingBindingImpl extends FragmentScheduleMeetingSettingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes layout_title, whose binding lands in slot 6. The ids below
        // fill slots 7 to 20, leaving slots 1 to 5 for the views found through layout tags.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"}, new int[] {6}, new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.ll_psw_card, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_psw, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.edittextLine, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.etPsw, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_notice_mute_card, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice_value, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_muteTitle, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_mute, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_waiting_room, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_waiting_room, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 20);
    }
    /**
     * Built once in the constructor, each listener carries a source id (1, 2 or 3) that
     * _internalCallbackOnClick switches on to pick the handler method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // flags: 0x1 titleLayout, 0x2 viewModel.themeColor, 0x4 click, 0x8 viewModel, 0x10 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * mapBindings walks the root and fills a 21-element array by slot number, which the private
     * constructor then unpacks into typed fields.
     */
    public FragmentScheduleMeetingSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleMeetingSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of observed local fields: id 0 is titleLayout and id 1 is
        // viewModel.themeColor, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[2]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[5]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[6]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[20]
            );
        // Views reached through layout tags have those tags cleared once they are mapped.
        this.clMute.setTag(null);
        this.clNotice.setTag(null);
        this.clPsw.setTag(null);
        this.rlRoot.setTag(null);
        this.swPsw.setTag(null);
        this.swWaitingRoom.setTag(null);
        // Registering the included title binding lets its changes come back to onFieldChange as
        // local field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; until then mDirtyFlags starts with every bit set, so
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x10 instead of OR-ing it drops other pending bits, which is harmless because
        // the full-rebind bit re-runs every block in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The title layout is invalidated as well, otherwise its own bindings would keep stale
        // values after a full rebind.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has dirty bits or if the included title still
            // has bindings to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 13 are the variable ids for click and viewModel; any other id is ignored and
        // reported with false.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick Click) {
        // The 0x4 bit is never tested in executeBindings, because clicks read mClick at the moment
        // they fire; storing the field is what makes a new handler take effect.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        // 0x8 lies inside the 0x1a mask, so a new view model makes executeBindings re-read its
        // themeColor and move the LiveData observation over to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the title layout observes LiveData with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding and 1 is the themeColor LiveData; returning true
        // marks the change as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1, which lies outside 0x1a, so it leads only
     * to executeBindingsOn(titleLayout).
     */
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs when the observed LiveData emits. Bit 0x2 makes the next executeBindings re-read the
     * colours and push them to the switches and title.
     */
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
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
        // Flags are copied and cleared inside the lock, so bits set while the bind runs survive
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleBgColor = 0;
        int trackOnColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColor = null;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor1 = null;
        BaseViewModel viewModel = mViewModel;

        // 0x1a combines full rebind (0x10), viewModel (0x8) and themeColor (0x2). After
        // setViewModel alone the snapshot is 0x8; 0x8 & 0x1a = 0x8, so colours are re-read, while
        // 0x8 & 0x10 = 0, so listeners are not set again.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor1 = viewModel.getThemeColor();
                }
                // Called even when there is no view model, so the slot-1 observation always
                // follows the current mViewModel rather than an earlier LiveData.
                updateLiveDataRegistration(1, viewModelThemeColor1);


                if (viewModelThemeColor1 != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColor = viewModelThemeColor1.getValue();
                }


                // If the view model, its LiveData or the current value is null, both colours stay
                // 0, and 0 is what gets applied below.
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.value.getTitleBgColor()
                    titleBgColor = viewModelThemeColor.getTitleBgColor();
                    // read viewModel.themeColor.value.getTrackOnColor()
                    trackOnColor = viewModelThemeColor.getTrackOnColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api binding
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMute, mCallback3);
            // Listeners are set only on a full rebind because the callback objects are fixed at
            // construction; which handler runs is decided later from mClick.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback2);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clPsw, mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api binding
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.swPsw, trackOnColor);
            // Both switches share the single track-on colour; the title background goes through
            // the included binding's own setter.
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.swWaitingRoom, trackOnColor);
            this.titleLayout.setBgColor(titleBgColor);
        }
        // Runs the title layout's pending bindings in the same pass, after its bgColor was set
        // above.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor. 1 comes from clPsw and
        // calls showPsw, 2 from clNotice calls callNotice, and 3 from clMute calls setMute. mClick
        // is copied to a local at click time, and a null handler makes the click do nothing.
        switch(sourceId) {
            case 1: {
                com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.showPsw();
                }
                break;
            }
            case 2: {
                com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.callNotice();
                }
                break;
            }
            case 3: {
                com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.setMute();
                }
                break;
            }
        }
    }
}
