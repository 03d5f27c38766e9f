/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the element of a cloud-drive notice: either a
 * weekly report (statsData) or the files an operation touched (contentMessages).
 */
package com.im.imsdk.message;

import java.io.Serializable;
import java.util.List;

public class CloudElement extends MessageBaseElement {
    public static final int TYPE = TYPE_CLOUD;

    public String title;
    public int tenantId;
    public String appRoute;
    public CloudDriveOperationType cloudDriveOperationType;
    public StatsData statsData;
    public List<ContentMessage> contentMessages;

    public enum CloudDriveOperationType {
        Upload, Delete, Move, CreateFolder, Share, WeekReport
    }

    public static class StatsData implements Serializable {
        /** yyyy-MM-dd'T'HH:mm:ss.SSSZ */
        public String startDate;
        public String endDate;
        public int createFolderCount;
        public int uploadCount;
        public int deleteCount;
        public int moveCount;
    }

    public static class ContentMessage implements Serializable {
        public boolean isFolder;
        public String name;
        public String creator;
    }
}
