/*
 * Stand-in for TUIChat's TUIChatService: the chat module's context and its message registration,
 * which ties each IM element type to the bean it is read into and the holder that draws that bean
 * (one view type per holder).
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.message.MessageBaseElement;
import com.tencent.qcloud.tuikit.tuichat.bean.message.*;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUIChatService {
    private static final Map<Integer, Class<? extends TUIMessageBean>> BEAN_BY_ELEM_TYPE = new HashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Integer> VIEW_TYPE_BY_BEAN = new HashMap<>();
    private static final List<Class<? extends MessageBaseHolder>> HOLDERS = new ArrayList<>();

    static {
        initMessage();
    }

    public static Context getAppContext() {
        return IMContext.getInstance().getApplicationContext();
    }

    private static void initMessage() {
        addMessageType(MessageBaseElement.TYPE_TEXT, TextMessageBean.class, TextMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_FILE, FileMessageBean.class, FileMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_REPLY, ReplyMessageBean.class, ReplyMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_CUSTOM_CONTENT, CustomContentMessageBean.class, CustomContentEmojiMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SHARE_SCHEDULE, ShareSchedulerMessageBean.class, ShareScheduleMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SHARE_MEETING, ShareMeetingMessageBean.class, ShareMeetingMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SHARE_CALENDAR, ShareCalendarMessageBean.class, ShareCalendarMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SHARE_EMAIL, ShareEmailMessageBean.class, ShareEmailMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SHARE_CLOUD, ShareCloudMessageBean.class, ShareCloudMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SHARE_APPROVAL, ShareApprovalMessageBean.class, ShareApprovalMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SHARE_NOTICE, ShareNoticeMessageBean.class, ShareNoticeMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_BUSINESS_CARD, BusinessCardMessageBean.class, BusinessCardMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SHARE_MEETING_MINUTES, ShareMeetingMinutesMessageBean.class, ShareMeetingMinutesMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_INVITATION, InvitationMessageBean.class, InvitationMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_ANNOUNCEMENT, AnnouncementMessageBean.class, AnnouncementMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_CALENDAR_PERMISSION_CHANGE, CalendarPermissionChangeMessageBean.class, CalendarPermissionChangeMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_CALENDAR_SHARE, CalendarShareMessageBean.class, CalendarShareMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_CLOUD, CloudMessageBean.class, CloudMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_CUSTOM_NOTIFICATION, CustomNotificationMessageBean.class, CustomNotificationMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_CUSTOMER_SERVICE, CustomerServiceMessageBean.class, CustomerServiceMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_PUNCH_RULE, PunchRuleMessageBean.class, PunchRuleMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SCHEDULE, ScheduleMessageBean.class, ScheduleMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_SCHEDULE_CHANGE, ScheduleChangeMessageBean.class, ScheduleChangeMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_TEMPLATE_CHANGE, TemplateChangeMessageBean.class, TemplateChangeMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_WELCOME, WelcomeMessageBean.class, WelcomeMessageHolder.class);
        addMessageType(MessageBaseElement.TYPE_PAYROLL_REMINDER, PayrollReminderMessageBean.class, MessageNotificationHolder.class);
        addMessageType(MessageBaseElement.TYPE_PERFORMANCE, PerformanceMessageBean.class, MessageNotificationHolder.class);
        addMessageType(MessageBaseElement.TYPE_PUNCH_EXCEPTION, PunchExceptionMessageBean.class, MessageNotificationHolder.class);
        addMessageType(MessageBaseElement.TYPE_PUNCH_REMINDER, PunchReminderMessageBean.class, MessageNotificationHolder.class);
        addMessageType(MessageBaseElement.TYPE_PUNCH_REPORT, PunchReportMessageBean.class, MessageNotificationHolder.class);
        addMessageType(MessageBaseElement.TYPE_PUNCH_RESULT, PunchResultMessageBean.class, MessageNotificationHolder.class);
    }

    public static void addMessageType(int elemType, Class<? extends TUIMessageBean> beanClass, Class<? extends MessageBaseHolder> holderClass) {
        BEAN_BY_ELEM_TYPE.put(elemType, beanClass);
        int viewType = HOLDERS.indexOf(holderClass);
        if (viewType < 0) {
            HOLDERS.add(holderClass);
            viewType = HOLDERS.size() - 1;
        }
        VIEW_TYPE_BY_BEAN.put(beanClass, viewType);
    }

    public static Class<? extends TUIMessageBean> getMessageBeanClass(int elemType) {
        return BEAN_BY_ELEM_TYPE.get(elemType);
    }

    /** -1 for a bean no holder is registered for. */
    public static int getViewType(Class<? extends TUIMessageBean> beanClass) {
        Integer viewType = VIEW_TYPE_BY_BEAN.get(beanClass);
        return viewType == null ? -1 : viewType;
    }

    public static Class<? extends MessageBaseHolder> getViewHolderClass(int viewType) {
        return HOLDERS.get(viewType);
    }
}
