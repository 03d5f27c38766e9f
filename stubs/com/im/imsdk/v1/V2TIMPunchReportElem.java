/* Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a PunchReportElement. */
package com.im.imsdk.v1;

import com.im.imsdk.message.PunchReportElement;

import java.io.Serializable;

public class V2TIMPunchReportElem implements Serializable {
    private final PunchReportElement element;

    public V2TIMPunchReportElem(PunchReportElement element) {
        this.element = element;
    }

    public String getTitle() {
        return element.title;
    }

    public int getType() {
        return element.type;
    }

    public int getAttendanceType() {
        return element.attendanceType;
    }

    public String getStartDate() {
        return element.startDate;
    }

    public String getEndDate() {
        return element.endDate;
    }

    public int getNormalNum() {
        return element.normalNum;
    }

    public int getLackNum() {
        return element.lackNum;
    }

    public int getEarlyNum() {
        return element.earlyNum;
    }

    public int getLatelyNum() {
        return element.latelyNum;
    }

    public int getAbnormalNum() {
        return element.abnormalNum;
    }

    public int getAbsenteeismNum() {
        return element.absenteeismNum;
    }

    public int getClockInReissueNum() {
        return element.clockInReissueNum;
    }

    public int getLeaveNum() {
        return element.leaveNum;
    }

    public String getTitleNew() {
        return element.titleNew;
    }

    public int getSendClockReportType() {
        return element.sendClockReportType;
    }

    public String getRecordId() {
        return element.recordId;
    }

    public java.util.List<String> getReceiverList() {
        return element.receiverList;
    }
}
