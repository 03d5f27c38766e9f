/* Stand-in for TUIChat's file message bean: a file sent in the chat, downloaded on demand. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.FileElement;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.v1.V2TIMMessage;

public class FileMessageBean extends TUIMessageBean {
    private FileElement e = new FileElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, FileElement.class);
        setExtra(e.fileName);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getFileName() {
        return e.fileName;
    }

    public String getFileUrl() {
        return e.fileUrl;
    }

    public long getFileSize() {
        return e.fileSize;
    }

    public String getUuid() {
        return e.uuid;
    }

    public String getPassword() {
        return e.password;
    }

    public String getExpiryDate() {
        return e.expiryDate;
    }

    /** Where the file is, or will be once downloaded. */
    public String getDataPath() {
        return FileUtil.getChatFilePath(getGroupId(), getMyTenantId(), e.uuid, e.fileName);
    }
}
