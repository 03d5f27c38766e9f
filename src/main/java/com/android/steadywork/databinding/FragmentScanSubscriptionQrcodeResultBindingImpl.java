/*
 * Binds a subscription QR-code scan result screen (avatar image, nickname, member count, a themed
 * send button and an included title bar) to a view model and a click handler. Setters and
 * observable-change callbacks only OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the view-model fields whose
 * bits are set and pushes them to the views. The button's clicks are routed through one callback
 * object into _internalCallbackOnClick, which forwards to the click handler held at that moment.
 * The included title binding is invalidated, checked for pending work, given the lifecycle owner
 * and executed together with this one.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentScanSubscriptionQrcodeResultBindingImpl extends FragmentScanSubscriptionQrcodeResultBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven bound slots in total; slot 0 is the root, and the title layout included in it
        // fills slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {5},
            new int[] {com.android.steadywork.R.layout.layout_title});
        // cl_bottom has an id but no binding expressions, so it is only looked up and stored in
        // slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.cl_bottom, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback513;

    public FragmentScanSubscriptionQrcodeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-element array whose indices match sIncludes and sViewsWithIds; the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScanSubscriptionQrcodeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable local field ids, 0 to 4, which onFieldChange dispatches
        // on.
        super(bindingComponent, root, 5
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags that layout inflation left on the bound views resets them once they
        // have been mapped.
        this.btnSendMessage.setTag(null);
        this.imgHeader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child so its changes reach onChangeTitleLayout.
        setContainedBinding(this.titleLayout);
        this.tvMemberNum.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback513 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x80 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so a full invalidation
                // re-reads every field and also wires the click listener, which only this bit
                // triggers.
                mDirtyFlags = 0x80L;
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
        // Pending work in the included title layout also counts, so callers see the whole screen
        // as unbound until both are done.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 carries the click handler and 13 the view model; any other id returns
        // false without changing state.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 is in none of the executeBindings masks, because the handler is read when a
            // click happens, not at bind time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every field mask, so a new view model makes the next pass re-read and
            // re-register all four of its fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData used by the included title layout is observed with the same owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration;
        // unknown ids return false so no rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 2 :
                return onChangeViewModelHeaderImage((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelMember((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelNickname((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, marks the value dirty;
        // notifications for any other field id return false and are ignored.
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
    private boolean onChangeViewModelHeaderImage(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelHeaderImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMember(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelMember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel viewModel = mViewModel;
        java.lang.String viewModelHeaderImage = null;
        java.lang.String viewModelMemberJavaLangObjectNull = null;
        java.lang.String viewModelNicknameJavaLangObjectNull = null;
        int viewModelThemeColorGetValueTextColor = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelHeaderImage1 = null;
        int viewModelThemeColorGetValueButtonBackgroundColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor1 = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelNickname = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValueOThemeTheme = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelMember = null;

        // 0xdd combines all the bits that need view-model reads; the title bit 0x2 and the click
        // bit 0x20 are left out, as neither needs one.
        if ((dirtyFlags & 0xddL) != 0) {


            // 0xc1 is themeColor, viewModel or full invalidation.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.themeColor
                        viewModelThemeColor1 = viewModel.getThemeColor();
                    }
                    // Moves the observer in slot 0 to the current LiveData, dropping the one on a
                    // replaced instance; a null value leaves the slot unobserved.
                    updateLiveDataRegistration(0, viewModelThemeColor1);

                    if (viewModelThemeColor1 != null) {
                        // read viewModel.themeColor.getValue()
                        viewModelThemeColorGetValueOThemeTheme = viewModelThemeColor1.getValue();
                    }


                    // With no view model, LiveData or value, both colors stay 0 and are still
                    // applied below.
                    if (viewModelThemeColorGetValueOThemeTheme != null) {
                        // read viewModel.themeColor.getValue().getButtonBackgroundColor()
                        viewModelThemeColorGetValueButtonBackgroundColor = viewModelThemeColorGetValueOThemeTheme.getButtonBackgroundColor();
                        // read viewModel.themeColor.getValue().getTextColor()
                        viewModelThemeColorGetValueTextColor = viewModelThemeColorGetValueOThemeTheme.getTextColor();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.headerImage
                        viewModelHeaderImage1 = viewModel.getHeaderImage();
                    }
                    // The same re-registration as the theme color, for observable slot 2.
                    updateRegistration(2, viewModelHeaderImage1);


                    if (viewModelHeaderImage1 != null) {
                        // read viewModel.headerImage.get()
                        viewModelHeaderImage = viewModelHeaderImage1.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.member
                        viewModelMember = viewModel.getMember();
                    }
                    updateRegistration(3, viewModelMember);


                    if (viewModelMember != null) {
                        // read viewModel.member.get()
                        viewModelMemberJavaLangObjectNull = viewModelMember.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateRegistration(4, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameJavaLangObjectNull = viewModelNickname.get();
                    }
            }
        }
        // Only a full invalidation reaches this, so the listener is attached once, not on every
        // field change.
        if ((dirtyFlags & 0x80L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSendMessage, mCallback513);
        }
        // Example: only a theme change sets 0x1. Then 0x1 & 0xc1 is non-zero and the button and
        // both text colors update, while 0x1 & 0xc4, 0xc8 and 0xd0 are all zero, so the image and
        // texts are left untouched.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.bindBackgroundColor(this.btnSendMessage, viewModelThemeColorGetValueButtonBackgroundColor);
            this.tvMemberNum.setTextColor(viewModelThemeColorGetValueTextColor);
            this.tvNickname.setTextColor(viewModelThemeColorGetValueTextColor);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindSubscriptionImageHeaderUrl(this.imgHeader, viewModelHeaderImage);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The value can be null when the view model or field is missing, and it is passed
            // through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberNum, viewModelMemberJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, viewModelNicknameJavaLangObjectNull);
        }
        // Runs the included title binding's own pending work in the same pass.
        executeBindingsOn(titleLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick Click = mClick;
        // click != null
        boolean ClickJavaLangObjectNull = false;



        // The handler is read once into a local, so a concurrent setClick cannot null it between
        // the check and the call.
        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {





            // sourceId is not checked, because the only callback created uses id 1 and is attached
            // only to btnSendMessage.
            Click.subscribe();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): viewModel.headerImage
        flag 3 (0x8L): viewModel.member
        flag 4 (0x10L): viewModel.nickname
        flag 5 (0x20L): click
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
