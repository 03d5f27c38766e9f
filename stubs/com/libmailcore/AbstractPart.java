// Stand-in for MailCore2's com.libmailcore.AbstractPart: one MIME part's type and naming.
package com.libmailcore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AbstractPart {
    int partType;
    String filename;
    String mimeType;
    String charset;
    String uniqueID = UUID.randomUUID().toString();
    String contentID;
    String contentLocation;
    boolean inlineAttachment;
    final Map<String, String> contentTypeParameters = new LinkedHashMap<>();

    public int partType() { return partType; }
    public void setPartType(int partType) { this.partType = partType; }

    public String filename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }

    public String mimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public String charset() { return charset; }
    public void setCharset(String charset) { this.charset = charset; }

    public String uniqueID() { return uniqueID; }
    public void setUniqueID(String uniqueID) { this.uniqueID = uniqueID; }

    public String contentID() { return contentID; }
    public void setContentID(String contentID) { this.contentID = MailSupport.stripAngles(contentID); }

    public String contentLocation() { return contentLocation; }
    public void setContentLocation(String contentLocation) { this.contentLocation = contentLocation; }

    public boolean isInlineAttachment() { return inlineAttachment; }
    public void setInlineAttachment(boolean inlineAttachment) { this.inlineAttachment = inlineAttachment; }

    public List<String> allContentTypeParametersNames() { return new ArrayList<>(contentTypeParameters.keySet()); }

    public String contentTypeParameterValueForName(String name) {
        for (Map.Entry<String, String> entry : contentTypeParameters.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) return entry.getValue();
        }
        return null;
    }

    public AbstractPart partForContentID(String contentID) {
        return contentID != null && MailSupport.stripAngles(contentID).equals(this.contentID) ? this : null;
    }

    public AbstractPart partForUniqueID(String uniqueID) {
        return uniqueID != null && uniqueID.equals(this.uniqueID) ? this : null;
    }
}
