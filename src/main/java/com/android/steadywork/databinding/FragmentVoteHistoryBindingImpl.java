/*
 * Binds the vote-history fragment layout to a VoteHistoryViewModel by caching its views and
 * pushing theme colors into them. Setting the view model (directly or through setVariable with id
 * 13) or a change in the view model's themeColor LiveData sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears that mask under the instance lock and updates only
 * the views whose bits are set. The title bar background follows the LiveData, while the text
 * color of the view in slot 2 is read from ThemeColorProvider only on the initial binding.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayoutViewBindingAdapter;

import theme.ThemeColorProvider;

public class FragmentVoteHistoryBindingImpl extends FragmentVoteHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions take slots 3 to 5 of the mapBindings
        // array; slots 0 to 2 hold the root, the title layout and the text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.rvVote, 4);
        sViewsWithIds.put(R.id.llEmpty, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentVoteHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 6-slot array (indexes 0 to 5), which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVoteHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the themeColor LiveData, registered
        // as local field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[1]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tag that identified this view for mapBindings.
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with just the initial-binding bit and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: with bit 0x4 set, both the 0x7 and the 0x4 checks in
                // executeBindings match, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        if (13 == variableId) {
            setViewModel((com.vote.vm.VoteHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vote.vm.VoteHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // mViewModel is written before the bit is set, so the rebind pass reads the new view
            // model's themeColor.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // fieldId 0 means the observed LiveData value itself changed; returning true makes the
        // base class request a rebind.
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
            // Taking and clearing the mask under the lock keeps bits set by another thread during
            // the view updates for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInt0 = 0;
        int viewModelInt = 0;
        com.vote.vm.VoteHistoryViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;

        // 0x7 covers a themeColor change, a new view model and the initial binding. For example,
        // flags 0x2 after setViewModel(null) enter here, and viewModelInt0 stays 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Runs on every pass, even with null, so the observer moves from an old view
                // model's LiveData to the current one.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.getValue().getBackgroundColor()
                    viewModelInt0 = viewModelThemeColorValue.getBackgroundColor();
                }
        }
        // Read only on the initial binding, so later changes in ThemeColorProvider reach this text
        // color only after invalidateAll runs again.
        if ((dirtyFlags & 0x4L) != 0) {



                // read ThemeColorProvider.getInstance()
                viewModelInt = ThemeColorProvider.getInstance().getThemeColor().getTextColor();
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setTextColor(viewModelInt);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no theme value, this sets the title background to 0.
            WiTitleLayoutViewBindingAdapter.bindBackgroundColor(this.titleLayout, viewModelInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    */
}
