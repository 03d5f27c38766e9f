// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The connection state of a joined room.
package com.herewhite.sdk.domain;

public enum RoomPhase { connecting, connected, reconnecting, disconnecting, disconnected }
