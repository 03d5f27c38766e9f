/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a PunchReport message. */
package com.im.imsdk.message;

public class PunchReportElement extends MessageBaseElement {
    public static final int TYPE = TYPE_PUNCH_REPORT;

    public String title;
    public int type;
    public int attendanceType;
    /** yyyy-MM-dd */
    public String startDate;
    public String endDate;
    public int normalNum;
    public int lackNum;
    public int earlyNum;
    public int latelyNum;
    public int abnormalNum;
    public int absenteeismNum;
    public int clockInReissueNum;
    public int leaveNum;
    public String titleNew;
    public int sendClockReportType;
    public String recordId;
    public java.util.List<String> receiverList;
}
