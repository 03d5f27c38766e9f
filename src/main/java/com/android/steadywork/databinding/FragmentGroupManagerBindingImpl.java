/*
 * Binds the group-manager screen's views to a GroupManagerViewModel and a
 * GroupManagerFragment.ProxyClick, and records in the bit mask mDirtyFlags what needs refreshing.
 * The setters and the observer hook onFieldChange set bits and ask for a rebind. executeBindings
 * then takes and clears the mask in one locked step and reads only the values whose bits are set.
 * From them it pushes theme colours, the visibility of the owner-only items and the switch state
 * into the views. Clicks and the switch callback arrive by source id and are forwarded to whatever
 * click handler is current at that moment.
 */
package com.android.steadywork.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGroupManagerBindingImpl extends FragmentGroupManagerBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener, com.android.steadywork.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding runs. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener carries a source id that the callback methods switch on: 2 to 5 for the click
     * listeners and 1 for the Runnable. They are created once and attached only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback520;
    @Nullable
    private final android.view.View.OnClickListener mCallback518;
    @Nullable
    private final android.view.View.OnClickListener mCallback521;
    @Nullable
    private final android.view.View.OnClickListener mCallback519;
    @Nullable
    private final java.lang.Runnable mCallback517;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // titleLayout has an id but no binding expression, so mapBindings puts it in slot 8, after
        // the tagged views in slots 0 to 7.
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 8);
    }

    public FragmentGroupManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Walks the view tree once and fills a 9-slot array that the private constructor unpacks
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentGroupManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 is the number of observable slots this binding can watch, matching local field ids 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.android.steadywork.app.widget.button.CommonButton) bindings[7]
                , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[1]
                , (android.view.View) bindings[5]
                , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
                , (com.android.steadywork.app.widget.WiTitleLayout) bindings[8]
                , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
                , (android.widget.TextView) bindings[2]
                );
        // Clearing the tags removes the markers that mapBindings used to find these views, which
        // leaves the tags free for other code.
        this.bgLayout.setTag(null);
        this.disbandGroup.setTag(null);
        this.groupManagerUser.setTag(null);
        this.invitationConfirmation.setTag(null);
        this.line.setTag(null);
        this.prohibition.setTag(null);
        this.transferOfGroupOwner.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback520 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback518 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback521 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback519 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback517 = new com.android.steadywork.generated.callback.Runnable(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every branch mask in
                // executeBindings (0x31, 0x32, 0x34, 0x20) includes it.
                mDirtyFlags = 0x20L;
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
        // Id 5 leads to setClick and 13 to setViewModel. Any other id returns false, which tells
        // the caller this layout has no such variable.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.GroupManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick Click) {
        // The 0x8 bit is not tested by any branch in executeBindings; it only makes
        // hasPendingBindings true. A new handler still takes effect, because the callbacks read
        // mClick at click time.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.android.steadywork.BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.GroupManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of 0x31, 0x32 and 0x34. A new view model therefore reloads all three
            // fields and re-registers their observers on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.android.steadywork.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings registered: 0 is the theme LiveData, 1 is
        // myMemberType and 2 is allowAutoJoin. Returning true tells the base class that a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 1 :
                return onChangeViewModelMyMemberType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelAllowAutoJoin((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only a whole-value change (BR._all) marks the theme dirty. A notification for any
        // specific property id is ignored and returns false.
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyMemberType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMyMemberType, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllowAutoJoin(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelAllowAutoJoin, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking the snapshot and clearing it under the lock means a change that arrives during
        // this pass sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps a single view model for the whole pass even if
        // setViewModel runs meanwhile.
        com.android.steadywork.viewmodel.state.GroupManagerViewModel viewModel = mViewModel;
        // These defaults are applied when the view model or a value is missing. For example, a
        // null ThemeColor leaves all three colours at 0.
        int viewModelMyMemberTypeVisibility = 0;
        boolean viewModelAllowAutoJoinInverted = false;
        int viewModelThemeColorPrimaryTextColor = 0;
        int viewModelThemeColorSecondaryTextColor = 0;
        int viewModelThemeColorAccentColor = 0;

        // 0x37 covers bits 0, 1, 2, 4 and 5. When only the click bit 0x8 is set, no view-model
        // value is read at all.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
                if (viewModel != null) {
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Points slot 0 at the current LiveData, or at none when there is no view model.
                // Later theme changes then arrive as onFieldChange(0, ...).
                updateLiveDataRegistration(0, viewModelThemeColor);
                com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
                if (viewModelThemeColor != null) {
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }
                if (viewModelThemeColorValue != null) {
                    viewModelThemeColorPrimaryTextColor = viewModelThemeColorValue.getPrimaryTextColor();
                    viewModelThemeColorSecondaryTextColor = viewModelThemeColorValue.getSecondaryTextColor();
                    viewModelThemeColorAccentColor = viewModelThemeColorValue.getAccentColor();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelMyMemberType = null;
                if (viewModel != null) {
                    viewModelMyMemberType = viewModel.getMyMemberType();
                }
                updateRegistration(1, viewModelMyMemberType);
                // member type 1 may see the owner-only items
                boolean viewModelMyMemberTypeIsOne = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMyMemberType != null ? viewModelMyMemberType.get() : null) == 1;
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= viewModelMyMemberTypeIsOne ? 0x200L : 0x100L;
                }
                viewModelMyMemberTypeVisibility = viewModelMyMemberTypeIsOne ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelAllowAutoJoin = null;
                if (viewModel != null) {
                    viewModelAllowAutoJoin = viewModel.getAllowAutoJoin();
                }
                updateRegistration(2, viewModelAllowAutoJoin);
                // A null field unboxes to false, so with no view model the inverted value is true.
                boolean viewModelAllowAutoJoinValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllowAutoJoin != null ? viewModelAllowAutoJoin.get() : null);
                // The switch is shown checked when auto-join is off. For example, allowAutoJoin
                // false makes checked true.
                viewModelAllowAutoJoinInverted = !viewModelAllowAutoJoinValue;
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= viewModelAllowAutoJoinValue ? 0x40L : 0x80L;
                }
            }
        }
        // The listeners are attached only on a full rebind. They never need rebinding, because
        // they look up mClick when they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.disbandGroup, mCallback521);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.groupManagerUser, mCallback519);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.invitationConfirmation, mCallback517);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.prohibition, mCallback518);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.transferOfGroupOwner, mCallback520);
        }
        // The disband button, its divider line and the transfer-owner item share one visibility,
        // so all three appear only for member type 1.
        if ((dirtyFlags & 0x32L) != 0) {

            this.disbandGroup.setVisibility(viewModelMyMemberTypeVisibility);
            this.line.setVisibility(viewModelMyMemberTypeVisibility);
            this.transferOfGroupOwner.setVisibility(viewModelMyMemberTypeVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.invitationConfirmation, viewModelAllowAutoJoinInverted);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The accent colour colours the switch track when it is on, the primary colour colours
            // the item text, and the secondary colour colours the tips text.
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.invitationConfirmation, viewModelThemeColorAccentColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.invitationConfirmation, viewModelThemeColorPrimaryTextColor);
            this.tvTips.setTextColor(viewModelThemeColorSecondaryTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // The ids match the constructor: 2 is prohibition and calls mute, 3 is
            // groupManagerUser, 4 is transferOfGroupOwner and 5 is disbandGroup.
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // mClick is read once into a local, so a concurrent setClick cannot null it
                // between the check and the call. With no handler, the click is silently ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.mute();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.groupManager();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.transferOfGroupOwner();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.disbandGroup();
                }
                break;
            }
        }
    }
    /**
     * Only the invitationConfirmation switch uses the Runnable, with source id 1, so sourceId is
     * not checked here.
     */
    @Override
    public final void _internalCallbackRun(int sourceId ) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.invitationConfirmation();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): viewModel.myMemberType
        flag 2 (0x4L): viewModel.allowAutoJoin
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
