/*
 * Maps a bound view's root tag to its generated binding by reflection. getLayoutId turns a tag of
 * the form folder/name_0 into the value of the matching R.layout field. getDataBinder first checks
 * that the tag yields the requested layout id, then builds the binding class name from the folder
 * and the layout name, and calls its (DataBindingComponent, View) constructor. Each constructor is
 * looked up once per class name and kept in a static map shared by all instances.
 */
package com.android.steadywork;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's data-binding mapper: from a processed layout's root tag ("layout/activity_splash_0",
 * "layout-land/activity_meeting_room_0") to its generated binding (ActivitySplashBindingImpl,
 * ActivityMeetingRoomBindingLandImpl) in com.android.steadywork.databinding. The binding class is found by the
 * data-binding compiler's naming rule, so a layout's binding is known once its Impl is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String BINDING_PACKAGE = "com.android.steadywork.databinding.";
    /**
     * Read and written only inside the synchronized constructor method; it gains one entry per
     * distinct binding class.
     */
    private static final Map<String, Constructor<?>> CONSTRUCTORS = new HashMap<>();

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A non-String tag, or a tag that resolves to another layout or to 0, throws instead of
        // binding.
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        String rootTag = (String) tag;
        String folder = rootTag.substring(0, rootTag.indexOf('/'));
        String name = layoutName(rootTag);
        // For "layout-land/activity_meeting_room_0", "layout-land" becomes "-land" and then
        // "Land", and the name becomes "ActivityMeetingRoom", giving
        // ActivityMeetingRoomBindingLandImpl; a plain "layout" folder adds an empty suffix.
        String className = BINDING_PACKAGE + camel(name) + "Binding" + camel(folder.replace("layout", "")) + "Impl";
        try {
            return (ViewDataBinding) constructor(className).newInstance(component, view);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            return null; // no binding generated for this layout
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags that do not start with "layout", do not end in "_0" or contain no slash give 0, as
        // does a name with no R.layout field.
        if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
            return 0;
        }
        try {
            return R.layout.class.getField(layoutName(tag)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    private static synchronized Constructor<?> constructor(String className) throws ReflectiveOperationException {
        Constructor<?> constructor = CONSTRUCTORS.get(className);
        if (constructor == null) {
            constructor = Class.forName(className).getConstructor(DataBindingComponent.class, View.class);
            CONSTRUCTORS.put(className, constructor);
        }
        return constructor;
    }

    private static String layoutName(String tag) {
        // Drops everything up to the first slash, and the two-character "_0" suffix.
        return tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    }

    /** "activity_splash" -> "ActivitySplash", "-land" -> "Land". */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        boolean upper = true;
        for (char c : name.toCharArray()) {
            if (c == '_' || c == '-') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }
}
