/*
 * Binds the mute-management screen layout to a MuteManageViewModel and a ProxyClick handler
 * through the AndroidX data binding library. Setters and observable-change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, reads the view model's mute field and theme LiveData, and pushes the tip text, the
 * switch state and the colours into the views. The mute field is registered under two local ids, 0
 * and 2, so the tip text and the switch state each have their own dirty bit. The switch's click
 * runnable is attached once and calls the handler's muteAll when it runs.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Implementing the Runnable callback Listener lets the runnable built in the constructor with
 * source id 1 call back into _internalCallbackRun.
 */
public class FragmentMuteManageBindingImpl extends FragmentMuteManageBinding implements com.android.steadywork.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views found only by id, with no bound expression, take binding-array slots 3 to 5; the
        // root, the switch item and the tip text take slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.rv_user, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final java.lang.Runnable mCallback1;

    /**
     * Bits: 0x1 mute field changed under id 0, 0x2 theme LiveData changed, 0x4 mute field changed
     * under id 2, 0x8 click set, 0x10 view model set, 0x20 full rebind. It starts as all ones, but
     * the constructor's invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentMuteManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are allocated because the highest binding index used is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMuteManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids this binding tracks, 0 to 2, which match the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.android.steadywork.app.widget.WiTitleLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.invitationConfirmation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProhibitionUserTip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.android.steadywork.generated.callback.Runnable(this, 1);
        // Marks everything dirty so that the first executeBindings pass sets the text, the switch
        // state, the colours and the switch runnable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because bit 0x20 alone is enough: every mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 5 map to the view model and the click handler; any other id returns false so
        // the caller knows it was not taken.
        if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MuteManageViewModel) variable);
        }
        else if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MuteManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model may hand out different observables, so 0x10 makes every block that
            // depends on the view model read them again and register them again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 is in none of the masks tested by executeBindings. The switch runnable reads
            // mClick only when it runs, so a new handler takes effect without rebinding any view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Returning true tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMuteAll((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 2 :
                return onChangeViewModelIsMuteAllChecked((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsMuteAll(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsMuteAll, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks this binding dirty; any other
        // property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMuteAllChecked(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsMuteAllChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsMuteAllTvProhibitionUserTipAndroidStringNotProhibitionUserTvProhibitionUserTipAndroidStringProhibitionUser = null;
        java.lang.Boolean viewModelIsMuteAllGet = null;
        com.android.steadywork.viewmodel.state.MuteManageViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int colorRgbValue = 0;
        boolean viewModelIsMuteAllChecked = false;
        java.lang.Boolean viewModelIsMuteAllCheckedGet = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGet = null;
        int colorRgbValue1 = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsMuteAll = null;

        // 0x37 is the union of 0x1, 0x2, 0x4, 0x10 and 0x20, so when only the click bit 0x8 is
        // set, every read is skipped.
        if ((dirtyFlags & 0x37L) != 0) {


                // 0x31 covers a change under id 0, a new view model or a full rebind. For example,
                // if dirtyFlags is 0x1, this block and the tip text update run, but the 0x34
                // switch block does not.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isMuteAll
                            viewModelIsMuteAll = viewModel.isMuteAll();
                        }
                        // Registering again on every pass moves the observer under id 0 to the
                        // current field, or drops it when the view model or the field is null.
                        updateRegistration(0, viewModelIsMuteAll);


                        // When the view model, the field or its value is null, safeUnbox yields
                        // false, so the tip falls back to the prohibition_user string.
                        if (viewModelIsMuteAll != null) {
                            // read viewModel.isMuteAll.get()
                            viewModelIsMuteAllGet = viewModelIsMuteAll.get();
                        }


                        // read ViewModel.isMuteAll.get().booleanValue()
                        boolean viewModelIsMuteAllGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMuteAllGet);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelIsMuteAllGetBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read ViewModel.isMuteAll.get().booleanValue() ? @string/not_prohibition_user : @string/prohibition_user
                        viewModelIsMuteAllTvProhibitionUserTipAndroidStringNotProhibitionUserTvProhibitionUserTipAndroidStringProhibitionUser = viewModelIsMuteAllGetBoolean ? tvProhibitionUserTip.getResources().getString(R.string.not_prohibition_user) : tvProhibitionUserTip.getResources().getString(R.string.prohibition_user);
                }
                // 0x32 covers a theme LiveData change, a new view model or a full rebind.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.themeColor
                            viewModelThemeColor = viewModel.getThemeColor();
                        }
                        updateLiveDataRegistration(1, viewModelThemeColor);


                        if (viewModelThemeColor != null) {
                            // read viewModel.themeColor.getValue()
                            viewModelThemeColorGet = viewModelThemeColor.getValue();
                        }


                        // While the LiveData holds no theme, both colours stay 0, and that 0 is
                        // still passed to the track and text colour adapters below.
                        if (viewModelThemeColorGet != null) {
                            // read viewModel.themeColor.getValue().getTextColor()
                            colorRgbValue1 = viewModelThemeColorGet.getTextColor();
                            // read viewModel.themeColor.getValue().getAccentColor()
                            colorRgbValue = viewModelThemeColorGet.getAccentColor();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        // This is the same field as above, registered again under id 2 so that the
                        // switch state gets its own bit, 0x4, apart from the tip text's 0x1.
                        if (viewModel != null) {
                            // read viewModel.isMuteAll
                            viewModelIsMuteAll = viewModel.isMuteAll();
                        }
                        updateRegistration(2, viewModelIsMuteAll);


                        // A null here also unboxes to false, which leaves the switch unchecked.
                        if (viewModelIsMuteAll != null) {
                            // read viewModel.isMuteAll.get()
                            viewModelIsMuteAllCheckedGet = viewModelIsMuteAll.get();
                        }


                        // read ViewModel.isMuteAll.get().booleanValue()
                        viewModelIsMuteAllChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMuteAllCheckedGet);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelIsMuteAllChecked) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
        }
        // Only invalidateAll sets 0x20, so the switch runnable is attached only on a full rebind;
        // the runnable itself is final and never changes.
        if ((dirtyFlags & 0x20L) != 0) {
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.invitationConfirmation, (java.lang.Runnable)mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.invitationConfirmation, viewModelIsMuteAllChecked);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The accent colour drives the switch track and the text colour drives the item label.
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.invitationConfirmation, colorRgbValue);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.invitationConfirmation, colorRgbValue1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProhibitionUserTip, viewModelIsMuteAllTvProhibitionUserTipAndroidStringNotProhibitionUserTvProhibitionUserTipAndroidStringProhibitionUser);
        }
    }
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        // With no click handler set, running the switch callback does nothing.
        if (clickJavaLangObjectNull) {




                click.muteAll();
        }
    }
}
