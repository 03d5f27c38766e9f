// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). A joined room: its phase, the member's drawing tool, its pages (add, turn,
// jump, snapshot), the strokes drawn on the view with undo and redo, and disconnecting. Answers and events arrive on
// the main looper.
package com.herewhite.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.Scene;
import com.herewhite.sdk.domain.SceneState;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class Room {
    private final WhiteboardView view;
    private final WhiteboardCloud.CloudRoom cloud;
    private final String uid;
    private final boolean writable;
    private final RoomListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RoomPhase phase = RoomPhase.connecting;
    private int index;
    /** The pages of this member's strokes, last drawn last; and those undone. */
    private final Deque<String> drawn = new ArrayDeque<>();
    private final Deque<String[]> redoable = new ArrayDeque<>();

    Room(WhiteboardView view, WhiteboardCloud.CloudRoom cloud, String uid, boolean writable, RoomListener listener) {
        this.view = view;
        this.cloud = cloud;
        this.uid = uid;
        this.writable = writable;
        this.listener = listener;
    }

    public RoomPhase getRoomPhase() {
        return phase;
    }

    void connect() {
        synchronized (WhiteboardCloud.class) {
            cloud.connected.put(uid, new MemberState());
        }
        setPhase(RoomPhase.connected);
    }

    private void setPhase(RoomPhase phase) {
        this.phase = phase;
        listener.onPhaseChanged(phase);
    }

    private String page() {
        return cloud.scenes.get(Math.min(index, cloud.scenes.size() - 1));
    }

    public MemberState getMemberState() {
        MemberState state = cloud.connected.get(uid);
        return state == null ? null : state.copy();
    }

    public void setMemberState(MemberState state) {
        if (phase != RoomPhase.connected) return;
        cloud.connected.put(uid, state.copy());
        RoomState change = new RoomState(state.copy());
        main.post(() -> listener.onRoomStateChanged(change));
    }

    /** A stroke of the member's tool on the shown page (the eraser takes the page's last stroke away). */
    void stroke() {
        MemberState state = cloud.connected.get(uid);
        if (!writable || phase != RoomPhase.connected || state == null) return;
        List<String> strokes = cloud.strokes(page());
        // The eraser here only drops the page's last stroke, wherever the finger lifts, and it
        // leaves the undo and redo stacks untouched; the SDK's eraser removes the strokes it is
        // dragged across.
        if ("eraser".equals(state.getCurrentApplianceName())) {
            if (!strokes.isEmpty()) strokes.remove(strokes.size() - 1);
            return;
        }
        strokes.add(state.getCurrentApplianceName());
        drawn.push(page());
        redoable.clear();
        reportSteps();
    }

    public void undo() {
        if (drawn.isEmpty()) return;
        String page = drawn.pop();
        List<String> strokes = cloud.strokes(page);
        if (strokes.isEmpty()) return;
        redoable.push(new String[] {page, strokes.remove(strokes.size() - 1)});
        reportSteps();
    }

    public void redo() {
        if (redoable.isEmpty()) return;
        String[] stroke = redoable.pop();
        cloud.strokes(stroke[0]).add(stroke[1]);
        drawn.push(stroke[0]);
        reportSteps();
    }

    /**
     * retainPpt is ignored in this stub, and the page's strokes are cleared either way; the SDK
     * keeps a page's slides when it is true.
     */
    public void cleanScene(boolean retainPpt) {
        if (!writable) return;
        cloud.strokes(page()).clear();
        drawn.clear();
        redoable.clear();
        reportSteps();
    }

    private void reportSteps() {
        long undo = drawn.size();
        long redo = redoable.size();
        main.post(() -> {
            listener.onCanUndoStepsUpdate(undo);
            listener.onCanRedoStepsUpdate(redo);
        });
    }

    public void addPage() {
        if (!writable || phase != RoomPhase.connected) return;
        cloud.scenes.add(String.valueOf(++cloud.pagesMade));
    }

    public void prevPage(Promise<Boolean> promise) {
        boolean moved = index > 0;
        if (moved) index--;
        main.post(() -> promise.then(moved));
    }

    public void nextPage(Promise<Boolean> promise) {
        boolean moved = index < cloud.scenes.size() - 1;
        if (moved) index++;
        main.post(() -> promise.then(moved));
    }

    public void setScenePath(String path, Promise<Boolean> promise) {
        int found = cloud.scenes.indexOf(path.substring(path.lastIndexOf('/') + 1));
        if (found >= 0) index = found;
        main.post(() -> {
            if (found >= 0) promise.then(true);
            else promise.catchEx(new SDKError("SceneNotFound: " + path));
        });
    }

    public void getSceneState(Promise<SceneState> promise) {
        Scene[] scenes = new Scene[cloud.scenes.size()];
        for (int i = 0; i < scenes.length; i++) scenes[i] = new Scene(cloud.scenes.get(i));
        SceneState state = new SceneState(scenes, Math.min(index, scenes.length - 1), "/");
        main.post(() -> promise.then(state));
    }

    public void getSceneSnapshotImage(String path, Promise<Bitmap> promise) {
        boolean known = cloud.scenes.contains(path.substring(path.lastIndexOf('/') + 1));
        main.post(() -> {
            if (!known) {
                promise.catchEx(new SDKError("SceneNotFound: " + path));
                return;
            }
            // The snapshot is a blank white bitmap the size of the view, at least 1 by 1, whatever
            // the page holds; the SDK renders the page's contents.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            promise.then(bitmap);
        });
    }

    /** Leaves the room's connection: disconnecting, then disconnected, then the answer. */
    public void disconnect(Promise<Object> promise) {
        if (phase == RoomPhase.disconnected) {
            main.post(() -> promise.then(null));
            return;
        }
        setPhase(RoomPhase.disconnecting);
        main.post(() -> {
            synchronized (WhiteboardCloud.class) {
                cloud.connected.remove(uid);
            }
            setPhase(RoomPhase.disconnected);
            promise.then(null);
        });
    }
}
