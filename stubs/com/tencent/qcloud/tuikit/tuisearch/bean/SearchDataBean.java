/*
 * Stand-in for TUISearch's SearchDataBean, in the app's form: one search hit in a chat (its
 * group, type and tenant, its title and the line under it; isSubTextMatch 1 when the hit is one
 * message of the chat, which the line under the title shows).
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchDataBean implements Parcelable {
    private String groupID;
    private int groupType;
    private int tenantId;
    private int isSubTextMatch;
    private String title;
    private String subTitle;

    public SearchDataBean() {
    }

    protected SearchDataBean(Parcel in) {
        groupID = in.readString();
        groupType = in.readInt();
        tenantId = in.readInt();
        isSubTextMatch = in.readInt();
        title = in.readString();
        subTitle = in.readString();
    }

    public static final Creator<SearchDataBean> CREATOR = new Creator<SearchDataBean>() {
        @Override
        public SearchDataBean createFromParcel(Parcel in) {
            return new SearchDataBean(in);
        }

        @Override
        public SearchDataBean[] newArray(int size) {
            return new SearchDataBean[size];
        }
    };

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getIsSubTextMatch() {
        return isSubTextMatch;
    }

    public void setIsSubTextMatch(int isSubTextMatch) {
        this.isSubTextMatch = isSubTextMatch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(groupType);
        dest.writeInt(tenantId);
        dest.writeInt(isSubTextMatch);
        dest.writeString(title);
        dest.writeString(subTitle);
    }
}
