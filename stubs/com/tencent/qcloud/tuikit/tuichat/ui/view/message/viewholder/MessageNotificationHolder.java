/*
 * Stand-in for the app's notice row holder (TUIChat, modified): a full-width card for a notice
 * from an enterprise application. Subclasses draw their own card; this class itself draws the
 * notices that have no card of their own (BaseNotificationMessageBean: the display text as the
 * title, below it the bean's own fields: a report's counts, a reminder's time, a result's punch, an
 * exception's date, a payslip's title; else getContent()).
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.TenantUtil;
import com.android.steadywork.data.model.bean.workspace.PunchItemBean;
import com.android.steadywork.data.model.enums.ClockInRemindTypeEnum;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.BaseNotificationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PayrollReminderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchExceptionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchReminderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchReportMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchResultMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public class MessageNotificationHolder extends MessageBaseHolder {
    public ChatPresenter presenter;
    private final View notificationCard;
    private final TextView notificationTitle;
    private final TextView notificationContent;

    public MessageNotificationHolder(View itemView) {
        super(itemView);
        notificationCard = itemView.findViewById(R.id.notification_card);
        notificationTitle = itemView.findViewById(R.id.notification_title);
        notificationContent = itemView.findViewById(R.id.notification_content);
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_notification;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        if (notificationCard == null || !(msg instanceof BaseNotificationMessageBean)) {
            return;
        }
        notificationTitle.setText(msg.onGetDisplayString());
        String content = details(msg);
        notificationContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        notificationContent.setText(content);
        notificationCard.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }

    /** The lines under the title: the fields of the bean's kind. */
    private String details(TUIMessageBean msg) {
        Context context = itemView.getContext();
        if (msg instanceof PunchReportMessageBean) {
            PunchReportMessageBean report = (PunchReportMessageBean) msg;
            return report.getType() != 2 ? null : context.getString(R.string.notice_punch_report_counts, report.getNormalNum(),
                    report.getLatelyNum(), report.getEarlyNum(), report.getLackNum(), report.getAbsenteeismNum(),
                    report.getAbnormalNum(), report.getClockInReissueNum(), report.getLeaveNum());
        }
        if (msg instanceof PunchReminderMessageBean) {
            PunchReminderMessageBean reminder = (PunchReminderMessageBean) msg;
            if (TextUtils.isEmpty(reminder.getPrompt()) || TextUtils.isEmpty(reminder.getContent())) {
                return TextUtils.isEmpty(reminder.getPrompt()) ? reminder.getContent() : reminder.getPrompt();
            }
            return reminder.getPrompt() + "\n" + reminder.getContent();
        }
        if (msg instanceof PunchResultMessageBean) {
            PunchResultMessageBean result = (PunchResultMessageBean) msg;
            int status;
            switch (result.getStatus()) {
                case PunchItemBean.STATUS_LATE: status = R.string.punch_status_lately; break;
                case PunchItemBean.STATUS_EARLY: status = R.string.punch_status_early; break;
                case PunchItemBean.STATUS_MISSING: status = R.string.punch_missing; break;
                default: status = R.string.punch_state_normal;
            }
            return context.getString(R.string.notice_punch_result, result.getTime() == null ? "--:--" : result.getTime(),
                    context.getString(result.getType() == ClockInRemindTypeEnum.EndWork.getType() ? R.string.punch_off : R.string.punch_on),
                    context.getString(status));
        }
        if (msg instanceof PunchExceptionMessageBean) {
            String date = ((PunchExceptionMessageBean) msg).getDate();
            return TextUtils.isEmpty(date) ? null : context.getString(R.string.notice_date, date);
        }
        if (msg instanceof PayrollReminderMessageBean) {
            // Types 2 and 3 carry the payslip's title in theirs already.
            PayrollReminderMessageBean payroll = (PayrollReminderMessageBean) msg;
            return payroll.getDataType() == 1 && payroll.getDataContentBean() != null ? payroll.getDataContentBean().title : null;
        }
        return msg.getContent();
    }

    /**
     * The card's title; in the personal space (tenant 0) of a user in several enterprises it is
     * tagged with the enterprise the notice came to, in that enterprise's colour at 12sp.
     */
    public void setTitleWithTag(TextView textView, String title, TUIMessageBean msg) {
        SpannableStringBuilder text = new SpannableStringBuilder(title == null ? "" : title);
        if (presenter != null && presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
            int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver());
            int start = text.length();
            text.append(" ").append(TenantUtil.getTenantNameById(tenantId, true, true));
            text.setSpan(new ForegroundColorSpan(Color.parseColor(TenantUtil.getColorByTenantId(tenantId))), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 12f), false), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
