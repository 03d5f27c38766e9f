/*
 * Binds the chat-history manage home layout, whose two rows trigger clearing chat records or chat
 * files and whose text, divider and title colors come from the view model's theme-color LiveData.
 * setViewModel and setClick store their values and raise dirty bits. executeBindings then reads
 * the theme LiveData, registers it in observable slot 0 and applies its colors, while the row
 * listeners are attached only on a full invalidation. When that LiveData emits, onFieldChange
 * raises bit 0x1, so the next pass recomputes colors without touching the listeners.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public class FragmentChatHistoryManageHomeBindingImpl extends FragmentChatHistoryManageHomeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 12 are filled by id. Slots 0 to 9 are the root and the views with
        // expressions, including slot 5, which has no id.
        sViewsWithIds.put(R.id.manageCard, 10);
        sViewsWithIds.put(R.id.clearRecordsArrow, 11);
        sViewsWithIds.put(R.id.clearFilesArrow, 12);
    }
    /**
     * The slot-5 view has no id and is not a superclass field, so it is kept here and given the
     * divider color as its background.
     */
    @NonNull
    private final android.view.View mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentChatHistoryManageHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentChatHistoryManageHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, the one used for the theme-color LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[1]
            );
        this.bgLayout.setTag(null);
        this.clearFilesRow.setTag(null);
        this.clearFilesSize.setTag(null);
        this.clearFilesTitle.setTag(null);
        this.clearRecordsRow.setTag(null);
        this.clearRecordsSize.setTag(null);
        this.clearRecordsTitle.setTag(null);
        this.fileDescription.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Source id 1 runs clearChatRecords and id 2 runs clearChatFiles, and mCallback5 goes on
        // clearRecordsRow while mCallback6 goes on clearFilesRow, so the ids and the rows must
        // stay paired.
        mCallback5 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside both the 0x8 and 0xd masks, so a full invalidation both
                // attaches the listeners and recomputes every color.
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
            if (5 == variableId) {
                setClick((com.android.steadywork.ui.fragment.me.ChatHistoryManageHomeFragment.ProxyClick) variable);
            }
            else if (13 == variableId) {
                setViewModel((com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.ChatHistoryManageHomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 lies outside every mask tested in executeBindings, so a handler change only
            // schedules an empty pass, and taps read mClick directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass fetch the theme LiveData from the new model and move the
            // slot-0 observer onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable, filled by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only whole-object notifications (fieldId 0) mark the colors dirty, and returning true
        // tells the caller to schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.me.ChatHistoryManageHomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.clearChatRecords()
                    click.clearChatRecords();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.me.ChatHistoryManageHomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.clearChatFiles()
                    click.clearChatFiles();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int viewModelThemeColorBackgroundColor = 0;
        int viewModelThemeColorDividerColor = 0;
        int viewModelThemeColorSubTextColor = 0;
        int viewModelThemeColorTitleColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor1 = null;

        // 0xd is 0x1 | 0x4 | 0x8, meaning a LiveData emission, a new view model or a full
        // invalidation. For example, after setViewModel the flags are 0x4 and 0x4 & 0xd = 4, so
        // colors are recomputed. After setClick alone the flags are 0x2 and 0x2 & 0xd = 0, so
        // nothing is read.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // This replaces whatever LiveData slot 0 held before. With a null model it
                // registers nothing, so a previous model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColor1 = viewModelThemeColor;
                    viewModelThemeColorGetValue = viewModelThemeColor1.getValue();
                }


                // With no model, no LiveData or no emitted value yet, all four colors stay 0, and
                // those zeros are still applied below.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getBackgroundColor()
                    viewModelThemeColorBackgroundColor = viewModelThemeColorGetValue.getBackgroundColor();
                    // read viewModel.themeColor.getValue().getDividerColor()
                    viewModelThemeColorDividerColor = viewModelThemeColorGetValue.getDividerColor();
                    // read viewModel.themeColor.getValue().getSubTextColor()
                    viewModelThemeColorSubTextColor = viewModelThemeColorGetValue.getSubTextColor();
                    // read viewModel.themeColor.getValue().getTitleColor()
                    viewModelThemeColorTitleColor = viewModelThemeColorGetValue.getTitleColor();
                }
            }
        }
        // Only invalidateAll sets 0x8, so the final listeners are attached once per full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clearFilesRow, mCallback6);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clearRecordsRow, mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.clearFilesSize.setTextColor(viewModelThemeColorSubTextColor);
            this.clearFilesTitle.setTextColor(viewModelThemeColorTitleColor);
            this.clearRecordsSize.setTextColor(viewModelThemeColorSubTextColor);
            this.clearRecordsTitle.setTextColor(viewModelThemeColorTitleColor);
            this.fileDescription.setTextColor(viewModelThemeColorSubTextColor);
            // The divider color is turned into a drawable for the slot-5 view, and titleLayout
            // receives the background color through
            // WiTitleLayoutViewBindingAdapter.bindBackgroundColor.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorDividerColor));
            com.android.steadywork.app.widget.WiTitleLayoutViewBindingAdapter.bindBackgroundColor(this.titleLayout, viewModelThemeColorBackgroundColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
