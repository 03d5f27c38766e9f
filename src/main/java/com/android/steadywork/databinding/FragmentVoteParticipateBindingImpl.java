/*
 * Binds the vote-participation layout to a VoteParticipateViewModel and a
 * VoteParticipateFragment.ProxyClick handler. Setting either variable, or a change in the view
 * model's themeColor LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * swaps the mask out under the lock and updates only the views whose bits are set. The title bar
 * background follows the LiveData. The icon tint, title and subtitle colors and the submit
 * listener are applied only on the initial binding. Tapping submit runs mCallback491 into
 * _internalCallbackOnClick, which calls onSubmitClick on the current handler if one is set.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayoutViewBindingAdapter;

import theme.ThemeColorProvider;

public class FragmentVoteParticipateBindingImpl extends FragmentVoteParticipateBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 9 are views found only by id, with no binding expressions, so the constructor
        // leaves their tags alone.
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.headerCard, 7);
        sViewsWithIds.put(R.id.rvQuestions, 8);
        sViewsWithIds.put(R.id.bottomBar, 9);
    }
    /**
     * Created once with source id 1 and attached to btnSubmit on the initial binding; it reads
     * mClick only when tapped.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback491;

    public FragmentVoteParticipateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots (indexes 0 to 9) cover the root, five views with expressions and four views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentVoteParticipateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // bottomBar is first but comes from slot 9.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on the six views mapBindings found through their binding tags:
        // slots 0 to 5.
        this.btnSubmit.setTag(null);
        this.ivIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback491 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Leaves only the initial-binding bit and schedules the first pass, which attaches
        // mCallback491 and applies the provider colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough, since 0x8 alone matches both masks in executeBindings.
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
        // 5 selects the click handler and 13 the view model; any other id returns false.
        if (5 == variableId) {
            setClick((com.vote.ui.VoteParticipateFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.vote.vm.VoteParticipateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.vote.ui.VoteParticipateFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings selects 0x2 alone. The new handler works anyway because
            // the click callback reads mClick when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.vote.vm.VoteParticipateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of the 0xd mask, so the next pass reads themeColor from the new view
            // model.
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
        // Only fieldId 0, a change of the whole value, marks bit 0x1; returning true makes the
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
            // Copying and zeroing under the lock keeps bits set during the view updates for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInt1 = 0;
        int viewModelInt2 = 0;
        int viewModelInt3 = 0;
        int viewModelInt0 = 0;
        com.vote.vm.VoteParticipateViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;

        // 0xd covers themeColor change (0x1), new view model (0x4) and initial binding (0x8). A
        // setClick alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Re-registered on every pass, null included, so only the current view model's
                // LiveData keeps an observer.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // With no value, viewModelInt0 stays 0 and the title background below is set to 0.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.getValue().getBackgroundColor()
                    viewModelInt0 = viewModelThemeColorValue.getBackgroundColor();
                }
        }
        // Each getInstance call reads the same provider. Because this block runs only on the
        // initial binding, later theme changes reach these three colors only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {



                // read ThemeColorProvider.getInstance()
                viewModelInt1 = ThemeColorProvider.getInstance().getThemeColor().getIconTint();
                // read ThemeColorProvider.getInstance()
                viewModelInt2 = ThemeColorProvider.getInstance().getThemeColor().getSubtitleColor();
                // read ThemeColorProvider.getInstance()
                viewModelInt3 = ThemeColorProvider.getInstance().getThemeColor().getTitleColor();
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached once; replacing the handler later needs no rebinding here.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSubmit, mCallback491);
            // The icon tint, like the two text colors below, is set once from the provider values
            // read above.
            this.ivIcon.setTintColor(viewModelInt1);
            this.tvSubtitle.setTextColor(viewModelInt2);
            this.tvTitle.setTextColor(viewModelInt3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for any bit in 0xd, so a missing view model or theme value resets the title
            // background to 0.
            WiTitleLayoutViewBindingAdapter.bindBackgroundColor(this.titleLayout, viewModelInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.vote.ui.VoteParticipateFragment.ProxyClick click = mClick;
        // click != null
        boolean viewModelJavaLangObjectNull = false;



        // A null handler means the tap is ignored.
        viewModelJavaLangObjectNull = (click) != (null);
        if (viewModelJavaLangObjectNull) {




            // sourceId goes unchecked because this binding creates only one callback, with id 1.
            click.onSubmitClick();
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
