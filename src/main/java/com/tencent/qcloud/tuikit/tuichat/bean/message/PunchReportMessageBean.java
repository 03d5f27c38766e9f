/*
 * Represents an attendance report notice whose display text is the title, rebuilt locally in two
 * cases. A daily, weekly or monthly statistics report is titled with a period label plus a
 * bracketed date range from getShowTime. A linked or unlinked report is titled around titleNew. In
 * every other case the server title is kept, and the counts and dates are copied from the element
 * and only read back through getters.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.data.model.enums.SendClockReportTypeEnum;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchReportElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.workim.test.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 考勤报表
 */
public class PunchReportMessageBean extends BaseNotificationMessageBean {
    // 标题
    private String title;
    // 新标题
    private String titleNew;
    // 类型 2 考勤统计日报/周报/月报
    private int type;
    // 推送周期类型 1=日 2=周 3=月
    private int attendanceType;
    // 开始日期
    private String startDate;
    // 结束日期
    private String endDate;
    // 正常
    private int normalNum;
    // 不足
    private int lackNum;
    // 早退
    private int earlyNum;
    // 迟到
    private int latelyNum;
    // 异常
    private int abnormalNum;
    // 旷工
    private int absenteeismNum;
    // 补卡
    private int clockInReissueNum;
    // 休假
    private int leaveNum;
    // 推送通知类型，关联或解除关联
    private int sendClockReportType;

    /**
     * Cached bracketed range that getShowTime builds from startDate and endDate; setShowTime can
     * preset it so that no parsing happens.
     */
    private String showTime;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Without the element the title stays as it was, and setExtra receives it unchanged, which
        // is null for a fresh bean.
        if (v2TIMMessage.getPunchReportElem() != null) {
            V2TIMPunchReportElem reportElem = v2TIMMessage.getPunchReportElem();
            title = reportElem.getTitle();
            type = reportElem.getType();
            // startDate, endDate and attendanceType must be assigned before the title block,
            // because getShowTime reads them.
            attendanceType = reportElem.getAttendanceType();
            startDate = reportElem.getStartDate();
            endDate = reportElem.getEndDate();
            normalNum = reportElem.getNormalNum();
            lackNum = reportElem.getLackNum();
            earlyNum = reportElem.getEarlyNum();
            latelyNum = reportElem.getLatelyNum();
            abnormalNum = reportElem.getAbnormalNum();
            absenteeismNum = reportElem.getAbsenteeismNum();
            clockInReissueNum = reportElem.getClockInReissueNum();
            leaveNum = reportElem.getLeaveNum();
            titleNew = reportElem.getTitleNew();
            sendClockReportType = reportElem.getSendClockReportType();
            setReceiverList(reportElem.getReceiverList());
            setRecordId(reportElem.getRecordId());

            // 考勤统计报表标题
            if (type == 2 && attendanceType > 0) {
                if (attendanceType == 1) {
                    // 日考勤统计（1）
                    title = TUIChatService.getAppContext().getString(R.string.clock_attendance_day) + getShowTime();
                } else if (attendanceType == 2) {
                    // 周考勤统计（2）
                    title = TUIChatService.getAppContext().getString(R.string.clock_attendance_week) + getShowTime();
                } else if (attendanceType == 3) {
                    // 月考勤统计（3）
                    title = TUIChatService.getAppContext().getString(R.string.clock_attendance_month) + getShowTime();
                }
            }

            // This block cannot overlap the one above, since type is 1 here and 2 there. It also
            // needs a non-empty titleNew and a positive send type, and a send type matching
            // neither Add nor Remove keeps the server title.
            if (type == 1 && !TextUtils.isEmpty(titleNew) && sendClockReportType > 0) {
                if (sendClockReportType == SendClockReportTypeEnum.Add.getType()) {
                    title = TUIChatService.getAppContext().getString(R.string.clock_report_add, titleNew);
                } else if (sendClockReportType == SendClockReportTypeEnum.Remove.getType()) {
                    title = TUIChatService.getAppContext().getString(R.string.clock_report_remove, titleNew);
                }
            }
        }
        // The extra is whatever title holds: the rebuilt title, the server title, or null when
        // nothing set it.
        setExtra(title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }

    public int getLackNum() {
        return lackNum;
    }

    public void setLackNum(int lackNum) {
        this.lackNum = lackNum;
    }

    public int getEarlyNum() {
        return earlyNum;
    }

    public void setEarlyNum(int earlyNum) {
        this.earlyNum = earlyNum;
    }

    public int getLatelyNum() {
        return latelyNum;
    }

    public void setLatelyNum(int latelyNum) {
        this.latelyNum = latelyNum;
    }

    public int getAbnormalNum() {
        return abnormalNum;
    }

    public void setAbnormalNum(int abnormalNum) {
        this.abnormalNum = abnormalNum;
    }

    public int getAbsenteeismNum() {
        return absenteeismNum;
    }

    public void setAbsenteeismNum(int absenteeismNum) {
        this.absenteeismNum = absenteeismNum;
    }

    public int getClockInReissueNum() {
        return clockInReissueNum;
    }

    public void setClockInReissueNum(int clockInReissueNum) {
        this.clockInReissueNum = clockInReissueNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getTitleNew() {
        return titleNew;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

    public int getSendClockReportType() {
        return sendClockReportType;
    }

    public void setSendClockReportType(int sendClockReportType) {
        this.sendClockReportType = sendClockReportType;
    }

    /**
     * Presetting a non-empty value bypasses date parsing in getShowTime. It must happen before
     * onProcessMessage to affect the title.
     */
    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * Returns the cached value when it is non-empty; an empty cache is recomputed on every call.
     */
    public String getShowTime() {
        if (!TextUtils.isEmpty(showTime)) {
            return showTime;
        }
        // Reset first so that a ParseException leaves an empty suffix rather than a stale or null
        // one; the title then gets only the period label.
        showTime = "";
        try {
            // Dates are read as yyyy-MM-dd and rendered as MM.dd, so month 3 day 5 becomes 03.05.
            SimpleDateFormat originformat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("MM.dd");
            Date startDate = originformat.parse(this.startDate);
            // A daily report shows just the start day, such as "(03.05)". Weekly and monthly
            // reports show start and end joined by a hyphen, such as "(03.01-03.07)".
            if (attendanceType == 1) {
                if (startDate != null) {
                    showTime = "(" + format.format(startDate) + ")";
                } else {
                    showTime = "";
                }
            } else {
                // endDate is parsed only for non-daily reports, so a daily report does not depend
                // on its format.
                Date endDate = originformat.parse(this.endDate);
                if (startDate != null && endDate != null) {
                    showTime = "(" + format.format(startDate) + "-" + format.format(endDate) + ")";
                } else {
                    showTime = "";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showTime;
    }
}
