/*
 * Binds the user center screen's view tree to a UserCenterFragment.ProxyClick handler and a
 * UserCenterViewModel. Setters and LiveData changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then reapplies only
 * the groups they mark. One group is the theme colours, read from the view model's themeColor
 * LiveData and painted onto two backgrounds and the menu items. The other is the ten click
 * listeners, which are built once in the constructor and attached on a full rebind; each reads
 * mClick only when tapped.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentUserCenterBindingImpl extends FragmentUserCenterBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression get fixed slots 13 to 23 in the bindings array;
        // slots 0 to 12 hold the root and the views with bindings, whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_layout, 13);
        sViewsWithIds.put(R.id.clUserHeader, 14);
        sViewsWithIds.put(R.id.cl_user_text_column, 15);
        sViewsWithIds.put(R.id.tv_user_name, 16);
        sViewsWithIds.put(R.id.tv_org_name, 17);
        sViewsWithIds.put(R.id.iv_org_switch, 18);
        sViewsWithIds.put(R.id.iv_pc_status, 19);
        sViewsWithIds.put(R.id.tv_pc_status, 20);
        sViewsWithIds.put(R.id.item_personal_info_layout, 21);
        sViewsWithIds.put(R.id.item_personal_layout, 22);
        sViewsWithIds.put(R.id.bottomLayout, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each listener is built in the constructor with this binding and a source id from 1 to 10,
     * and that id picks the case in _internalCallbackOnClick; the digits in the field names do not
     * match the ids, e.g. mCallback364 has id 1 and mCallback373 has id 10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback368;
    @Nullable
    private final android.view.View.OnClickListener mCallback364;
    @Nullable
    private final android.view.View.OnClickListener mCallback366;
    @Nullable
    private final android.view.View.OnClickListener mCallback372;
    @Nullable
    private final android.view.View.OnClickListener mCallback370;
    @Nullable
    private final android.view.View.OnClickListener mCallback369;
    @Nullable
    private final android.view.View.OnClickListener mCallback365;
    @Nullable
    private final android.view.View.OnClickListener mCallback367;
    @Nullable
    private final android.view.View.OnClickListener mCallback371;
    @Nullable
    private final android.view.View.OnClickListener mCallback373;
    // dirty flags: 0x1 viewModel.themeColor, 0x2 click, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 24 covers slots 0 to 23, and 23 is the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields; the only one is id 0, the themeColor
        // LiveData that executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[12]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[11]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[9]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[8]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            );
        // These views were found through their layout tags, so the tags are cleared once
        // mapBindings has read them.
        this.clProfileRow.setTag(null);
        this.itemCompanyDocument.setTag(null);
        this.itemCompanyInvitation.setTag(null);
        this.itemFavorite.setTag(null);
        this.itemNamecard.setTag(null);
        this.itemPersonalInfo.setTag(null);
        this.itemSettings.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivQrShortcut.setTag(null);
        this.layoutOrgSwitch.setTag(null);
        this.layoutPcStatus.setTag(null);
        // Slot 0, the root scroll view, is not passed to the superclass, so this class keeps its
        // own reference.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.topLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback368 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback364 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback366 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback372 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback370 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback369 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback365 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback367 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback371 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback373 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        // Replaces the all-ones start value with 0x8, so the first executeBindings runs both the
        // theme group and the listener group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed: 0x8 alone is enough because both masks in
                // executeBindings (0xd and 0x8) include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit counts, 0x2 included; only executeBindings sets the flags back to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 5 and 13 are the same ids passed to notifyPropertyChanged by the two setters. Any other
     * id returns false, so the caller can tell the variable is not part of this layout. A value of
     * the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is not tested by either group in executeBindings; the listeners read mClick when
     * tapped, so the new handler is used on the next tap.
     */
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside mask 0xd, so the next executeBindings reads themeColor from the new model,
     * moves the LiveData registration to it and repaints.
     */
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.UserCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the themeColor LiveData registered in executeBindings; changes from any
        // other field return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Sets 0x1 and returns true so a rebind is scheduled; e.g. a new ThemeColor posted to the
        // LiveData arrives as fieldId 0, then 0x1 & 0xd is nonzero and the colours are repainted.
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
        // Bits are taken and cleared together under the lock, so a change that arrives during
        // binding sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model, its themeColor or that LiveData's
        // value is null. In that case all four colours are 0 and are still applied, so the
        // backgrounds become a ColorDrawable of 0.
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int viewModelThemeColorSub = 0;
        int viewModelThemeColorPrimary = 0;
        int viewModelThemeColorSubSub = 0;
        int viewModelThemeColorBg = 0;
        com.android.steadywork.viewmodel.state.UserCenterViewModel viewModel = mViewModel;

        // Mask 0xd = 0x1 | 0x4 | 0x8, meaning the theme value changed, a view model was set, or a
        // full rebind was requested. e.g. after setClick alone the flags are 0x2 and 0x2 & 0xd =
        // 0, so this group is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Runs even when viewModelThemeColor is null, which drops the observer on any
                // earlier model's LiveData; a non-null value is watched as local field id 0.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().E()
                    viewModelThemeColorSub = viewModelThemeColorGetValue.E();
                    // read viewModel.themeColor.getValue().R()
                    viewModelThemeColorPrimary = viewModelThemeColorGetValue.R();
                    // read viewModel.themeColor.getValue().Y()
                    viewModelThemeColorSubSub = viewModelThemeColorGetValue.Y();
                    // read viewModel.themeColor.getValue().U()
                    viewModelThemeColorBg = viewModelThemeColorGetValue.U();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // clProfileRow and topLayout get the same background colour. The menu items get a fill
            // and a text colour. itemPersonalInfo uses the start-fill adapter instead of the fill
            // adapter, and only itemCompanyDocument also gets a sub-text colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clProfileRow, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBg));
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemCompanyDocument, viewModelThemeColorSub);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSubTextColor(this.itemCompanyDocument, viewModelThemeColorSubSub);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemCompanyDocument, viewModelThemeColorPrimary);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemCompanyInvitation, viewModelThemeColorSub);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemCompanyInvitation, viewModelThemeColorPrimary);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemFavorite, viewModelThemeColorSub);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemFavorite, viewModelThemeColorPrimary);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemNamecard, viewModelThemeColorSub);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemNamecard, viewModelThemeColorPrimary);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiStartFillColor(this.itemPersonalInfo, viewModelThemeColorSub);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemPersonalInfo, viewModelThemeColorPrimary);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.itemSettings, viewModelThemeColorSub);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.itemSettings, viewModelThemeColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBg));
        }
        // Listeners are final, so they are attached only on a full rebind: after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemCompanyDocument, mCallback373);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemCompanyInvitation, mCallback372);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemFavorite, mCallback370);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemNamecard, mCallback369);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemPersonalInfo, mCallback368);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemSettings, mCallback371);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivAvatar, mCallback364);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivQrShortcut, mCallback367);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.layoutOrgSwitch, mCallback365);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.layoutPcStatus, mCallback366);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case copies mClick into a local and checks it for null, so a tap before setClick,
        // or after setClick(null), does nothing. An id outside 1 to 10 matches no case, and the
        // View argument is not read.
        switch(sourceId) {
            // Id 1 comes from ivAvatar.
            case 1: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.editAvatar();
                }
                break;
            }
            // Id 2 comes from layoutOrgSwitch.
            case 2: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.switchEnterprise();
                }
                break;
            }
            // Id 3 comes from layoutPcStatus.
            case 3: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.gotoPcPage();
                }
                break;
            }
            // Id 4 comes from ivQrShortcut.
            case 4: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.myQRCode();
                }
                break;
            }
            // Id 5 comes from itemPersonalInfo.
            case 5: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.myInfo();
                }
                break;
            }
            // Id 6 comes from itemNamecard.
            case 6: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.myCard();
                }
                break;
            }
            // Id 7 comes from itemFavorite.
            case 7: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.collectMessage();
                }
                break;
            }
            // Id 8 comes from itemSettings.
            case 8: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.gotoSetting();
                }
                break;
            }
            // Id 9 comes from itemCompanyInvitation.
            case 9: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.companyInvitation();
                }
                break;
            }
            // Id 10 comes from itemCompanyDocument.
            case 10: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.companyDocument();
                }
                break;
            }
        }
    }

}
