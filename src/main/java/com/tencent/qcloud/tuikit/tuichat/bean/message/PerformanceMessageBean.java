/*
 * Builds a performance appraisal notification from its element. The raw fields are copied first;
 * then, when a JSON contentNew is present, its parsed form and the element type pick localized
 * titles and bodies, which replace the element's own where the case sets them. The title becomes
 * the extra that onGetDisplayString returns, while getContent serves the body. The route and
 * self-evaluation fields pass through unchanged, and the nested ContentNewBean holds the parsed
 * JSON fields each case reads.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPerformanceElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.workim.test.R;

/**
 * 绩效
 */
public class PerformanceMessageBean extends BaseNotificationMessageBean {

    // 通知标题
    private String title = "";
    // 通知内容提醒
    private String content;
    // 新版通知内容（JSON）
    private String contentNew;
    // app内跳转路由
    private String appRoute;
    // pc桌面版跳转路由
    private String desktopRoute;
    // 是否自评
    private boolean isSelfEval;
    // 消息类型
    private int type;
    // 解析后的新版通知内容
    protected ContentNewBean contentNewBean;

    /**
     * Returns the title that onProcessMessage stored as the extra, so the body in content is not
     * part of this string.
     */
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // When the message has no performance element nothing is copied, and the extra falls back
        // to the current title, which starts as "" for a new bean.
        if (v2TIMMessage.getPerformanceElem() != null) {
            V2TIMPerformanceElem performanceElem = v2TIMMessage.getPerformanceElem();
            // These raw values stand whenever contentNew is empty or type matches no case, so the
            // element's title and content then reach the display unchanged.
            title = performanceElem.getTitle();
            content = performanceElem.getContent();
            contentNew = performanceElem.getContentNew();
            type = performanceElem.getType();
            appRoute = performanceElem.getAppRoute();
            desktopRoute = performanceElem.getDesktopRoute();
            // No branch here depends on isSelfEval; it is only stored and exposed through
            // isSelfEval().
            isSelfEval = performanceElem.isSelfEval();
            this.setReceiverList(performanceElem.getReceiverList());
            this.setRecordId(performanceElem.getRecordId());

            // The JSON path is skipped for empty or null contentNew, and contentNewBean then keeps
            // whatever it held before, which is null for a fresh bean.
            if (!TextUtils.isEmpty(contentNew)) {
                contentNewBean = GsonUtil.jsonToBean(contentNew, ContentNewBean.class);
                // Every case checks contentNewBean for null before reading it. When it is null
                // (contentNew not readable) content from the element stays in place, while the
                // cases with a fixed title still set it.
                switch (type) {
                    case 0:
                        // 创建绩效考核
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_create_title);
                        // The title is fixed for this case whether or not the JSON parsed; the
                        // project name only reaches the body.
                        if (contentNewBean != null) {
                            content = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_create, contentNewBean.project);
                        }
                        break;
                    case 1:
                        // 被评估人确认绩效
                        title = TUIChatService.getAppContext()
                                .getString(R.string.performance_message_create_confirm_title);
                        if (contentNewBean != null) {
                            content = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_create_confirm, contentNewBean.project);
                        }
                        break;
                    case 2:
                        // 开始绩效考核
                        if (contentNewBean != null) {
                            // Inner type 1 marks a monthly appraisal and selects the month
                            // strings. Any other value, including the initial 0 when the JSON
                            // lacks the field, uses the general ones, and both take project as the
                            // only argument.
                            if (contentNewBean.type == 1) {
                                // 绩效月绩效评估
                                title = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_start_title_month);
                                content = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_start_month, contentNewBean.project);
                            } else {
                                title = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_start_title);
                                content = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_start, contentNewBean.project);
                            }
                        }
                        break;
                    case 3:
                        // 绩效将结束提醒
                        if (contentNewBean != null && contentNewBean.type == 1) {
                            title = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_will_end_title_month);
                        } else {
                            title = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_will_end_title);
                        }
                        if (contentNewBean != null) {
                            content = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_will_end, contentNewBean.project, contentNewBean.time);
                        }
                        break;
                    case 4:
                        // 绩效结束
                        if (contentNewBean != null) {
                            if (contentNewBean.type == 1) {
                                // For a monthly end the project name itself becomes the title, and
                                // the body repeats it through the type-1 string.
                                title = contentNewBean.project;
                                content = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_end_new_type_1, contentNewBean.project);
                            } else {
                                title = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_end_title);
                                content = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_end, contentNewBean.project);
                            }
                        }
                        break;
                    case 5:
                        // 绩效结果确认通知
                        title = TUIChatService.getAppContext()
                                .getString(R.string.performance_message_result_confirm_title);
                        // Same shape as cases 0 and 1: a fixed result-confirmation title and a
                        // body built from the project.
                        if (contentNewBean != null) {
                            content = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_result_confirm, contentNewBean.project);
                        }
                        break;
                    case 6: {
                        // 绩效结果异议通知
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_result_diff_title);
                        if (contentNewBean != null) {
                            // The string receives user first and project second.
                            content = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_result_diff, contentNewBean.user, contentNewBean.project);
                        }
                    }
                    break;
                    case 7: {
                        // 绩效重新评估通知
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_rescore_title);
                        if (contentNewBean != null) {
                            if (contentNewBean.type == 1) {
                                title = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_rescore_title_new_type_1, contentNewBean.project);
                                // Looks up the sender's contact by user id without a tenant. A
                                // null result puts "" in place of the nickname, and reason fills
                                // the second argument.
                                ContactUserBean contactUserBean = AppKt.getAppViewModel()
                                        .getContactUserInfoWithoutTenantId(getSenderUserID());
                                content = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_rescore_new_type_1,
                                                contactUserBean == null ? "" : contactUserBean.getNickName(),
                                                contentNewBean.reason);
                            } else {
                                content = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_rescore, contentNewBean.project);
                            }
                        }
                    }
                    break;
                    case 8: {
                        // 绩效异议处理结果通知
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_result_diff_result);
                        if (contentNewBean != null) {
                            // isSuccess starts as false, so JSON without that field shows the
                            // failure body.
                            if (contentNewBean.isSuccess) {
                                content = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_result_rescore_confirm,
                                                contentNewBean.project);
                            } else {
                                content = TUIChatService.getAppContext()
                                        .getString(R.string.performance_message_result_diff_fail,
                                                contentNewBean.project);
                            }
                        }
                    }
                    break;
                    case 9:
                        // 绩效最终结果通知
                        if (contentNewBean != null && contentNewBean.type == 1) {
                            title = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_result_final_result_month);
                        } else {
                            title = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_result_final_result);
                        }
                        if (contentNewBean != null) {
                            content = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_result_final, contentNewBean.project);
                        }
                        break;
                    case 10:
                        // 绩效评定提醒,距离结束评定时间
                        title = TUIChatService.getAppContext().getString(R.string.performance_message_confirm_will_end_title);
                        // Cases 10 and 11 pass project and time, like case 3, each to its own
                        // deadline reminder string.
                        if (contentNewBean != null) {
                            content = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_confirmer_end_reminder, contentNewBean.project, contentNewBean.time);
                        }
                        break;
                    case 11:
                        // 绩效确认提醒,距离结束确认时间
                        title = TUIChatService.getAppContext()
                                .getString(R.string.performance_message_appraisee_confirm_will_end_title);
                        if (contentNewBean != null) {
                            content = TUIChatService.getAppContext()
                                    .getString(R.string.performance_message_appraisee_confirmer_end_reminder, contentNewBean.project, contentNewBean.time);
                        }
                        break;
                    // Unknown types leave the element's title and content in place even though
                    // contentNewBean was parsed.
                    default:
                        break;
                }
            }
        }

        // A null title from the element becomes "", so the extra is never null.
        setExtra(title != null ? title : "");
    }

    /**
     * Overrides the base getter to return this bean's own body: either the element content or the
     * localized string chosen above.
     */
    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppRoute() {
        return appRoute;
    }

    public void setAppRoute(String appRoute) {
        this.appRoute = appRoute;
    }

    public String getDesktopRoute() {
        return desktopRoute;
    }

    public void setDesktopRoute(String desktopRoute) {
        this.desktopRoute = desktopRoute;
    }

    public boolean isSelfEval() {
        return isSelfEval;
    }

    public void setSelfEval(boolean selfEval) {
        isSelfEval = selfEval;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Exposes the parsed JSON. It has no setter, so it changes only through onProcessMessage or
     * through subclasses, since the field is protected.
     */
    public ContentNewBean getContentNewBean() {
        return contentNewBean;
    }

    /**
     * Target type for parsing contentNew. Its initial values act as defaults for omitted fields:
     * role -1, type 0 meaning not monthly, and isSuccess false.
     */
    public static class ContentNewBean {
        // 项目名称
        public String project;
        public int role = -1;
        // 1：绩效月考核
        public int type = 0;
        // 时间
        public String time;
        // 原因
        public String reason;
        // 操作人
        public String user;
        // 异议是否处理成功
        public boolean isSuccess;
    }

}
