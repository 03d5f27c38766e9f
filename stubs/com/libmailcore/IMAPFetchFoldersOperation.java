// Stand-in for MailCore2's com.libmailcore.IMAPFetchFoldersOperation: LIST of all folders, with the flags
// MailCore derives from their LIST attributes (SPECIAL-USE included).
package com.libmailcore;

import jakarta.mail.Folder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IMAPFetchFoldersOperation extends IMAPOperation {
    private List<IMAPFolder> folders;

    IMAPFetchFoldersOperation(IMAPSession session) {
        super(session);
    }

    public List<IMAPFolder> folders() {
        return folders;
    }

    @Override
    void run() throws Exception {
        List<IMAPFolder> result = new ArrayList<>();
        for (Folder folder : session.store().getDefaultFolder().list("*")) {
            IMAPFolder item = new IMAPFolder();
            item.setPath(folder.getFullName());
            item.setDelimiter(folder.getSeparator());
            int flags = folder.getFullName().equalsIgnoreCase("INBOX") ? 1 << 4 : 0;
            if (folder instanceof org.eclipse.angus.mail.imap.IMAPFolder) {
                for (String attribute : ((org.eclipse.angus.mail.imap.IMAPFolder) folder).getAttributes()) {
                    flags |= flagFor(attribute);
                }
            }
            item.setFlags(flags);
            result.add(item);
        }
        folders = result;
    }

    private static int flagFor(String attribute) {
        switch (attribute.toLowerCase(Locale.ROOT)) {
            case "\\marked": return 1;
            case "\\unmarked": return 1 << 1;
            case "\\noselect":
            case "\\nonexistent": return 1 << 2;
            case "\\noinferiors": return 1 << 3;
            case "\\inbox": return 1 << 4;
            case "\\sent": return 1 << 5;
            case "\\flagged":
            case "\\starred": return 1 << 6;
            case "\\all":
            case "\\allmail": return 1 << 7;
            case "\\trash": return 1 << 8;
            case "\\drafts": return 1 << 9;
            case "\\junk":
            case "\\spam": return 1 << 10;
            case "\\important": return 1 << 11;
            case "\\archive": return 1 << 12;
            default: return 0;
        }
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorConnection;
    }
}
