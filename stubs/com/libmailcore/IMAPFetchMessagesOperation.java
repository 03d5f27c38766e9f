// Stand-in for MailCore2's com.libmailcore.IMAPFetchMessagesOperation: UID FETCH of the parts of each message
// the request kind names (flags, headers, internal date, extra headers, size).
package com.libmailcore;

import jakarta.mail.FetchProfile;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.UIDFolder;

import java.util.ArrayList;
import java.util.List;

public class IMAPFetchMessagesOperation extends IMAPOperation {
    /**
     * Only these request kinds are read. MailCore2's Structure kind (1 << 2) and its Gmail label
     * and ID kinds are ignored in this stub, so no main part or Gmail data is fetched.
     */
    private static final int KIND_FLAGS = 1;
    private static final int KIND_HEADERS = 1 << 1;
    private static final int KIND_INTERNAL_DATE = 1 << 3;
    private static final int KIND_FULL_HEADERS = 1 << 4;
    private static final int KIND_HEADER_SUBJECT = 1 << 5;
    private static final int KIND_EXTRA_HEADERS = 1 << 9;
    private static final int KIND_SIZE = 1 << 10;

    private final String path;
    private final int kind;
    private final IndexSet uids;
    private List<String> extraHeaders = new ArrayList<>();
    private List<IMAPMessage> messages;

    IMAPFetchMessagesOperation(IMAPSession session, String path, int kind, IndexSet uids) {
        super(session);
        this.path = path;
        this.kind = kind;
        this.uids = uids;
    }

    public void setExtraHeaders(List<String> extraHeaders) {
        this.extraHeaders = extraHeaders == null ? new ArrayList<>() : new ArrayList<>(extraHeaders);
    }

    public List<IMAPMessage> messages() {
        return messages;
    }

    @Override
    void run() throws Exception {
        org.eclipse.angus.mail.imap.IMAPFolder folder = IMAPFolderOperations.open(session, path, Folder.READ_ONLY);
        try {
            Message[] found = IMAPFolderOperations.messagesByUid(folder, uids).toArray(new Message[0]);
            boolean headers = (kind & (KIND_HEADERS | KIND_HEADER_SUBJECT | KIND_FULL_HEADERS)) != 0;
            FetchProfile profile = new FetchProfile();
            profile.add(UIDFolder.FetchProfileItem.UID);
            if ((kind & KIND_FLAGS) != 0) profile.add(FetchProfile.Item.FLAGS);
            if (headers || (kind & KIND_INTERNAL_DATE) != 0) profile.add(FetchProfile.Item.ENVELOPE);
            if ((kind & KIND_SIZE) != 0) profile.add(FetchProfile.Item.SIZE);
            if ((kind & KIND_EXTRA_HEADERS) != 0) {
                for (String name : extraHeaders) profile.add(name);
            }
            if (headers) {
                profile.add("References");
                profile.add("In-Reply-To");
            }
            folder.fetch(found, profile);
            List<IMAPMessage> result = new ArrayList<>();
            for (Message message : found) {
                IMAPMessage item = new IMAPMessage();
                item.setUid(folder.getUID(message));
                item.setSequenceNumber(message.getMessageNumber());
                if ((kind & KIND_FLAGS) != 0) {
                    int flags = MailSupport.toMailCoreFlags(message.getFlags());
                    item.setFlags(flags);
                    item.setOriginalFlags(flags);
                    item.setCustomFlags(MailSupport.customFlags(message.getFlags()));
                }
                if ((kind & KIND_SIZE) != 0) item.setSize(Math.max(0, message.getSize()));
                MessageHeader header = headers ? MimeParts.header(message, false) : new MessageHeader();
                if (!headers && (kind & KIND_INTERNAL_DATE) != 0) header.setReceivedDate(message.getReceivedDate());
                if ((kind & KIND_EXTRA_HEADERS) != 0) {
                    for (String name : extraHeaders) {
                        String value = MimeParts.first(message, name);
                        if (value != null) header.setExtraHeader(name, MimeParts.decode(value));
                    }
                }
                item.setHeader(header);
                result.add(item);
            }
            messages = result;
        } finally {
            IMAPFolderOperations.close(folder);
        }
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorFetch;
    }
}
