/* Stand-in for the in-house IM SDK (com.im.imsdk): an approval's title and its key/value rows. */
package com.im.imsdk.bean.message;

import java.io.Serializable;
import java.util.List;

public class ApprovalContentBean implements Serializable {
    public String title;
    public List<ApprovalDataBean> datas;

    public static class ApprovalDataBean implements Serializable {
        public String key;
        public String value;
    }
}
