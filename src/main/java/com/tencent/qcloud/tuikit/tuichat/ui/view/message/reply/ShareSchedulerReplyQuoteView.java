/*
 * Draws the quoted preview of a shared schedule message inside a reply bubble. The constructor
 * binds every child view once, and onDrawReplyQuote fills them from the ShareSchedulerMessageBean
 * carried by a ShareSchedulerReplyQuoteBean. A draw either stops early with a revoked or deleted
 * notice, or it colours the card by sender and shows or hides the address, member and remark rows
 * by whether their data is present. It then picks the type icon and formats the time range.
 * getMemberShow builds the text for the member row.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.util.CalendarTypeInfoUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareSchedulerMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareSchedulerReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.workim.test.R;
import com.yz.fastimage.FastImageView;

import java.util.Calendar;
import java.util.List;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.AppLogger;

public class ShareSchedulerReplyQuoteView extends TUIReplyQuoteView {
    private final TextView tvTitle;
    private final TextView tvInviteTitle;
    private final TextView tvInviteTime;
    private final TextView tvInviteAddress;
    private final TextView tvInviteRemark;

    /**
     * 会议成员
     */
    private final LinearLayout ll_member;
    /**
     * Shows the text built by getMemberShow. Its colour is set in both sender branches of
     * onDrawReplyQuote.
     */
    private final TextView tv_member;

    private final LinearLayout llRemark;
    private final LinearLayout ll_invite_address;
    /**
     * Whole schedule card. It is set to GONE for revoked or deleted messages, and messageRevokedTv
     * is shown in its place.
     */
    private final ConstraintLayout root;

    private final TextView tvMsgTime;
    private final TextView messageRevokedTv;

    /**
     * Type icon. It is styled in the switch of onDrawReplyQuote, or made INVISIBLE when there is
     * neither a known type nor an icon URL.
     */
    private final FastImageView iv_schedule_icon;


    /**
     * 整体布局
     */
    private final LinearLayout ll_content;

    public ShareSchedulerReplyQuoteView(Context context) {
        super(context);
        // Every field is final and bound here by id, so each draw only updates these same views.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvInviteTitle = (TextView) findViewById(R.id.tv_invite_title);
        tvInviteTime = (TextView) findViewById(R.id.tv_invite_time);
        tvInviteAddress = (TextView) findViewById(R.id.tv_invite_address);
        tvInviteRemark = (TextView) findViewById(R.id.tv_invite_remark);

        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        tv_member = (TextView) findViewById(R.id.tv_member);

        llRemark = (LinearLayout) findViewById(R.id.ll_invite_remark);
        ll_invite_address = (LinearLayout) findViewById(R.id.ll_invite_address);
        root = findViewById(R.id.cl_root);
        tvMsgTime = findViewById(R.id.tv_msg_time);
        messageRevokedTv = (TextView) findViewById(R.id.tv_message_revoked);


        iv_schedule_icon = (FastImageView) findViewById(R.id.iv_schedule_icon);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_share_schedule;
    }


    /**
     * 成员显示文本：最多列出两个名字，后接人数
     */
    public String getMemberShow(List<String> receiverList, int receiverCount) {
        // Joins names with "、" and stops after two, then appends the count string. Example:
        // ["A","B","C"] with receiverCount 5 gives "A、B", then etc, a space and
        // blank_people_num(5). With ["A"] it gives "A" plus the count string. An empty list gives
        // only the count string, and a null list would throw, so the caller checks both cases
        // first.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < receiverList.size(); i++) {
            // When a third name is reached, that name and any later ones are dropped. The suffix
            // is appended and the method returns here.
            if (i == 2) {
                stringBuilder.append(TUIChatService.getAppContext().getString(R.string.etc));
                stringBuilder.append(" ");
                return stringBuilder.append(TUIChatService.getAppContext().getString(R.string.blank_people_num, receiverCount)).toString();
            }
            if (i > 0) {
                stringBuilder.append("、");
            }
            stringBuilder.append(receiverList.get(i));
        }
        // Reached only with zero to two names, so no "etc" text is added.
        return stringBuilder.append(TUIChatService.getAppContext().getString(R.string.blank_people_num, receiverCount)).toString();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean quoteBean) {
        // Other quote types are ignored, and the views keep their previous content.
        if (!(quoteBean instanceof ShareSchedulerReplyQuoteBean)) {
            return;
        }
        // Revoked is checked before deleted. Either case hides the card and returns before any
        // schedule field, colour or icon is touched.
        if (quoteBean.getMessageBean().isRevoke()) {
            root.setVisibility(GONE);
            messageRevokedTv.setVisibility(VISIBLE);
            messageRevokedTv.setText(R.string.message_revoked);
            return;
        } else {
            if (quoteBean.getMessageBean().isDelete()) {
                root.setVisibility(GONE);
                messageRevokedTv.setVisibility(VISIBLE);
                messageRevokedTv.setText(R.string.message_delete);
                return;
            }
        }
        // Messages sent by the current user get white title, member and address text. They also
        // get a white, borderless background. Other messages use theme primary colours and a grey
        // bordered background. The invite title and time use the secondary colour in both cases.
        if (quoteBean.isContentMsgSelf()) {
            tvTitle.setTextColor(getResources().getColor(R.color.text_color_FFFFFF));
            tvInviteTitle.setTextColor(ThemeColorProvider.getInstance().getColors().getSecondaryTextColor());
            tv_member.setTextColor(getResources().getColor(R.color.text_color_FFFFFF));
            tvInviteAddress.setTextColor(getResources().getColor(R.color.text_color_FFFFFF));
            tvInviteTime.setTextColor(ThemeColorProvider.getInstance().getColors().getSecondaryTextColor());
            ShapeViewUtil.applySolid(ll_content, Color.parseColor("#FFFFFF"), 5F, null, 0, 0.1f);

        } else {
            tvTitle.setTextColor(ThemeColorProvider.getInstance().getColors().getPrimaryTextColor());
            tvInviteTitle.setTextColor(ThemeColorProvider.getInstance().getColors().getSecondaryTextColor());
            tv_member.setTextColor(ThemeColorProvider.getInstance().getColors().getPrimaryTextColor());
            tvInviteAddress.setTextColor(ThemeColorProvider.getInstance().getColors().getPrimaryTextColor());
            tvInviteTime.setTextColor(ThemeColorProvider.getInstance().getColors().getSecondaryTextColor());
            ShapeViewUtil.applySolid(ll_content, Color.parseColor("#F3F4F6"), 5F, Color.parseColor("#E2E8F0"), 1, 0.5f);

        }


        // Padding is cleared and the message time is hidden on every normal draw, so the quote
        // shows only the schedule card.
        root.setPadding(0, 0, 0, 0);
        tvMsgTime.setVisibility(GONE);
        // The cast assumes the quoted message is a ShareSchedulerMessageBean. Any other message
        // type would throw ClassCastException here.
        ShareSchedulerMessageBean bean = (ShareSchedulerMessageBean) (((ShareSchedulerReplyQuoteBean) quoteBean).getMessageBean());
        tvInviteTitle.setText(bean.getTitle());
        // The address row appears only when a meeting room is set. The member and remark rows
        // below follow the same rule for their own fields.
        if (TextUtils.isEmpty(bean.getMeetingRoom())) {
            ll_invite_address.setVisibility(GONE);
        } else {
            ll_invite_address.setVisibility(VISIBLE);
            tvInviteAddress.setText(bean.getMeetingRoom());
        }

        if (bean.getReceiverList() == null || bean.getReceiverList().isEmpty()) {
            ll_member.setVisibility(GONE);
        } else {
            ll_member.setVisibility(VISIBLE);
            tv_member.setText(getMemberShow(bean.getReceiverList(), bean.getReceiverCount()));
        }

        if (TextUtils.isEmpty(bean.getRemark())) {
            llRemark.setVisibility(GONE);
        } else {
            llRemark.setVisibility(VISIBLE);
            tvInviteRemark.setText(bean.getRemark());
        }
        // The icon is made visible on every draw because the default branch below may have set it
        // INVISIBLE on an earlier draw.
        iv_schedule_icon.setVisibility(View.VISIBLE);


        // Types 1 to 7 each map to a bundled icon file, which is passed with the same type number
        // and a 5f value.
        switch (bean.getCalendarFestivalType()) {
            case 1:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 1, "schedule_type_icon_holiday.png",5f);
                break;
            case 2:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 2, "schedule_type_icon_schedule.png",5f);
                break;
            case 3:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 3, "schedule_type_icon_todo.png",5f);
                break;
            case 4:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 4, "schedule_type_icon_birthday.png",5f);
                break;
            case 5:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 5,"schedule_type_icon_leave.png",5f);
                break;
            case 6:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 6,"schedule_type_icon_meeting.png",5f);
                break;
            case 7:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 7,"schedule_type_icon_remember_day.png",5f);
                break;
            default:
                // An unknown type falls back to the bean's own icon URL. With no URL, the icon is
                // hidden but still keeps its space in the layout.
                if (!TextUtils.isEmpty(bean.getIconUrl())) {
                    CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon,bean.getCalendarFestivalType(), bean.getIconUrl(),5f);
                } else {
                    iv_schedule_icon.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // If either the start or the end date is missing, the time line is blanked and no parsing
        // is tried.
        if (bean.getStartDate() == null || bean.getEndDate() == null) {
            tvInviteTime.setText("");
        } else {
            try {
                // Leave entries are detected from the type, the type id and the title. They use
                // the leave formatter, which also receives the time show type and the start and
                // end time marks.
                if (LeaveScheduleDisplayUtil.isLeave(
                        bean.getCalendarFestivalType(),
                        bean.getCalendarFestivalTypeId(),
                        bean.getTitle()
                )) {
                    tvInviteTime.setText(LeaveScheduleDisplayUtil.formatLeaveDetailTime(
                            getContext(),
                            bean.getStartDate(),
                            bean.getEndDate(),
                            bean.getTimeShowType(),
                            bean.getStartTimeMark(),
                            bean.getEndTimeMark()
                    ));
                } else {
                    // Both dates are parsed to Calendars. A parse failure jumps to the catch
                    // below.
                    Calendar beginDate = DatetimeUtil.INSTANCE.stringToCalendar(bean.getStartDate());
                    Calendar endDate = DatetimeUtil.INSTANCE.stringToCalendar(bean.getEndDate());
                    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so this tests
                    // for the same calendar day. For example, a start and end on the same day show
                    // as the full start, " - ", and only the end's HH:mm. Different days show the
                    // full formatted value on both sides.
                    if (beginDate.get(1) == endDate.get(1) && beginDate.get(2) == endDate.get(2) && beginDate.get(5) == endDate.get(5)) {
                        tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(beginDate, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatDate(endDate.getTime(), "HH:mm"));
                    } else {
                        tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(beginDate, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatCalendarToDo(endDate, true, false, true));
                    }
                }
            } catch (Exception exception) {
                // Only the exception message is logged. The time text is not updated on this draw.
                AppLogger.error("ShareSchedulerReplyQuoteView", exception.getMessage());
            }
        }
    }

}
