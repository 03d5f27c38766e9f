/*
 * Binds the vote-list fragment layout to a VoteListViewModel and a VoteListFragment.ProxyClick
 * handler. Both setters and a change in the themeColor LiveData set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and updates only
 * the views they select. The title bar background follows the LiveData. The bottom bar and slot-3
 * backgrounds come from ThemeColorProvider, and the create button gets its listener, only on the
 * initial binding. A tap on the create button goes through mCallback539 to
 * _internalCallbackOnClick, which calls the current handler if one is set.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayoutViewBindingAdapter;

import theme.ThemeColorProvider;

/**
 * The Listener interface lets the OnClickListener built with source id 1 call back into
 * _internalCallbackOnClick.
 */
public class FragmentVoteListBindingImpl extends FragmentVoteListBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 are views found only by id; slots 0 to 4 carry binding expressions.
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.rvVote, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Built once in the constructor and attached on the initial binding. It reads mClick only when
     * tapped, so a new handler needs no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback539;

    public FragmentVoteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots (indexes 0 to 6) are filled from the view tree before the typed constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVoteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[1]
            );
        this.bottomBar.setTag(null);
        this.btnCreate.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback539 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Sets only the initial-binding bit, so the first pass attaches mCallback539 and reads the
        // ThemeColorProvider colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR, since bit 0x8 alone already makes both masks in
                // executeBindings match.
                mDirtyFlags = 0x8L;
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
        // 5 is the click variable and 13 the view model; any other id returns false, meaning this
        // layout has no such variable.
        if (5 == variableId) {
            setClick((com.vote.ui.VoteListFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.vote.vm.VoteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.vote.ui.VoteListFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings selects 0x2 alone, so this pass changes no view. The new
            // handler still takes effect because the click callback reads mClick when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.vote.vm.VoteListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xd mask, so the next pass re-reads themeColor from the new
            // view model.
            mDirtyFlags |= 0x4L;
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
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting bit 0x1 makes the base class request a rebind;
                    // other fieldIds are ignored.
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
            // The mask is read and zeroed under the lock, so bits set during the view updates
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInt0 = 0;
        int viewModelInt = 0;
        int viewModelCardColor = 0;
        com.vote.vm.VoteListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;

        // 0xd is 0x1 | 0x4 | 0x8 (themeColor change, new view model, initial binding). For
        // example, flags 0x2 from setClick skip this block and the title keeps its color.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Called on each pass, even with null, so only the current view model's LiveData
                // stays observed.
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
        // Read only on the initial binding. Theme changes in ThemeColorProvider don't reach these
        // backgrounds until invalidateAll runs again.
        if ((dirtyFlags & 0x8L) != 0) {



                // read ThemeColorProvider.getInstance()
                viewModelInt = ThemeColorProvider.getInstance().getThemeColor().getBackgroundColor();
                // read ThemeColorProvider.getInstance()
                viewModelCardColor = ThemeColorProvider.getInstance().getThemeColor().getCardColor();
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // convertColorToDrawable wraps the int color in a ColorDrawable, because setBackground
            // takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomBar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelInt));
            // The listener is attached once; later setClick calls need no rebinding here.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback539);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelCardColor));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing view model or theme value sets the title background to 0.
            WiTitleLayoutViewBindingAdapter.bindBackgroundColor(this.titleLayout, viewModelInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.vote.ui.VoteListFragment.ProxyClick click = mClick;
        // click != null
        boolean viewModelJavaLangObjectNull = false;



        // With no handler set, the tap is ignored.
        viewModelJavaLangObjectNull = (click) != (null);
        if (viewModelJavaLangObjectNull) {




            // sourceId is not checked because this binding creates only one callback, with id 1.
            click.onCreateClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    */
}
