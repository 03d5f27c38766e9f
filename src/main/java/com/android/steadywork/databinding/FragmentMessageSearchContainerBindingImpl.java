/*
 * Binds a search title bar to a MessageSearchViewModel in both directions. The edit text shows
 * viewModel.input, and typing writes back into it through an inverse binding listener. The clear
 * icon is hidden while the input is empty. mDirtyFlags uses 0x1 for an input change, 0x2 for a
 * theme LiveData emission, 0x4 for a new click proxy, 0x8 for a new view model and 0x10 for a full
 * rebind. executeBindings derives text, visibility and theme colors from the bits it takes. It
 * attaches the text watcher, the clear-click listener and the divider color only on a full rebind.
 * The clear icon's click ends in the proxy's clickClearInput.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import theme.ThemeColorProvider;

public class FragmentMessageSearchContainerBindingImpl extends FragmentMessageSearchContainerBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // No included layouts. Slots 7 to 9 are views with ids but no bound expressions.
        sViewsWithIds.put(com.android.steadywork.R.id.cl_search, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_search, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.fragment_container, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback150;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.input.get()
            //         is viewModel.input.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            com.android.steadywork.viewmodel.state.MessageSearchViewModel viewModel = mViewModel;
            // viewModel.input
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.input != null
            boolean viewModelInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInput = viewModel.getInput();

                viewModelInputJavaLangObjectNull = (viewModelInput) != (null);
                if (viewModelInputJavaLangObjectNull) {




                    // Setting input notifies this binding through field id 0, which marks 0x1 and
                    // rebinds with the same text. TextViewBindingAdapter.setText leaves the view
                    // alone when the text is unchanged, so the round trip does not loop.
                    viewModelInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentMessageSearchContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSearchContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local field ids: 0 is viewModel.input and 1 is
        // viewModel.themeColor. The casts must keep the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.bgLayout.setTag(null);
        this.btnSearch.setTag(null);
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        // searchTitleRoot keeps a non-null "titleBar" tag, while the other views have theirs
        // cleared.
        this.searchTitleRoot.setTag("titleBar");
        this.spline.setTag(null);
        this.statusBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback150 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 clears the other bits. 0x10 falls inside every mask below, so one
                // pass redoes all the work.
                mDirtyFlags = 0x10L;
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
        // Id 5 goes to setClick and 13 to setViewModel. Other ids return false and nothing is
        // stored.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MessageSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which no mask in executeBindings contains. The clear handler reads mClick at click
     * time, so this needs no view update.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x8, which is part of both 0x19 and 0x1a, so both the input and the theme are re-read
     * from the new view model.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the input observable and id 1 is the theme LiveData, matching the
        // registration ids used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInput((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInput(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelInput, int fieldId) {
        // A change on field 0 of the input observable marks 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // A theme emission marks 0x2.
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
        // The flags are taken and cleared under the lock, so a change during the pass sets new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.MessageSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelInputGet = null;
        boolean viewModelInputGetJavaLangStringIsEmpty = false;
        int viewModelThemeColorTitleColor = 0;
        StringObservableField viewModelInput = null;
        int viewModelThemeColorTitleBackgroundColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int viewModelInputGetJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelThemeColorSearchTitleColor = 0;
        int splineColor = 0;

        // 0x1b is 0x1 | 0x2 | 0x8 | 0x10. A pass caused only by setClick (0x4) skips all reads and
        // writes.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10: the input changed, the view model was replaced, or a full
            // rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.input
                        viewModelInput = viewModel.getInput();
                    }
                // Registers field id 0 on the current input. Passing null drops the previous
                // registration, so a replaced view model's input no longer triggers rebinds.
                updateRegistration(0, viewModelInput);


                if (viewModelInput != null) {
                    // read viewModel.input.get()
                    viewModelInputGet = viewModelInput.get();
                }


                // read viewModel.input.get().isEmpty()
                viewModelInputGetJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(viewModelInputGet);
                // Records the chosen branch in the local copy only, 0x40 when empty and 0x20
                // otherwise. The visibility below is taken straight from the boolean.
                if((dirtyFlags & 0x19L) != 0) {
                    // TextUtils.isEmpty treats null and "" alike. For example, input null or ""
                    // gives GONE for the clear icon, and "ab" gives VISIBLE.
                    if(viewModelInputGetJavaLangStringIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.input.get().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelInputGetJavaLangStringIsEmptyViewGONEViewVISIBLE = ((viewModelInputGetJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a is 0x2 | 0x8 | 0x10: the theme emitted, the view model was replaced, or a full
            // rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.themeColor
                        viewModelThemeColor = viewModel.getThemeColor();
                    }
                // Registers field id 1 on the LiveData, replacing or dropping any earlier one in
                // the same way as the input registration.
                updateLiveDataRegistration(1, viewModelThemeColor);


                    if (viewModelThemeColor != null) {
                        // read viewModel.themeColor.getValue()
                        viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                    }


                // With no view model, LiveData or value, all three colors stay 0. The text becomes
                // transparent and the backgrounds become transparent drawables.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().TitleColor
                    viewModelThemeColorTitleColor = viewModelThemeColorGetValue.getTitleColor();
                    // read viewModel.themeColor.getValue().TitleBackgroundColor
                    viewModelThemeColorTitleBackgroundColor = viewModelThemeColorGetValue.getTitleBackgroundColor();
                    // read viewModel.themeColor.getValue().AccentColor
                    viewModelThemeColorSearchTitleColor = viewModelThemeColorGetValue.getAccentColor();
                }
            }
        }
        // The divider color comes from the ThemeColorProvider singleton, not from the view model.
        // It is refreshed only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            // read ThemeColorProvider.getInstance().getThemeColor().getDividerColor()
            splineColor= ThemeColorProvider.getInstance().getThemeColor().getDividerColor();
        }
        // Written only when the input values were computed in this pass, so stale nulls never
        // overwrite the text.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelInputGet);
            this.ivClear.setVisibility(viewModelInputGetJavaLangStringIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The search button uses the accent color. The edit text uses the title color, and
            // both bars use the title background.
            this.btnSearch.setTextColor(viewModelThemeColorSearchTitleColor);
            this.editText.setTextColor(viewModelThemeColorTitleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.searchTitleRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorTitleBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorTitleBackgroundColor));
        }
        // the text watcher is attached only after the initial text has been set
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change inverse listener is passed. The before and on-change hooks are
            // null, so typing only updates viewModel.input.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            // The clear icon's listener and the divider background are set once, because neither
            // depends on the view model.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClear, mCallback150);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.spline, androidx.databinding.adapters.Converters.convertColorToDrawable(splineColor));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick clickProxy = mClick;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // There is a single source id, so sourceId is not examined. A null click proxy makes the
        // click do nothing.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            clickProxy.clickClearInput();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
