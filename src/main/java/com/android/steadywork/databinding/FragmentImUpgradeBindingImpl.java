/*
 * Colours the texts of an upgrade-progress screen from the app-wide theme held by
 * ThemeColorProvider. The binding has no variables and observes nothing, so the single bit 0x1
 * means "rebind everything". executeBindings applies the secondary text colour to the unnamed text
 * view and the accent colour to tvProgress. Because nothing is observed, a theme change shows only
 * after invalidateAll is called again.
 */
package com.android.steadywork.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

public class FragmentImUpgradeBindingImpl extends FragmentImUpgradeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The animation and the seek bar have ids only, so they take slots 3 and 4 of the 5-slot
        // array.
        sViewsWithIds.put(com.android.steadywork.R.id.lottie_view, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.seekBar, 4);
    }

    public FragmentImUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentImUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (com.android.steadywork.app.widget.progressbar.NoTouchSeekBar) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // The root layout and the first text view are kept in private fields here because the base
        // class does not hold them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so an invalidateAll during this pass is
        // not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeColorAccentColor = 0;
        int themeColorSecondaryTextColor = 0;


        if ((dirtyFlags & 0x1L) != 0) {
            // The theme is fetched from the provider at bind time, so each pass uses whatever
            // theme is current at that moment.
            themeColorAccentColor = ThemeColorProvider.getInstance().getThemeColor().getAccentColor();
            themeColorSecondaryTextColor = ThemeColorProvider.getInstance().getThemeColor().getSecondaryTextColor();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.mboundView1.setTextColor(themeColorSecondaryTextColor);
            this.tvProgress.setTextColor(themeColorAccentColor);
        }
    }
}
