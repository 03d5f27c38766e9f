// Stand-in for MailCore2's com.libmailcore.AbstractMultipart: a multipart/* part and its sub-parts.
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class AbstractMultipart extends AbstractPart {
    List<AbstractPart> parts = new ArrayList<>();

    public List<AbstractPart> parts() { return parts; }
    public void setParts(List<AbstractPart> parts) { this.parts = parts == null ? new ArrayList<>() : new ArrayList<>(parts); }

    @Override
    public AbstractPart partForContentID(String contentID) {
        for (AbstractPart part : parts) {
            AbstractPart found = part.partForContentID(contentID);
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public AbstractPart partForUniqueID(String uniqueID) {
        if (uniqueID != null && uniqueID.equals(this.uniqueID)) return this;
        for (AbstractPart part : parts) {
            AbstractPart found = part.partForUniqueID(uniqueID);
            if (found != null) return found;
        }
        return null;
    }
}
