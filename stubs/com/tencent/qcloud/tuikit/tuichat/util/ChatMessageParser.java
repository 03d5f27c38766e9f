/*
 * Stand-in for TUIChat's ChatMessageParser: reads an IM message into the bean registered for its
 * element type (TUIChatService); null for a type no bean is registered for.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.im.imsdk.message.Message;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageParser {

    public static TUIMessageBean parseMessage(V2TIMMessage v2TIMMessage) {
        // This stub has no check for a null or deleted message, unlike TUIChat's parser, which
        // returns null for either.
        Class<? extends TUIMessageBean> beanClass = TUIChatService.getMessageBeanClass(v2TIMMessage.getElemType());
        if (beanClass == null) {
            return null;
        }
        try {
            TUIMessageBean bean = beanClass.getConstructor().newInstance();
            bean.setCommonAttribute(v2TIMMessage);
            bean.onProcessMessage(v2TIMMessage);
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<TUIMessageBean> parseMessageList(List<Message> messages) {
        List<TUIMessageBean> beans = new ArrayList<>();
        for (Message message : messages) {
            TUIMessageBean bean = parseMessage(new V2TIMMessage(message));
            if (bean != null) {
                beans.add(bean);
            }
        }
        return beans;
    }
}
