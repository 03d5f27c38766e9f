/* Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a PunchReminderElement. */
package com.im.imsdk.v1;

import com.im.imsdk.message.PunchReminderElement;

import java.io.Serializable;

public class V2TIMPunchReminderElem implements Serializable {
    private final PunchReminderElement element;

    public V2TIMPunchReminderElem(PunchReminderElement element) {
        this.element = element;
    }

    public String getTitle() {
        return element.title;
    }

    public String getPrompt() {
        return element.prompt;
    }

    public String getContent() {
        return element.content;
    }

    public int getType() {
        return element.type;
    }

    public String getTime() {
        return element.time;
    }

    public java.util.List<String> getReceiverList() {
        return element.receiverList;
    }
}
