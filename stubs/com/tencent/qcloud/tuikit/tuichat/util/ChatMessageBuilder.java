/*
 * Stand-in for TUIChat's ChatMessageBuilder, with the app's file-page overload: builds chat messages
 * to send or forward.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity;

public class ChatMessageBuilder {

    /** A file message for the file a file page shows, from the chat it was opened in. */
    public static TUIMessageBean buildFileMessage(FileViewActivity.FileViewInfo info) {
        FileElement element = new FileElement();
        element.fileName = info.fileName;
        element.fileUrl = info.fileUrl;
        element.fileSize = info.fileSize;
        element.uuid = info.fileUUID;
        element.password = info.password;
        element.expiryDate = info.expiryDate;
        Message message = Message.create(info.groupId, info.tenantId, MessageBaseElement.TYPE_FILE, element);
        message.setMsgId(info.msgId);
        message.setSender(info.myImUserId != null ? info.myImUserId : TenantImUserIdMapping.getImUserIdByTenantId(info.tenantId));
        message.setTimestamp(System.currentTimeMillis() / 1000);
        return ChatMessageParser.parseMessage(new V2TIMMessage(message));
    }
}
