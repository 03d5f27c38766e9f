/*
 * Binds the message screen's title bar to a MessageViewModel and routes six click targets to a
 * MessageFragment.ProxyClick. mDirtyFlags holds one bit per cause. 0x1 means the view model's
 * themeColor LiveData changed, 0x2 means a new click proxy, 0x4 means a new view model and 0x8
 * means a full rebind. Setters and observers set bits and request a rebind. executeBindings then
 * reads theme colors into the status bar, title and title layout, and attaches the click listeners
 * only on a full rebind. Clicks arrive in _internalCallbackOnClick with a source id and are passed
 * to whatever click proxy is current at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMessageBindingImpl extends FragmentMessageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 10 to 13 are views with ids but no bound expressions.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.tv_contact_count, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.progressBar, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.middleIcon, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.conversationLayout, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback336;
    @Nullable
    private final android.view.View.OnClickListener mCallback338;
    @Nullable
    private final android.view.View.OnClickListener mCallback340;
    @Nullable
    private final android.view.View.OnClickListener mCallback335;
    @Nullable
    private final android.view.View.OnClickListener mCallback337;
    @Nullable
    private final android.view.View.OnClickListener mCallback339;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local field ids; id 0 is viewModel.themeColor. The casts
        // follow the base constructor's parameter order, so each slot index must stay aligned with
        // it.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.tencent.qcloud.tuicore.component.UnreadCountTextView) bindings[10]
            );
        this.contactIconContainer.setTag(null);
        this.ivAdd.setTag(null);
        this.ivCalendar.setTag(null);
        this.ivContact.setTag(null);
        this.ivSearch.setTag(null);
        this.ivStar.setTag(null);
        // this.root is the field for slot 0, the LinearLayout, and is not the root parameter
        // passed to setRootTag below.
        this.root.setTag(null);
        this.statusBar.setTag(null);
        this.title.setTag(null);
        // Unlike the other views, titleLayout keeps a non-null tag, the string "titleBar".
        this.titleLayout.setTag("titleBar");
        setRootTag(root);
        // listeners
        mCallback336 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Each listener carries the source id given here, and _internalCallbackOnClick switches on
        // it: mCallback335 is 1, 336 is 2, 337 is 3, 338 is 4, 339 is 5 and 340 is 6.
        mCallback338 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback340 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback335 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback337 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback339 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 clears the other bits. A full pass recomputes everything, because
                // 0x8 falls inside every mask in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Variable id 5 goes to setClick and 13 to setViewModel. Any other id is left untouched
        // and reported as false. A value of the wrong type fails at the cast.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which no block in executeBindings tests. The click handlers read mClick at click
     * time, so a new proxy takes effect without re-attaching listeners.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x4, which lies inside mask 0xd, so the next pass reads the theme LiveData from the new
     * view model.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the themeColor LiveData registered in executeBindings. Other
                // ids are not handled and return false.
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Any emission of the LiveData marks 0x1 and returns true, so the base class schedules a
        // rebind.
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
        // The flags are taken and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.MessageViewModel viewModel = mViewModel;
        int viewModelThemeColorTitleColor = 0;
        int viewModelThemeColorTitleBackgroundColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;

        // 0xd is 0x1 | 0x4 | 0x8: theme emitted, view model replaced, or full rebind. For example,
        // setViewModel alone leaves 0x4, and 0x4 & 0xd is nonzero, so the colors are re-read.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.themeColor
                viewModelThemeColor = viewModel.getThemeColor();
            }
            // Re-registers field id 0 on the current LiveData. Passing null drops any earlier
            // registration, so an old view model's LiveData stops marking this binding.
            updateLiveDataRegistration(0, viewModelThemeColor);


            if (viewModelThemeColor != null) {
                // read viewModel.themeColor.getValue()
                viewModelThemeColorGetValue = viewModelThemeColor.getValue();
            }


            // If the view model, its LiveData or its current value is null, both colors stay 0.
            // The backgrounds then become fully transparent drawables and the title text becomes
            // transparent.
            if (viewModelThemeColorGetValue != null) {
                // read viewModel.themeColor.getValue().TitleColor
                viewModelThemeColorTitleColor = viewModelThemeColorGetValue.getTitleColor();
                // read viewModel.themeColor.getValue().TitleBackgroundColor
                viewModelThemeColorTitleBackgroundColor = viewModelThemeColorGetValue.getTitleBackgroundColor();
            }
        }
        // Listeners are attached only on a full rebind, since they never change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.contactIconContainer, mCallback335);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivAdd, mCallback340);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCalendar, mCallback338);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivContact, mCallback336);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivSearch, mCallback339);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivStar, mCallback337);
        }
        // Uses the same mask as the read above, so views are written only when their colors were
        // recomputed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorTitleBackgroundColor));
            this.title.setTextColor(viewModelThemeColorTitleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorTitleBackgroundColor));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 and 2, the contact container and the contact icon, both lead to toContact.
        // Sources 3 to 6 go to star, calendar, search and add. When mClick is null, the click is
        // ignored.
        switch(sourceId) {
            case 1: {
                // clickProxy
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick clickProxy = mClick;
                if (clickProxy != null) {
                    clickProxy.toContact();
                }
                break;
            }
            case 2: {
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick clickProxy = mClick;
                if (clickProxy != null) {
                    clickProxy.toContact();
                }
                break;
            }
            case 3: {
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick clickProxy = mClick;
                if (clickProxy != null) {
                    clickProxy.toStar();
                }
                break;
            }
            case 4: {
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick clickProxy = mClick;
                if (clickProxy != null) {
                    clickProxy.toCalendar();
                }
                break;
            }
            case 5: {
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick clickProxy = mClick;
                if (clickProxy != null) {
                    clickProxy.toSearch();
                }
                break;
            }
            case 6: {
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick clickProxy = mClick;
                if (clickProxy != null) {
                    clickProxy.toAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
