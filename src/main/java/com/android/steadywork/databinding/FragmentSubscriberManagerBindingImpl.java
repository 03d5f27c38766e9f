/*
 * Binds the subscriber management screen to a SubscriberManagerViewModel and a
 * SubscriberManagerFragment.ProxyClick. The constructor maps the view tree into seven slots, keeps
 * the root ConstraintLayout itself, creates three click listeners and schedules a first pass.
 * Setters and change callbacks OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes those bits, reads the divider color and the member type from the view
 * model, and sets the divider backgrounds and the visibility of the owner-only actions. Clicks
 * reach _internalCallbackOnClick, which forwards them to the click handler current at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.ThemeColorProvider;

public class FragmentSubscriberManagerBindingImpl extends FragmentSubscriberManagerBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root ConstraintLayout in slot 0 includes one layout_title,
        // whose binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {6},
            new int[] {com.android.steadywork.R.layout.layout_title});
        // No view is mapped by id alone; every slot other than the include is filled by a view
        // with a binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentSubscriberManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriberManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching onFieldChange's cases 0 (title), 1
        // (theme LiveData) and 2 (member type field).
        super(bindingComponent, root, 3
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[6]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            );
        this.disbandGroup.setTag(null);
        this.groupManagerUser.setTag(null);
        this.line.setTag(null);
        this.line1.setTag(null);
        // Slot 0 is not passed to the parent constructor, so this class holds the root itself and
        // clears its tag like the others.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleLayout);
        this.transferOfGroupOwner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Sets exactly 0x20, the full-rebind bit contained in every mask below, which replaces the
     * all-ones start value; the title binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work here or in the title binding both count; the flag is read under the writers'
     * lock.
     */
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
     * Only ids 5 and 13 are accepted and routed to setClick and setViewModel; any other id returns
     * false, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SubscriberManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x8 is in none of the masks 0x36, 0x32, 0x34 or 0x20, so a new handler triggers a pass that
     * updates no view; the listeners read mClick only when clicked.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * 0x10 is in both 0x32 and 0x34, so a new view model re-reads the divider color and the member
     * type and re-registers both observables.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SubscriberManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Slot 1 is the theme LiveData and slot 2 the member type field, both registered in
     * executeBindings; each handler accepts only fieldId 0 and sets the bit for its observable.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 2 :
                return onChangeViewModelMyMemberType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which 0x34 catches but 0x32 does not, so a member type change recomputes only the
     * visibilities, not the divider color.
     */
    private boolean onChangeViewModelMyMemberType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMyMemberType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case copies mClick into a local before checking it, so a concurrent
            // setClick(null) cannot land between the check and the call; without a handler the
            // click does nothing.
            case 2: {
                // null check
                com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick mClick = this.mClick;
                if (mClick != null) {
                    // method call
                    mClick.transferOfGroupOwner();
                }
                break;
            }
            case 1: {
                // null check
                com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick mClick = this.mClick;
                if (mClick != null) {
                    // method call
                    mClick.groupManager();
                }
                break;
            }
            case 3: {
                // null check
                com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick mClick = this.mClick;
                if (mClick != null) {
                    // method call
                    mClick.disbandGroup();
                }
                break;
            }
        }
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a change arriving during the pass sets new
     * bits and schedules another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.android.steadywork.viewmodel.state.SubscriberManagerViewModel viewModel = mViewModel;
        // viewModel.myMemberType
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelMyMemberType = null;
        // viewModel.themeColor
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        // viewModel.themeColor.value
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        // viewModel.myMemberType.get() == 1
        boolean memberTypeIsOne = false;
        // viewModel.myMemberType.get() == 1 ? View.GONE : View.VISIBLE
        int line1Visibility = 0;
        // viewModel.myMemberType.get() == 1 ? View.VISIBLE : View.GONE
        int ownerActionsVisibility = 0;
        // viewModel.themeColor.value.getDividerColor()
        int lineColor = 0;
        // divider color of the current theme
        int line1Color = 0;

        // 0x36 covers every bit that needs view-model reads: 0x20, 0x10, 0x4 and 0x2; e.g. a theme
        // change alone gives 0x2, where 0x2 & 0x32 is nonzero but 0x2 & 0x34 is 0, so only the
        // divider color is recomputed.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Points listener slot 1 at the current themeColor LiveData, dropping it when that
                // is null, so theme updates come back as 0x2.
                updateLiveDataRegistration(1, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.value
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // Without a view model or theme value, lineColor stays 0, which gives line a
                // transparent background.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.value.getDividerColor()
                    lineColor = viewModelThemeColorValue.getDividerColor();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.myMemberType
                    viewModelMyMemberType = viewModel.getMyMemberType();
                }
                // Watches the view model's IntObservableField in slot 2, so its changes arrive
                // through onChangeViewModelMyMemberType.
                updateRegistration(2, viewModelMyMemberType);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.myMemberType.get()) == 1
                memberTypeIsOne = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMyMemberType != null ? viewModelMyMemberType.get() : null) == 1;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (memberTypeIsOne) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }
                // safeUnbox turns a null field or value into 0, so anything but 1 hides the owner
                // actions and shows line1; e.g. get() == 1 gives line1 GONE and disbandGroup, line
                // and transferOfGroupOwner VISIBLE.
                line1Visibility = memberTypeIsOne ? View.GONE : View.VISIBLE;
                ownerActionsVisibility = memberTypeIsOne ? View.VISIBLE : View.GONE;
            }
        }
        // line1's color comes from the ThemeColorProvider singleton and is read only on a full
        // rebind; themeColor LiveData changes update only line's background, not line1's.
        if ((dirtyFlags & 0x20L) != 0) {
            // read the divider color of the current theme
            line1Color = ThemeColorProvider.getInstance().getThemeColor().getDividerColor();
        }
        // Listeners and line1's background are set only on full rebinds, because neither depends
        // on a watched observable.
        if ((dirtyFlags & 0x20L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.disbandGroup, mCallback5);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.groupManagerUser, mCallback3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line1, androidx.databinding.adapters.Converters.convertColorToDrawable(line1Color));
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.transferOfGroupOwner, mCallback4);
        }
        // disbandGroup, line and transferOfGroupOwner share one visibility, and line1 always takes
        // the opposite one.
        if ((dirtyFlags & 0x34L) != 0) {

            this.disbandGroup.setVisibility(ownerActionsVisibility);
            this.line.setVisibility(ownerActionsVisibility);
            this.line1.setVisibility(line1Visibility);
            this.transferOfGroupOwner.setVisibility(ownerActionsVisibility);
        }
        // line takes the view model's divider color, turned into a drawable by
        // convertColorToDrawable.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line, androidx.databinding.adapters.Converters.convertColorToDrawable(lineColor));
        }
        // Runs the title binding's pending work at the end of this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel.themeColor
        flag 2 (0x4L): viewModel.myMemberType
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.myMemberType.get() != 1
        flag 7 (0x80L): viewModel.myMemberType.get() == 1
        flag 8 (0x100L): viewModel.myMemberType.get() != 1
        flag 9 (0x200L): viewModel.myMemberType.get() == 1
    flag mapping end*/
}
