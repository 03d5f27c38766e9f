/*
 * Binds the holiday statistics layout. It shows or hides llFilter from the view model's
 * isSearching flag and sends taps on cl1 and cl2 to the ProxyClick handler. Setters and observable
 * callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, then updates only the views whose bits are set. The two click
 * listeners are built once and read mClick at tap time, so changing the handler needs no view
 * update.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

/**
 * Implements OnClickListener.Listener so both listener objects can call back into
 * _internalCallbackOnClick with the source id they were built with.
 */
public class FragmentTeamStatisticsHolidayBindingImpl extends FragmentTeamStatisticsHolidayBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have no binding expression, keyed by view id, with their slots in the
     * bindings array (4 to 10). Slots 0 to 3 are the views that do have expressions, and they are
     * found through their tags.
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
    private final android.view.View.OnClickListener mCallback149;
    /**
     * Built with source id 1 and handled by case 1 in _internalCallbackOnClick; mCallback149 is
     * built with id 2 and handled by case 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback148;

    /**
     * mapBindings walks root and returns an 11-slot array (0 to 10). The private constructor casts
     * each slot to a fixed type, so a layout whose view types differ fails here with
     * ClassCastException.
     */
    public FragmentTeamStatisticsHolidayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTeamStatisticsHolidayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the base class is the number of observable local fields, matching the
        // single isSearching registration at local field 0.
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
        // The tags used to locate these views are cleared once the views are held in fields.
        this.cl1.setTag(null);
        this.cl2.setTag(null);
        this.llFilter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback149 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback148 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Must run after both listeners exist, because the first executeBindings pass attaches
        // them to cl1 and cl2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough, because it passes both the 0x8
                // test and the 0xd mask in executeBindings, so every view is updated.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 5 and 13 return false so the caller knows this layout has no such
        // variable. A value of the wrong type for 5 or 13 throws ClassCastException.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No branch of executeBindings tests 0x2. A new handler takes effect at the next tap
            // because the callbacks read mClick at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside the 0xd mask, so a new view model, or null, re-registers isSearching
            // and recomputes llFilter's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isSearching field registered in executeBindings. Any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true makes the base class request a
        // rebind.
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
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // rest of this pass set fresh bits and get a pass of their own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel viewModel = mViewModel;
        int viewModelIsSearchingViewVISIBLEViewGONE = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSearching = null;
        java.lang.Boolean viewModelIsSearchingGet = null;
        boolean viewModelIsSearchingGet1 = false;

        // 0xd is 0x1 | 0x4 | 0x8, so this runs when isSearching fires, when the view model is
        // replaced, or on full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSearching()
                    viewModelIsSearching = viewModel.isSearching();
                }
                // Runs even with null, which drops the listener on any previous field. With a new
                // field, the listener moves to that field.
                updateRegistration(0, viewModelIsSearching);


                // Worked cases: with a null view model or a null get(), safeUnbox gives false and
                // llFilter is VISIBLE; with get() true it is GONE.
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

            // Listeners are attached only on full invalidation (0x8), that is, once per
            // invalidateAll.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl1, mCallback148);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl2, mCallback149);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.llFilter.setVisibility(viewModelIsSearchingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A tap made while mClick is null is ignored. cl1 leads to clickFilter and cl2 leads to
        // clickRuleFilter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickFilter != null
                boolean clickFilterJavaLangObjectNull = false;
                // clickFilter
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment.ProxyClick clickFilter = mClick;



                clickFilterJavaLangObjectNull = (clickFilter) != (null);
                if (clickFilterJavaLangObjectNull) {

                    clickFilter.clickFilter();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickFilter != null
                boolean clickFilterJavaLangObjectNull = false;
                // clickFilter
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment.ProxyClick clickFilter = mClick;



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
