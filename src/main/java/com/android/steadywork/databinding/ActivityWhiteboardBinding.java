/*
 * Holds the views of the whiteboard layout as final fields: thirteen TextViews, one FrameLayout,
 * two LinearLayouts and one RelativeLayout. No bindable variable is declared, so the class has no
 * setters or getters besides the view fields, and the owning code sets text, listeners and state
 * on the views itself. Instances come from inflate, which builds the tree from
 * activity_whiteboard, or from bind, which wraps a tree already inflated. The plain overloads
 * supply the default binding component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/** Base binding for activity_whiteboard: the whiteboard page's views that have an id. */
public abstract class ActivityWhiteboardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView wbAddPage;
    @NonNull
    public final android.widget.TextView wbArrow;
    @NonNull
    public final android.widget.FrameLayout wbCanvas;
    @NonNull
    public final android.widget.TextView wbClear;
    @NonNull
    public final android.widget.TextView wbCollapse;
    @NonNull
    public final android.widget.TextView wbEraser;
    @NonNull
    public final android.widget.TextView wbHighlighter;
    @NonNull
    public final android.widget.TextView wbNextPage;
    @NonNull
    public final android.widget.TextView wbPageText;
    @NonNull
    public final android.widget.TextView wbPen;
    @NonNull
    public final android.widget.TextView wbPrevPage;
    @NonNull
    public final android.widget.TextView wbRedo;
    @NonNull
    public final android.widget.LinearLayout wbRoot;
    @NonNull
    public final android.widget.TextView wbTitle;
    @NonNull
    public final android.widget.LinearLayout wbToolbar;
    @NonNull
    public final android.widget.RelativeLayout wbTopBar;
    @NonNull
    public final android.widget.TextView wbUndo;

    /**
     * Stores the seventeen views in parameter order, which is alphabetical and not the order in
     * the layout. Thirteen of them share the type TextView, so if two are swapped the code still
     * compiles and binds the wrong view.
     */
    public ActivityWhiteboardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView wbAddPage, android.widget.TextView wbArrow, android.widget.FrameLayout wbCanvas, android.widget.TextView wbClear, android.widget.TextView wbCollapse, android.widget.TextView wbEraser, android.widget.TextView wbHighlighter, android.widget.TextView wbNextPage, android.widget.TextView wbPageText, android.widget.TextView wbPen, android.widget.TextView wbPrevPage, android.widget.TextView wbRedo, android.widget.LinearLayout wbRoot, android.widget.TextView wbTitle, android.widget.LinearLayout wbToolbar, android.widget.RelativeLayout wbTopBar, android.widget.TextView wbUndo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wbAddPage = wbAddPage;
        this.wbArrow = wbArrow;
        this.wbCanvas = wbCanvas;
        this.wbClear = wbClear;
        this.wbCollapse = wbCollapse;
        this.wbEraser = wbEraser;
        this.wbHighlighter = wbHighlighter;
        this.wbNextPage = wbNextPage;
        this.wbPageText = wbPageText;
        this.wbPen = wbPen;
        this.wbPrevPage = wbPrevPage;
        this.wbRedo = wbRedo;
        this.wbRoot = wbRoot;
        this.wbTitle = wbTitle;
        this.wbToolbar = wbToolbar;
        this.wbTopBar = wbTopBar;
        this.wbUndo = wbUndo;
    }

    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityWhiteboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching the tree anywhere.
     */
    @NonNull
    public static ActivityWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument variant below with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityWhiteboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWhiteboardBinding>inflateInternal(inflater, R.layout.activity_whiteboard, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityWhiteboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWhiteboardBinding>inflateInternal(inflater, R.layout.activity_whiteboard, root, attachToRoot, component);
    }
    /**
     * The view passed in must be the root of an activity_whiteboard tree, because the result is
     * cast to this class.
     */
    @NonNull
    public static ActivityWhiteboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWhiteboardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWhiteboardBinding)bind(component, view, R.layout.activity_whiteboard);
    }
}
