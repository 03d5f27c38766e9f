// Stand-in for MailCore2's com.libmailcore.IMAPFolder: a folder's path, hierarchy delimiter and flags.
package com.libmailcore;

public class IMAPFolder {
    private String path;
    private char delimiter;
    private int flags;

    public String path() { return path; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }

    public char delimiter() { return delimiter; }
    public char getDelimiter() { return delimiter; }
    public void setDelimiter(char delimiter) { this.delimiter = delimiter; }

    public int flags() { return flags; }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
}
