/*
 * Binds the appearance screen. Four icon-text rows and an included title bar are taken from the
 * inflated view tree. Each row gets a click listener that forwards to the current click handler.
 * Colors from the view model's theme LiveData are pushed into the rows and into the title
 * background. Setters and LiveData notifications only OR bits into mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and reapplies only the groups whose
 * mask they hit. The included title binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this one.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView;
import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentAppearanceBindingImpl extends FragmentAppearanceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots, and slot 0, the root, includes layout_title, whose
        // binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {5},
            new int[] {R.layout.layout_title});
        // These views are found by id rather than by binding tag, and their ids go to slots 6 and
        // 7, the two TextViews passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preferencesTextTv, 6);
        sViewsWithIds.put(R.id.preferencesVisualTv, 7);
    }
    @Nullable
    private final View.OnClickListener mCallback258;
    @Nullable
    private final View.OnClickListener mCallback256;
    @Nullable
    private final View.OnClickListener mCallback257;
    @Nullable
    private final View.OnClickListener mCallback255;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10. The
     * bits are 0x1 for a theme LiveData change, 0x2 for a title binding change, 0x4 for a new
     * click handler, 0x8 for a new view model and 0x10 for a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final UniversalIconTextItemView mainTabItem;

    public FragmentAppearanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAppearanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local slots, matching onFieldChange cases 0 (theme
        // LiveData) and 1 (title binding). The other slots are 1 for the account row, 2 for the
        // theme mode row, 3 for the primary color row and 4 for the main tab row.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[5]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[1]
            );
        // mapBindings has already located these views, so their layout tags are cleared, which
        // leaves each view's tag free.
        this.bgLayout.setTag(null);
        this.mainTabItem = (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[4];
        this.mainTabItem.setTag(null);
        this.preferencesPrimaryColor.setTag(null);
        this.preferencesThemeMode.setTag(null);
        // Registers the title binding as contained in this one, so it is rebound as part of this
        // binding's passes.
        setContainedBinding(this.titleLayout);
        this.viewAccountSecurity.setTag(null);
        setRootTag(root);
        // listeners
        mCallback258 = new OnClickListener(this, 4);
        mCallback256 = new OnClickListener(this, 2);
        mCallback257 = new OnClickListener(this, 3);
        mCallback255 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed. 0x10 alone is enough because it passes both the
                // listener mask 0x10 and the color mask 0x19, so every group is bound on the next
                // pass.
                mDirtyFlags = 0x10L;
        }
        // The included title is invalidated too, so its own bindings are also reapplied on the
        // next pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending here as well.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 5 and 13 return false, telling the caller that the variable was not
        // accepted. Each setter reuses its id in notifyPropertyChanged.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.AppearanceFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.DarkModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.AppearanceFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in neither executeBindings mask, so a new handler reapplies nothing. The
            // listeners read mClick when tapped, so swapping the handler takes effect on the next
            // tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.DarkModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 passes mask 0x19, so the next pass re-reads themeColor from the new view
            // model. For example, 0x8 & 0x19 = 0x8, while 0x8 & 0x10 = 0 leaves the listeners
            // alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on keeps the title binding's LiveData observation tied to the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only fieldId 0 marks the colors dirty; any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // A title-binding change only flags 0x2 here. The title's own bindings run through
        // executeBindingsOn at the end of each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int ViewModelThemeColorBorderColor = 0;
        com.android.steadywork.viewmodel.state.DarkModeViewModel viewModel = mViewModel;
        int ViewModelThemeColorTitleBgColor = 0;
        int ViewModelThemeColorTextColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;

        // 0x19 covers a theme LiveData change (0x1), a new view model (0x8) and a full rebind
        // (0x10).
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // This runs even when the LiveData is null, so observer slot 0 always follows the
                // current view model. A later emission arrives as onFieldChange(0, ...).
                updateLiveDataRegistration(0, viewModelThemeColor);

                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }

                // With no view model, LiveData or value, all three colors stay 0 and are still
                // applied below.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getBorderColor()
                    ViewModelThemeColorBorderColor = viewModelThemeColorGetValue.getBorderColor();
                    // read viewModel.themeColor.getValue().getTextColor()
                    ViewModelThemeColorTextColor = viewModelThemeColorGetValue.getTextColor();
                    // read viewModel.themeColor.getValue().getTitleBgColor()
                    ViewModelThemeColorTitleBgColor = viewModelThemeColorGetValue.getTitleBgColor();
                }
        }
        // Listeners are attached only on a full rebind. They never need replacing, because they
        // read mClick at tap time.
        if ((dirtyFlags & 0x10L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mainTabItem, this.mCallback258);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.preferencesPrimaryColor, this.mCallback257);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.preferencesThemeMode, this.mCallback256);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewAccountSecurity, this.mCallback255);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.mainTabItem, ViewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBorderColor(this.preferencesPrimaryColor, ViewModelThemeColorBorderColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.preferencesPrimaryColor, ViewModelThemeColorTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBorderColor(this.preferencesThemeMode, ViewModelThemeColorBorderColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.preferencesThemeMode, ViewModelThemeColorTextColor);
            this.titleLayout.setBgColor(ViewModelThemeColorTitleBgColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewAccountSecurity, ViewModelThemeColorTextColor);
        }
        // Runs the included title's pending bindings after setBgColor has been applied to it.
        executeBindingsOn(titleLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.me.AppearanceFragment.ProxyClick click = mClick;

        // A null handler turns every tap into a no-op.
        switch(sourceId) {
            // Source 2 is the theme mode row, so a tap there calls switchDarkMode.
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.switchDarkMode();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.switchPrimaryColor();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.setMainTab();
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.fontSizeClick();
                }
                break;
            }
        }
    }
}
