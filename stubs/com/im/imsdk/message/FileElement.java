/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a File message. */
package com.im.imsdk.message;

public class FileElement extends MessageBaseElement {
    public static final int TYPE = TYPE_FILE;

    public String fileName;
    public String fileUrl;
    public long fileSize;
    public String uuid;
    public String password;
    /** yyyy-MM-dd HH:mm:ss; empty when the file never expires. */
    public String expiryDate;
    /** A file on this device that sending uploads first (then fileUrl names it). */
    public String localPath;
}
