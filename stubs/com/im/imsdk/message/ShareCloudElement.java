/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of shared cloud-drive items. */
package com.im.imsdk.message;

import java.io.Serializable;
import java.util.List;

public class ShareCloudElement extends MessageBaseElement {
    public static final int TYPE = TYPE_SHARE_CLOUD;

    public int tenantId;
    public String appRoute;
    public List<ShareCloudBean> shareList;

    public static class ShareCloudBean implements Serializable {
        public String id;
        public String name;
        public boolean isFolder;
    }
}
