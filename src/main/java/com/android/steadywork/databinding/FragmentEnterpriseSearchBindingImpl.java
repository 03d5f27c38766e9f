/*
 * Binds the enterprise search screen to an EnterpriseSearchViewModel and a ProxyClick handler. The
 * search EditText is two-way bound to the view model's keyword. The keyword's value is shown in
 * the field and decides whether the clear icon is visible. Edits typed into the field flow back
 * into keyword through an inverse-binding listener. Theme colours come from the ThemeColorProvider
 * singleton and are applied only on a full rebind. Tapping the clear icon calls the handler's
 * clearKeyword. Setters and field changes only set dirty bits; executeBindings then updates the
 * affected views.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayout;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.registration.EnterpriseSearchFragment;
import com.android.steadywork.viewmodel.state.EnterpriseSearchViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

public class FragmentEnterpriseSearchBindingImpl extends FragmentEnterpriseSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no bound expressions take slots 5 to 10, after the bound views in
        // slots 0 to 4. That is why mapBindings allocates 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 5);
        sViewsWithIds.put(R.id.searchBar, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.rvEnterprise, 9);
        sViewsWithIds.put(R.id.llEmpty, 10);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback417;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the EditText text changes, through the watcher installed in
        // executeBindings. It copies the current text into viewModel.keyword. If the view model or
        // its keyword is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.get()
            //         is viewModel.keyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // viewModel
            com.android.steadywork.viewmodel.state.EnterpriseSearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keyword
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelKeyword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKeyword = viewModel.getKeyword();

                if (viewModelKeyword != null) {
                    // read viewModel.keyword.set(callbackArg_0)
                    viewModelKeyword.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentEnterpriseSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentEnterpriseSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only field 0, the keyword observable
        // registered in executeBindings, is used.
        super(bindingComponent, root, 1
                , (EditText) bindings[1]
                , (FastImageView) bindings[2]
                , (FastImageView) bindings[7]
                , (LinearLayout) bindings[10]
                , (SmartRefreshLayout) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[9]
                , (ConstraintLayout) bindings[6]
                , (WiTitleLayout) bindings[5]
                , (TextView) bindings[3]
        );
        this.etSearch.setTag(null);
        this.ivClear.setTag(null);
        // Slot 4 holds a TextView with no id, so this class keeps it as its own field in order to
        // recolour it.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        this.tvResultCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback417 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Called last so that the listener and inverse-binding handler exist before the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the all-ones initial value with only the full-rebind bit. Since 0xd
            // contains 0x8, the first pass binds the keyword and also applies the colours, the
            // watcher and the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5 and 13 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (5 == variableId) {
            setClick((EnterpriseSearchFragment.ProxyClick) variable);
        } else if (13 == variableId) {
            setViewModel((EnterpriseSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable EnterpriseSearchFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x2 lies outside both the 0xd and 0x8 masks, so a new handler redraws nothing.
            // _internalCallbackOnClick reads mClick at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable EnterpriseSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Worked example: flags of 0x4 give 0x4 & 0xd nonzero, so the keyword is re-read.
            // Because 0x4 & 0x8 is zero, the colours and listeners are left as they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelKeyword((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelKeyword(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelKeyword, int fieldId) {
        // A fieldId of 0 means the whole observable value changed. The resulting bit 0x1 is inside
        // the 0xd mask, so the text and the clear icon are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock. A keyword change during
            // binding therefore sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelKeywordGet = null;
        boolean viewModelKeywordGetMIsEmpty = false;
        int viewModelKeywordGetMIsEmptyViewVISIBLEViewGONE = 0;
        int hintTextColor = 0;
        int backgroundColor = 0;
        int primaryTextColor = 0;
        int secondaryTextColor = 0;
        com.android.steadywork.viewmodel.state.EnterpriseSearchViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelKeyword = null;

        if ((dirtyFlags & 0x8L) != 0) {
            // theme colors are only read on a full rebind
            hintTextColor = ThemeColorProvider.getInstance().getThemeColor().getHintTextColor();
            // The provider is not observed, so a theme change shows on screen only after
            // invalidateAll sets bit 0x8 again.
            backgroundColor = ThemeColorProvider.getInstance().getThemeColor().getBackgroundColor();
            primaryTextColor = ThemeColorProvider.getInstance().getThemeColor().getPrimaryTextColor();
            secondaryTextColor = ThemeColorProvider.getInstance().getThemeColor().getSecondaryTextColor();
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.getKeyword();
                }
                // This moves the field-0 observer to the current keyword observable, or removes it
                // when there is none.
                updateRegistration(0, viewModelKeyword);


                if (viewModelKeyword != null) {
                    // read viewModel.keyword.get()
                    viewModelKeywordGet = viewModelKeyword.get();
                }


                // read TextUtils.isEmpty(viewModel.keyword.get())
                viewModelKeywordGetMIsEmpty = android.text.TextUtils.isEmpty(viewModelKeywordGet);
            // Bits 0x20 for empty and 0x10 for non-empty are added only to the local copy. They
            // are not read again later in this method.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelKeywordGetMIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(viewModel.keyword.get()) ? View.GONE : View.VISIBLE
                viewModelKeywordGetMIsEmptyViewVISIBLEViewGONE = ((viewModelKeywordGetMIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null keyword is passed straight through to the library text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelKeywordGet);
            this.ivClear.setVisibility(viewModelKeywordGetMIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.etSearch.setTextColor(primaryTextColor);
            this.etSearch.setHintTextColor(hintTextColor);
            // The watcher is installed only once, on a full rebind, and only the inverse-binding
            // listener is supplied. The three other hook slots are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
            CustomBindAdapter.setOnClick(this.ivClear, mCallback417);
            this.mboundView4.setTextColor(secondaryTextColor);
            // The background colour int is wrapped as a drawable before it is set on the root
            // layout.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
            // tvResultCount and the untagged text in slot 4 both use the secondary text colour.
            this.tvResultCount.setTextColor(secondaryTextColor);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click
        com.android.steadywork.ui.fragment.registration.EnterpriseSearchFragment.ProxyClick Click = mClick;
        // Click != null
        boolean ClickJavaLangObjectNull = false;



        // sourceId is ignored because only callback id 1 exists. With a null handler the tap is
        // dropped.
        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {



            Click.clearKeyword();
        }
    }

    /**
     * The all-ones start value is replaced with 0x8 by the constructor's invalidateAll before any
     * binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
