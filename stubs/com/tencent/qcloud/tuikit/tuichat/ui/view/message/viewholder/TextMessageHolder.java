/* Stand-in for TUIChat's TextMessageHolder: a text message in a bubble. */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

public class TextMessageHolder extends MessageContentHolder {
    private final TextView msgBodyText;

    public TextMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (!(msg instanceof TextMessageBean)) {
            return;
        }
        setFileBg(msg, msg_content_container, false);
        FaceManager.handlerEmojiText(msgBodyText, ((TextMessageBean) msg).getText(), false);
        msgBodyText.setTextColor(msgBodyText.getContext().getColor(msg.isSelf() ? R.color.color_FFFFFF : R.color.text_color_2D2D2D));
    }
}
