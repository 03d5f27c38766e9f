/* Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a conversation. */
package com.im.imsdk.v1;

import com.im.imsdk.conversation.Conversation;

import java.io.Serializable;

public class V2TIMConversation implements Serializable {
    private Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }
}
