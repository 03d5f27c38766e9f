/*
 * Binds the web page screen's layout. The title bar, status bar, root background, icon tint and
 * right-side texts take colours from a ThemeColorProvider read made on a full invalidate. Only the
 * download-count text follows the view model's theme-colour LiveData, observed in slot 0. Setting
 * the view model or a change in that LiveData's value sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits and updates only the view groups those bits
 * select.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

public class ActivityWebCloudBindingImpl extends ActivityWebCloudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 8–19 hold views with no binding expression. Of the expression views in 0–7, slot 6
        // is passed to no base constructor argument, so this class keeps it in tintedIconView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_icon, 8);
        sViewsWithIds.put(R.id.img_close, 9);
        sViewsWithIds.put(R.id.right_btn, 10);
        sViewsWithIds.put(R.id.right_icon, 11);
        sViewsWithIds.put(R.id.right_btn_2, 12);
        sViewsWithIds.put(R.id.right_icon_2, 13);
        sViewsWithIds.put(R.id.switchEnterpriseView, 14);
        sViewsWithIds.put(R.id.web_view_container, 15);
        sViewsWithIds.put(R.id.loadingView, 16);
        sViewsWithIds.put(R.id.cl_download_floating, 17);
        sViewsWithIds.put(R.id.iv_download_button, 18);
        sViewsWithIds.put(R.id.waterView, 19);
    }
    // views
    @NonNull
    private final com.yz.fastimage.FastImageView tintedIconView;

    public ActivityWebCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots cover indices 0–19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityWebCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (com.android.steadywork.app.widget.switchEnterprise.SwitchEnterpriseView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        this.tintedIconView = (com.yz.fastimage.FastImageView) bindings[6];
        this.tintedIconView.setTag(null);
        this.rightText.setTag(null);
        this.rightText2.setTag(null);
        this.rlRoot.setTag(null);
        this.statusBar.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        this.tvDownloadCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. Because 0x7 includes it, both the provider
                // colours and the LiveData colour are refreshed.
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
            setViewModel((com.android.steadywork.viewmodel.state.WebCloudViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.WebCloudViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is matched only by the 0x7 mask. A new view model re-registers slot 0 and
            // recolours tvDownloadCount, but the provider colours are not read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ThemeColor, int fieldId) {
        // Field id 0 reports a change to the whole LiveData value. Other ids are ignored and
        // return false.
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
            // Taking and clearing the flags under the lock means bits set by a concurrent setter
            // or LiveData change are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backgroundColor = 0;
        com.android.steadywork.viewmodel.state.WebCloudViewModel viewModel = mViewModel;
        int textColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int primaryColor = 0;
        int titleBarColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int viewModelTextColor = 0;

        // 0x7 matches any flag. Example: a LiveData change alone gives 0x1. Since 0x1 & 0x4 = 0,
        // the provider block is skipped, and the download-count colour is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x4L) != 0) {

                    // These four colours stay 0 on passes without 0x4. The apply block below uses
                    // the same 0x4 test, so zeros are never written to those views.
                    backgroundColor = ThemeColorProvider.getInstance().getThemeColor().getBackgroundColor();
                    textColor = ThemeColorProvider.getInstance().getThemeColor().getTextColor();
                    primaryColor = ThemeColorProvider.getInstance().getThemeColor().getPrimaryColor();
                    titleBarColor = ThemeColorProvider.getInstance().getThemeColor().getTitleBarColor();
            }


                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Passing null when there is no view model clears the slot-0 observation, so an
                // earlier view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }


                // A missing view model, LiveData or value leaves viewModelTextColor at 0, which
                // the later setTextColor applies as a transparent colour.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getTextColor()
                    viewModelTextColor = viewModelThemeColorGetValue.getTextColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // setImageTintList exists only from API 21, so older devices keep the icon untinted.
            if (getBuildSdkInt() >= 21) {
                this.tintedIconView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(primaryColor));
            }
            this.rightText.setTextColor(textColor);
            this.rightText2.setTextColor(textColor);
            // Converters.convertColorToDrawable wraps each colour int in a ColorDrawable. The
            // status bar and title layout both use titleBarColor.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBar, androidx.databinding.adapters.Converters.convertColorToDrawable(titleBarColor));
            this.title.setTextColor(textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(titleBarColor));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This is the only view that follows the observed LiveData rather than the provider.
            this.tvDownloadCount.setTextColor(viewModelTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
