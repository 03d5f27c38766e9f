// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). What a join names: the room, its token, the member, and how they join.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.MemberInformation;
import com.herewhite.sdk.domain.Region;
import com.herewhite.sdk.domain.WindowParams;

public class RoomParams {
    final String uuid;
    final String roomToken;
    final String uid;
    private Region region = Region.cn;
    private boolean writable = true;
    private WindowParams windowParams;
    private MemberInformation memberInfo;

    public RoomParams(String uuid, String roomToken, String uid) {
        this.uuid = uuid;
        this.roomToken = roomToken;
        this.uid = uid;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }

    public WindowParams getWindowParams() {
        return windowParams;
    }

    public void setWindowParams(WindowParams windowParams) {
        this.windowParams = windowParams;
    }

    public void setMemberInfo(MemberInformation memberInfo) {
        this.memberInfo = memberInfo;
    }
}
