/*
 * Binds the chat-more screen's views to a ChatMoreViewModel and a ChatMoreFragment.ProxyClick
 * handler. Setters and observed-field callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits, re-reads only the view-model values whose
 * bits are set, re-registers their observers, and pushes visibility, switch state and theme
 * colours into the views. Click and switch listeners are built once in the constructor, each with
 * a fixed source id. They route through _internalCallbackOnClick and _internalCallbackRun, which
 * read the current handler when the event fires, so a new handler needs no rebind.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.enums.WorkStatusEnum;
import com.android.steadywork.viewmodel.state.ChatMoreViewModel;
import com.base.baselib.theme.ThemeColor;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

/**
 * Implements both callback listener interfaces so every OnClickListener and Runnable built in the
 * constructor can call back into this object with its own source id.
 */
public class FragmentChatMoreBindingImpl extends FragmentChatMoreBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener, com.android.steadywork.generated.callback.Runnable.Listener {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings receives no include
     * information.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no bound expression to their slots in the bindings array (14 to
        // 17), so the super constructor still gets those views by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.waterView, 14);
        sViewsWithIds.put(R.id.titleLayout, 15);
        sViewsWithIds.put(R.id.cl_header, 16);
        sViewsWithIds.put(R.id.img_more, 17);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mReportClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mPinClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mAvatarClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mDeleteFriendClickCallback;
    /**
     * A Runnable rather than a click listener because it is handed to bindUitiOnSwitchClick, which
     * takes a Runnable; the star and top switch fields follow the same pattern.
     */
    @Nullable
    private final java.lang.Runnable mNoDisturbSwitchCallback;
    @Nullable
    private final android.view.View.OnClickListener mNameClickCallback;
    @Nullable
    private final java.lang.Runnable mStarSwitchCallback;
    @Nullable
    private final android.view.View.OnClickListener mCreateGroupClickCallback;
    @Nullable
    private final java.lang.Runnable mTopSwitchCallback;
    @Nullable
    private final android.view.View.OnClickListener mPhoneClickCallback;

    /**
     * mapBindings walks the root view and fills an 18-slot array, placing each view at the index
     * given by its layout tag or by sViewsWithIds.
     */
    public FragmentChatMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed up is the number of observable slots, matching onFieldChange cases 0 to 6. Each
     * cast depends on the slot order mapBindings produced, so a layout change shifts these
     * indices.
     */
    private FragmentChatMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[0]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[11]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[7]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[9]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[10]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[12]
            , (android.view.View) bindings[14]
            );
        // Clears the tags mapBindings used to find the bound views, so those tag values do not
        // stay on the views after binding.
        this.bgLayout.setTag(null);
        this.btnDeleteFriend.setTag(null);
        this.clearChatHistory.setTag(null);
        this.doNotDisturb.setTag(null);
        this.imgBtn.setTag(null);
        this.ivAvatar.setTag(null);
        this.searchChatHistory.setTag(null);
        this.setStar.setTag(null);
        this.setTop.setTag(null);
        this.tvName.setTag(null);
        this.viewPhone.setTag(null);
        this.viewPin.setTag(null);
        this.viewPost.setTag(null);
        this.viewReport.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mReportClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mPinClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mAvatarClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mDeleteFriendClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mNoDisturbSwitchCallback = new com.android.steadywork.generated.callback.Runnable(this, 6);
        mNameClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mStarSwitchCallback = new com.android.steadywork.generated.callback.Runnable(this, 7);
        mCreateGroupClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mTopSwitchCallback = new com.android.steadywork.generated.callback.Runnable(this, 8);
        mPhoneClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Sets the full-rebind bit so the first executeBindings attaches every listener and reads
        // every view-model value.
        invalidateAll();
    }

    /**
     * Assigns 0x200 instead of OR-ing it in, which is enough because every block mask in
     * executeBindings includes 0x200. For example, 0x200 & 0x301 is nonzero, so the showPost block
     * runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or field change sets a bit until the next
     * executeBindings clears mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes variable id 5 to setClick and id 13 to setViewModel. Any other id returns false so
     * the caller knows the variable does not belong here, and a value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ChatMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x80, but no mask in executeBindings contains that bit (0x37f leaves it out). A new
     * handler therefore takes effect only because the callbacks read mClick when an event fires.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x100, which every value mask (0x301 through 0x340) includes. Swapping the view model
     * therefore re-reads all seven values and moves each observer registration onto the new
     * model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration or
     * updateLiveDataRegistration. Returning true tells the base class to schedule a rebind, and
     * false causes none.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPost(((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object), fieldId);
            case 1 :
                return onChangeViewModelThemeColor(((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object), fieldId);
            case 2 :
                return onChangeViewModelShowPhoneNo(((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object), fieldId);
            case 3 :
                return onChangeViewModelIsTop(((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object), fieldId);
            case 4 :
                return onChangeViewModelFriendInfo(((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.contact.ContactUserBean>) object), fieldId);
            case 5 :
                return onChangeViewModelIsStar(((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object), fieldId);
            case 6 :
                return onChangeViewModelIsNoDisturb(((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object), fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change notice, marks the field dirty; other property notices
     * return false. For example, a showPost change sets 0x1, so the next pass runs only the blocks
     * whose masks contain 0x1 (0x37f and 0x301).
     */
    private boolean onChangeViewModelShowPost(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowPost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which the 0x302 blocks test, so a theme change recomputes the three colours and
     * reapplies every colour adapter call.
     */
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
     * Sets 0x4, so the next pass re-reads showPhoneNo and reapplies viewPhone's visibility.
     */
    private boolean onChangeViewModelShowPhoneNo(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowPhoneNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, so the next pass re-reads isTop and re-checks the setTop switch.
     */
    private boolean onChangeViewModelIsTop(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which drives both the deleted-by-friend test and the create-group button
     * visibility.
     */
    private boolean onChangeViewModelFriendInfo(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.contact.ContactUserBean> ViewModelFriendInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, so the next pass re-reads isStar and re-checks the setStar switch.
     */
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, so the next pass re-reads isNoDisturb and re-checks the doNotDisturb switch.
     */
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pass works from a local snapshot of the dirty bits. Every step below checks that
     * snapshot, never mDirtyFlags, so views are touched only for values that changed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the same lock the setters use, so a change arriving
        // mid-pass sets bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so a concurrent setViewModel cannot mix values from two models in
        // one pass.
        ChatMoreViewModel viewModel = mViewModel;
        ContactUserBean viewModelFriendInfoValue = null;
        // These defaults stay in force when the view model is null or a block is skipped: 0 for
        // ints and false for booleans.
        int viewModelShowPostViewVISIBLEViewGONE = 0;
        int colorPrimaryViewModelThemeColorL = 0;
        int colorPrimaryViewModelThemeColorR = 0;
        int colorPrimaryViewModelThemeColorU = 0;
        int viewModelShowPhoneNoViewVISIBLEViewGONE = 0;
        boolean viewModelIsTopGet = false;
        boolean viewModelFriendInfoIsDeleteByFriendUnboxed = false;
        boolean viewModelIsStarGet = false;
        boolean viewModelIsNoDisturbGet = false;

        // 0x37f covers bits 0x1 to 0x40 plus the view-model bit 0x100 and the full-rebind bit
        // 0x200. It leaves out the click bit 0x80, since no bound value depends on the handler.
        if ((dirtyFlags & 0x37fL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                BooleanObservableField viewModelShowPost = null;
                if (viewModel != null) {
                    // read viewModel.showPost
                    viewModelShowPost = viewModel.getShowPost();
                }
                // Registers a listener on this field under slot 0 so later changes reach
                // onFieldChange case 0. When the view model is null, the null passed here drops
                // the old registration.
                updateRegistration(0, viewModelShowPost);

                // read viewModel.showPost.get()
                boolean viewModelShowPostGet = ViewDataBinding.safeUnbox(viewModelShowPost != null ? viewModelShowPost.get() : null);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelShowPostGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.showPost.get() ? View.VISIBLE : View.GONE
                viewModelShowPostViewVISIBLEViewGONE = ((viewModelShowPostGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<ThemeColor> viewModelThemeColor = null;
                ThemeColor viewModelThemeColorValue = null;
                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // LiveData changes arrive only once a lifecycle owner has been set on the binding.
                // Without one, the theme colour is read only when another bit triggers this block.
                updateLiveDataRegistration(1, viewModelThemeColor);

                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.value
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }

                // If the theme value is null, the three colour ints stay 0, and the 0x302 block
                // below still pushes those zeros into the views.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.value.L()
                    colorPrimaryViewModelThemeColorL = viewModelThemeColorValue.L();
                    // read viewModel.themeColor.value.R()
                    colorPrimaryViewModelThemeColorR = viewModelThemeColorValue.R();
                    // read viewModel.themeColor.value.U()
                    colorPrimaryViewModelThemeColorU = viewModelThemeColorValue.U();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                BooleanObservableField viewModelShowPhoneNo = null;
                if (viewModel != null) {
                    // read viewModel.showPhoneNo
                    viewModelShowPhoneNo = viewModel.getShowPhoneNo();
                }
                updateRegistration(2, viewModelShowPhoneNo);

                // read viewModel.showPhoneNo.get()
                boolean viewModelShowPhoneNoGet = ViewDataBinding.safeUnbox(viewModelShowPhoneNo != null ? viewModelShowPhoneNo.get() : null);
                if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModelShowPhoneNoGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.showPhoneNo.get() ? View.VISIBLE : View.GONE
                viewModelShowPhoneNoViewVISIBLEViewGONE = ((viewModelShowPhoneNoGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {
                BooleanObservableField viewModelIsTop = null;
                if (viewModel != null) {
                    // read viewModel.isTop
                    viewModelIsTop = viewModel.isTop();
                }
                updateRegistration(3, viewModelIsTop);

                // read viewModel.isTop.get()
                viewModelIsTopGet = ViewDataBinding.safeUnbox(viewModelIsTop != null ? viewModelIsTop.get() : null);
                if ((dirtyFlags & 0x308L) != 0) {
                    if (viewModelIsTopGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<ContactUserBean> viewModelFriendInfo = null;
                if (viewModel != null) {
                    // read viewModel.friendInfo
                    viewModelFriendInfo = viewModel.getFriendInfo();
                }
                // Uses slot 4 so friendInfo updates return through onChangeViewModelFriendInfo and
                // set 0x10.
                updateLiveDataRegistration(4, viewModelFriendInfo);

                if (viewModelFriendInfo != null) {
                    // read viewModel.friendInfo.value
                    viewModelFriendInfoValue = viewModelFriendInfo.getValue();
                }

                // read viewModel.friendInfo.value.isDeleteByFriend
                viewModelFriendInfoIsDeleteByFriendUnboxed = ViewDataBinding.safeUnbox(viewModelFriendInfoValue != null ? viewModelFriendInfoValue.getIsDeleteByFriend() : null);
                // The 0x4000 bit set here when the friend is not deleted gates the work-status
                // comparison that decides the create-group button.
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelFriendInfoIsDeleteByFriendUnboxed) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                BooleanObservableField viewModelIsStar = null;
                if (viewModel != null) {
                    // read viewModel.isStar
                    viewModelIsStar = viewModel.isStar();
                }
                updateRegistration(5, viewModelIsStar);

                // read viewModel.isStar.get()
                viewModelIsStarGet = ViewDataBinding.safeUnbox(viewModelIsStar != null ? viewModelIsStar.get() : null);
                if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModelIsStarGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                BooleanObservableField viewModelIsNoDisturb = null;
                if (viewModel != null) {
                    // read viewModel.isNoDisturb
                    viewModelIsNoDisturb = viewModel.isNoDisturb();
                }
                updateRegistration(6, viewModelIsNoDisturb);

                // read viewModel.isNoDisturb.get()
                viewModelIsNoDisturbGet = ViewDataBinding.safeUnbox(viewModelIsNoDisturb != null ? viewModelIsNoDisturb.get() : null);
                if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModelIsNoDisturbGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
        }
        // the create-group button is hidden for friends who deleted the user or left office
        boolean viewModelFriendInfoHideCreateGroup = (dirtyFlags & 0x4000L) != 0
                && (viewModelFriendInfoValue != null ? viewModelFriendInfoValue.getWorkStatus() : 0) == WorkStatusEnum.LeaveOffice.getType();
        // Defaults to 0, which is View.VISIBLE, but it is only applied when the friendInfo block
        // ran.
        int imgBtnViewGONEViewVISIBLE = 0;
        // Worked cases: not deleted with work status equal to LeaveOffice's type hides the button
        // (GONE). Deleted forces hidden whatever the status. Not deleted with any other status, or
        // null friend info whose status reads as 0, gives VISIBLE unless LeaveOffice's type is 0.
        if ((dirtyFlags & 0x310L) != 0) {
            if (viewModelFriendInfoIsDeleteByFriendUnboxed) {
                viewModelFriendInfoHideCreateGroup = true;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModelFriendInfoHideCreateGroup) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // The hide flag maps straight to GONE; otherwise the button is VISIBLE.
            imgBtnViewGONEViewVISIBLE = ((viewModelFriendInfoHideCreateGroup) ? (View.GONE) : (View.VISIBLE));
        }
        // Only invalidateAll sets 0x200, so listeners are attached on a full invalidate and never
        // reattached by setViewModel or setClick. searchChatHistory, clearChatHistory and viewPost
        // get no click callback here.
        if ((dirtyFlags & 0x200L) != 0) {
            CustomBindAdapter.setOnClick(this.btnDeleteFriend, mDeleteFriendClickCallback);
            UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.doNotDisturb, mNoDisturbSwitchCallback);
            CustomBindAdapter.setOnClick(this.imgBtn, mCreateGroupClickCallback);
            CustomBindAdapter.setOnClick(this.ivAvatar, mAvatarClickCallback);
            UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.setStar, mStarSwitchCallback);
            UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.setTop, mTopSwitchCallback);
            CustomBindAdapter.setOnClick(this.tvName, mNameClickCallback);
            CustomBindAdapter.setOnClick(this.viewPhone, mPhoneClickCallback);
            CustomBindAdapter.setOnClick(this.viewPin, mPinClickCallback);
            CustomBindAdapter.setOnClick(this.viewReport, mReportClickCallback);
        }
        // Colour mapping: R() goes to text colour and to every CustomBindAdapter.setListener call,
        // L() goes to bottom-line colour, and U() goes to switch-track colour. setTop receives
        // only the U() and R() values.
        if ((dirtyFlags & 0x302L) != 0) {
            CustomBindAdapter.setListener(this.clearChatHistory, colorPrimaryViewModelThemeColorR);
            UniversalIconTextItemViewBindingAdapter.bindUitiBottomLineColor(this.doNotDisturb, colorPrimaryViewModelThemeColorL);
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.doNotDisturb, colorPrimaryViewModelThemeColorU);
            UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.doNotDisturb, colorPrimaryViewModelThemeColorR);
            CustomBindAdapter.setListener(this.searchChatHistory, colorPrimaryViewModelThemeColorR);
            UniversalIconTextItemViewBindingAdapter.bindUitiBottomLineColor(this.setStar, colorPrimaryViewModelThemeColorL);
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.setStar, colorPrimaryViewModelThemeColorU);
            UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.setStar, colorPrimaryViewModelThemeColorR);
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.setTop, colorPrimaryViewModelThemeColorU);
            UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.setTop, colorPrimaryViewModelThemeColorR);
            this.tvName.setTextColor(colorPrimaryViewModelThemeColorR);
            CustomBindAdapter.setListener(this.viewPhone, colorPrimaryViewModelThemeColorR);
            CustomBindAdapter.setListener(this.viewPin, colorPrimaryViewModelThemeColorR);
            CustomBindAdapter.setListener(this.viewPost, colorPrimaryViewModelThemeColorR);
            CustomBindAdapter.setListener(this.viewReport, colorPrimaryViewModelThemeColorR);
        }
        // The checked state always comes from isNoDisturb on the view model, and the switch
        // runnable only notifies the handler.
        if ((dirtyFlags & 0x340L) != 0) {
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.doNotDisturb, viewModelIsNoDisturbGet);
        }
        // Guarded by the same mask as the computation, so an unrelated change does not reset the
        // button to the default 0 (VISIBLE).
        if ((dirtyFlags & 0x310L) != 0) {
            this.imgBtn.setVisibility(imgBtnViewGONEViewVISIBLE);
        }
        // Applies isStar to the setStar switch whenever isStar, the view model or a full
        // invalidate is dirty.
        if ((dirtyFlags & 0x320L) != 0) {
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.setStar, viewModelIsStarGet);
        }
        // Applies isTop to the setTop switch whenever isTop, the view model or a full invalidate
        // is dirty.
        if ((dirtyFlags & 0x308L) != 0) {
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.setTop, viewModelIsTopGet);
        }
        // viewPhone shows only while showPhoneNo is true; a null model hides it.
        if ((dirtyFlags & 0x304L) != 0) {
            this.viewPhone.setVisibility(viewModelShowPhoneNoViewVISIBLEViewGONE);
        }
        // viewPost shows only while showPost is true; a null model hides it.
        if ((dirtyFlags & 0x301L) != 0) {
            this.viewPost.setVisibility(viewModelShowPostViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick click = mClick;

        // mClick is read once per event, so a null handler makes every tap a no-op. Ids 1 and 2
        // both call clickUserInfo, so avatar and name taps behave the same. Switch ids 6 to 8 have
        // no case here and do nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickUserInfo();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickUserInfo();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickToCreateGroup();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickPhone();
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickPin();
                }
                break;
            }
            case 9: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickReport();
                }
                break;
            }
            case 10: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickDeleteFriend();
                }
                break;
            }
        }
    }
    /**
     * Handles the three switch runnables from bindUitiOnSwitchClick. Like the click path, it reads
     * mClick once and does nothing while the handler is null.
     */
    @Override
    public final void _internalCallbackRun(int sourceId ) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick click = mClick;

        // Id 6 is the do-not-disturb switch, 7 the star switch and 8 the top switch. Click ids
        // that reach this method match no case and are ignored.
        switch(sourceId) {
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.doDisturb();
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setStar();
                }
                break;
            }
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setTop();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
