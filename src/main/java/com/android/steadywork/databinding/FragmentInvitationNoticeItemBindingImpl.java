/*
 * Colours the texts of an invitation notice item from the app-wide theme held by
 * ThemeColorProvider, using the single bit 0x1 for a full rebind. Company name and ignore get the
 * primary colour, invite hint and invite time get the secondary colour, and the footer hint gets
 * the tertiary colour. The logo and the confirm text are only located by id and keep their own
 * styling. With no variables and no observed fields, colours refresh only when invalidateAll runs.
 */
package com.android.steadywork.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

public class FragmentInvitationNoticeItemBindingImpl extends FragmentInvitationNoticeItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // ivLogo and tvConfirm have ids but no expressions, so they fill slots 6 and 7 of the
        // 8-slot array.
        sViewsWithIds.put(com.android.steadywork.R.id.ivLogo, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tvConfirm, 7);
    }

    public FragmentInvitationNoticeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentInvitationNoticeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable slots. Each bindings index must match the slot that mapBindings assigned to
        // that view.
        super(bindingComponent, root, 0
                , (com.yz.fastimage.FastImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clearing the tags leaves them free for other code once mapBindings has found the views.
        this.rootLayout.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvFooterHint.setTag(null);
        this.tvIgnore.setTag(null);
        this.tvInviteHint.setTag(null);
        this.tvInviteTime.setTag(null);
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

    /**
     * Always returns false because no field is registered. A theme change therefore shows only
     * after another invalidateAll.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a concurrent invalidateAll sets the bit again
        // rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeColorSecondaryTextColor = 0;
        int themeColorTertiaryTextColor = 0;
        int themeColorPrimaryTextColor = 0;


        // Three colours are read from the current theme in one pass, and each is applied to the
        // views that share it.
        if ((dirtyFlags & 0x1L) != 0) {
            themeColorSecondaryTextColor = ThemeColorProvider.getInstance().getThemeColor().getSecondaryTextColor();
            themeColorTertiaryTextColor = ThemeColorProvider.getInstance().getThemeColor().getTertiaryTextColor();
            themeColorPrimaryTextColor = ThemeColorProvider.getInstance().getThemeColor().getPrimaryTextColor();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.tvCompanyName.setTextColor(themeColorPrimaryTextColor);
            this.tvFooterHint.setTextColor(themeColorTertiaryTextColor);
            this.tvIgnore.setTextColor(themeColorPrimaryTextColor);
            this.tvInviteHint.setTextColor(themeColorSecondaryTextColor);
            this.tvInviteTime.setTextColor(themeColorSecondaryTextColor);
        }
    }
}
