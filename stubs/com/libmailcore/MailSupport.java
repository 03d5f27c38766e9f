// Part of the com.libmailcore stand-in (MailCore2): conversions between MailCore's values and Jakarta Mail's.
package com.libmailcore;

import jakarta.mail.AuthenticationFailedException;
import jakarta.mail.Flags;
import jakarta.mail.FolderNotFoundException;
import jakarta.mail.MessagingException;
import jakarta.mail.SendFailedException;
import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class MailSupport {
    static final int FLAG_SEEN = 1;
    static final int FLAG_ANSWERED = 1 << 1;
    static final int FLAG_FLAGGED = 1 << 2;
    static final int FLAG_DELETED = 1 << 3;
    static final int FLAG_DRAFT = 1 << 4;
    static final int FLAG_MDN_SENT = 1 << 5;
    static final int FLAG_FORWARDED = 1 << 6;
    static final int FLAG_SUBMIT_PENDING = 1 << 7;
    static final int FLAG_SUBMITTED = 1 << 8;

    private MailSupport() {
    }

    static ExecutorService newWorker(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    static MailException toMailException(Throwable e, int defaultCode) {
        if (e instanceof MailException) return (MailException) e;
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        int code = defaultCode;
        if (e instanceof AuthenticationFailedException) code = ErrorCode.ErrorAuthentication;
        else if (e instanceof FolderNotFoundException) code = ErrorCode.ErrorNonExistantFolder;
        else if (e instanceof SendFailedException) code = ErrorCode.ErrorSendMessage;
        else if (e instanceof ParseException || e instanceof AddressException) code = ErrorCode.ErrorParse;
        else if (e instanceof IOException
                || (e instanceof MessagingException && ((MessagingException) e).getNextException() instanceof IOException)
                || e.getClass().getSimpleName().endsWith("ClosedException")
                || e.getClass().getSimpleName().equals("MailConnectException")) code = ErrorCode.ErrorConnection;
        return new MailException(code, message, e);
    }

    static int toMailCoreFlags(Flags flags) {
        int value = 0;
        if (flags.contains(Flags.Flag.SEEN)) value |= FLAG_SEEN;
        if (flags.contains(Flags.Flag.ANSWERED)) value |= FLAG_ANSWERED;
        if (flags.contains(Flags.Flag.FLAGGED)) value |= FLAG_FLAGGED;
        if (flags.contains(Flags.Flag.DELETED)) value |= FLAG_DELETED;
        if (flags.contains(Flags.Flag.DRAFT)) value |= FLAG_DRAFT;
        for (String keyword : flags.getUserFlags()) {
            if (keyword.equalsIgnoreCase("$MDNSent")) value |= FLAG_MDN_SENT;
            else if (keyword.equalsIgnoreCase("$Forwarded")) value |= FLAG_FORWARDED;
            else if (keyword.equalsIgnoreCase("$SubmitPending")) value |= FLAG_SUBMIT_PENDING;
            else if (keyword.equalsIgnoreCase("$Submitted")) value |= FLAG_SUBMITTED;
        }
        return value;
    }

    static List<String> customFlags(Flags flags) {
        List<String> result = new ArrayList<>();
        for (String keyword : flags.getUserFlags()) {
            if (!keyword.equalsIgnoreCase("$MDNSent") && !keyword.equalsIgnoreCase("$Forwarded")
                    && !keyword.equalsIgnoreCase("$SubmitPending") && !keyword.equalsIgnoreCase("$Submitted")) {
                result.add(keyword);
            }
        }
        return result;
    }

    static Flags toJakartaFlags(int value, List<String> customFlags) {
        Flags flags = new Flags();
        if ((value & FLAG_SEEN) != 0) flags.add(Flags.Flag.SEEN);
        if ((value & FLAG_ANSWERED) != 0) flags.add(Flags.Flag.ANSWERED);
        if ((value & FLAG_FLAGGED) != 0) flags.add(Flags.Flag.FLAGGED);
        if ((value & FLAG_DELETED) != 0) flags.add(Flags.Flag.DELETED);
        if ((value & FLAG_DRAFT) != 0) flags.add(Flags.Flag.DRAFT);
        if ((value & FLAG_MDN_SENT) != 0) flags.add("$MDNSent");
        if ((value & FLAG_FORWARDED) != 0) flags.add("$Forwarded");
        if ((value & FLAG_SUBMIT_PENDING) != 0) flags.add("$SubmitPending");
        if ((value & FLAG_SUBMITTED) != 0) flags.add("$Submitted");
        if (customFlags != null) {
            for (String keyword : customFlags) flags.add(keyword);
        }
        return flags;
    }

    static Address toAddress(jakarta.mail.Address address) {
        if (!(address instanceof InternetAddress)) return null;
        InternetAddress internet = (InternetAddress) address;
        return Address.addressWithDisplayName(internet.getPersonal(), internet.getAddress());
    }

    static List<Address> toAddresses(jakarta.mail.Address[] addresses) {
        if (addresses == null) return null;
        List<Address> result = new ArrayList<>();
        for (jakarta.mail.Address address : addresses) {
            Address converted = toAddress(address);
            if (converted != null) result.add(converted);
        }
        return result;
    }

    static InternetAddress[] toInternetAddresses(List<Address> addresses) {
        if (addresses == null) return new InternetAddress[0];
        List<InternetAddress> result = new ArrayList<>();
        for (Address address : addresses) {
            if (address != null && address.mailbox() != null) result.add(address.toInternetAddress());
        }
        return result.toArray(new InternetAddress[0]);
    }

    /** Message ids as MailCore keeps them: without the angle brackets. */
    static List<String> parseMessageIds(String value) {
        if (value == null) return null;
        List<String> ids = new ArrayList<>();
        int index = 0;
        while (true) {
            int start = value.indexOf('<', index);
            if (start < 0) break;
            int end = value.indexOf('>', start);
            if (end < 0) break;
            ids.add(value.substring(start + 1, end).trim());
            index = end + 1;
        }
        if (ids.isEmpty()) {
            for (String token : value.trim().split("\\s+")) {
                if (!token.isEmpty()) ids.add(token);
            }
        }
        return ids;
    }

    static String stripAngles(String value) {
        if (value == null) return null;
        String trimmed = value.trim();
        if (trimmed.startsWith("<") && trimmed.endsWith(">")) return trimmed.substring(1, trimmed.length() - 1);
        return trimmed;
    }
}
