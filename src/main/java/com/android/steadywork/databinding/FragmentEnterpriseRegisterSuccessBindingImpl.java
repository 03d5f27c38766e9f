/*
 * Binds the enterprise registration success screen to a UserRegisterViewModel and a ProxyClick
 * handler. The view model's themeColor LiveData supplies the text colours of the two tip texts,
 * and taps on the register/login button go to the handler. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, re-subscribes
 * to themeColor and writes only the views the bits affect.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayout;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.registration.EnterpriseRegisterSuccessFragment;
import com.android.steadywork.viewmodel.state.UserRegisterViewModel;
import com.base.baselib.theme.ThemeColor;
import com.yz.fastimage.FastImageView;

public class FragmentEnterpriseRegisterSuccessBindingImpl extends FragmentEnterpriseRegisterSuccessBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no bound expressions take slots 4 to 6, after the bound views in
        // slots 0 to 3. That is why mapBindings sizes the array at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.successLayout, 5);
        sViewsWithIds.put(R.id.successLogo, 6);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback210;

    public FragmentEnterpriseRegisterSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentEnterpriseRegisterSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only field 0, the themeColor LiveData
        // handled in onFieldChange, is ever registered.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[5]
                , (FastImageView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (WiTitleLayout) bindings[4]
        );
        // The tags on the bound views are cleared once their slots have been mapped, so later
        // lookups go through the fields and not the layout tags.
        this.registerLoginBtn.setTag(null);
        this.rootLayout.setTag(null);
        this.tipsText.setTag(null);
        this.tipsTextTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback210 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // This runs last so that the first rebind sees the listener and every field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the all-ones start value with just the
            // full-rebind bit. Because 0xd contains 0x8, a single pass both attaches the button
            // listener and reads the colours.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 5 and 13 match the ids the two setters pass to notifyPropertyChanged. Any
        // other id leaves the binding untouched and returns false.
        if (5 == variableId) {
            setClick((EnterpriseRegisterSuccessFragment.ProxyClick) variable);
        } else if (13 == variableId) {
            setViewModel((UserRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable EnterpriseRegisterSuccessFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x2 lies outside the 0xd mask, so a new click handler redraws nothing.
            // _internalCallbackOnClick reads mClick only when the button is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Worked example: after this call the flags hold 0x4. Since 0x4 & 0xd is nonzero, the
            // colours are re-read; since 0x4 & 0x8 is zero, the button listener is not reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // A fieldId of 0 means the whole LiveData value changed. That sets bit 0x1, which also
        // falls inside the 0xd mask.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while views
            // are being written therefore sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelThemeColorPrimaryText = 0;
        ThemeColor viewModelThemeColorValue = null;
        int viewModelThemeColorSecondaryText = 0;
        LiveData<ThemeColor> viewModelThemeColor = null;
        com.android.steadywork.viewmodel.state.UserRegisterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // This moves the field-0 observer to the current LiveData, or drops it when the
                // view model or its themeColor is null.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.value
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // If anything in the chain is null, both colours stay 0, and setTextColor(0) makes
                // the tip texts fully transparent.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.value.getPrimaryTextColor()
                    viewModelThemeColorPrimaryText = viewModelThemeColorValue.getPrimaryTextColor();
                    // read viewModel.themeColor.value.getSecondaryTextColor()
                    viewModelThemeColorSecondaryText = viewModelThemeColorValue.getSecondaryTextColor();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full rebind, because mCallback210 is final and
            // never changes.
            CustomBindAdapter.setOnClick(this.registerLoginBtn, mCallback210);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tipsText.setTextColor(viewModelThemeColorPrimaryText);
            this.tipsTextTwo.setTextColor(viewModelThemeColorSecondaryText);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click
        com.android.steadywork.ui.fragment.registration.EnterpriseRegisterSuccessFragment.ProxyClick Click = mClick;
        // Click != null
        boolean ClickJavaLangObjectNull = false;



        // sourceId is not checked because id 1 is the only callback this binding creates. A null
        // handler makes the tap do nothing.
        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {



            Click.tryNow();
        }
    }

    /**
     * This all-ones start value never survives, because the constructor's invalidateAll overwrites
     * it with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
