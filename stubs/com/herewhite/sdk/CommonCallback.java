// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The SDK's own events: the drawing-tools plug-in's loading.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.ApplianceInitLoadingChangeEvent;

public interface CommonCallback {
    default void onApplianceInitLoadingChange(ApplianceInitLoadingChangeEvent event) {
    }
}
