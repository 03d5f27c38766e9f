/*
 * Exposes every view of the activity_web_cloud layout that has an id as a final, non-null field,
 * and carries one layout variable, a WebCloudViewModel. Instances come from the static inflate
 * overloads, which build the view tree from the layout, or from bind, which wraps a tree that
 * already exists. The plain overloads add the default binding component and forward to their
 * deprecated counterparts, so every path ends in ViewDataBinding with the layout id. The view
 * model is written through the abstract setViewModel and read back through getViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/** Base binding for activity_web_cloud. */
public abstract class ActivityWebCloudBinding extends ViewDataBinding {
    /**
     * Each view field below is assigned exactly once, in the constructor, from its argument, and
     * no method here reassigns it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDownloadFloating;
    @NonNull
    public final com.yz.fastimage.FastImageView imgClose;
    @NonNull
    public final com.yz.fastimage.FastImageView ivDownloadButton;
    @NonNull
    public final com.yz.fastimage.FastImageView leftIcon;
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    public final android.widget.LinearLayout rightBtn;
    @NonNull
    public final android.widget.LinearLayout rightBtn2;
    @NonNull
    public final com.yz.fastimage.FastImageView rightIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView rightIcon2;
    @NonNull
    public final android.widget.TextView rightText;
    @NonNull
    public final android.widget.TextView rightText2;
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final com.android.steadywork.app.widget.switchEnterprise.SwitchEnterpriseView switchEnterpriseView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvDownloadCount;
    @NonNull
    public final android.view.View waterView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout webViewContainer;
    /**
     * Backing value for the layout's viewModel variable; this class never assigns it, so
     * getViewModel returns null until a subclass does.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.WebCloudViewModel mViewModel;

    /**
     * The three leading arguments go to ViewDataBinding, and _localFieldCount sizes its observer
     * slots. The views follow in alphabetical order of their names. Pairs such as rightText and
     * rightText2 share a type, so if two are swapped the code still compiles and binds the wrong
     * view.
     */
    public ActivityWebCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clDownloadFloating, com.yz.fastimage.FastImageView imgClose, com.yz.fastimage.FastImageView ivDownloadButton, com.yz.fastimage.FastImageView leftIcon, android.widget.ProgressBar loadingView, android.widget.LinearLayout rightBtn, android.widget.LinearLayout rightBtn2, com.yz.fastimage.FastImageView rightIcon, com.yz.fastimage.FastImageView rightIcon2, android.widget.TextView rightText, android.widget.TextView rightText2, android.widget.RelativeLayout rlRoot, android.view.View statusBar, com.android.steadywork.app.widget.switchEnterprise.SwitchEnterpriseView switchEnterpriseView, android.widget.TextView title, android.widget.RelativeLayout titleLayout, android.widget.TextView tvDownloadCount, android.view.View waterView, androidx.constraintlayout.widget.ConstraintLayout webViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDownloadFloating = clDownloadFloating;
        this.imgClose = imgClose;
        this.ivDownloadButton = ivDownloadButton;
        this.leftIcon = leftIcon;
        this.loadingView = loadingView;
        this.rightBtn = rightBtn;
        this.rightBtn2 = rightBtn2;
        this.rightIcon = rightIcon;
        this.rightIcon2 = rightIcon2;
        this.rightText = rightText;
        this.rightText2 = rightText2;
        this.rlRoot = rlRoot;
        this.statusBar = statusBar;
        this.switchEnterpriseView = switchEnterpriseView;
        this.title = title;
        this.titleLayout = titleLayout;
        this.tvDownloadCount = tvDownloadCount;
        this.waterView = waterView;
        this.webViewContainer = webViewContainer;
    }

    /**
     * Abstract, so the concrete binding decides how the value is stored and which views it
     * refreshes; null is accepted.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.WebCloudViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.WebCloudViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; root supplies layout parameters, and attachToRoot decides
     * whether the new tree is added to it.
     */
    @NonNull
    public static ActivityWebCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no container layout parameters until it is
     * added somewhere.
     */
    @NonNull
    public static ActivityWebCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path ends here or in the two-argument variant below; the layout id tells
     * ViewDataBinding which binding to build.
     */
    @Deprecated
    @NonNull
    public static ActivityWebCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebCloudBinding>inflateInternal(inflater, R.layout.activity_web_cloud, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebCloudBinding>inflateInternal(inflater, R.layout.activity_web_cloud, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_web_cloud, because the result is
     * cast to this type.
     */
    @NonNull
    public static ActivityWebCloudBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebCloudBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebCloudBinding) bind(component, view, R.layout.activity_web_cloud);
    }
}
