/*
 * Binds the announcement-list screen's title, search box and tab bar to an
 * AnnouncementListViewModel and forwards clicks on three views to an
 * AnnouncementListFragment.ProxyClick. Setters and observable callbacks mark bits in mDirtyFlags
 * and request a rebind. executeBindings then updates only the views whose inputs changed: the
 * search text with its clear icon, or the theme colors. Typed search text is written back to
 * inputText through an inverse-binding listener.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.announcement.AnnouncementListFragment;
import com.android.steadywork.ui.fragment.announcement.viewmodel.AnnouncementListViewModel;
import com.google.android.material.tabs.TabLayout;
import com.yz.fastimage.FastImageView;

public class FragmentAnnouncementListBindingImpl extends FragmentAnnouncementListBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings binds only views from this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 12 hold views with an id but no binding expression. They are located by resource
     * id rather than by layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_search, 10);
        sViewsWithIds.put(R.id.iv_search, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
    }

    /**
     * Bits: 0x1 inputText, 0x2 themeColor, 0x4 click, 0x8 viewModel, 0x10 full rebind. It starts
     * at -1 until invalidateAll sets exactly 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * A text view with no id in the layout that still takes a bound text color, so this class
     * holds it itself rather than the base class.
     */
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback201;
    @Nullable
    private final android.view.View.OnClickListener mCallback202;
    @Nullable
    private final android.view.View.OnClickListener mCallback200;

    public FragmentAnnouncementListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array length, slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentAnnouncementListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: inputText at 0 and themeColor at 1.
        super(bindingComponent, root, 2
                , (FastImageView) bindings[4], (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[10], (EditText) bindings[7], (FastImageView) bindings[8]
                , (FastImageView) bindings[11], (TextView) bindings[5], (ConstraintLayout) bindings[6]
                , (View) bindings[1], (TabLayout) bindings[9], (ConstraintLayout) bindings[2]
                , (ViewPager2) bindings[12]
        );
        // Clears the mapping tags the layout put on each bound view.
        this.backIcon.setTag(null);
        this.bgLayout.setTag(null);
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pubBtn.setTag(null);
        this.searchLayout.setTag(null);
        this.statusBar.setTag(null);
        this.tabLayout.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback201 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback202 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback200 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings (0x1b, 0x19, 0x1a, 0x10) includes 0x10, so this one
            // value forces a complete pass.
            mDirtyFlags = 0x10L;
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
        // Returns false for ids other than click (5) and viewModel (13), telling the caller this
        // layout has no such variable.
        if (5 == variableId) {
            setClick((AnnouncementListFragment.ProxyClick) variable);
        } else if (13 == variableId) {
            setViewModel((AnnouncementListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable AnnouncementListFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // No executeBindings block tests 0x4 alone. The click handler reads mClick when a
            // click happens, so a new click object needs no view updates.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AnnouncementListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of 0x19 and 0x1a, so a new view model refreshes the text and colors but
            // does not re-attach listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls. Unknown slots return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInputText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1:
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInputText(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelInputText, int fieldId) {
        // fieldId 0 signals the whole value changed. Any other property id is ignored.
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means changes made during this pass set
            // new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInputTextIsEmptyBooleanInt0Viewint0GONE = 0;
        int viewModelThemeColorT = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int viewModelThemeColorR = 0;
        int viewModelThemeColorU = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        java.lang.String viewModelInputTextGet = null;
        boolean viewModelInputTextIsEmptyBoolean0 = false;
        int viewModelThemeColorV = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInputText = null;
        AnnouncementListViewModel viewModel = mViewModel;

        // 0x1b is the union of the input-text mask 0x19 and the theme mask 0x1a. A click-only
        // change skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getInputText();
                }
                // Moves the slot-0 observer onto the current inputText object. Null leaves the
                // slot unobserved.
                updateRegistration(0, viewModelInputText);
                if (viewModelInputText != null) {
                    // read viewModel.inputText.get()
                    viewModelInputTextGet = viewModelInputText.get();
                }
                // read TextUtils.isEmpty(viewModel.inputText.get())

                viewModelInputTextIsEmptyBoolean0 = android.text.TextUtils.isEmpty(viewModelInputTextGet);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelInputTextIsEmptyBoolean0) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Example: inputText "abc" gives VISIBLE for ivClear; clearing it to "" gives
                // GONE.
                if (viewModelInputTextIsEmptyBoolean0) {
                    viewModelInputTextIsEmptyBooleanInt0Viewint0GONE = android.view.View.GONE;
                } else {
                    viewModelInputTextIsEmptyBooleanInt0Viewint0GONE = android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // The LiveData is observed only while a lifecycle owner is set on the binding, so
                // color updates need one.
                updateLiveDataRegistration(1, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }

                // A null view model, LiveData or value leaves all four colors at 0, and they are
                // still applied in the 0x1a block.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().R
                    viewModelThemeColorR = viewModelThemeColorGetValue.R();
                    // read viewModel.themeColor.getValue().T
                    viewModelThemeColorT = viewModelThemeColorGetValue.T();
                    // read viewModel.themeColor.getValue().V
                    viewModelThemeColorV = viewModelThemeColorGetValue.V();
                    // read viewModel.themeColor.getValue().U
                    viewModelThemeColorU = viewModelThemeColorGetValue.U();
                }
            }
        }
        // Listeners and the text watcher are attached once per full rebind, never on partial
        // updates.
        if ((dirtyFlags & 0x10L) != 0) {
            CustomBindAdapter.setOnClick(this.backIcon, mCallback200);
            // Only the after-text-changed callback is set; it feeds the inverse listener below.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
            CustomBindAdapter.setOnClick(this.ivClear, mCallback202);
            CustomBindAdapter.setOnClick(this.pubBtn, mCallback201);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Skips text identical to what is shown, so echoing back the user's own typing does
            // not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelInputTextGet);
            this.ivClear.setVisibility(viewModelInputTextIsEmptyBooleanInt0Viewint0GONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // R() colors the input and title text, T() the hint, U() the publish button text, and
            // V() becomes a ColorDrawable background for four layouts.
            this.editText.setTextColor(viewModelThemeColorR);
            this.editText.setHintTextColor(viewModelThemeColorT);
            this.mboundView3.setTextColor(viewModelThemeColorR);
            this.pubBtn.setTextColor(viewModelThemeColorU);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.searchLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorV));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBar, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorV));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorV));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorV));
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        AnnouncementListFragment.ProxyClick click = mClick;


        // Unknown source ids fall through without action.
        switch (sourceId) {
            case 2: {
                if (click != null) {
                    click.onPublishClick();
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.deleteText();
                }
                break;
            }
            case 1: {
                if (click != null) {
                    click.back();
                }
                break;
            }
        }
    }

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.get()
            //         is viewModel.inputText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            com.android.steadywork.ui.fragment.announcement.viewmodel.AnnouncementListViewModel viewModel = mViewModel;
            // viewModel.inputText
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInputText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputText != null
            boolean viewModelInputTextJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.inputText
                viewModelInputText = viewModel.getInputText();

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {




                    // If the view model or inputText is null, the typed text is not stored
                    // anywhere.
                    viewModelInputText.set((String) callbackArg_0);
                }
            }
        }
    };

}
