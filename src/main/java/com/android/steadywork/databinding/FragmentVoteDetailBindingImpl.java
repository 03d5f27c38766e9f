/*
 * Binds the vote-detail layout to a VoteDetailViewModel, with no click handlers. Buttons, icons
 * and text views take colors from the ThemeColorProvider singleton, and the title layout's
 * background follows the view model's themeColor LiveData. With a single variable the flags shrink
 * to three bits: themeColor 0x1, viewModel 0x2 and full invalidation 0x4. setViewModel and the
 * LiveData observer set bits for executeBindings to consume. Provider colors are applied only when
 * 0x4 is set, which the constructor's invalidateAll ensures for the first pass.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

public class FragmentVoteDetailBindingImpl extends FragmentVoteDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with no binding expressions take slots 10 to 20, after the tagged views at 0 to 9,
        // giving 21 slots.
        sViewsWithIds.put(R.id.bannerShare, 10);
        sViewsWithIds.put(R.id.tvBanner, 11);
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.headerCard, 13);
        sViewsWithIds.put(R.id.textBlock, 14);
        sViewsWithIds.put(R.id.subtitleRow, 15);
        sViewsWithIds.put(R.id.rvQuestions, 16);
        sViewsWithIds.put(R.id.bottomBar, 17);
        sViewsWithIds.put(R.id.btnRow3, 18);
        sViewsWithIds.put(R.id.btnRight, 19);
        sViewsWithIds.put(R.id.btnSingle, 20);
    }

    public FragmentVoteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentVoteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, slot 0, used for themeColor. Each cast fixes the
        // view type expected at its slot.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the markers mapBindings used to find the tagged views at slots 0 to 9.
        this.btnLeft.setTag(null);
        this.btnMiddle.setTag(null);
        this.ivBannerIcon.setTag(null);
        this.ivIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.tvDesc.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Leaves only 0x4 set, so the first pass applies provider colors and the title background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x4 provider mask and the 0x7 title mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three bits waits for a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is known. A click variable id returns false, since this layout has none.
        if (13 == variableId) {
            setViewModel((com.vote.vm.VoteDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vote.vm.VoteDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x2, which the 0x7 mask picks up to re-read themeColor from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // A LiveData value change sets 0x1 for the next pass.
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
        // Taking and clearing under the setter lock keeps concurrent updates for a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel viewModel = mViewModel;
        int viewModelThemeColorBackgroundColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        int themeMutedTextColorInt = 0;
        int themeTintColorInt = 0;
        int themeSubTextColorInt = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int themeTextColorInt = 0;

        // Provider colors are read only on full invalidation, so later provider changes appear
        // only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {


                    // read ThemeColorProvider.getInstance().getColors().textColor
                    themeTextColorInt = ThemeColorProvider.getInstance().getColors().getTextColor();
                    // read ThemeColorProvider.getInstance().getColors().tintColor
                    themeTintColorInt = ThemeColorProvider.getInstance().getColors().getTintColor();
                    // read ThemeColorProvider.getInstance().getColors().subTextColor
                    themeSubTextColorInt = ThemeColorProvider.getInstance().getColors().getSubTextColor();
                    // read ThemeColorProvider.getInstance().getColors().mutedTextColor
                    themeMutedTextColorInt = ThemeColorProvider.getInstance().getColors().getMutedTextColor();
        }
        // 0x7 covers every bit. For example, a themeColor update gives 0x1 & 0x7 = 0x1, and the
        // value is re-read.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Also called with null, which ends observation of the previous view model's
                // LiveData.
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
        // Provider colors are applied on the same 0x4 gate that read them, so the zero defaults
        // never reach these views.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnLeft.setTextColor(themeTextColorInt);
            this.btnMiddle.setTextColor(themeTextColorInt);
            this.ivBannerIcon.setTintColor(themeTintColorInt);
            this.ivIcon.setTintColor(themeTintColorInt);
            this.tvDesc.setTextColor(themeSubTextColorInt);
            this.tvEndTime.setTextColor(themeMutedTextColorInt);
            this.tvSubtitle.setTextColor(themeSubTextColorInt);
            this.tvTitle.setTextColor(themeTextColorInt);
        }
        // The title background falls back to 0 when the view model, its LiveData or the value is
        // null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.android.steadywork.app.widget.WiTitleLayoutViewBindingAdapter.bindBackgroundColor(this.titleLayout, viewModelThemeColorBackgroundColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
