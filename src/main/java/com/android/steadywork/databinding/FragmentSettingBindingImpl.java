/*
 * Binds the settings hub (fragment_setting): ten icon-text rows whose taps go to the ProxyClick set
 * at that moment, their text colour and the title bar's background from viewModel.themeColor, and
 * the included title bar, which is rebound in the same pass.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.steadywork.R;

/**
 * Implements OnClickListener.Listener by overriding _internalCallbackOnClick. The number passed
 * when each listener is built with (this, n) is the sourceId that method switches on.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root (0), the ten rows (1-10) and the title bar included in the root (11).
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 0, the root LinearLayout, holds the include: layout_title's binding lands at index
        // 11, and the constructor passes it as titleLayout.
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {11},
            new int[] {R.layout.layout_title});
        // Null means no extra id-only views are mapped, so the bindings array holds just the
        // tagged views and the included binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * There is one listener per row, with ids 1 to 10. Each is built once in the constructor and
     * attached only during a pass with the full-rebind flag.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flags: 0x1 viewModel.themeColor, 0x2 titleLayout, 0x4 click, 0x8 viewModel, 0x10 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree into a 12-element array, matching sIncludes' size, and
     * hands it to the private constructor.
     */
    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 watches viewModel.themeColor and slot 1
        // titleLayout, matching onFieldChange's cases. The array indices line up with the listener
        // ids, so bindings[1] is viewAccountSecurity (callback 1, gotoAccountSecurity) and
        // bindings[9] is btnBeCurrent (callback 9, beCurrent).
        super(bindingComponent, root, 2
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[9]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[11]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[10]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[1]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[3]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[6]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[5]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[7]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[2]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[4]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[8]
            );
        // Clears the layout tags that mapBindings used to find these views, so the tags no longer
        // carry binding markers.
        this.viewAccountSecurity.setTag(null);
        this.viewPushNotification.setTag(null);
        this.viewAppearance.setTag(null);
        this.viewStorage.setTag(null);
        this.viewDocumentSetting.setTag(null);
        this.viewCustomer.setTag(null);
        this.viewHelp.setTag(null);
        this.viewSwitchConfigUrl.setTag(null);
        this.btnBeCurrent.setTag(null);
        this.viewAboutSteady.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleLayout as a child binding of this one.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so the data binding library can look it up from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        // Runs last, after every listener field is assigned, because the pass it requests reads
        // those fields under flag 0x10. It also replaces the field's all-ones initial value with
        // 0x10 alone.
        invalidateAll();
    }

    /**
     * Assigning 0x10 rather than OR-ing loses nothing, because both masks in executeBindings (0x10
     * and 0x19) include it, so one pass re-attaches listeners and re-reads colours. The title
     * binding is invalidated too so its views rebuild as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock, then asks the included title binding. Work
     * pending in either one counts.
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
     * Dispatches by variable id: 5 maps to click and 13 to viewModel. Any other id returns false,
     * so the caller knows this layout has no such variable. A value of the wrong type for 5 or 13
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Passes the owner to the title binding as well, so LiveData observed there follows the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the themeColor LiveData and 1 is titleLayout. Returning true tells
     * ViewDataBinding to request a rebind, and any other slot returns false.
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
     * fieldId 0 means the LiveData's value changed, and other ids are ignored. Flag 0x1 lies in
     * mask 0x19, so a new ThemeColor recolours every row and the title.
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
     * 0x2 is not in either mask executeBindings tests, so it causes no recolouring here. It still
     * makes the binding pending, and the pass that follows runs executeBindingsOn(titleLayout).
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
        // Snapshots and clears the flags under the lock, so a change made during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        // Read once into a local so that setViewModel on another thread cannot swap the model
        // partway through the pass.
        com.android.steadywork.viewmodel.state.SettingViewModel viewModel = mViewModel;
        // Both colours start at 0. If the model, its LiveData or the LiveData's current value is
        // null, the rows and the title receive 0.
        int viewModelThemeColorTextColor = 0;
        int viewModelThemeColorTitleBgColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;

        // 0x19 is 0x1 | 0x8 | 0x10: a new theme value, a new model, or a full rebind. For example,
        // after only setViewModel, 0x8 & 0x19 = 0x8 and colours are re-read; after only setClick,
        // 0x4 & 0x19 = 0 and this block is skipped.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Called even with null, so slot 0 stops observing a previous model's LiveData.
                // With a new LiveData it subscribes, and later emissions arrive through
                // onChangeViewModelThemeColor.
                updateLiveDataRegistration(0, viewModelThemeColor);

                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }

                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getTextColor()
                    viewModelThemeColorTextColor = viewModelThemeColorGetValue.getTextColor();
                    // read viewModel.themeColor.getValue().getTitleBgColor()
                    viewModelThemeColorTitleBgColor = viewModelThemeColorGetValue.getTitleBgColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full rebind. The constructor's invalidateAll
            // ensures the first pass has that flag.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewAccountSecurity, mCallback1);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewPushNotification, mCallback2);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewAppearance, mCallback3);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewStorage, mCallback4);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewDocumentSetting, mCallback5);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewCustomer, mCallback6);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewHelp, mCallback7);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewSwitchConfigUrl, mCallback8);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnBeCurrent, mCallback9);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewAboutSteady, mCallback10);
        }
        // Same mask as the read above, so colours are applied exactly when they were recomputed.
        // All ten rows share one text colour.
        if ((dirtyFlags & 0x19L) != 0) {
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewAccountSecurity, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewPushNotification, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewAppearance, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewStorage, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewDocumentSetting, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewCustomer, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewHelp, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewSwitchConfigUrl, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.btnBeCurrent, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewAboutSteady, viewModelThemeColorTextColor);
            // The title's background is set through the nested binding's setter. Its own
            // executeBindings then applies the value when it runs.
            this.titleLayout.setBgColor(viewModelThemeColorTitleBgColor);
        }
        // Runs on every pass, whatever the flags, so the title binding's own pending changes are
        // executed along with this binding's.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick click = mClick;
        // sourceId is the id given when the listener was built and equals the row's bindings
        // index: 1 opens account security, 4 handles storage, 9 is btnBeCurrent and 10
        // viewAboutSteady. An unknown id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // A tap before setClick, or after setClick(null), is dropped without any call.
                if (clickJavaLangObjectNull) {

                    click.gotoAccountSecurity();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.pushNotification();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.gotoAppearance();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.storageClick();
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickDocumentSetting();
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.customer();
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.help();
                }
                break;
            }
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Id 8 comes from viewSwitchConfigUrl's listener. It gets the same null guard
                    // as every other case.
                    click.clickSwitchConfigUrl();
                }
                break;
            }
            case 9: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.beCurrent();
                }
                break;
            }
            case 10: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Id 10 comes from viewAboutSteady's listener, the last row attached in
                    // executeBindings.
                    click.aboutSteady();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
