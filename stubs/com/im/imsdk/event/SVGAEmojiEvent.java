/* Stand-in for the in-house IM SDK (com.im.imsdk): a big emoji played in a chat. */
package com.im.imsdk.event;

public class SVGAEmojiEvent {
    private final String groupId;
    private final int tenantId;
    private final int index;

    public SVGAEmojiEvent(String groupId, int tenantId, int index) {
        this.groupId = groupId;
        this.tenantId = tenantId;
        this.index = index;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public int getIndex() {
        return index;
    }
}
