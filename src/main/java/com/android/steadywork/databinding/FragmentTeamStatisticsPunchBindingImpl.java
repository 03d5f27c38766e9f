/*
 * Binds the punch statistics layout. llFilter is shown or hidden from the view model's isSearching
 * flag, and taps on cl1 and cl2 go to the ProxyClick handler. Setters and field callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits
 * under the lock and touches only the views their bits cover. Listeners are made once and fetch
 * mClick on each tap, so replacing the handler changes no view.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

/**
 * The Listener interface lets mCallback274 and mCallback275 report taps to
 * _internalCallbackOnClick along with their source id.
 */
public class FragmentTeamStatisticsPunchBindingImpl extends FragmentTeamStatisticsPunchBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 4 to 10 for views that carry no binding expression. Slots 0 to
     * 3 hold the views with expressions, which are located by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.fastImageView2, 5);
        sViewsWithIds.put(R.id.view6, 6);
        sViewsWithIds.put(R.id.tvRange, 7);
        sViewsWithIds.put(R.id.fastImageView3, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.waterView, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback275;
    /**
     * Created with source id 1, so its taps reach case 1. mCallback275 uses id 2 and reaches case
     * 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback274;

    /**
     * mapBindings returns 11 slots numbered 0 to 10. A view of a different type in any slot makes
     * the casts in the private constructor throw ClassCastException.
     */
    public FragmentTeamStatisticsPunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTeamStatisticsPunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field, the isSearching field
        // tracked at local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            );
        // The location tags are no longer needed once each view is held in a field, so they are
        // cleared.
        this.cl1.setTag(null);
        this.cl2.setTag(null);
        this.llFilter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback275 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback274 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are created, since the first pass attaches them to cl1 and
        // cl2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits. 0x8 by itself triggers both the listener branch and
                // the 0xd branch, so nothing is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 5 and 13 return false. A value of the wrong class for 5 or 13 fails with
        // ClassCastException.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings. The callbacks fetch mClick when tapped, so
            // the new handler is used from the next tap on.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Because 0x4 is inside the 0xd mask, replacing the view model, even with null,
            // re-registers isSearching and recomputes llFilter's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, isSearching, is observed. Other ids return false and trigger
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        // fieldId 0 marks the field dirty, and returning true lets the base class request a
        // rebind. Other fieldIds are ignored.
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
            // Bits are read and reset together under the lock, so a change that arrives mid-pass
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel viewModel = mViewModel;
        int viewModelIsSearchingViewVISIBLEViewGONE = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSearching = null;
        java.lang.Boolean viewModelIsSearchingGet = null;
        boolean viewModelIsSearchingGet1 = false;

        // 0xd combines 0x1, 0x4 and 0x8: an isSearching change, a new view model, or full
        // invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSearching()
                    viewModelIsSearching = viewModel.isSearching();
                }
                // Always called, even with null, so a listener on a replaced field is removed and
                // moved to the current one.
                updateRegistration(0, viewModelIsSearching);


                // Example: if the view model is null or get() returns null, safeUnbox yields false
                // and llFilter is VISIBLE; if get() is true, llFilter is GONE.
                if (viewModelIsSearching != null) {
                    // read viewModel.isSearching().get()
                    viewModelIsSearchingGet = viewModelIsSearching.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSearching().get())
                viewModelIsSearchingGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSearchingGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsSearchingGet1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSearching().get()) ? View.GONE : View.VISIBLE
                viewModelIsSearchingViewVISIBLEViewGONE = ((viewModelIsSearchingGet1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on full invalidation (0x8), so each invalidateAll attaches them once.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl1, mCallback274);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl2, mCallback275);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the computation above, so the visibility value is always
            // fresh when it is applied.
            this.llFilter.setVisibility(viewModelIsSearchingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Taps are ignored while mClick is null. cl1 leads to clickStateFilter and cl2 leads to
        // clickRuleFilter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickFilter != null
                boolean clickFilterJavaLangObjectNull = false;
                // clickFilter
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick clickFilter = mClick;



                clickFilterJavaLangObjectNull = (clickFilter) != (null);
                if (clickFilterJavaLangObjectNull) {

                    clickFilter.clickStateFilter();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickFilter != null
                boolean clickFilterJavaLangObjectNull = false;
                // clickFilter
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick clickFilter = mClick;



                clickFilterJavaLangObjectNull = (clickFilter) != (null);
                if (clickFilterJavaLangObjectNull) {


                    clickFilter.clickRuleFilter();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSearching()
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all bindings (set by invalidateAll)
        flag 4 (0x10L): safeUnbox(viewModel.isSearching().get()) is false
        flag 5 (0x20L): safeUnbox(viewModel.isSearching().get()) is true
    flag mapping end*/
}
