/*
 * Binds the contact-support page (fragment_customer): the support e-mail from viewModel.customer,
 * the text and title-bar colours from viewModel.themeColor, and the included title bar, which is
 * rebound in the same pass.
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
 * Records each change as a bit in mDirtyFlags and applies the recorded bits together in
 * executeBindings. The included title bar is a child binding whose own pending work is run at the
 * end of every pass.
 */
public class FragmentCustomerBindingImpl extends FragmentCustomerBinding  {

    /**
     * Static, so one description of the include is shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the bound e-mail text, 2 the copy button (by id), 3 the included title bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Registered under parent slot 0 so that mapBindings creates a LayoutTitleBinding for the
        // include, rather than a plain view, and places it in slot 3.
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {3},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // imgCopy has an id but no expression, so it is listed only so that mapBindings stores it
        // in slot 2.
        sViewsWithIds.put(R.id.imgCopy, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags: 0x1 viewModel.customer, 0x2 viewModel.themeColor, 0x4 titleLayout, 0x8 viewModel, 0x10 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a four-entry array; the private
        // constructor casts those entries and passes them on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots: slot 0 is the customer field, slot 1 the themeColor
        // LiveData and slot 2 the title-bar binding.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title-bar binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.titleLayout);
        this.tvEmail.setTag(null);
        // Tags root with this binding, so a later lookup on the same view finds it instead of
        // mapping the tree again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone passes both the 0x19 and 0x1a masks, so
                // every expression is recomputed. The assignment also replaces the all-ones
                // starting value when the constructor calls this method.
                mDirtyFlags = 0x10L;
        }
        // The title bar keeps its own dirty flags, so it has to be invalidated separately.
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
        // Work pending in the included binding also counts, because executeBindings runs it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the only variable id this binding accepts, and it maps to viewModel. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 alone passes both masks in executeBindings. A new view model therefore refreshes
            // the e-mail text and both colours, and re-registers both observers.
            mDirtyFlags |= 0x8L;
        }
        // Reports the same id 13, so property listeners on this binding learn that viewModel
        // changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar is a separate binding with its own registrations, so it needs the owner as
        // well.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration. Returning true tells the base class that the change dirtied
        // this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomer((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 2 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomer(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelCustomer, int fieldId) {
        // fieldId 0 means the whole observable changed. A change to any other property id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only a whole-value change to the LiveData marks the colours dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // The resulting 0x4 is tested by neither mask in executeBindings. That pass then only
        // forwards to the title bar's own pending bindings at its end.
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
        // Copies and clears the flags under the lock, so a change that arrives while this pass
        // runs sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelCustomer = null;
        java.lang.String viewModelCustomerGet = null;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int viewModelThemeColorTextColor = 0;
        int viewModelThemeColorTitleBgColor = 0;
        com.android.steadywork.viewmodel.state.SettingViewModel viewModel = mViewModel;

        // The mask is 0x19 = customer 0x1 | viewModel 0x8 | full 0x10. For example, a customer
        // edit sets only 0x1, so this block runs, the colour block is skipped, and only tvEmail's
        // text is reset.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.customer
                    viewModelCustomer = viewModel.getCustomer();
                }
                // Called even when the field is null, which removes any observer still attached to
                // a previous view model's field.
                updateRegistration(0, viewModelCustomer);

                if (viewModelCustomer != null) {
                    // read viewModel.customer.get()
                    viewModelCustomerGet = viewModelCustomer.get();
                }
        }
        // The mask is 0x1a = themeColor 0x2 | viewModel 0x8 | full 0x10. For example, a theme
        // change sets only 0x2, which leaves the e-mail text untouched.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Changes to a LiveData reach slot 1 of onFieldChange only after a lifecycle owner
                // has been set through setLifecycleOwner.
                updateLiveDataRegistration(1, viewModelThemeColor);

                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }

                // With no view model or no theme value, both colours stay 0 and are still applied
                // below.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getTextColor()
                    viewModelThemeColorTextColor = viewModelThemeColorGetValue.getTextColor();
                    // read viewModel.themeColor.getValue().getTitleBgColor()
                    viewModelThemeColorTitleBgColor = viewModelThemeColorGetValue.getTitleBgColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when there is no view model or no customer field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, viewModelCustomerGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.tvEmail.setTextColor(viewModelThemeColorTextColor);
            // Set before executeBindingsOn below, so the title bar's pass within this same call
            // uses the new colour.
            this.titleLayout.setBgColor(viewModelThemeColorTitleBgColor);
        }
        // Runs even when no bit of this binding was set, which lets the title bar apply its own
        // pending changes.
        executeBindingsOn(titleLayout);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.customer
        flag 1 (0x2L): viewModel.themeColor
        flag 2 (0x4L): titleLayout
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
