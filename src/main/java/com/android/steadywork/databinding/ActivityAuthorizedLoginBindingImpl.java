/*
 * Binds the authorized-login layout to an AuthorizedLoginViewModel and a ProxyClick handler.
 * Construction maps the layout's views into a slot array and hands them to the superclass, then
 * creates two click listeners and marks everything dirty. Setters and field-change callbacks OR
 * bits into mDirtyFlags, and executeBindings reads and clears those bits to decide which views to
 * refresh. The view model's appRequestText and userName fields are observed, so their changes
 * update tvAppRequest and tvUserName. Button taps go through _internalCallbackOnClick to whatever
 * click handler is current. The included title binding is kept in step for invalidation, lifecycle
 * owner and pending checks.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAuthorizedLoginBindingImpl extends ActivityAuthorizedLoginBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes one layout_title, which is stored in binding slot 5; the
        // table is sized for all 13 slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {5},
            new int[] {com.android.steadywork.R.layout.layout_title});
        // Views that are only looked up by id get fixed slots 6 to 12; slots 1 to 4 hold the views
        // that binding expressions write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.layout_app_request, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_app_icon, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_profile_hint, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.divider_top, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_user_avatar, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_user_desc, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.divider_bottom, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback272;
    /**
     * Both listeners are final and are built once in the constructor, so they only need attaching
     * when the full-invalidation bit 0x20 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback271;

    public ActivityAuthorizedLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 13-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAuthorizedLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange. The
        // slot casts follow the superclass constructor's parameter order, so a change on either
        // side must be mirrored on the other.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Tags that marked these views for mapBindings are cleared once the views are captured.
        this.btnAgree.setTag(null);
        this.btnReject.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included title binding to this one as its container binding.
        setContainedBinding(this.titleLayout);
        this.tvAppRequest.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback272 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback271 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Sets only the full-invalidation bit, so the first executeBindings reads every field and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. Bit 0x20 alone is enough, because
                // every mask tested in executeBindings (0x35, 0x31, 0x34, 0x20) contains it.
                mDirtyFlags = 0x20L;
        }
        // The included title binding keeps its own flags, so it has to be invalidated separately.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit is set here or if the included title binding has pending
            // work.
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
        // Id 5 routes to setClick and id 13 to setViewModel; these are the same ids those setters
        // pass to notifyPropertyChanged. Any other id returns false so the caller knows the
        // variable was not taken, and a value of the wrong type fails the cast.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick Click) {
        // Bit 0x8 is not in any mask tested by executeBindings, so this rebind changes no view.
        // The new handler takes effect because mClick is read at tap time.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel ViewModel) {
        // Bit 0x10 is part of both 0x31 and 0x34. A new view model therefore rereads both text
        // fields and moves the field listeners from the old model's fields to the new ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to the included title binding too, so both bindings observe with the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 2 are the slots passed to updateRegistration in executeBindings, and 1
        // is the included title binding. Returning true tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppRequestText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppRequestText(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelAppRequestText, int fieldId) {
        // Only a change notified with field id 0 marks bit 0x1; any other field id returns false
        // and leaves the view as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // Bit 0x2 is not tested in executeBindings; the title's own update runs through
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUserName, int fieldId) {
        // Bit 0x4 is in 0x35 and 0x34 but not in 0x31, so only tvUserName is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. Bits set by another thread during this
        // pass stay in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAppRequestTextGet = null;
        com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUserName = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelAppRequestText = null;

        // 0x35 combines the app-request bit 0x1, the user-name bit 0x4, the view-model bit 0x10
        // and the full bit 0x20. A change to click (0x8) or titleLayout (0x2) alone skips all
        // reads.
        if ((dirtyFlags & 0x35L) != 0) {

            // Example: after only appRequestText changes, dirtyFlags is 0x1. Then 0x1 & 0x31 is
            // nonzero, so this branch runs, while 0x1 & 0x34 is zero, so userName is not reread.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.appRequestText
                    viewModelAppRequestText = viewModel.getAppRequestText();
                }
                // Re-registers local field 0 on whatever field the current view model returns.
                // With a replaced or null view model, updates from the old field no longer arrive.
                updateRegistration(0, viewModelAppRequestText);

                // With no view model or no field, null text is passed on to setText below.
                if (viewModelAppRequestText != null) {
                    // read viewModel.appRequestText.get()
                    viewModelAppRequestTextGet = viewModelAppRequestText.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateRegistration(2, viewModelUserName);

                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
        }
        // The click listeners never change after construction, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnAgree, mCallback271);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnReject, mCallback272);
        }
        // Views are written only after all reads, and each write is guarded by the same mask that
        // decided its read.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppRequest, viewModelAppRequestTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
        // Runs the included title binding's pending work after this layout's own views are
        // updated.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was constructed with: 1 for the listener on
        // btnAgree, 2 for the one on btnReject.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // A tap before a handler is set, or after it has been set to null, does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onAgree();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onReject();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appRequestText
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
