// Stand-in for MailCore2's com.libmailcore.IMAPFolderInfo: a folder's status when selected.
package com.libmailcore;

public class IMAPFolderInfo {
    long uidNext;
    long uidValidity;
    long modSequenceValue;
    int messageCount;
    long firstUnseenUid;

    public long uidNext() { return uidNext; }
    public long uidValidity() { return uidValidity; }
    public long modSequenceValue() { return modSequenceValue; }
    public int messageCount() { return messageCount; }
    public long firstUnseenUid() { return firstUnseenUid; }
}
