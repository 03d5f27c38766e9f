// Part of the com.libmailcore stand-in (MailCore2): reads Jakarta Mail MIME messages into MailCore's
// header and part tree.
package com.libmailcore;

import jakarta.mail.Header;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.internet.ParameterList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

final class MimeParts {
    static final int PART_SINGLE = 0;
    static final int PART_MESSAGE = 1;
    static final int PART_MIXED = 2;
    static final int PART_RELATED = 3;
    static final int PART_ALTERNATIVE = 4;
    static final int PART_SIGNED = 5;
    static final int ENCODING_7BIT = 0;
    static final int ENCODING_8BIT = 1;
    static final int ENCODING_BINARY = 2;
    static final int ENCODING_BASE64 = 3;
    static final int ENCODING_QUOTED_PRINTABLE = 4;
    static final int ENCODING_OTHER = 5;

    /** Headers MessageHeader keeps in its own fields; every other one is an extra header. */
    private static final Set<String> MAIN_HEADERS = new HashSet<>(Arrays.asList(
            "message-id", "references", "in-reply-to", "date", "from", "sender", "to", "cc", "bcc", "reply-to",
            "subject", "mime-version", "content-type", "content-transfer-encoding", "content-disposition",
            "content-id", "content-description", "content-location", "received", "return-path"));

    static final Session SESSION = Session.getInstance(new Properties());

    private MimeParts() {
    }

    static MimeMessage parse(byte[] data) throws MessagingException {
        return new MimeMessage(SESSION, new ByteArrayInputStream(data == null ? new byte[0] : data));
    }

    static MessageHeader header(Message message, boolean withExtraHeaders) throws MessagingException {
        MessageHeader header = new MessageHeader();
        header.setMessageID(first(message, "Message-ID"));
        header.setReferences(MailSupport.parseMessageIds(unfolded(message, "References")));
        header.setInReplyTo(MailSupport.parseMessageIds(unfolded(message, "In-Reply-To")));
        header.setDate(message.getSentDate());
        header.setReceivedDate(message.getReceivedDate());
        jakarta.mail.Address[] from = message.getFrom();
        header.setFrom(from == null || from.length == 0 ? null : MailSupport.toAddress(from[0]));
        header.setTo(MailSupport.toAddresses(message.getRecipients(Message.RecipientType.TO)));
        header.setCc(MailSupport.toAddresses(message.getRecipients(Message.RecipientType.CC)));
        header.setBcc(MailSupport.toAddresses(message.getRecipients(Message.RecipientType.BCC)));
        header.setReplyTo(MailSupport.toAddresses(message.getReplyTo()));
        header.setSubject(message.getSubject());
        if (withExtraHeaders) {
            Enumeration<Header> all = message.getAllHeaders();
            while (all.hasMoreElements()) {
                Header field = all.nextElement();
                if (!MAIN_HEADERS.contains(field.getName().toLowerCase(Locale.ROOT))) {
                    header.setExtraHeader(field.getName(), decode(field.getValue()));
                }
            }
        }
        return header;
    }

    static String first(Part part, String name) throws MessagingException {
        String[] values = part.getHeader(name);
        return values == null || values.length == 0 ? null : values[0];
    }

    private static String unfolded(Part part, String name) throws MessagingException {
        String value = first(part, name);
        return value == null ? null : MimeUtility.unfold(value);
    }

    static String decode(String value) {
        if (value == null) return null;
        try {
            return MimeUtility.decodeText(MimeUtility.unfold(value));
        } catch (IOException | RuntimeException e) {
            return value;
        }
    }

    static AbstractPart toPart(Part part) throws MessagingException, IOException {
        ContentType type = contentType(part);
        String baseType = type.getBaseType().toLowerCase(Locale.ROOT);
        AbstractPart result;
        if (baseType.startsWith("multipart/")) {
            Multipart multipart = new Multipart();
            String subtype = type.getSubType().toLowerCase(Locale.ROOT);
            multipart.partType = subtype.equals("alternative") ? PART_ALTERNATIVE
                    : subtype.equals("related") ? PART_RELATED
                    : subtype.equals("signed") ? PART_SIGNED : PART_MIXED;
            Object content = part.getContent();
            if (content instanceof jakarta.mail.Multipart) {
                jakarta.mail.Multipart children = (jakarta.mail.Multipart) content;
                for (int i = 0; i < children.getCount(); i++) multipart.parts.add(toPart(children.getBodyPart(i)));
            }
            result = multipart;
        } else if (baseType.equals("message/rfc822")) {
            MessagePart messagePart = new MessagePart();
            messagePart.partType = PART_MESSAGE;
            Object content = part.getContent();
            MimeMessage embedded = content instanceof MimeMessage ? (MimeMessage) content : parse(readAll(part.getInputStream()));
            messagePart.header = header(embedded, true);
            messagePart.mainPart = toPart(embedded);
            result = messagePart;
        } else {
            Attachment attachment = new Attachment();
            attachment.partType = PART_SINGLE;
            attachment.setData(readAll(part.getInputStream()));
            result = attachment;
        }
        result.mimeType = baseType;
        result.charset = type.getParameter("charset");
        ParameterList parameters = type.getParameterList();
        if (parameters != null) {
            Enumeration<String> names = parameters.getNames();
            while (names.hasMoreElements()) {
                String name = names.nextElement();
                result.contentTypeParameters.put(name, parameters.get(name));
            }
        }
        String filename = part.getFileName();
        result.filename = filename == null ? null : decode(filename);
        result.setContentID(first(part, "Content-ID"));
        result.contentLocation = first(part, "Content-Location");
        result.inlineAttachment = Part.INLINE.equalsIgnoreCase(part.getDisposition());
        return result;
    }

    static ContentType contentType(Part part) throws MessagingException {
        String value = part.getContentType();
        try {
            return new ContentType(value == null ? "text/plain" : value);
        } catch (MessagingException e) {
            return new ContentType("application/octet-stream");
        }
    }

    static byte[] readAll(InputStream input) throws IOException {
        try (InputStream in = input) {
            return in.readAllBytes();
        }
    }

    static int encoding(String transferEncoding) {
        if (transferEncoding == null) return ENCODING_7BIT;
        switch (transferEncoding.trim().toLowerCase(Locale.ROOT)) {
            case "7bit": return ENCODING_7BIT;
            case "8bit": return ENCODING_8BIT;
            case "binary": return ENCODING_BINARY;
            case "base64": return ENCODING_BASE64;
            case "quoted-printable": return ENCODING_QUOTED_PRINTABLE;
            default: return ENCODING_OTHER;
        }
    }

    /** The part an IMAP section number (for example "1.2") names, counted as IMAP counts. */
    static Part partForId(MimeMessage message, String partID) throws MessagingException, IOException {
        Part current = message;
        if (partID == null || partID.isEmpty()) return current;
        for (String segment : partID.split("\\.")) {
            int index = Integer.parseInt(segment) - 1;
            if (current.isMimeType("message/rfc822") && current != message) {
                current = (Part) current.getContent();
            }
            Object content = current.getContent();
            if (content instanceof MimeMultipart) {
                current = ((MimeMultipart) content).getBodyPart(index);
            } else if (index != 0) {
                throw new MessagingException("No part " + partID);
            }
        }
        return current;
    }
}
