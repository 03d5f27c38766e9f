// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). A joined room's events.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;

public interface RoomListener {
    default void onPhaseChanged(RoomPhase phase) {
    }

    default void onDisconnectWithError(Exception e) {
    }

    default void onKickedWithReason(String reason) {
    }

    default void onRoomStateChanged(RoomState modifyState) {
    }

    default void onCanUndoStepsUpdate(long canUndoSteps) {
    }

    default void onCanRedoStepsUpdate(long canRedoSteps) {
    }

    default void onCatchErrorWhenAppendFrame(long userId, Exception error) {
    }
}
