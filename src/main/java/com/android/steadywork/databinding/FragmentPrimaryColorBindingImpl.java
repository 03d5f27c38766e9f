/*
 * Binds the primary-colour page (fragment_primary_color): the swatch list and the included title
 * bar, whose background is read from ThemeColorProvider on each full rebind.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

public class FragmentPrimaryColorBindingImpl extends FragmentPrimaryColorBinding  {

    /**
     * Describes the single include in this layout, so that mapBindings can create the nested
     * LayoutTitleBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included title bar, 2 the swatch list (by id).
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include lives under the root, slot 0, and its binding lands in slot 1 of the
        // bindings array.
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // Maps the RecyclerView's id to slot 2. A view without an id here or an include entry
        // would not appear in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPrimaryColor, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags: 0x1 titleLayout, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks the root with mapBindings to fill a three-slot array, then hands that array to the
     * private constructor.
     */
    public FragmentPrimaryColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPrimaryColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1, reserving observer slot 0 for the included title
        // binding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as contained, so its changes arrive in onFieldChange with
        // local field id 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Called from the constructor, so the first executeBindings reads the theme colour.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-rebind flag alone, discarding any earlier
                // title-change bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested title binding too, so that its own views refresh as well.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or the included title binding has
        // its own.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included title binding, so both observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // A change with field id 0 sets bit 0x1. Other field ids return false and leave the flags
        // unchanged.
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
        // Copies and clears the flags under the lock, so that changes during binding mark a fresh
        // set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleBgColor = 0;

        // The theme colour is read only for a full rebind. For example, flags 0x1 alone skip it,
        // while 0x2 reads it.
        if ((dirtyFlags & 0x2L) != 0) {
                // read ThemeColorProvider.getInstance().getThemeColor().getTitleBgColor()
                titleBgColor = ThemeColorProvider.getInstance().getThemeColor().getTitleBgColor();
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Applies the colour only under the same 0x2 condition, so the default 0 is never
            // written.
            this.titleLayout.setBgColor(titleBgColor);
        }
        // Always runs the title binding's pending work, even when only bit 0x1 was set.
        executeBindingsOn(titleLayout);
    }
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
