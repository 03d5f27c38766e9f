/*
 * Stand-in for TUIChat's ChatInfo, in the app's form: the conversation a chat page shows (group,
 * tenant, type, title) and what the page was opened with.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String groupId;
    private int myTenantId;
    private int groupType;
    private String chatName;
    private String faceUrl;
    private boolean topChat;
    private boolean noDisturb;
    private String draftText;
    private long draftTime;
    /** The enterprise application a notice chat belongs to (0 for none). */
    private int applicationType;
    private int appBottomButtonStyle;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getMyTenantId() {
        return myTenantId;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }

    public int getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(int applicationType) {
        this.applicationType = applicationType;
    }

    public int getAppBottomButtonStyle() {
        return appBottomButtonStyle;
    }

    public void setAppBottomButtonStyle(int appBottomButtonStyle) {
        this.appBottomButtonStyle = appBottomButtonStyle;
    }
}
