/*
 * Binds the chat-group-merge fragment layout and paints it with colors taken from the
 * ThemeColorProvider singleton. Views are found once through mapBindings and the static id table
 * and handed to the superclass as fields. The layout has no variables or observables, so only
 * invalidateAll triggers a repaint. It raises bit 0x1 and schedules executeBindings, which reads
 * the current text and background colors and applies them to the title row, the status bar and two
 * text views.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

public class FragmentChatGroupMergeBindingImpl extends FragmentChatGroupMergeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go into array slots 5 to 11, and slots 0 to 4 hold the root and the
        // four bound views, so the size 12 passed to mapBindings must cover index 11.
        sViewsWithIds.put(R.id.emptyView, 5);
        sViewsWithIds.put(R.id.fl_title, 6);
        sViewsWithIds.put(R.id.chat_title_bar, 7);
        sViewsWithIds.put(R.id.switchEnterpriseView, 8);
        sViewsWithIds.put(R.id.titleLayout, 9);
        sViewsWithIds.put(R.id.left_close, 10);
        sViewsWithIds.put(R.id.fragment, 11);
    }

    public FragmentChatGroupMergeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentChatGroupMergeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved. Slot 5 is an included layout, so it is wrapped
        // through LayoutEmptyBinding.bind, and it becomes null when the inflated view tree has no
        // view in that slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tencent.qcloud.tuicore.component.TitleBarLayout) bindings[7]
            , (bindings[5] != null) ? LayoutEmptyBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (com.android.steadywork.app.widget.switchEnterprise.SwitchEnterpriseView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding markers that mapBindings read from the bound views, so those tags are
        // free for other use.
        this.bgLayout.setTag(null);
        this.llTitle.setTag(null);
        this.rightText.setTag(null);
        this.statusBar.setTag(null);
        this.tvApprove.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1, so the first
        // executeBindings pass applies the colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorToDrawableToBackgroundDrawableAndroidColor = 0;
        int androidColor = 0;

        if ((dirtyFlags & 0x1L) != 0) {



                    // The provider is queried here, not observed, and onFieldChange always returns
                    // false, so a theme change reaches these views only after another
                    // invalidateAll.
                    androidColor = ThemeColorProvider.getInstance().getThemeColor().getTextColor();
                    colorToDrawableToBackgroundDrawableAndroidColor = ThemeColorProvider.getInstance().getThemeColor().getBackgroundColor();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // One background color paints both llTitle and statusBar, and one text color serves
            // both rightText and tvApprove.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(colorToDrawableToBackgroundDrawableAndroidColor));
            this.rightText.setTextColor(androidColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorToDrawableToBackgroundDrawableAndroidColor));
            this.tvApprove.setTextColor(androidColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
