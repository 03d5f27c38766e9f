/*
 * Binds an offline PIN management screen's views to a view model and a click handler, and uses a
 * bitmask of dirty flags to decide which views to refresh. Setters and observed-field callbacks OR
 * bits into mDirtyFlags under the object's lock and request a rebind. executeBindings later
 * snapshots and clears the mask, reads only the values the set bits cover, and pushes them to the
 * views. Theme colors and click listeners are applied only on a full invalidation, two status
 * icons take their tint from the view model's theme color LiveData, and two layouts swap
 * visibility on the enabled flag. Clicks on three views arrive through numbered callbacks that
 * forward to the current click handler.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

/**
 * Implements the Listener so that each numbered OnClickListener created in the constructor routes
 * its click back into _internalCallbackOnClick with its own source id.
 */
public class FragmentOfflinePinManageBindingImpl extends FragmentOfflinePinManageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because no included layouts are passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to fixed slots, so mapBindings places them
     * at indices 16 to 21 of the 22-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.unlockIcon, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.card_enabled_status, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.lockIcon, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_modify_arrow, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_close_arrow, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback194;
    @Nullable
    private final android.view.View.OnClickListener mCallback192;
    @Nullable
    private final android.view.View.OnClickListener mCallback193;

    /**
     * Builds a bindings array of 22 entries, indices 0 through 21, from the inflated root and
     * hands it to the private constructor that fills the fields.
     */
    public FragmentOfflinePinManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to the superclass is the number of observable slots this binding may register,
     * matching local field ids 0 and 1 handled in onFieldChange.
     */
    private FragmentOfflinePinManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[21]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        // Clears the tags that inflation used to locate each bound view, so they don't stay on the
        // views.
        this.btnSetPin.setTag(null);
        this.itemClose.setTag(null);
        this.itemModify.setTag(null);
        this.ivDisabledStatus.setTag(null);
        this.ivEnabledStatus.setTag(null);
        this.layoutDisabled.setTag(null);
        this.layoutEnabled.setTag(null);
        // Views without a field in the superclass are held here; index 0 is the root
        // ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback194 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // The number, not the field name, picks the branch in _internalCallbackOnClick: 1 goes to
        // setPin, 2 to modifyPin and 3 (mCallback194) to closePin.
        mCallback192 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback193 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first bind, so the first executeBindings runs
        // every branch and views get colors, listeners and view-model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only 0x10 rather than ORing; every mask tested in
                // executeBindings contains 0x10, so this one bit refreshes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because setters and field callbacks may write the mask from
            // other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 13 match the ids the setters pass to notifyPropertyChanged, for click and
        // viewModel.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.OfflinePinViewModel) variable);
        }
        else {
            // Any other id returns false so the caller can tell nothing was set; the passed object
            // is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OfflinePinViewModel ViewModel) {
        // The field is written before the flag is set, so the executeBindings the flag leads to
        // reads the new view model; the unchecked cast in setVariable makes a wrong type fail
        // there with ClassCastException.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks, so a new view model causes its theme
            // color and enabled field to be re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The click listeners read mClick at click time, so a new handler takes effect on the
            // next click without any view being rewired.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings: 0 is the theme color LiveData, 1 the enabled field. Returning true
        // tells the base class the binding needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x1; other ids return false and
        // trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelEnabled, int fieldId) {
        // Same rule for the enabled field: only fieldId 0 sets bit 0x2, which makes
        // executeBindings re-read it and swap the layouts' visibility.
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
        synchronized(this) {
            // Copy and clear happen in one locked step, so a change arriving while views are being
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.android.steadywork.viewmodel.state.OfflinePinViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewVISIBLEViewGONE = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewGONEViewVISIBLE = 0;
        int viewModelThemeColorInt = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGet = null;
        int themeButtonColor = 0;
        int themePrimaryText = 0;
        int themeSecondaryText = 0;
        int themeAccentText = 0;
        int themeDividerBackground = 0;

        // 0x1b is the union of theme color (0x1), enabled (0x2), viewModel (0x8) and full refresh
        // (0x10); a change of click alone (0x4) skips every view-model read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: if only the theme color LiveData fired, dirtyFlags is 0x1, so 0x1 & 0x19 is
            // nonzero and the tint is re-read, while 0x1 & 0x1a is zero and visibility is left as
            // it was.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.themeColor
                        viewModelThemeColor = viewModel.getThemeColor();
                    }
                    // Registering slot 0 even with a null LiveData drops the observer on any
                    // earlier LiveData, so a replaced view model's theme changes stop reaching
                    // this binding.
                    updateLiveDataRegistration(0, viewModelThemeColor);


                    // A null view model, LiveData or value leaves viewModelThemeColorInt at 0, and
                    // that 0 is still passed to setTintColor below.
                    if (viewModelThemeColor != null) {
                        // read viewModel.themeColor.getValue()
                        viewModelThemeColorGet = viewModelThemeColor.getValue();
                    }


                    if (viewModelThemeColorGet != null) {
                        // read viewModel.themeColor.getValue().getTintColor()
                        viewModelThemeColorInt = viewModelThemeColorGet.getTintColor();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    // Slot 1 observes the enabled field so its changes reach
                    // onChangeViewModelEnabled; passing null when there is no view model removes
                    // the earlier observer.
                    updateRegistration(1, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    // safeUnbox turns a null Boolean, including the case with no view model, into
                    // false, so by default the disabled layout shows and the enabled one is gone.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled) {
                            // Records in the local copy of the mask which branch was taken: 0x140
                            // for true, 0xa0 for false.
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.get()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.get()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // These colors come from the global ThemeColorProvider, not the view model, and nothing
        // observes them, so they are read only on a full invalidation; a theme change shows only
        // after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            // read ThemeColorProvider.instance().theme().getButtonColor()
            themeButtonColor = ThemeColorProvider.instance().theme().getButtonColor();
            // read ThemeColorProvider.instance().theme().getPrimaryText()
            themePrimaryText = ThemeColorProvider.instance().theme().getPrimaryText();
            // read ThemeColorProvider.instance().theme().getSecondaryText()
            themeSecondaryText = ThemeColorProvider.instance().theme().getSecondaryText();
            // read ThemeColorProvider.instance().theme().getAccentText()
            themeAccentText = ThemeColorProvider.instance().theme().getAccentText();
            // read ThemeColorProvider.instance().theme().getDividerBackground()
            themeDividerBackground = ThemeColorProvider.instance().theme().getDividerBackground();
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached on a full invalidation, which the constructor's invalidateAll
            // guarantees: btnSetPin gets callback id 1, itemModify id 2 and itemClose id 3.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSetPin, mCallback192);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.bindBackgroundColor(this.btnSetPin, themeButtonColor);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemClose, mCallback194);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemModify, mCallback193);
            // convertColorToDrawable wraps the divider color in a Drawable because setBackground
            // takes a Drawable; views 10 and 13 share the same divider color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.databinding.adapters.Converters.convertColorToDrawable(themeDividerBackground));
            this.mboundView12.setTextColor(themePrimaryText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, androidx.databinding.adapters.Converters.convertColorToDrawable(themeDividerBackground));
            this.mboundView15.setTextColor(themeAccentText);
            this.mboundView3.setTextColor(themePrimaryText);
            this.mboundView4.setTextColor(themeSecondaryText);
            this.mboundView8.setTextColor(themePrimaryText);
            this.mboundView9.setTextColor(themeSecondaryText);
        }
        // Runs on 0x1, 0x8 or 0x10, the same bits that caused the theme color to be re-read above,
        // so both icons receive the fresh tint.
        if ((dirtyFlags & 0x19L) != 0) {

            this.ivDisabledStatus.setTintColor(viewModelThemeColorInt);
            this.ivEnabledStatus.setTintColor(viewModelThemeColorInt);
        }
        // The two layouts always get opposite visibility, one VISIBLE and the other GONE, from the
        // same unboxed enabled value.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layoutDisabled.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewGONEViewVISIBLE);
            this.layoutEnabled.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor; any other id
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick click1 = null;



                // Because mClick was copied to a local first, a concurrent setClick(null) between
                // the check and the call cannot cause a NullPointerException; with no handler set,
                // the click is dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {





                    click1 = click;

                    // Reached from btnSetPin's listener, id 1.
                    click1.setPin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick click1 = null;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {





                    click1 = click;

                    // Reached from itemModify's listener, id 2.
                    click1.modifyPin();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick click1 = null;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {





                    click1 = click;

                    // Reached from itemClose's listener, id 3, held in mCallback194.
                    click1.closePin();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.themeColor
        0x2L: viewModel.enabled
        0x4L: click
        0x8L: viewModel
        0x10L: all (invalidateAll)
        0x20L - 0x100L: branches of safeUnbox(viewModel.enabled.get())
    flag mapping end*/
}
