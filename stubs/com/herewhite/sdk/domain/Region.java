// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The data centre a room lives in.
package com.herewhite.sdk.domain;

public enum Region { cn, us, sg, in_mum, gb_lon, eu }
