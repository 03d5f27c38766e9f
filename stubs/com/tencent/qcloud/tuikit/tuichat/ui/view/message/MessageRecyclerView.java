/*
 * Stand-in for TUIChat's MessageRecyclerView, with the app's scroll anchor kept while the
 * forwarded-source sheet is open: the chat list, newest at the bottom.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessageRecyclerView extends RecyclerView {
    private int anchorPosition = NO_POSITION;
    private int anchorOffset;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }

    public void saveScrollAnchorForSourceDialog() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        anchorPosition = layoutManager.findFirstVisibleItemPosition();
        View first = anchorPosition == NO_POSITION ? null : layoutManager.findViewByPosition(anchorPosition);
        anchorOffset = first == null ? 0 : first.getTop();
    }

    public void restoreScrollAnchorAfterSourceDialog() {
        if (anchorPosition != NO_POSITION) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(anchorPosition, anchorOffset);
            anchorPosition = NO_POSITION;
        }
    }
}
