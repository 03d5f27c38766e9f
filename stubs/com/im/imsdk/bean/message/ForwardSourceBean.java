/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): where a forwarded message came from (tenant,
 * group, the names in it, the original sender and time), carried with the message.
 */
package com.im.imsdk.bean.message;

import java.io.Serializable;
import java.util.List;

public class ForwardSourceBean implements Serializable {
    private int tenantId;
    private String tenantName;
    private String groupId;
    private int groupType;
    private String groupName;
    private List<String> userInfos;
    private String imUserId;
    private String nickName;
    private long timeStamp;

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<String> userInfos) {
        this.userInfos = userInfos;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
