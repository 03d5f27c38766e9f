/*
 * Binds a layout with two text views, a button and an included title bar, coloring them from the
 * ThemeColor held in a PunchViewModel LiveData and sending button taps to clickEnterApp of
 * PunchNewApplyFragment's ProxyClick. setViewModel and LiveData updates set dirty bits.
 * executeBindings then re-registers the LiveData observer, reads its current value, applies the
 * text and button colors and runs the title's own bindings. The mDirtyFlags bits are 0x1 for a
 * theme value change, 0x2 for a title change, 0x4 for the click handler, 0x8 for the view model
 * and 0x10 for full invalidation, all read and cleared under synchronized(this).
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPunchNewApplyBindingImpl extends FragmentPunchNewApplyBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the title include lives inside root slot 0 and is stored at slot 4, and
        // logo and waterView take 5 and 6. The texts and button at 1 to 3 are found by binding
        // tags.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"layout_title"}
            , new int[] {4}
            , new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.logo, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback408;

    public FragmentPunchNewApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPunchNewApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the theme LiveData registered in executeBindings
        // and slot 1 the title binding, as onFieldChange shows.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.bgLayout.setTag(null);
        this.btnSteadyLogin.setTag(null);
        setContainedBinding(this.titleLayout);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback408 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 both re-attaches the click listener and, being inside mask 0x19, recomputes
                // the colors.
                mDirtyFlags = 0x10L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 goes to setClick and 13 to setViewModel; any other id returns false.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in neither mask that executeBindings tests, so a new handler costs only
            // an empty pass; the listener reads mClick at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Worked case: 0x8 & 0x19 is 0x8, so the pass reads the new model's theme and
            // recolors, while 0x8 & 0x10 is 0 and the listener is left as is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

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
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only fieldId 0 marks the theme as changed; any other fieldId is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
        int viewModelThemeColorTextColor = 0;
        int viewModelThemeColorButtonBgColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.android.steadywork.viewmodel.state.PunchViewModel viewModel = mViewModel;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x19 combines full invalidation, a new view model and a new theme value; a
        // title-only change (0x2) or click change (0x4) skips the color work.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getThemeColor()
                    viewModelThemeColor = viewModel.getThemeColor();
                }
            // Called even when viewModelThemeColor is null, which drops the observer on the
            // previous model's LiveData; otherwise the new LiveData is observed at slot 0 so its
            // updates reach onFieldChange.
            updateLiveDataRegistration(0, viewModelThemeColor);


            if (viewModelThemeColor != null) {
                // read viewModel.themeColor.getValue()
                viewModelThemeColorGetValue = viewModelThemeColor.getValue();
            }


            // If the model, its LiveData or its value is null, both colors stay 0, which Android
            // treats as transparent, and they are still applied below.
            if (viewModelThemeColorGetValue != null) {
                // read the text color of the theme
                viewModelThemeColorTextColor = viewModelThemeColorGetValue.getTextColor();
                // read the button background color of the theme
                viewModelThemeColorButtonBgColor = viewModelThemeColorGetValue.getButtonBgColor();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSteadyLogin, mCallback408);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.bindBackgroundColor(this.btnSteadyLogin, viewModelThemeColorButtonBgColor);
            this.tvDesc.setTextColor(viewModelThemeColorTextColor);
            this.tvTitle.setTextColor(viewModelThemeColorTextColor);
        }
        // Runs the title's pending bindings last, after this layout's own views are set.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // The handler is copied to a local before the null check, so a concurrent setClick(null)
        // cannot cause a null call; with no handler the tap is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.clickEnterApp();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
