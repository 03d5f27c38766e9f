// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The multi-view window's shape: height over width, and the chessboard
// background.
package com.herewhite.sdk.domain;

public class WindowParams {
    private Float containerSizeRatio;
    private Boolean chessboard;

    public WindowParams setContainerSizeRatio(Float containerSizeRatio) {
        this.containerSizeRatio = containerSizeRatio;
        return this;
    }

    public WindowParams setChessboard(Boolean chessboard) {
        this.chessboard = chessboard;
        return this;
    }
}
