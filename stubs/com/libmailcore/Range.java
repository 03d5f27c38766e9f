// Stand-in for MailCore2's com.libmailcore.Range: location and length; it covers location..location+length.
package com.libmailcore;

public class Range {
    public long location;
    public long length;

    public Range(long location, long length) {
        this.location = location;
        this.length = length;
    }
}
