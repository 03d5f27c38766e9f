// Stand-in for MailCore2's com.libmailcore.IMAPPart: a single part of an IMAP body structure.
package com.libmailcore;

public class IMAPPart extends AbstractPart {
    private String partID;
    private long size;
    private int encoding;

    public String partID() { return partID; }
    public void setPartID(String partID) { this.partID = partID; }

    public long size() { return size; }
    public void setSize(long size) { this.size = size; }

    public int encoding() { return encoding; }
    public void setEncoding(int encoding) { this.encoding = encoding; }

    /** The size once decoded: base64 takes four characters for three bytes. */
    public long decodedSize() {
        return encoding == MimeParts.ENCODING_BASE64 ? size * 3 / 4 : size;
    }
}
