// Stand-in for MailCore2's com.libmailcore.AbstractMessagePart: a message/rfc822 part with its own header.
package com.libmailcore;

public class AbstractMessagePart extends AbstractPart {
    MessageHeader header = new MessageHeader();
    AbstractPart mainPart;

    public MessageHeader header() { return header; }
    public void setHeader(MessageHeader header) { this.header = header; }

    public AbstractPart mainPart() { return mainPart; }
    public void setMainPart(AbstractPart mainPart) { this.mainPart = mainPart; }

    @Override
    public AbstractPart partForContentID(String contentID) {
        return mainPart == null ? null : mainPart.partForContentID(contentID);
    }

    @Override
    public AbstractPart partForUniqueID(String uniqueID) {
        if (uniqueID != null && uniqueID.equals(this.uniqueID)) return this;
        return mainPart == null ? null : mainPart.partForUniqueID(uniqueID);
    }
}
