/*
 * Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not served by the registry): turns an
 * inflated layout into its generated binding. The app's generated mapper extends it.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for the layout whose root is view, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return view.length == 1 ? getDataBinder(bindingComponent, view[0], layoutId) : null;
    }

    /** The layout id for a root tag such as "layout/activity_splash_0", or 0. */
    public abstract int getLayoutId(String tag);
}
