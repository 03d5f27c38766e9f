/*
 * Binds the name-card screen to a NameCardViewModel, a ProxyClick handler and an included
 * layout_title binding. Theme colours come from the ThemeColorProvider singleton, not from the
 * view model, and are read and applied only when invalidateAll has set bit 0x8, so a later theme
 * change shows only after another full invalidation. Four click listeners, each with its own
 * source id, all lead into _internalCallbackOnClick, which reads the current handler at tap time.
 * The title layout is a child binding: invalidation, the pending check, the lifecycle owner and
 * execution are all passed on to it.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

import theme.ThemeColorProvider;

/**
 * Implementing the OnClickListener callback Listener lets the four listeners built in the
 * constructor report their source id back to this binding.
 */
public class FragmentNameCardBindingImpl extends FragmentNameCardBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The fifteen slots match the binding array. The root at slot 0 includes layout_title,
        // whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"layout_title"},
                new int[]{5}, new int[]{R.layout.layout_title});
        // Views found only by id, with no bound expression, and their binding-array slots 6 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.cl_profile_hero, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.posName, 10);
        sViewsWithIds.put(R.id.iv_brand, 11);
        sViewsWithIds.put(R.id.tv_basic_info_title, 12);
        sViewsWithIds.put(R.id.cl_basic_info_card, 13);
        sViewsWithIds.put(R.id.iv_qr, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 title binding changed, 0x2 click set, 0x8 full rebind; executeBindings tests only
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentNameCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentNameCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local observable id, 0, which is used for the title layout in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[3]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[1]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[2]
                , (com.yz.fastimage.FastImageView) bindings[8]
                , (com.yz.fastimage.FastImageView) bindings[11]
                , (com.yz.fastimage.FastImageView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
        );
        this.btnShare.setTag(null);
        this.itemAddress.setTag(null);
        this.itemMobile.setTag(null);
        this.itemOffice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the included title binding a child of this one, so the two are bound together.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback3 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The title layout is invalidated too, so a full rebind refreshes both bindings.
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
        // Pending work in the included title binding also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.NameCardViewModel) variable);
        }
        else if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.NameCardFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NameCardViewModel ViewModel) {
        // This only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.NameCardFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is tested nowhere in executeBindings. The listeners read mClick when a view
            // is tapped, so a new handler works without rebinding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included title layout observes with the same lifecycle owner as
        // this binding.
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
        // Only fieldId 0, a change of the whole title binding, sets 0x1; any other id returns
        // false.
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
            // Copying and clearing under the lock means a change made during this pass schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backgroundColor = 0;
        int fillColor = 0;
        int accentColor = 0;
        int borderColor = 0;
        int textColor = 0;


        // These reads run only on a full rebind; a title change (0x1) or a setClick (0x2) on its
        // own leaves the colours and the listeners as they were.
        if ((dirtyFlags & 0x8L) != 0) {
                // read ThemeColorProvider.getInstance().getThemeColor()
                backgroundColor = ThemeColorProvider.getInstance().getThemeColor().getBackgroundColor();
                borderColor = ThemeColorProvider.getInstance().getThemeColor().getBorderColor();
                textColor = ThemeColorProvider.getInstance().getThemeColor().getTextColor();
                fillColor = ThemeColorProvider.getInstance().getThemeColor().getFillColor();
                accentColor = ThemeColorProvider.getInstance().getThemeColor().getAccentColor();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            CustomBindAdapter.setOnClick(this.btnShare, mCallback4);
            CustomBindAdapter.setOnClick(this.itemAddress, mCallback3);
            // Each of the three items gets the same four colours: the border, the fill, the
            // right-hand text in the accent colour, and the main text.
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBorderColor(this.itemAddress, borderColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemAddress, fillColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiRightTextColor(this.itemAddress, accentColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemAddress, textColor);
            CustomBindAdapter.setOnClick(this.itemMobile, mCallback1);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBorderColor(this.itemMobile, borderColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemMobile, fillColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiRightTextColor(this.itemMobile, accentColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemMobile, textColor);
            CustomBindAdapter.setOnClick(this.itemOffice, mCallback2);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBorderColor(this.itemOffice, borderColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemOffice, fillColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiRightTextColor(this.itemOffice, accentColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemOffice, textColor);
            // The root background is the theme's background colour, turned into a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        // This runs on every pass, whatever the flags, so any pending work in the title binding is
        // carried out.
        executeBindingsOn(titleLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.me.NameCardFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // With no handler set, taps on any of the four views do nothing.
        if (clickJavaLangObjectNull) {
                // sourceId tells which item was tapped
                switch (sourceId) {
                    case 1 :
                        click.callMobile();
                        break;
                    case 2 :
                        click.callOffice();
                        break;
                    case 3 :
                        click.copyAddress();
                        break;
                    case 4 :
                        click.shareCard();
                        break;
                }
        }
    }

}
