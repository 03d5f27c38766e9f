// Stand-in for MailCore2's com.libmailcore.MessageHeader: a message's main headers and its extra headers.
// Message ids are kept without angle brackets, as MailCore keeps them.
package com.libmailcore;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageHeader {
    private String messageID;
    private List<String> references;
    private List<String> inReplyTo;
    /**
     * A newly made header here keeps a null message id and date until they are set, whereas
     * MailCore2 fills both with generated values when a header is created.
     */
    private Date date;
    private Date receivedDate;
    private Address from;
    private Address sender;
    private List<Address> to;
    private List<Address> cc;
    private List<Address> bcc;
    private List<Address> replyTo;
    private String subject;
    private final Map<String, String> extraHeaders = new LinkedHashMap<>();

    public String messageID() { return messageID; }
    public String getMessageID() { return messageID; }
    public void setMessageID(String messageID) { this.messageID = MailSupport.stripAngles(messageID); }

    public List<String> references() { return references; }
    public List<String> getReferences() { return references; }
    public void setReferences(List<String> references) { this.references = copy(references); }

    public List<String> inReplyTo() { return inReplyTo; }
    public List<String> getInReplyTo() { return inReplyTo; }
    public void setInReplyTo(List<String> inReplyTo) { this.inReplyTo = copy(inReplyTo); }

    public Date date() { return date; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }

    public Date receivedDate() { return receivedDate; }
    public Date getReceivedDate() { return receivedDate; }
    public void setReceivedDate(Date receivedDate) { this.receivedDate = receivedDate; }

    public Address from() { return from; }
    public Address getFrom() { return from; }
    public void setFrom(Address from) { this.from = from; }

    public Address sender() { return sender; }
    public void setSender(Address sender) { this.sender = sender; }

    public List<Address> to() { return to; }
    public List<Address> getTo() { return to; }
    public void setTo(List<Address> to) { this.to = copy(to); }

    public List<Address> cc() { return cc; }
    public List<Address> getCc() { return cc; }
    public void setCc(List<Address> cc) { this.cc = copy(cc); }

    public List<Address> bcc() { return bcc; }
    public List<Address> getBcc() { return bcc; }
    public void setBcc(List<Address> bcc) { this.bcc = copy(bcc); }

    public List<Address> replyTo() { return replyTo; }
    public void setReplyTo(List<Address> replyTo) { this.replyTo = copy(replyTo); }

    public String subject() { return subject; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }

    public void setExtraHeader(String name, String value) {
        removeExtraHeader(name);
        if (value != null) extraHeaders.put(name, value);
    }

    public void removeExtraHeader(String name) {
        String existing = findName(name);
        if (existing != null) extraHeaders.remove(existing);
    }

    public String extraHeaderValueForName(String name) {
        String existing = findName(name);
        return existing == null ? null : extraHeaders.get(existing);
    }

    public List<String> allExtraHeadersNames() {
        return new ArrayList<>(extraHeaders.keySet());
    }

    private String findName(String name) {
        for (String key : extraHeaders.keySet()) {
            if (key.equalsIgnoreCase(name)) return key;
        }
        return null;
    }

    private static <T> List<T> copy(List<T> values) {
        return values == null ? null : new ArrayList<>(values);
    }
}
