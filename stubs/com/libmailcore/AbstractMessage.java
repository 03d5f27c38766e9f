// Stand-in for MailCore2's com.libmailcore.AbstractMessage: what messages, parsers and builders share.
package com.libmailcore;

public class AbstractMessage {
    MessageHeader header = new MessageHeader();

    public MessageHeader header() { return header; }
    public MessageHeader getHeader() { return header; }
    public void setHeader(MessageHeader header) { this.header = header; }
}
