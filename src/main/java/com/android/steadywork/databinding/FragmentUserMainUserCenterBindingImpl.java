/*
 * Binds the user-center layout to a ProxyClick handler and a UserMainViewModel. The profile row,
 * the top layout and two icon-text items are recolored from the view model's themeColor LiveData,
 * and the two items' clicks are sent back to the handler. The setters and the LiveData observer
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and reapplies only the groups they cover. The click listeners are built once
 * and look up mClick only when a click arrives, so swapping the handler needs no view work.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentUserMainUserCenterBindingImpl extends FragmentUserMainUserCenterBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings finds views only by tag and through
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to their slots in the bindings array. The
     * tagged, bound views take slots 0 to 4, so these run from 5 to 16, which is why the
     * constructor asks mapBindings for 17 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bg_layout, 5);
        sViewsWithIds.put(R.id.clUserHeader, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.cl_user_text_column, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.layout_org_switch, 10);
        sViewsWithIds.put(R.id.tv_org_name, 11);
        sViewsWithIds.put(R.id.iv_org_switch, 12);
        sViewsWithIds.put(R.id.iv_qr_shortcut, 13);
        sViewsWithIds.put(R.id.item_personal_info_layout, 14);
        sViewsWithIds.put(R.id.item_personal_layout, 15);
        sViewsWithIds.put(R.id.bottomLayout, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackCompanyInvitation;
    /**
     * Both listeners carry a source id, 2 for company invitation and 1 for settings, which
     * _internalCallbackOnClick switches on. They are attached to the views only when flag 0x8 is
     * set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackSettings;

    public FragmentUserMainUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentUserMainUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots and matches slot 0, which holds the themeColor
        // LiveData. Each cast fixes a slot's view type, so moving or retyping a view in the layout
        // must be matched here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags removes the markers that mapBindings used to find the bound views in
        // slots 0 to 4.
        this.clProfileRow.setTag(null);
        this.itemCompanyInvitation.setTag(null);
        this.itemSettings.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackCompanyInvitation = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallbackSettings = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x8 set, so the first executeBindings applies the colors and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 alone passes both the 0xd
                // color mask and the 0x8 listener mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is waiting, including the click bit 0x2 that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 5 and 13 are the variable ids for click and viewModel. Any other id returns false,
        // so the caller knows nothing was stored.
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.usermain.UserMainUserCenterFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.UserMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.usermain.UserMainUserCenterFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. The new handler takes effect through mClick at
            // the next click, and the requested rebind only clears the bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.UserMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 passes the 0xd mask, so the next pass re-reads themeColor from the new view
            // model and moves the LiveData observation to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Returning true makes the binding schedule a rebind;
        // false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Setting 0x1 makes the next pass read
        // it again.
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
        // The flags are taken and cleared under the same lock the setters use. A change that lands
        // during this pass therefore sets fresh bits and causes another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults are what the views receive when the view model, its themeColor or
        // the LiveData's value is null.
        int viewModelThemeColorFillColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel viewModel = mViewModel;
        int viewModelThemeColorTintColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        int viewModelThemeColorTextColor = 0;

        // 0xd covers themeColor (0x1), viewModel (0x4) and full invalidation (0x8), so a click
        // change (0x2) alone skips this. Example: setViewModel leaves 0x4, 0x4 & 0xd = 0x4, so the
        // colors are recomputed.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Runs even when the LiveData is null, which drops the observation of the previous
                // view model's LiveData.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.getValue().fillColor
                    viewModelThemeColorFillColor = viewModelThemeColorValue.getFillColor();
                    // read viewModel.themeColor.getValue().textColor
                    viewModelThemeColorTextColor = viewModelThemeColorValue.getTextColor();
                    // read viewModel.themeColor.getValue().tintColor
                    viewModelThemeColorTintColor = viewModelThemeColorValue.getTintColor();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Color 0 becomes a transparent ColorDrawable, so with no theme value both layouts
            // show no background color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clProfileRow, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorTintColor));
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemCompanyInvitation, viewModelThemeColorFillColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemCompanyInvitation, viewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiStartFillColor(this.itemSettings, viewModelThemeColorFillColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemSettings, viewModelThemeColorTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorTintColor));
        }
        // Listeners are set only on full invalidation. They never change, so later view model or
        // handler updates leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemCompanyInvitation, mCallbackCompanyInvitation);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemSettings, mCallbackSettings);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // mClick is read at click time; with no handler set, the click does nothing.
        switch(sourceId) {
            case 1: {
                com.android.steadywork.ui.fragment.usermain.UserMainUserCenterFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.gotoSetting();
                }
                break;
            }
            case 2: {
                com.android.steadywork.ui.fragment.usermain.UserMainUserCenterFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.companyInvitation();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
