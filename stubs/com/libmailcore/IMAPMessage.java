// Stand-in for MailCore2's com.libmailcore.IMAPMessage: a message as fetched from an IMAP folder.
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class IMAPMessage extends AbstractMessage {
    private long uid;
    private long sequenceNumber;
    private long size;
    private int flags;
    private int originalFlags;
    private List<String> customFlags;
    private long modSeqValue;
    private AbstractPart mainPart;

    public long uid() { return uid; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }

    public long sequenceNumber() { return sequenceNumber; }
    public long getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(long sequenceNumber) { this.sequenceNumber = sequenceNumber; }

    public long size() { return size; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    public int flags() { return flags; }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }

    public int originalFlags() { return originalFlags; }
    public int getOriginalFlags() { return originalFlags; }
    public void setOriginalFlags(int originalFlags) { this.originalFlags = originalFlags; }

    public List<String> customFlags() { return customFlags; }
    public List<String> getCustomFlags() { return customFlags; }
    public void setCustomFlags(List<String> customFlags) {
        this.customFlags = customFlags == null ? null : new ArrayList<>(customFlags);
    }

    public long modSeqValue() { return modSeqValue; }
    public void setModSeqValue(long modSeqValue) { this.modSeqValue = modSeqValue; }

    public AbstractPart mainPart() { return mainPart; }
    public void setMainPart(AbstractPart mainPart) { this.mainPart = mainPart; }
}
