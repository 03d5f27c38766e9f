/* Stand-in for the app's cloud-drive notice message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.CloudElement;
import com.im.imsdk.v1.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class CloudMessageBean extends TUIMessageBean {
    public CloudElement.CloudDriveOperationType cloudDriveOperationType;
    public CloudElement.StatsData statsData;
    private List<CloudElement.ContentMessage> contentMessages = new ArrayList<>();
    private int tenantId;
    private String appRoute;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        CloudElement e = element(v2TIMMessage, CloudElement.class);
        cloudDriveOperationType = e.cloudDriveOperationType;
        statsData = e.statsData;
        contentMessages = e.contentMessages == null ? new ArrayList<>() : e.contentMessages;
        tenantId = e.tenantId;
        appRoute = e.appRoute;
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public List<CloudElement.ContentMessage> getContentMessages() {
        return contentMessages;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getAppRoute() {
        return appRoute;
    }
}
