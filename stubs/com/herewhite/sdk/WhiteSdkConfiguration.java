// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The SDK's settings: the app's identifier, region, log, the drawing-tools
// plug-in and multiple views.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.Region;

public class WhiteSdkConfiguration {
    final String appIdentifier;
    private Region region = Region.cn;
    private boolean log;
    boolean enableAppliancePlugin;
    private boolean useMultiViews;

    public WhiteSdkConfiguration(String appIdentifier, boolean log) {
        this.appIdentifier = appIdentifier;
        this.log = log;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    public void setEnableAppliancePlugin(boolean enable) {
        this.enableAppliancePlugin = enable;
    }

    public void setUseMultiViews(boolean useMultiViews) {
        this.useMultiViews = useMultiViews;
    }
}
