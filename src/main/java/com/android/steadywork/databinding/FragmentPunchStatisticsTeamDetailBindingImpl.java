/*
 * Binds the team-detail statistics screen: theme colors, four click targets and a search bar whose
 * bar, clear icon and overlay follow a view model's isSearching flag and searchKey text. The view
 * model's two observables are registered as local fields 0 and 1. Their changes arrive in
 * onFieldChange, set bit 0x1 or 0x2 in the dirty mask and schedule executeBindings. setClick sets
 * 0x4, setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings tests combined masks
 * such as 0x1b (0x1|0x2|0x8|0x10), so each view changes only when one of its inputs did. Text
 * typed into the edit box flows back into searchKey through an inverse listener.
 */
package com.android.steadywork.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment;
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel;
import com.google.android.material.tabs.TabLayout;
import com.yz.fastimage.FastImageView;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import theme.ThemeColorProvider;

public class FragmentPunchStatisticsTeamDetailBindingImpl extends FragmentPunchStatisticsTeamDetailBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_icon, 13);
        sViewsWithIds.put(R.id.iv_search, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
    }

    /**
     * All bits set at first, so the binding is dirty before invalidateAll narrows the mask to
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The view in slot 12, shown during an empty search; tapping it cancels the search.
     */
    @NonNull
    private final View mboundView12;
    /**
     * The four listeners differ only in the source id they pass to _internalCallbackOnClick: this
     * one carries 2 for the clear icon, 392 carries 4 for the slot-12 view, 389 carries 1 for the
     * left icon and 391 carries 3 for the cancel button.
     */
    @Nullable
    private final View.OnClickListener mCallback390;
    @Nullable
    private final View.OnClickListener mCallback392;
    @Nullable
    private final View.OnClickListener mCallback389;
    @Nullable
    private final View.OnClickListener mCallback391;

    public FragmentPunchStatisticsTeamDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, covering view slots 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentPunchStatisticsTeamDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of tracked observable fields, matching the updateRegistration ids 0 and
        // 1 in executeBindings.
        super(bindingComponent, root, 2, (TextView) bindings[9], (ConstraintLayout) bindings[6], (EditText) bindings[7], (FastImageView) bindings[8], (FastImageView) bindings[14], (FastImageView) bindings[3], (FastImageView) bindings[13], (ConstraintLayout) bindings[2], (View) bindings[10], (View) bindings[1], (TabLayout) bindings[11], (TextView) bindings[4], (TextView) bindings[5], (ViewPager2) bindings[15]);
        this.btnCancel.setTag(null);
        this.clSearch.setTag(null);
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.leftIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.rlTitle.setTag(null);
        this.spline.setTag(null);
        this.statusBar.setTag(null);
        this.tabLayout.setTag(null);
        this.title.setTag(null);
        this.tvTime.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback390 = new OnClickListener(this, 2);
        this.mCallback392 = new OnClickListener(this, 4);
        this.mCallback389 = new OnClickListener(this, 1);
        this.mCallback391 = new OnClickListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 gates the theme colors, the click listeners and the text watcher. It also falls
            // inside masks 0x19, 0x1a and 0x1b, so every visibility is recomputed as well.
            mDirtyFlags = 16;
        }
        this.requestRebind();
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
        // Ids 5 and 13 are the ones setClick and setViewModel announce through
        // notifyPropertyChanged.
        if (5 == variableId) {
            setClick((PunchStatisticsTeamDetailFragment.ProxyClick) variable);
        } else if (13 == variableId) {
            setViewModel((PunchStatisticsPersonDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable PunchStatisticsTeamDetailFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // No mask in executeBindings includes 0x4, because the proxy is read only when a click
            // arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PunchStatisticsPersonDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 lies in 0x19, 0x1a and 0x1b, so a new view model causes both observables to be
            // read again and all search views to be refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration; returning true makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelIsSearching((BooleanObservableField) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSearchKey((StringObservableField) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsSearching(BooleanObservableField ViewModelIsSearching, int fieldId) {
        // An ObservableField reports a change to its value with field id 0; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchKey(StringObservableField ViewModelSearchKey, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the field keeps the whole pass on the same view model, even if setViewModel
        // runs meanwhile.
        PunchStatisticsPersonDetailViewModel vm = mViewModel;
        int androidColorWhite = 0;
        int colorLight30PrimaryColor = 0;
        int androidColorWhite1 = 0;
        int colorLightPrimaryColor = 0;
        int androidColorBlack = 0;

        // In order, the five locals receive the title, action, sub-text, title-bar and divider
        // colors, whatever their names say.
        if ((dirtyFlags & 0x10L) != 0) {
            // read android:textColor
            androidColorWhite = ThemeColorProvider.getInstance().getThemeColors().getTitleTextColor();
            // read android:textColor
            colorLight30PrimaryColor = ThemeColorProvider.getInstance().getThemeColors().getActionTextColor();
            // read android:textColor
            androidColorWhite1 = ThemeColorProvider.getInstance().getThemeColors().getSubTextColor();
            // read android:background
            colorLightPrimaryColor = ThemeColorProvider.getInstance().getThemeColors().getTitleBarColor();
            // read android:background
            androidColorBlack = ThemeColorProvider.getInstance().getThemeColors().getDividerColor();
        }

        boolean vmIsSearchinggetValue = false;
        int clSearchVisibility = 0;
        StringObservableField vmSearchKey = null;
        int ivClearVisibility = 0;
        String vmSearchKeyGet = null;
        boolean vmSearchKeyEmpty = false;
        // Entered when isSearching, searchKey, the view model or everything changed.
        if ((dirtyFlags & 0x1bL) != 0) {
            BooleanObservableField vmIsSearching = null;
            if (vm != null) {
                // read vm.isSearching
                vmIsSearching = vm.isSearching();
            }
            // Registering even a null observable replaces whatever field 0 tracked before, so a
            // replaced view model stops triggering rebinds.
            updateRegistration(0, vmIsSearching);
            // safeUnbox turns a null observable or a null value into false.
            vmIsSearchinggetValue = ViewDataBinding.safeUnbox(vmIsSearching != null ? vmIsSearching.get() : null);
            if ((dirtyFlags & 0x1bL) != 0) {
                if (vmIsSearchinggetValue) {
                    // 0x400, set only while searching, makes the key be read again further down;
                    // the other bits set here just record which branch was taken.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (vmIsSearchinggetValue) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // the search bar is hidden while not searching
            clSearchVisibility = (dirtyFlags & 0x19L) != 0 && !vmIsSearchinggetValue ? View.GONE : View.VISIBLE;
            // The key is read only when the key itself, the view model or everything changed.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.searchKey
                    vmSearchKey = vm.getSearchKey();
                }
                updateRegistration(1, vmSearchKey);
                if (vmSearchKey != null) {
                    vmSearchKeyGet = vmSearchKey.get();
                }
                // TextUtils.isEmpty treats null and zero-length text alike, so a missing
                // observable also hides the clear icon.
                vmSearchKeyEmpty = TextUtils.isEmpty(vmSearchKeyGet);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (vmSearchKeyEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Example: a key of "abc" shows the clear icon; a null key gives GONE.
                ivClearVisibility = vmSearchKeyEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // When only isSearching changed, the block above skipped the key, yet the overlay below
        // needs to know whether the key is empty. 0x400, set only while searching, forces that
        // read.
        if ((dirtyFlags & 0x400L) != 0) {
            if (vm != null) {
                vmSearchKey = vm.getSearchKey();
            }
            updateRegistration(1, vmSearchKey);
            if (vmSearchKey != null) {
                vmSearchKeyGet = vmSearchKey.get();
            }
            vmSearchKeyEmpty = TextUtils.isEmpty(vmSearchKeyGet);
            if ((dirtyFlags & 0x1aL) != 0) {
                if (vmSearchKeyEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        int mboundView12Visibility = 0;
        if ((dirtyFlags & 0x1bL) != 0) {
            // the overlay is shown only while searching with an empty key
            if (!vmIsSearchinggetValue) {
                // Example: searching with key "ab" gives false and the overlay is GONE. Not
                // searching forces false, so the overlay is also GONE whatever the key holds.
                vmSearchKeyEmpty = false;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (vmSearchKeyEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            mboundView12Visibility = vmSearchKeyEmpty ? View.VISIBLE : View.GONE;
        }

        // The listeners and the watcher are attached only on full invalidation. They read mClick
        // and mViewModel at event time, so later setClick or setViewModel calls need not attach
        // them again.
        if ((dirtyFlags & 0x10L) != 0) {
            CustomBindAdapter.setOnClick(this.btnCancel, this.mCallback391);
            this.btnCancel.setTextColor(colorLight30PrimaryColor);
            // Only the after-change callback is supplied, so every edit reaches
            // editTextandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
            CustomBindAdapter.setOnClick(this.ivClear, this.mCallback390);
            CustomBindAdapter.setOnClick(this.leftIcon, this.mCallback389);
            CustomBindAdapter.setOnClick(this.mboundView12, this.mCallback392);
            ViewBindingAdapter.setBackground(this.rlTitle, Converters.convertColorToDrawable(colorLightPrimaryColor));
            ViewBindingAdapter.setBackground(this.spline, Converters.convertColorToDrawable(androidColorBlack));
            ViewBindingAdapter.setBackground(this.statusBar, Converters.convertColorToDrawable(colorLightPrimaryColor));
            ViewBindingAdapter.setBackground(this.tabLayout, Converters.convertColorToDrawable(colorLightPrimaryColor));
            this.title.setTextColor(androidColorWhite);
            this.tvTime.setTextColor(androidColorWhite1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.clSearch.setVisibility(clSearchVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter leaves the EditText alone when its text already equals the key, which
            // keeps the write-back from looping into the view.
            TextViewBindingAdapter.setText(this.editText, vmSearchKeyGet);
            this.ivClear.setVisibility(ivClearVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.mboundView12.setVisibility(mboundView12Visibility);
        }
    }

    @Nullable
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.searchKey
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            PunchStatisticsPersonDetailViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> vmSearchKey = vm.getSearchKey();
                if (vmSearchKey != null) {
                    vmSearchKey.set(callbackArg_0);
                }
            }
        }
    };

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids match the listeners built in the constructor; ids 3 and 4 both cancel the
        // search, one from the cancel button and one from the slot-12 view.
        switch (sourceId) {
            case 2: {
                // Each case reads mClick at click time, and a null proxy makes the tap a no-op.
                PunchStatisticsTeamDetailFragment.ProxyClick mClick = this.mClick;
                if (mClick != null) {
                    mClick.clearInput();
                }
                break;
            }
            case 4: {
                PunchStatisticsTeamDetailFragment.ProxyClick mClick3 = this.mClick;
                if (mClick3 != null) {
                    mClick3.clickCancelSearch();
                }
                break;
            }
            case 1: {
                PunchStatisticsTeamDetailFragment.ProxyClick mClick = this.mClick;
                if (mClick != null) {
                    mClick.finishActivity();
                }
                break;
            }
            case 3: {
                PunchStatisticsTeamDetailFragment.ProxyClick mClick2 = this.mClick;
                if (mClick2 != null) {
                    mClick2.clickCancelSearch();
                }
                break;
            }
        }
    }

}
