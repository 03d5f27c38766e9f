// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The drawing-tools plug-in's loading: whether it still loads, its step and,
// at the end, its status ("success").
package com.herewhite.sdk.domain;

public class ApplianceInitLoadingChangeEvent {
    private final Boolean loading;
    private final String phase;
    private final String status;

    public ApplianceInitLoadingChangeEvent(Boolean loading, String phase, String status) {
        this.loading = loading;
        this.phase = phase;
        this.status = status;
    }

    public Boolean getLoading() {
        return loading;
    }

    public String getPhase() {
        return phase;
    }

    public String getStatus() {
        return status;
    }
}
