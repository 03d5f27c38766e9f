/*
 * Binds the splash layout. It paints the retry button's background and two text views in the
 * primary colour read from the ThemeColorProvider singleton. The layout has no variables and no
 * observed fields, so the only dirty bit is the full-invalidate flag. The colour is read once per
 * invalidateAll, and a later theme change reaches these views only after another invalidateAll.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4–8 hold views with no binding expression. Slots 0–3 are the views whose tags are
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoContainer, 4);
        sViewsWithIds.put(R.id.ivDefaultLogo, 5);
        sViewsWithIds.put(R.id.ivLogo, 6);
        sViewsWithIds.put(R.id.ivPoweredBy, 7);
        sViewsWithIds.put(R.id.seekBar, 8);
    }

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, so onFieldChange is never given a slot and
        // its empty switch always returns false.
        super(bindingComponent, root, 0
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.android.steadywork.app.widget.progressbar.NoTouchSeekBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.btnRetry.setTag(null);
        this.netWorkTv.setTag(null);
        this.splashRoot.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, so assigning it marks everything dirty.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int primaryColor = 0;

        // Reading and applying are gated by the same bit, so the colour is always fetched in the
        // same pass that applies it.
        if ((dirtyFlags & 0x1L) != 0) {


                // The provider is read directly rather than observed, so nothing here marks the
                // binding dirty when the theme changes.
                primaryColor = ThemeColorProvider.getInstance().getThemeColor().getPrimaryColor();
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

            // The button's colour goes through CustomBindAdapter.bindBackgroundColor, while the
            // two text views receive the colour int directly.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.bindBackgroundColor(this.btnRetry, primaryColor);
            this.netWorkTv.setTextColor(primaryColor);
            this.tvProgress.setTextColor(primaryColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
