/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a ShareApproval message. */
package com.im.imsdk.message;

public class ShareApprovalElement extends MessageBaseElement {
    public static final int TYPE = TYPE_SHARE_APPROVAL;

    public String approvalId;
    public int tenantId;
    public String appRoute;
    public String title;
    public java.util.List<com.im.imsdk.bean.message.ApprovalContentBean.ApprovalDataBean> datas;
}
