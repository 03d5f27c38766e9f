/* Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a PerformanceElement. */
package com.im.imsdk.v1;

import com.im.imsdk.message.PerformanceElement;

import java.io.Serializable;

public class V2TIMPerformanceElem implements Serializable {
    private final PerformanceElement element;

    public V2TIMPerformanceElem(PerformanceElement element) {
        this.element = element;
    }

    public String getTitle() {
        return element.title;
    }

    public String getContent() {
        return element.content;
    }

    public String getContentNew() {
        return element.contentNew;
    }

    public int getType() {
        return element.type;
    }

    public String getAppRoute() {
        return element.appRoute;
    }

    public String getDesktopRoute() {
        return element.desktopRoute;
    }

    public boolean isSelfEval() {
        return element.isSelfEval;
    }

    public String getRecordId() {
        return element.recordId;
    }

    public java.util.List<String> getReceiverList() {
        return element.receiverList;
    }
}
