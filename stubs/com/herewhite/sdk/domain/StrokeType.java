// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). How a pencil stroke is drawn.
package com.herewhite.sdk.domain;

public enum StrokeType { Normal }
