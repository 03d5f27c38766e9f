/* Stand-in for the in-house IM SDK (com.im.imsdk): posts the SDK's events on the app's event bus. */
package com.im.imsdk.event;

import org.greenrobot.eventbus.EventBus;

public class IMEventManager {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
