// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The SDK over one view: joins a room of the in-process cloud (connecting, the
// room handed over, then connected and the drawing-tools plug-in loaded), and leaves it once it is disconnected.
// Answers and events arrive on the main looper.
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.domain.ApplianceInitLoadingChangeEvent;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SDKError;

public class WhiteSdk {
    private final WhiteboardView view;
    private final WhiteSdkConfiguration config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CommonCallback commonCallback;
    private Room room;

    public WhiteSdk(WhiteboardView view, Context context, WhiteSdkConfiguration config) {
        this.view = view;
        this.config = config;
    }

    public void setCommonCallbacks(CommonCallback callback) {
        this.commonCallback = callback;
    }

    public void joinRoom(RoomParams params, RoomListener listener, Promise<Room> promise) {
        main.post(() -> {
            if (isEmpty(config.appIdentifier) || isEmpty(params.uuid) || isEmpty(params.roomToken) || isEmpty(params.uid)) {
                promise.catchEx(new SDKError("InvalidJoinParameters"));
                return;
            }
            if (room != null && room.getRoomPhase() != RoomPhase.disconnected) {
                promise.catchEx(new SDKError("AlreadyJoined"));
                return;
            }
            Room joined = new Room(view, WhiteboardCloud.room(params.uuid), params.uid, params.isWritable(), listener);
            room = joined;
            view.room = joined;
            listener.onPhaseChanged(RoomPhase.connecting);
            promise.then(joined);
            main.post(() -> {
                joined.connect();
                CommonCallback callback = commonCallback;
                if (!config.enableAppliancePlugin || callback == null) return;
                callback.onApplianceInitLoadingChange(new ApplianceInitLoadingChangeEvent(true, "loading", null));
                main.post(() -> callback.onApplianceInitLoadingChange(new ApplianceInitLoadingChangeEvent(false, "done", "success")));
            });
        });
    }

    /** Leaves the joined room; one still connected is refused (it must be disconnected first). */
    public void leaveRoom(Promise<Object> promise) {
        main.post(() -> {
            Room left = room;
            if (left != null && left.getRoomPhase() != RoomPhase.disconnected) {
                promise.catchEx(new SDKError("CloseUnconfirmed"));
                return;
            }
            room = null;
            view.room = null;
            promise.then(null);
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
