// Stand-in for the Netless whiteboard SDK (com.herewhite.sdk, JitPack only, and its cloud can't be had): a plain
// in-process room (README, stand-ins). The board's view (a WebView in the SDK, a plain frame here): a finger
// lifted from it is one stroke of the member's tool in the joined room, when they may write.
package com.herewhite.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class WhiteboardView extends FrameLayout {
    Room room;
    private boolean destroyed;

    public WhiteboardView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public static Context getFixedContext(Context context) {
        return context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (room == null || destroyed) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) room.stroke();
        return true;
    }

    public void onPause() {
    }

    public void destroy() {
        destroyed = true;
        room = null;
    }
}
