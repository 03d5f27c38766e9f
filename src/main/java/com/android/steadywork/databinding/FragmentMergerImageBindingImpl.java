/*
 * Binds a fragment layout whose root LinearLayout includes a layout_title binding and holds two
 * FastImageViews that are tinted with the theme accent color. State is a single mDirtyFlags
 * bitmask: bit 0x1 is set when the included title binding reports field 0, and bit 0x2 requests a
 * full rebind. A change marks a bit and requests a rebind. executeBindings then takes the bits
 * under the lock, applies the tint only on a full rebind, and always runs the title binding's own
 * pending work.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

public class FragmentMergerImageBindingImpl extends FragmentMergerImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: slot 0 is the root LinearLayout and includes layout_title into slot
        // 3, slots 1 and 2 are the two tinted images, and the id-only views below fill slots 4 to
        // 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {3},
            new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.rv_image, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_share, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_share, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_select_number, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_delete, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMergerImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMergerImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local field ids; id 0 is the included title binding. The
        // casts must follow the base constructor's parameter order, so slot numbers here have to
        // match the static tables above.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared once the views have been picked out of the bindings array.
        this.imgDelete.setTag(null);
        this.imgForward.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as a child, so its changes come back through onFieldChange
        // with local field id 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1, because a full pass also
                // runs the title binding.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Stores nothing and reports true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the title binding marks 0x1. A pass with just 0x1 skips the tint block
     * and only forwards to titleLayout.
     */
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int TitleLayouttintColor = 0;

        // The accent color is read from the ThemeColorProvider singleton only on a full rebind, so
        // a later theme change reaches these views only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

                // read ThemeColorProvider.getInstance().getThemeColor().getAccentColor()
                TitleLayouttintColor = ThemeColorProvider.getInstance().getThemeColor().getAccentColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgDelete.setTintColor(TitleLayouttintColor);
            this.imgForward.setTintColor(TitleLayouttintColor);
        }
        // Runs the included binding's pending bindings within the same pass, after the tint is
        // applied.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
