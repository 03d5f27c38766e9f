/*
 * Stand-in for TUIChat's MessageViewHolderFactory: inflates the row for a view type (a message
 * row with avatar and bubble for content holders, a full-width row for notices and tips) and
 * builds the registered holder on it.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class MessageViewHolderFactory {

    public static MessageBaseHolder getInstance(ViewGroup parent, int viewType) {
        Class<? extends MessageBaseHolder> holderClass = TUIChatService.getViewHolderClass(viewType);
        int rowLayout = MessageContentHolder.class.isAssignableFrom(holderClass)
                ? R.layout.message_adapter_item_content : R.layout.message_adapter_item_empty;
        View row = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("holder " + holderClass, e);
        }
    }
}
