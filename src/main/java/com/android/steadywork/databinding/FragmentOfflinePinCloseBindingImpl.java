/*
 * Binds the offline PIN close screen to an OfflinePinViewModel and a ProxyClick handler, and keeps
 * its views in step through a bitmask of dirty flags. Setters and observable-field callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, re-reads only the view-model fields whose bits are set, and pushes them into the views.
 * Bit 0x40 marks a full rebind, which also applies theme colors and attaches the click listeners
 * and the text watcher. Typing in etCurrent flows back into pinCurrent through the inverse
 * listener, and clicks are routed by source id to whatever ProxyClick is current.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

/**
 * Implements the click Listener so the three OnClickListener instances built in the constructor
 * can call back into _internalCallbackOnClick with their source id.
 */
public class FragmentOfflinePinCloseBindingImpl extends FragmentOfflinePinCloseBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 9 to 11 in the array
        // that mapBindings fills; slots 0 to 8 hold the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.card_content, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.layout_current, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView currentPinLabel;
    @Nullable
    private final android.view.View.OnClickListener mCallbackForgot;
    @Nullable
    private final android.view.View.OnClickListener mCallbackConfirm;
    @Nullable
    private final android.view.View.OnClickListener mCallbackToggleCurrentVisible;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCurrentTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinCurrent
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCurrent);
            // localize variables for thread safety
            // viewModel.getPinCurrent()
            androidx.databinding.ObservableField<java.lang.String> viewModelPinCurrent = null;
            // viewModel
            com.android.steadywork.viewmodel.state.OfflinePinViewModel viewModel = mViewModel;

            if (viewModel != null) {

                viewModelPinCurrent = viewModel.getPinCurrent();

                if (viewModelPinCurrent != null) {
                    // read viewModel.pinCurrent.set(textString)
                    viewModelPinCurrent.set(textString);
                }
            }
        }
    };

    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x40.
     * Bits are 0x1 showError, 0x2 pinCurrent, 0x4 errorMsg, 0x8 isCurrentPinVisible, 0x10 click,
     * 0x20 view model and 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;
    public FragmentOfflinePinCloseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 12 slots, matching the indices 0 to 11 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOfflinePinCloseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can watch, matching local field
        // ids 0 to 3 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Tags on bound views are cleared once mapBindings has used them to find the views.
        this.btnConfirm.setTag(null);
        this.etCurrent.setTag(null);
        this.ivCurrentEye.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.currentPinLabel = (android.widget.TextView) bindings[3];
        this.currentPinLabel.setTag(null);
        this.tvError.setTag(null);
        this.tvForgot.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackForgot = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallbackConfirm = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallbackToggleCurrentVisible = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches listeners and colors and
        // reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, which drops bits already pending. That is harmless because
        // 0x40 satisfies every mask tested in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flags; with sIncludes null there are no included
            // layouts to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 goes to setClick and 13 to setViewModel; any other id returns false and stores
        // nothing. A matching id with an object of the wrong type fails at the cast.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.offlinepin.OfflinePinCloseFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.OfflinePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.offlinepin.OfflinePinCloseFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x10, so a new handler changes no view; clicks
            // read mClick at the moment they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OfflinePinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every view-model mask (0x61, 0x62, 0x64, 0x68), so the next pass
            // re-reads and re-registers all four fields. With a null view model the error is
            // hidden, both texts become null and the close icon is shown.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 showError, 1 pinCurrent, 2
        // errorMsg, 3 isCurrentPinVisible. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowError((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelPinCurrent((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMsg((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsCurrentPinVisible((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowError(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowError, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x1; any other property id
        // returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPinCurrent(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPinCurrent, int fieldId) {
        // Also fires when the inverse listener calls set() from typing, so a keystroke that
        // changes the value marks 0x2 and the next pass calls setText on etCurrent with the same
        // text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMsg(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelErrorMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCurrentPinVisible(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsCurrentPinVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.pinCurrent.get()
        java.lang.String viewModelPinCurrentGet = null;
        // viewModel.errorMsg.get()
        java.lang.String viewModelErrorMsgGet = null;
        // viewModel.isCurrentPinVisible.get() ? "icon_edit_preview_open.png" : "icon_edit_preview_close.png"
        java.lang.String viewModelIsCurrentPinVisibleVIconEditPreviewOpenPngIconEditPreviewClosePng = null;
        // viewModel
        com.android.steadywork.viewmodel.state.OfflinePinViewModel viewModel = mViewModel;
        // viewModel.showError
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelShowError = null;
        // viewModel.showError.get()
        boolean viewModelShowErrorGet = false;
        // viewModel.showError.get() ? View.VISIBLE : View.GONE
        int viewModelShowErrorViewModelShowErrorViewVISIBLEViewGONE = 0;
        // viewModel.pinCurrent
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelPinCurrent = null;
        // viewModel.isCurrentPinVisible.get()
        boolean viewModelIsCurrentPinVisibleV = false;
        // viewModel.errorMsg
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelErrorMsg = null;
        // viewModel.isCurrentPinVisible
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsCurrentPinVisible = null;
        // theme colors, read only on a full rebind
        int colorText = 0;
        int colorAccent = 0;
        int colorSecondary = 0;
        int colorError = 0;
        int colorHint = 0;

        // Theme colors are read only on a full rebind, so a later theme change reaches these views
        // only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            colorText = ThemeColorProvider.getInstance().getColorScheme().getColorText();
            colorAccent = ThemeColorProvider.getInstance().getColorScheme().getColorAccent();
            colorSecondary = ThemeColorProvider.getInstance().getColorScheme().getColorSecondary();
            colorError = ThemeColorProvider.getInstance().getColorScheme().getColorError();
            colorHint = ThemeColorProvider.getInstance().getColorScheme().getColorHint();
        }

        // 0x6f covers every bit except 0x10, so a pass triggered only by setClick reads nothing
        // from the view model.
        if ((dirtyFlags & 0x6fL) != 0) {



                // Example: a showError toggle sets only 0x1, so this block and the visibility
                // update run and the other three fields are left alone. 0x61 also catches a new
                // view model (0x20) and a full rebind (0x40).
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showError
                            viewModelShowError = viewModel.getShowError();
                        }
                    // Registering under slot 0 moves the change listener from any earlier
                    // showError field to this one, or drops it when this one is null, so a
                    // replaced view model's field stops triggering rebinds.
                    updateRegistration(0, viewModelShowError);


                    // read viewModel.showError.get()
                    viewModelShowErrorGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowError != null ? viewModelShowError.get() : null);

                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelShowErrorGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read viewModel.showError.get() ? View.VISIBLE : View.GONE
                    viewModelShowErrorViewModelShowErrorViewVISIBLEViewGONE = ((viewModelShowErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pinCurrent
                            viewModelPinCurrent = viewModel.getPinCurrent();
                        }
                    // Slot 1 must match case 1 in onFieldChange for typing and view-model updates
                    // to reach etCurrent.
                    updateRegistration(1, viewModelPinCurrent);


                        // A null field leaves the text null, and the setText below then clears
                        // etCurrent.
                        if (viewModelPinCurrent != null) {
                            // read viewModel.pinCurrent.get()
                            viewModelPinCurrentGet = viewModelPinCurrent.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.errorMsg
                            viewModelErrorMsg = viewModel.getErrorMsg();
                        }
                    updateRegistration(2, viewModelErrorMsg);


                        // As with pinCurrent, a missing errorMsg field leaves tvError's text null.
                        if (viewModelErrorMsg != null) {
                            // read viewModel.errorMsg.get()
                            viewModelErrorMsgGet = viewModelErrorMsg.get();
                        }
                }

                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isCurrentPinVisible
                            viewModelIsCurrentPinVisible = viewModel.isCurrentPinVisible();
                        }
                    updateRegistration(3, viewModelIsCurrentPinVisible);


                    // read viewModel.isCurrentPinVisible.get()
                    viewModelIsCurrentPinVisibleV = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCurrentPinVisible != null ? viewModelIsCurrentPinVisible.get() : null);

                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelIsCurrentPinVisibleV) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.isCurrentPinVisible.get() ? "icon_edit_preview_open.png" : "icon_edit_preview_close.png"
                    viewModelIsCurrentPinVisibleVIconEditPreviewOpenPngIconEditPreviewClosePng = ((viewModelIsCurrentPinVisibleV) ? ("icon_edit_preview_open.png") : ("icon_edit_preview_close.png"));
                }
        }
        // Listeners and the text watcher are attached only on a full rebind. The callbacks read
        // mClick and mViewModel when they fire, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnConfirm, mCallbackConfirm);
            this.etCurrent.setTextColor(colorText);
            this.etCurrent.setHintTextColor(colorHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCurrentTextAttrChanged);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCurrentEye, mCallbackToggleCurrentVisible);
            this.titleText.setTextColor(colorText);
            this.subtitleText.setTextColor(colorSecondary);
            this.currentPinLabel.setTextColor(colorText);
            this.tvError.setTextColor(colorError);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvForgot, mCallbackForgot);
            this.tvForgot.setTextColor(colorAccent);
        }
        // Each view update reuses the mask that guarded the read of its value, so a view is
        // touched only when its source was re-read in this pass.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCurrent, viewModelPinCurrentGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The image name follows isCurrentPinVisible: true gives the open icon name, while
            // false or a missing field gives the close icon name.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.ivCurrentEye, viewModelIsCurrentPinVisibleVIconEditPreviewOpenPngIconEditPreviewClosePng);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, viewModelErrorMsgGet);
        }
        // The visibility comes from showError and is applied separately from the errorMsg text, so
        // the message can change while the row stays hidden.
        if ((dirtyFlags & 0x61L) != 0) {

            this.tvError.setVisibility(viewModelShowErrorViewModelShowErrorViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // mClick is read at click time; with no handler set, the click is dropped.
        switch(sourceId) {
            case 1: {
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinCloseFragment.ProxyClick action = mClick;
                if ((action) != (null)) {
                    action.toggleCurrentVisible();
                }
                break;
            }
            case 2: {
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinCloseFragment.ProxyClick action = mClick;
                if ((action) != (null)) {
                    action.forgot();
                }
                break;
            }
            case 3: {
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinCloseFragment.ProxyClick action = mClick;
                if ((action) != (null)) {
                    action.confirm();
                }
                break;
            }
        }
    }
}
