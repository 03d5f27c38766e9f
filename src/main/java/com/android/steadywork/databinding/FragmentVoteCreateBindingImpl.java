/*
 * Binds the vote-creation layout to a VoteCreateFragment.ProxyClick handler and a
 * VoteCreateViewModel. Most text, tint and background colors come from the ThemeColorProvider
 * singleton, the title layout's background follows the view model's themeColor LiveData, and the
 * add-question row and finish button send clicks to the handler. Setters and the LiveData observer
 * only set bits in mDirtyFlags and request a rebind; executeBindings clears the bits under the
 * lock and applies each group its bits cover. Provider colors are read only on full invalidation
 * (flag 0x8), so after the first bind they stay fixed until invalidateAll runs again.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

public class FragmentVoteCreateBindingImpl extends FragmentVoteCreateBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with no binding expressions get slots 14 to 19, after the tagged views at 0 to 13,
        // so mapBindings is asked for 20 slots.
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.topicCard, 15);
        sViewsWithIds.put(R.id.descCard, 16);
        sViewsWithIds.put(R.id.rvQuestions, 17);
        sViewsWithIds.put(R.id.anonymousRow, 18);
        sViewsWithIds.put(R.id.ivAnonymousCheck, 19);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * These bound views are held only in this class; mboundView12 is a plain View whose only
     * binding is its background color.
     */
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final com.yz.fastimage.FastImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackFinish;
    /**
     * Source id 2 is finish and 1 is add-question; _internalCallbackOnClick switches on them. Both
     * listeners live as long as the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackAddQuestion;

    public FragmentVoteCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentVoteCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, matching slot 0 used for themeColor. Each cast
        // fixes the view type expected at that slot.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the markers mapBindings used to locate the bound views at slots 0 to 13.
        this.addQuestionRow.setTag(null);
        this.bottomBar.setTag(null);
        this.btnFinish.setTag(null);
        this.etDesc.setTag(null);
        this.etTitle.setTag(null);
        this.ivTopicIcon.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView8 = (com.yz.fastimage.FastImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.tvDescCount.setTag(null);
        this.tvDescLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackFinish = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallbackAddQuestion = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Leaves only 0x8 set, so the first pass reads the provider colors, applies themeColor and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes the 0x8 provider-and-listener mask and the 0xd title mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including 0x2, which no binding step tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 5 is the click variable and 13 the view model; unknown ids return false.
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.vote.ui.VoteCreateFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.vote.vm.VoteCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.vote.ui.VoteCreateFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 is in neither mask, so no view is touched. The new handler is used through
            // mClick on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.vote.vm.VoteCreateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 passes the 0xd mask, so the title background is re-read from the new view
            // model's themeColor.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Returning true schedules a rebind for the themeColor change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // A value change on the LiveData sets 0x1, which the 0xd mask picks up on the next pass.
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
        // Snapshot and clear under the setters' lock, so bits set during this pass start a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel viewModel = mViewModel;
        // Every color starts at 0. Provider colors stay 0 on passes without 0x8, but they are only
        // applied on passes that have it.
        int viewModelThemeColorBackgroundColor = 0;
        int themeTextColorInt = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        int themeSubTextColorInt = 0;
        int themeTintColorInt = 0;
        int themeHintTextColorInt = 0;
        int themeBottomBarColorInt = 0;
        int themeMutedTextColorInt = 0;
        int themeCardBackgroundColorInt = 0;

        // Only full invalidation reaches the provider, so changing its colors later has no effect
        // until invalidateAll. Each getter goes through getInstance().getColors() again.
        if ((dirtyFlags & 0x8L) != 0) {


                    // read ThemeColorProvider.getInstance().getColors().hintTextColor
                    themeHintTextColorInt = ThemeColorProvider.getInstance().getColors().getHintTextColor();
                    // read ThemeColorProvider.getInstance().getColors().textColor
                    themeTextColorInt = ThemeColorProvider.getInstance().getColors().getTextColor();
                    // read ThemeColorProvider.getInstance().getColors().tintColor
                    themeTintColorInt = ThemeColorProvider.getInstance().getColors().getTintColor();
                    // read ThemeColorProvider.getInstance().getColors().subTextColor
                    themeSubTextColorInt = ThemeColorProvider.getInstance().getColors().getSubTextColor();
                    // read ThemeColorProvider.getInstance().getColors().mutedTextColor
                    themeMutedTextColorInt = ThemeColorProvider.getInstance().getColors().getMutedTextColor();
                    // read ThemeColorProvider.getInstance().getColors().backgroundColor
                    themeBottomBarColorInt = ThemeColorProvider.getInstance().getColors().getBackgroundColor();
                    // read ThemeColorProvider.getInstance().getColors().cardBackgroundColor
                    themeCardBackgroundColorInt = ThemeColorProvider.getInstance().getColors().getCardBackgroundColor();
        }
        // Runs for themeColor (0x1), viewModel (0x4) or full invalidation (0x8). For example, a
        // themeColor update gives 0x1 & 0xd = 0x1.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Also runs with null, which stops observing the previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.getValue().backgroundColor
                    viewModelThemeColorBackgroundColor = viewModelThemeColorValue.getBackgroundColor();
                }
        }
        // The listeners and provider colors share the 0x8 gate, because neither depends on the
        // variables.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.addQuestionRow, this.mCallbackAddQuestion);
            // The bottom bar takes the provider's background color, turned into a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomBar, androidx.databinding.adapters.Converters.convertColorToDrawable(themeBottomBarColorInt));
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnFinish, this.mCallbackFinish);
            // etDesc gets both text and hint colors, while etTitle gets only a text color, so its
            // hint keeps the color it already has.
            this.etDesc.setTextColor(themeTextColorInt);
            this.etDesc.setHintTextColor(themeHintTextColorInt);
            this.etTitle.setTextColor(themeTextColorInt);
            this.ivTopicIcon.setTintColor(themeTintColorInt);
            this.mboundView10.setTextColor(themeSubTextColorInt);
            // This plain View is colored with the card background color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, androidx.databinding.adapters.Converters.convertColorToDrawable(themeCardBackgroundColorInt));
            this.mboundView8.setTintColor(themeTintColorInt);
            this.mboundView9.setTextColor(themeTintColorInt);
            this.tvDescCount.setTextColor(themeMutedTextColorInt);
            this.tvDescLabel.setTextColor(themeTextColorInt);
        }
        // With no view model or themeColor value, the title layout gets color 0.
        if ((dirtyFlags & 0xdL) != 0) {

            com.android.steadywork.app.widget.WiTitleLayoutViewBindingAdapter.bindBackgroundColor(this.titleLayout, viewModelThemeColorBackgroundColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // mClick is read at click time, and clicks are ignored while it is null.
        switch(sourceId) {
            case 1: {
                com.vote.ui.VoteCreateFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.onAddQuestionClick();
                }
                break;
            }
            case 2: {
                com.vote.ui.VoteCreateFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.onFinishClick();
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
