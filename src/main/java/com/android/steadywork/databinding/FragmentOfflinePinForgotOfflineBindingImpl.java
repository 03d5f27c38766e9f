/*
 * Binds the offline PIN forgot screen, whose views carry no data-driven content. On a full rebind
 * it applies theme text colors and attaches two click listeners that forward to the current
 * ProxyClick. The view model is stored but never read and no observable fields are watched, so
 * only bit 0x4 from invalidateAll changes any view. Clicks carry source id 1 (redetect) or 2
 * (backHome) into _internalCallbackOnClick, which reads mClick at click time.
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
public class FragmentOfflinePinForgotOfflineBindingImpl extends FragmentOfflinePinForgotOfflineBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression take slots 7 to 11; slots 0 to 6 hold the
        // root and the bound views, 12 slots in all.
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.card_content, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_offline, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.card_security, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_security, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView offlineTitleText;
    @NonNull
    private final android.widget.TextView offlineDescText;
    @NonNull
    private final android.widget.TextView securityTitleText;
    @NonNull
    private final android.widget.TextView securityDescText;
    @Nullable
    private final android.view.View.OnClickListener mCallbackBackHome;
    @Nullable
    private final android.view.View.OnClickListener mCallbackRedetect;

    /**
     * Starts at -1 until invalidateAll sets it to 0x4. setClick sets bit 0x1 and 0x4 means a full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    public FragmentOfflinePinForgotOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOfflinePinForgotOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[7]
            );
        this.btnBack.setTag(null);
        this.btnRedetect.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.offlineTitleText = (android.widget.TextView) bindings[1];
        this.offlineTitleText.setTag(null);
        this.offlineDescText = (android.widget.TextView) bindings[2];
        this.offlineDescText.setTag(null);
        this.securityTitleText = (android.widget.TextView) bindings[3];
        this.securityTitleText.setTag(null);
        this.securityDescText = (android.widget.TextView) bindings[4];
        this.securityDescText.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackBackHome = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallbackRedetect = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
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
            setClick((com.android.steadywork.ui.fragment.offlinepin.OfflinePinForgotOfflineFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.offlinepin.OfflinePinForgotOfflineFragment.ProxyClick Click) {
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
        int colorText = 0;

        // Colors are read only on a full rebind, so a theme change shows here only after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            colorAccent = ThemeColorProvider.getInstance().getColorScheme().getColorAccent();
            colorSecondary = ThemeColorProvider.getInstance().getColorScheme().getColorSecondary();
            colorText = ThemeColorProvider.getInstance().getColorScheme().getColorText();
        }
        // Uses the same 0x4 test as the color read, so the zero defaults are never applied to a
        // view.
        if ((dirtyFlags & 0x4L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnBack, mCallbackBackHome);
            this.btnBack.setTextColor(colorAccent);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnRedetect, mCallbackRedetect);
            this.offlineTitleText.setTextColor(colorText);
            this.offlineDescText.setTextColor(colorSecondary);
            this.securityTitleText.setTextColor(colorText);
            this.securityDescText.setTextColor(colorSecondary);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // mClick is read when the click happens; with no handler set, the click is dropped.
        switch(sourceId) {
            case 1: {
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinForgotOfflineFragment.ProxyClick action = mClick;
                if ((action) != (null)) {
                    action.redetect();
                }
                break;
            }
            case 2: {
                com.android.steadywork.ui.fragment.offlinepin.OfflinePinForgotOfflineFragment.ProxyClick action = mClick;
                if ((action) != (null)) {
                    action.backHome();
                }
                break;
            }
        }
    }
}
