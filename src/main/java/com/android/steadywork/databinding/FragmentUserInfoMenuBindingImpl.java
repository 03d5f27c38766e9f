/*
 * Binds the user info menu screen, whose root includes a layout_title sub-binding held in
 * titleLayout. Its one binding is a click listener on itemBaseInfo; the listener calls baseInfo on
 * the ProxyClick object that is current when the tap happens. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all pass through to titleLayout, so the included title
 * rebinds with this layout.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentUserInfoMenuBindingImpl extends FragmentUserInfoMenuBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, index 0, includes layout_title into bindings slot 2; the size 7 matches the
        // array passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {2},
            new int[] {com.android.steadywork.R.layout.layout_title});
        // Slots 3 to 6 hold views with no expression; slots 0 to 2 are the root, the one clickable
        // item and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_position_info, 3);
        sViewsWithIds.put(R.id.item_holiday_info, 4);
        sViewsWithIds.put(R.id.item_salary_info, 5);
        sViewsWithIds.put(R.id.item_agreement_info, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback495;
    // dirty flags: 0x1 titleLayout, 0x2 click, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserInfoMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields; field 0 is titleLayout, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[2]
            );
        this.itemBaseInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links titleLayout to this binding so that rebind requests from the included title go
        // through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback495 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included title, so a full rebind redraws it as well.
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
        // Pending work in the included title counts as pending here too, even when this binding's
        // own flags are zero.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.UserInfoMenuFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.UserInfoMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.UserInfoMenuFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the model: it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.UserInfoMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the included title observes with this screen's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
        // Bit 0x1 makes hasPendingBindings return true until the next executeBindings clears the
        // flags.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is final, so it is attached only on a full rebind, i.e. after construction
        // or invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemBaseInfo, mCallback495);
        }
        // Runs on every pass, whatever this binding's bits are, so the title's own pending changes
        // are applied.
        executeBindingsOn(titleLayout);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only one listener exists, mCallback495 with id 1, so sourceId is not checked; a null
        // mClick makes the tap do nothing.
        com.android.steadywork.ui.fragment.me.UserInfoMenuFragment.ProxyClick click = mClick;
        if (click != null) {
            click.baseInfo();
        }
    }

}
