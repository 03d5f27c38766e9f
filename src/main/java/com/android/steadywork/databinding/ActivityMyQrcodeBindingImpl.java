/*
 * Binds the QR code screen's layout. It finds the views in the inflated tree, routes five
 * clickable views through numbered callbacks to a click-handler variable, and colours five text
 * views from the view model's theme-colour LiveData. Setters and LiveData notifications only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and touches only the view groups whose bits are set. The callbacks read
 * mClick at click time, so a handler set after the first pass still takes effect without
 * re-attaching any listener.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class ActivityMyQrcodeBindingImpl extends ActivityMyQrcodeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that have no binding expression to their slots 10–17 in the bindings
        // array. Slots 0–9 belong to the views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 10);
        sViewsWithIds.put(R.id.titleLayout, 11);
        sViewsWithIds.put(R.id.clCard, 12);
        sViewsWithIds.put(R.id.shadowLayout, 13);
        sViewsWithIds.put(R.id.cl_my_info, 14);
        sViewsWithIds.put(R.id.img_my_qr_code, 15);
        sViewsWithIds.put(R.id.img_header, 16);
        sViewsWithIds.put(R.id.layout_actions, 17);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityMyQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots cover indices 0–17: the ten expression views plus the eight ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMyQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the count of observable local fields. Only slot 0, the
        // theme-colour LiveData, is used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (com.lihang.ShadowLayout) bindings[13]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // mapBindings locates these views by their binding tags. Resetting the tags afterwards
        // leaves each view with no leftover tag.
        this.btnSave.setTag(null);
        this.btnShare.setTag(null);
        this.enterpriseIcon.setTag(null);
        this.enterpriseText.setTag(null);
        this.ivClose.setTag(null);
        this.tvDesc.setTag(null);
        this.tvNickName.setTag(null);
        this.tvPosition.setTag(null);
        this.tvTitle.setTag(null);
        this.viewTopBg.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Makes the first executeBindings pass attach all listeners and read the theme colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone selects both blocks in executeBindings,
                // because it falls inside the 0x8 mask and the 0xd mask. It also replaces the
                // all-ones initial value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This layout has no included child bindings, so a non-zero flag word is the only
            // pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same ids passed to notifyPropertyChanged in the setters. Any other id
        // returns false, which tells the caller the variable does not belong to this layout.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MyQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so the rebind this requests
            // changes no view. The new handler is used because each callback reads mClick when
            // tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MyQRCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xd mask. A new view model therefore re-reads themeColor,
            // moves the slot-0 observation to the new LiveData and recolours the texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot filled by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ThemeColor, int fieldId) {
        // Field id 0 means the whole observed value changed. Any other id returns false and leaves
        // the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.MyQRCodeViewModel viewModel = mViewModel;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int viewModelPrimaryColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int viewModelTextColor = 0;

        // 0xd combines 0x1 (theme value changed), 0x4 (new view model) and 0x8 (full invalidate).
        // Example: after only setViewModel, the dirty word is 0x4. Since 0x4 & 0xd = 0x4, the
        // colours are recomputed; since 0x4 & 0x8 = 0, the listeners are left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // This runs even when viewModelThemeColor is null, which drops any earlier
                // observation in slot 0. A replaced view model's LiveData then no longer marks
                // this binding dirty.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }


                // When the view model, its LiveData or the current value is null, both colours
                // stay 0. They are still applied below, and 0 is a fully transparent colour.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getPrimaryColor()
                    viewModelPrimaryColor = viewModelThemeColorGetValue.getPrimaryColor();
                    // read viewModel.themeColor.getValue().getTextColor()
                    viewModelTextColor = viewModelThemeColorGetValue.getTextColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidate. The listener fields are final, so re-attaching them
            // on other passes would change nothing.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSave, mCallback4);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnShare, mCallback5);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.enterpriseIcon, mCallback2);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.enterpriseText, mCallback3);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClose, mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // enterpriseText takes the primary colour, while the other four texts take the text
            // colour.
            this.enterpriseText.setTextColor(viewModelPrimaryColor);
            this.tvDesc.setTextColor(viewModelTextColor);
            this.tvNickName.setTextColor(viewModelTextColor);
            this.tvPosition.setTextColor(viewModelTextColor);
            this.tvTitle.setTextColor(viewModelTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // enterpriseIcon (2) and enterpriseText (3) both lead to switchEnterprise. The five cases
        // differ only in which handler method they call.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, the tap is ignored.
                if (clickJavaLangObjectNull) {



                    click.switchEnterprise();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.close();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.sharePic();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.switchEnterprise();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.savePic();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
