/*
 * Binds its layout, whose only expression colors the view line from the current theme. There are
 * no variables and no observed fields, so the single dirty bit 0x1 is set only by invalidateAll,
 * including the call in the constructor. executeBindings then reads the tabs divider color from
 * ThemeColorProvider and sets it as the background of line. A theme change therefore reaches the
 * view only after invalidateAll runs again.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

public class ActivityFileReadPtfBindingImpl extends ActivityFileReadPtfBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 2 to 6 come from view ids, slot 1 (line) is the
        // view an expression writes to, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.ivBack, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.ivMore, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.tvTitle, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFileReadPtfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 7 slots, numbered 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFileReadPtfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.line.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and means rebind everything.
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
        // Accepts any variable id and stores nothing, always returning true.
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
            // Flags are copied and cleared under the lock, so an invalidateAll that arrives during
            // this pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sbTabsDividerLineColor = 0;

        // The color is read fresh on every full rebind rather than cached, so it follows whichever
        // theme ThemeColorProvider returns at that moment.
        if ((dirtyFlags & 0x1L) != 0) {

            // read ThemeColorProvider.getInstance().getTheme().getTabsDividerLineColor()
            sbTabsDividerLineColor = ThemeColorProvider.getInstance().getTheme().getTabsDividerLineColor();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Converters.convertColorToDrawable wraps the int color in a ColorDrawable so it can
            // serve as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line, androidx.databinding.adapters.Converters.convertColorToDrawable(sbTabsDividerLineColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
