/*
 * Binds the select-friend screen. It maps 17 view slots from the root and wraps the optional empty
 * and error views in their own bindings. The view in slot 2 gets a background colour taken from
 * the shared theme provider. No bindable variables are declared, and the only observed source is
 * the included title layout. Dirty bits are collected under the object lock and consumed by
 * executeBindings, which paints the background only on a full rebind and then runs the title's
 * bindings.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

public class FragmentSelectFriendBindingImpl extends FragmentSelectFriendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The title layout is included inside slot 1 (the LinearLayout) and its binding sits in
        // slot 5; the ids below fill slots 3, 4 and 6 to 16.
        sIncludes.setIncludes(
            1, new String[] {"layout_title"}, new int[] {5}, new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.emptyLayout, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.errorLayout, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_search, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_search, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_search, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_header, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.select_friend, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.next, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_bg, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_friends, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_indexBar, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.contact_indexBar, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // flags: 0x1 titleLayout, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;


    public FragmentSelectFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSelectFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, only the title binding at id 0. The empty
        // and error views are wrapped in bindings only when present in the layout; otherwise null
        // is passed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar) bindings[16]
            , bindings[3] != null ? com.android.steadywork.databinding.LayoutEmptyBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? com.android.steadywork.databinding.LayoutErrorBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.RelativeLayout) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Slots 0, 1 and 2 have no id-based field in the parent, so they are held here and their
        // lookup tags cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        // Links the included title so its changes return through onFieldChange as local field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit that repaints the background.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from this binding's own bits or from the included title.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the title layout observes LiveData with the same owner.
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
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // A whole-object change of the title sets 0x1, which leads only to
        // executeBindingsOn(titleLayout); the background is not repainted.
        if (fieldId == com.android.steadywork.BR._all) {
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
        // Copying and clearing under the lock keeps bits set during the bind for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backgroundColor = 0;

        // The colour is read from the provider singleton only on a full rebind, and nothing here
        // observes it, so a later theme change shows only after invalidateAll. A snapshot of 0x1
        // skips both blocks, while 0x3 runs them and wraps the int colour in a drawable for slot
        // 2.
        if ((dirtyFlags & 0x2L) != 0) {
                // read ThemeColorProvider.getInstance().getThemeColor().getBackgroundColor()
                backgroundColor = ThemeColorProvider.getInstance().getThemeColor().getBackgroundColor();
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api binding
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        // The included title binds in the same pass, after this view's background is set.
        executeBindingsOn(titleLayout);
    }
}
