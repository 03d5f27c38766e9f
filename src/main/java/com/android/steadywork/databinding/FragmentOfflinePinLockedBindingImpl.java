/*
 * Binds the offline PIN locked screen, which has no data-driven content. On a full rebind it
 * applies theme text colors, including the disabled color for tvNoNetwork, and attaches two click
 * listeners that forward to the current ProxyClick. The view model is stored but never read and no
 * observable fields are watched, so only bit 0x4 from invalidateAll changes any view. Clicks carry
 * source id 1 (unlock) or 2 (forgot) into _internalCallbackOnClick, which reads mClick at click
 * time.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

/**
 * Implements the click Listener so both OnClickListener instances can call back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentOfflinePinLockedBindingImpl extends FragmentOfflinePinLockedBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression take slots 8 to 14; slots 0 to 7 hold the
        // root and the bound views, so mapBindings needs 15 slots.
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.card_content, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_locked, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.card_restore, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_restore, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.layout_no_network, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_no_network, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView lockedTitleText;
    @NonNull
    private final android.widget.TextView lockedDescText;
    @NonNull
    private final android.widget.TextView restoreTitleText;
    @NonNull
    private final android.widget.TextView restoreDescText;
    @Nullable
    private final android.view.View.OnClickListener mCallbackForgot;
    @Nullable
    private final android.view.View.OnClickListener mCallbackUnlock;

    /**
     * Starts at -1 until invalidateAll sets it to 0x4. setClick sets bit 0x1 and 0x4 means a full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    public FragmentOfflinePinLockedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentOfflinePinLockedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The views after it are passed in the order
        // the superclass constructor expects, so reordering slots here means reordering that list
        // too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.btnForgot.setTag(null);
        this.btnUnlock.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lockedTitleText = (android.widget.TextView) bindings[1];
        this.lockedTitleText.setTag(null);
        this.lockedDescText = (android.widget.TextView) bindings[2];
        this.lockedDescText.setTag(null);
        this.restoreTitleText = (android.widget.TextView) bindings[3];
        this.restoreTitleText.setTag(null);
        this.restoreDescText = (android.widget.TextView) bindings[4];
        this.restoreDescText.setTag(null);
        this.tvNoNetwork.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackForgot = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallbackUnlock = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending 0x1, which is harmless because 0x1 never
                // guards any work.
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
        // Id 5 goes to setClick and 13 to setViewModel; other ids return false and store nothing.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.offlinepin.OfflinePinLockedFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.OfflinePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.offlinepin.OfflinePinLockedFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never tests 0x1, so a new handler changes no view, though
            // hasPendingBindings reports true until the next pass clears the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OfflinePinViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is nothing to map, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setClick during this pass from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // theme colors, read only on a full rebind
        int colorAccent = 0;
        int colorSecondary = 0;
        int colorDisabled = 0;
        int colorText = 0;

        // Colors are read only on a full rebind, so a theme change shows here only after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            colorAccent = ThemeColorProvider.getInstance().getColorScheme().getColorAccent();
            colorSecondary = ThemeColorProvider.getInstance().getColorScheme().getColorSecondary();
            colorDisabled = ThemeColorProvider.getInstance().getColorScheme().getColorDisabled();
            colorText = ThemeColorProvider.getInstance().getColorScheme().getColorText();
        }
        // Uses the same 0x4 test as the color read, so the zero defaults are never applied.
        // btnUnlock gets a click listener but no text color from this binding.
        if ((dirtyFlags & 0x4L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnForgot, mCallbackForgot);
            this.btnForgot.setTextColor(colorAccent);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnUnlock, mCallbackUnlock);
            this.lockedTitleText.setTextColor(colorText);
            this.lockedDescText.setTextColor(colorSecondary);
            this.restoreTitleText.setTextColor(colorText);
            this.restoreDescText.setTextColor(colorSecondary);
            this.tvNoNetwork.setTextColor(colorDisabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // mClick is read when the click happens; with no handler set, the click is dropped.
        switch(sourceId) {
            case 1: {
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinLockedFragment.ProxyClick action = mClick;
                if ((action) != (null)) {
                    action.unlock();
                }
                break;
            }
            case 2: {
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinLockedFragment.ProxyClick action = mClick;
                if ((action) != (null)) {
                    action.forgot();
                }
                break;
            }
        }
    }
}
