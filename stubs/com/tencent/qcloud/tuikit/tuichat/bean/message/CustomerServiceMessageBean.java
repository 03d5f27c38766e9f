/*
 * Stand-in for the app's customer-service tip message (TUIChat, modified): read from its IM
 * element; the user's role in the consultation comes from the conversation.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.message.CustomerServiceElement;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.v1.V2TIMMessage;

public class CustomerServiceMessageBean extends TUIMessageBean {
    private CustomerServiceElement e = new CustomerServiceElement();
    private int customerServiceUserType;
    private double score;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, CustomerServiceElement.class);
        Conversation conversation = ConversationManager.getInstance().getConversation(v2TIMMessage.getGroupID(), v2TIMMessage.getTenantId());
        customerServiceUserType = conversation == null ? 0 : conversation.getCustomerServiceUserType();
        setExtra(e.text);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getEvaluationTitle() {
        return e.evaluationTitle;
    }

    public String getTipsTitle() {
        return e.tipsTitle;
    }

    public String getTipsContent() {
        return e.tipsContent;
    }

    public int getEndSource() {
        return e.endSource;
    }

    public boolean isAgreeEnd() {
        return e.agreeEnd;
    }

    public int getCustomerServiceUserType() {
        return customerServiceUserType;
    }

    public double getScore() {
        return score;
    }

    /** The rating given; kept by message key so the stars show it again. */
    public void setScore(double score) {
        this.score = score;
        MessageCenter.scoreMap.put(getKey(), score);
    }
}
