// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). What changed in a room: the member's drawing tool.
package com.herewhite.sdk.domain;

public class RoomState {
    private final MemberState memberState;

    public RoomState(MemberState memberState) {
        this.memberState = memberState;
    }

    public MemberState getMemberState() {
        return memberState;
    }
}
