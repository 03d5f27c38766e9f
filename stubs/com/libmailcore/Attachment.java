// Stand-in for MailCore2's com.libmailcore.Attachment: a single part with its decoded data.
package com.libmailcore;

import jakarta.activation.MimetypesFileTypeMap;

import java.nio.charset.Charset;

public class Attachment extends AbstractPart {
    private static final MimetypesFileTypeMap TYPES = new MimetypesFileTypeMap();
    private byte[] data;

    public static String mimeTypeForFilename(String filename) {
        if (filename == null) return "application/octet-stream";
        return TYPES.getContentType(filename.toLowerCase(java.util.Locale.ROOT));
    }

    public static Attachment attachmentWithData(String filename, byte[] data) {
        Attachment attachment = new Attachment();
        attachment.setFilename(filename);
        attachment.setMimeType(mimeTypeForFilename(filename));
        attachment.setData(data);
        return attachment;
    }

    public byte[] data() { return data; }
    public void setData(byte[] data) { this.data = data; }

    public String decodedString() {
        if (data == null) return null;
        Charset charset;
        try {
            charset = Charset.forName(charset() == null ? "UTF-8" : charset());
        } catch (RuntimeException e) {
            charset = Charset.forName("UTF-8");
        }
        return new String(data, charset);
    }
}
