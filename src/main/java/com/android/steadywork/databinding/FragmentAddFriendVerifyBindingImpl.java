/*
 * Binds the add-friend verification screen's views to an AddFriendVerifyViewModel and routes
 * clicks on four views to an AddFriendVerifyFragment.ProxyClick. Setters and observable-field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads those
 * bits and recomputes only the groups of views whose inputs changed. Theme colors, the
 * authentication text, leave-office visibility and button texts each have their own bit group.
 * Text typed into etAuthenticationInformation flows back into the view model through an
 * inverse-binding listener.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayout;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment;
import com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Also acts as the target of the click-listener wrapper, which calls _internalCallbackOnClick with
 * the numeric id it was built with.
 */
public class FragmentAddFriendVerifyBindingImpl extends FragmentAddFriendVerifyBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has nothing extra to
     * bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped by resource id to their slot in the
     * bindings array (12 to 16); all other slots are found from layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 12);
        sViewsWithIds.put(R.id.waterView, 13);
        sViewsWithIds.put(R.id.topInfoLayout, 14);
        sViewsWithIds.put(R.id.cl_firstName, 15);
        sViewsWithIds.put(R.id.iv_gender, 16);
    }

    /**
     * Bits: 0x1 authenticationInformation, 0x2 themeColor, 0x4 isLeaveOffice, 0x8 click, 0x10
     * viewModel, 0x20 full rebind. It starts as -1 (all bits) until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback295;
    @Nullable
    private final android.view.View.OnClickListener mCallback293;
    @Nullable
    private final android.view.View.OnClickListener mCallback294;
    @Nullable
    private final android.view.View.OnClickListener mCallback292;

    public FragmentAddFriendVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, slots 0 to 16, matching the highest index used by
        // sViewsWithIds and the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentAddFriendVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can watch: localFieldId 0, 1 and 2
        // in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[8], (ConstraintLayout) bindings[0], (TextView) bindings[11], (CommonButton) bindings[10]
                , (ConstraintLayout) bindings[15], (TextView) bindings[9], (FastImageView) bindings[1], (FastImageView) bindings[16]
                , (WiTitleLayout) bindings[12], (ConstraintLayout) bindings[14], (TextView) bindings[2], (TextView) bindings[3]
                , (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[6], (View) bindings[13]
                , (ConstraintLayout) bindings[7]);
        // Clears the tag each bound view carried in the layout for mapping, so it does not stay on
        // the view.
        this.authenticationInformation.setTag(null);
        this.bgLayout.setTag(null);
        this.btnCall.setTag(null);
        this.btnSendMessage.setTag(null);
        this.etAuthenticationInformation.setTag(null);
        this.imgHeader.setTag(null);
        this.tvFirstName.setTag(null);
        this.tvLastName.setTag(null);
        this.tvLeaveOffice.setTag(null);
        this.tvLeaveOfficeDesc.setTag(null);
        this.viewSetUserAlias.setTag(null);
        this.yzLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback295 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback293 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback294 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback292 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings (0x37,
            // 0x31, 0x32, 0x34, 0x30, 0x20), so one pass refreshes every view and attaches all
            // listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own dirty bits are checked, because it has no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 and 13 are the ids for the click and viewModel variables. Any other id returns false,
        // so the caller knows the variable does not belong to this layout.
        if (5 == variableId) {
            setClick((AddFriendVerifyFragment.ProxyClick) variable);
        } else if (13 == variableId) {
            setViewModel((AddFriendVerifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable AddFriendVerifyFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // No block in executeBindings tests 0x8 alone. The click handler reads mClick at click
            // time, so a new ProxyClick takes effect without any view being rebound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AddFriendVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is included in the 0x31, 0x32, 0x34 and 0x30 masks, so a new view model
            // recomputes all model-driven views but does not re-attach listeners, which only 0x20
            // does.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateRegistration and
        // updateLiveDataRegistration in executeBindings. An unknown slot returns false and no
        // rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAuthenticationInformation((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1:
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 2:
                return onChangeViewModelIsLeaveOffice((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAuthenticationInformation(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelAuthenticationInformation, int fieldId) {
        // fieldId 0 means the whole observable changed. Returning true makes the base class
        // schedule executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLeaveOffice(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsLeaveOffice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock. A change that arrives while bindings run
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonText = null;
        java.lang.Boolean viewModelIsLeaveOfficeGet = null;
        int viewModelThemeColorR = 0;
        int viewModelThemeColorS = 0;
        java.lang.String viewModelButtonText1 = null;
        int viewModelThemeColorU = 0;
        int viewModelIsVisibilityAliasInt0Visible80 = 0;
        int viewModelIsLeaveOfficeInt0Viewint0GONE0 = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelAuthenticationInformation = null;
        java.lang.String viewModelAuthenticationInformationGet = null;
        int viewModelIsLeaveOfficeInt0Viewint0GONE = 0;
        int viewModelIsVisibilityDelBtnInt0Viewint0GONE = 0;
        int viewModelIsVisibilityVerifyInt0Viewint0GONE = 0;
        AddFriendVerifyViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsLeaveOffice = null;

        // 0x37 covers the three observable bits plus viewModel and full rebind. A click-only
        // change (0x8) skips all reads below.
        if ((dirtyFlags & 0x37) != 0) {


            // Example: an edit to authenticationInformation sets only 0x1. Only this block and the
            // setText at the end run, and theme colors and visibilities are left alone.
            if ((dirtyFlags & 0x31) != 0) {

                if (viewModel != null) {
                    // read viewModel.authenticationInformation
                    viewModelAuthenticationInformation = viewModel.getAuthenticationInformation();
                }
                // Moves the slot-0 observer to the current field object, so a replaced view
                // model's old field no longer triggers rebinds. A null field leaves the slot
                // unobserved.
                updateRegistration(0, viewModelAuthenticationInformation);
                if (viewModelAuthenticationInformation != null) {
                    // read viewModel.authenticationInformation.get()
                    viewModelAuthenticationInformationGet = viewModelAuthenticationInformation.get();
                }
            }
            if ((dirtyFlags & 0x32) != 0) {


                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // LiveData is observed through slot 1. Changes reach onChangeViewModelThemeColor
                // only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(1, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }

                // If the view model, the LiveData or its value is null, the three color ints stay
                // 0 and are still applied below.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().R
                    viewModelThemeColorR = viewModelThemeColorGetValue.R();
                    // read viewModel.themeColor.getValue().S
                    viewModelThemeColorS = viewModelThemeColorGetValue.S();
                    // read viewModel.themeColor.getValue().U
                    viewModelThemeColorU = viewModelThemeColorGetValue.U();
                }
            }
            if ((dirtyFlags & 0x34) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLeaveOffice
                    viewModelIsLeaveOffice = viewModel.isLeaveOffice();
                }
                updateRegistration(2, viewModelIsLeaveOffice);
                if (viewModelIsLeaveOffice != null) {
                    // read viewModel.isLeaveOffice.get()
                    viewModelIsLeaveOfficeGet = viewModelIsLeaveOffice.get();
                }
                boolean viewModelIsLeaveOfficeBoolean0 = false;

                // A null Boolean unboxes to false, so a missing view model or field is treated as
                // not leaving office.
                viewModelIsLeaveOfficeBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLeaveOfficeGet);
                if ((dirtyFlags & 0x34) != 0) {
                    if (viewModelIsLeaveOfficeBoolean0) {
                        dirtyFlags |= 0x280L;
                    } else {
                        dirtyFlags |= 0x140L;
                    }
                }

                // The two results are opposites. With true, tvLeaveOffice and tvLeaveOfficeDesc
                // become VISIBLE while btnSendMessage and tvLastName become GONE; with false (or
                // null) it is the reverse.
                if (viewModelIsLeaveOfficeBoolean0) {
                    viewModelIsLeaveOfficeInt0Viewint0GONE = android.view.View.VISIBLE;
                } else {
                    viewModelIsLeaveOfficeInt0Viewint0GONE = android.view.View.GONE;
                }
                if (viewModelIsLeaveOfficeBoolean0) {
                    viewModelIsLeaveOfficeInt0Viewint0GONE0 = android.view.View.GONE;
                } else {
                    viewModelIsLeaveOfficeInt0Viewint0GONE0 = android.view.View.VISIBLE;
                }
            }
        }
        // These values are plain getters, not observables, so they refresh only when the view
        // model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30) != 0) {

            if (viewModel != null) {
                // read viewModel.getButtonText()
                viewModelButtonText = viewModel.getButtonText();
                // read viewModel.isVisibilityAlias()
                viewModelIsVisibilityAliasInt0Visible80 = viewModel.isVisibilityAlias();
                // read viewModel.isVisibilityVerify()
                viewModelIsVisibilityVerifyInt0Viewint0GONE = viewModel.isVisibilityVerify();
                // read viewModel.isVisibilityDelBtn()
                viewModelIsVisibilityDelBtnInt0Viewint0GONE = viewModel.isVisibilityDelBtn();
                // read viewModel.getButtonText1()
                viewModelButtonText1 = viewModel.getButtonText1();
            }
        }
        if ((dirtyFlags & 0x32) != 0) {
            // R(), S() and U() are applied as text colors or, for btnSendMessage, as a background
            // through CustomBindAdapter.
            this.authenticationInformation.setTextColor(viewModelThemeColorS);
            this.btnCall.setTextColor(viewModelThemeColorR);
            CustomBindAdapter.bindBackgroundColor(this.btnSendMessage,viewModelThemeColorU);
            this.etAuthenticationInformation.setTextColor(viewModelThemeColorR);
            this.tvFirstName.setTextColor(viewModelThemeColorR);
            this.tvLastName.setTextColor(viewModelThemeColorR);
            this.tvLeaveOfficeDesc.setTextColor(viewModelThemeColorS);
        }
        if ((dirtyFlags & 0x20) != 0) {
            // Listeners and the text watcher are attached only on a full rebind (0x20), because
            // they never change afterwards.
            CustomBindAdapter.setOnClick(this.btnCall, mCallback295);
            CustomBindAdapter.setOnClick(this.btnSendMessage, mCallback294);
            // Only the after-text-changed slot gets a listener, which pushes typed text back to
            // the view model through the inverse listener below.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAuthenticationInformation, null, null, null, etAuthenticationInformationandroidTextAttrChanged);
            CustomBindAdapter.setOnClick(this.imgHeader, mCallback292);
            CustomBindAdapter.setOnClick(this.viewSetUserAlias, mCallback293);
        }
        if ((dirtyFlags & 0x30) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCall, viewModelButtonText1);
            this.btnCall.setVisibility(viewModelIsVisibilityDelBtnInt0Viewint0GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendMessage, viewModelButtonText);
            this.viewSetUserAlias.setVisibility(viewModelIsVisibilityAliasInt0Visible80);
            this.yzLayout.setVisibility(viewModelIsVisibilityVerifyInt0Viewint0GONE);
        }
        if ((dirtyFlags & 0x34) != 0) {
            this.btnSendMessage.setVisibility(viewModelIsLeaveOfficeInt0Viewint0GONE0);
            this.tvLastName.setVisibility(viewModelIsLeaveOfficeInt0Viewint0GONE0);
            this.tvLeaveOffice.setVisibility(viewModelIsLeaveOfficeInt0Viewint0GONE);
            this.tvLeaveOfficeDesc.setVisibility(viewModelIsLeaveOfficeInt0Viewint0GONE);
        }
        if ((dirtyFlags & 0x31) != 0) {
            // The library adapter skips text identical to what is shown, so the round trip from
            // the inverse listener does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAuthenticationInformation, viewModelAuthenticationInformationGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        AddFriendVerifyFragment.ProxyClick click = mClick;


        // Ids from the constructor: 1 imgHeader, 2 viewSetUserAlias, 3 btnSendMessage, 4 btnCall.
        switch (sourceId) {
            case 4: {
                if (click != null) {
                    click.deleteApplication();
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.clickSetUserAlias();
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.addFriend();
                }
                break;
            }
            case 1: {
                if (click != null) {
                    click.clickPreviewAvatar();
                }
                break;
            }
        }
    }

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAuthenticationInformationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.authenticationInformation.get()
            //         is viewModel.authenticationInformation.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAuthenticationInformation);
            // localize variables for thread safety
            // viewModel
            com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel viewModel = mViewModel;
            // viewModel.authenticationInformation
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelAuthenticationInformation = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.authenticationInformation != null
            boolean viewModelAuthenticationInformationJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.authenticationInformation
                viewModelAuthenticationInformation = viewModel.getAuthenticationInformation();

                viewModelAuthenticationInformationJavaLangObjectNull = (viewModelAuthenticationInformation) != (null);
                if (viewModelAuthenticationInformationJavaLangObjectNull) {




                    // If either the view model or its field is null, the typed text is dropped.
                    viewModelAuthenticationInformation.set((String) callbackArg_0);
                }
            }
        }
    };

}
