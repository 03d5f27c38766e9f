/*
 * Binds the storage management screen's views to a StorageManageViewModel and a
 * StorageManageFragment.ProxyClick. The constructor maps the inflated view tree into fixed slots
 * and hands them to the FragmentStorageManageBinding parent. It then creates two click listeners
 * and schedules a first pass. Setters and change callbacks OR bits into the shared mDirtyFlags
 * under a lock and ask for a rebind. executeBindings later takes and clears those bits, reads the
 * theme colors from the view model, pushes them into the title bar and text views, then runs the
 * included title binding, while clicks come back through _internalCallbackOnClick to whatever
 * click handler is set at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentStorageManageBindingImpl extends FragmentStorageManageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Describes the includes among the 24 binding slots: the root in slot 0 contains one
     * layout_title inclusion, whose binding lands in slot 14, which the constructor casts to
     * LayoutTitleBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {14},
            new int[] {com.android.steadywork.R.layout.layout_title});
        // Views that are found by id alone go into slots 15 to 23; slots 1 to 13 hold the views
        // with bindings, which the constructor casts and then un-tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.legend_row, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.view1, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.view2, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.view3, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.storageInfoView, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_storage_card1, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_storage_cache_icon, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_storage_card2, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_storage_chat_icon, 23);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root once and fills an array of 24 slots using sIncludes and
     * sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public FragmentStorageManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentStorageManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches, matching onFieldChange's
        // cases 0 and 1; the order of the casts must match the parent's parameter order, e.g. slot
        // 14 is the title binding and slot 7 the first TextView.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.yz.fastimage.FastImageView) bindings[21]
            , (com.yz.fastimage.FastImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (com.android.steadywork.app.widget.StorageInfoView) bindings[19]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            );
        // Clears the tags that mapBindings used to locate these views; the views held only by id
        // (slots 15 to 23) are not touched here.
        this.bgLayout.setTag(null);
        // Links the included title binding to this one, so that rebind requests from the title
        // binding are routed through this binding.
        setContainedBinding(this.titleLayout);
        this.tvClearCache.setTag(null);
        this.tvManageChatHistory.setTag(null);
        this.tvSteadyChatHistory.setTag(null);
        this.tvSteadyChatHistoryNotice.setTag(null);
        this.tvSteadyChatHistorySize.setTag(null);
        this.tvSteadyStorageCacheSize.setTag(null);
        this.tvSteadyStorageUsed.setTag(null);
        this.tvSteadyUsedPercent.setTag(null);
        this.tvStorageCacheNotice.setTag(null);
        this.tvStorageCacheTitle.setTag(null);
        this.tvStorageLegend1.setTag(null);
        this.tvStorageLegend2.setTag(null);
        this.tvStorageLegend3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass; until it runs, no click listener is attached to tvClearCache
        // or tvManageChatHistory.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than ORing, which also clears the all-ones start value;
     * 0x10 is in every mask tested in executeBindings, so the next pass refreshes the colors and
     * re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending either here or in the included title binding; the flag is read under
     * the same lock that the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by numeric id: 5 goes to setClick and 13 to setViewModel, and any other id
     * returns false so the caller knows it was not handled; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.StorageManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which no mask in executeBindings tests, so a new handler changes no view; the
     * listeners still pick it up because they read mClick at click time.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x8, which the 0x1a mask catches, so the next pass reads the colors from the new view
     * model and re-registers its themeColor LiveData.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.StorageManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot an observable was registered under (slot 1 is the theme LiveData
     * registered in executeBindings); returning true marks the change as relevant, and each
     * handler accepts only fieldId 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    /**
     * The 0x1 bit set here is tested by no mask below; the title's own work still runs through
     * executeBindingsOn at the end of the pass.
     */
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Copying mClick into a local before the null check means a setClick(null) on another
            // thread cannot clear it between the check and the call; with no handler set, the
            // click is ignored.
            case 2: {
                // null check
                com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick mClick = this.mClick;
                if (mClick != null) {
                    // method call
                    mClick.manageChatHistory();
                }
                break;
            }
            case 1: {
                // null check
                com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick mClick = this.mClick;
                if (mClick != null) {
                    // method call
                    mClick.clearCache();
                }
                break;
            }
        }
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a change arriving mid-pass sets fresh bits
     * and leads to another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.android.steadywork.viewmodel.state.StorageManageViewModel viewModel = mViewModel;
        // viewModel.themeColor
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        // viewModel.themeColor.getPrimaryTextColor()
        int primaryTextColor = 0;
        // viewModel.themeColor.getTitleBarColor()
        int titleBarColor = 0;
        // viewModel.themeColor.value
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        // viewModel.themeColor.getSecondaryTextColor()
        int secondaryTextColor = 0;
        // viewModel.themeColor.getAccentTextColor()
        int accentTextColor = 0;

        // 0x1a is full rebind (0x10), view model (0x8) or theme LiveData (0x2); e.g. after
        // setViewModel the flags are 0x8, and 0x8 & 0x1a = 0x8, so the colors are re-read.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Points listener slot 1 at the current themeColor LiveData, dropping it when that
                // is null, so later theme changes reach onChangeViewModelThemeColor and set 0x2.
                updateLiveDataRegistration(1, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.value
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // With no view model, LiveData or value, all four colors stay 0, which is fully
                // transparent in ARGB, so the texts are drawn transparent until a theme value
                // arrives.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.value.getPrimaryTextColor()
                    primaryTextColor = viewModelThemeColorValue.getPrimaryTextColor();
                    // read viewModel.themeColor.value.getTitleBarColor()
                    titleBarColor = viewModelThemeColorValue.getTitleBarColor();
                    // read viewModel.themeColor.value.getSecondaryTextColor()
                    secondaryTextColor = viewModelThemeColorValue.getSecondaryTextColor();
                    // read viewModel.themeColor.value.getAccentTextColor()
                    accentTextColor = viewModelThemeColorValue.getAccentTextColor();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.titleLayout.setBgColor(titleBarColor);
            this.tvManageChatHistory.setTextColor(accentTextColor);
            this.tvSteadyChatHistory.setTextColor(primaryTextColor);
            this.tvSteadyChatHistoryNotice.setTextColor(secondaryTextColor);
            this.tvSteadyChatHistorySize.setTextColor(primaryTextColor);
            this.tvSteadyStorageCacheSize.setTextColor(primaryTextColor);
            this.tvSteadyStorageUsed.setTextColor(primaryTextColor);
            this.tvSteadyUsedPercent.setTextColor(secondaryTextColor);
            this.tvStorageCacheNotice.setTextColor(secondaryTextColor);
            this.tvStorageCacheTitle.setTextColor(primaryTextColor);
            this.tvStorageLegend1.setTextColor(primaryTextColor);
            this.tvStorageLegend2.setTextColor(primaryTextColor);
            this.tvStorageLegend3.setTextColor(primaryTextColor);
        }
        // Listeners are attached only on a full rebind (0x10), since the two listener objects
        // never change after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvClearCache, mCallback1);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvManageChatHistory, mCallback2);
        }
        // Runs the title binding's pending work after its background color has been set above.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel.themeColor
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
