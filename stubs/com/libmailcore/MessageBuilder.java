// Stand-in for MailCore2's com.libmailcore.MessageBuilder: writes a header, text and HTML bodies and
// attachments as RFC 822 data through Jakarta Mail.
package com.libmailcore;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Part;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.util.ByteArrayDataSource;
import jakarta.activation.DataHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class MessageBuilder extends AbstractMessage {
    private String textBody;
    private String htmlBody;
    private final List<Attachment> attachments = new ArrayList<>();
    private final List<Attachment> relatedAttachments = new ArrayList<>();

    public void setTextBody(String textBody) { this.textBody = textBody; }
    public String textBody() { return textBody; }

    public void setHTMLBody(String htmlBody) { this.htmlBody = htmlBody; }
    public String htmlBody() { return htmlBody; }

    public void addAttachment(Attachment attachment) { if (attachment != null) attachments.add(attachment); }
    public List<Attachment> attachments() { return attachments; }

    public void addRelatedAttachment(Attachment attachment) { if (attachment != null) relatedAttachments.add(attachment); }
    public List<Attachment> relatedAttachments() { return relatedAttachments; }

    public byte[] data() {
        try {
            MimeMessage message = new MimeMessage(MimeParts.SESSION) {
                @Override
                protected void updateMessageID() throws MessagingException {
                    setHeader("Message-ID", "<" + header.messageID() + ">");
                }
            };
            // A Message-ID is made here only when the header has none once data() runs, and it is
            // written back into the header. MailCore2 instead gives each new MessageHeader a
            // generated Message-ID when it is created.
            if (header.messageID() == null) {
                header.setMessageID(UUID.randomUUID().toString().toUpperCase() + "@steadywork.local");
            }
            writeHeader(message);
            fillBody(message);
            message.saveChanges();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            return out.toByteArray();
        } catch (MessagingException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeHeader(MimeMessage message) throws MessagingException, UnsupportedEncodingException {
        // With no date set, the Date header takes the time data() runs. MailCore2 stamps a new
        // MessageHeader's date when the header is created.
        message.setSentDate(header.date() != null ? header.date() : new Date());
        if (header.from() != null) message.setFrom(header.from().toInternetAddress());
        if (header.sender() != null) message.setSender(header.sender().toInternetAddress());
        setRecipients(message, Message.RecipientType.TO, header.to());
        setRecipients(message, Message.RecipientType.CC, header.cc());
        setRecipients(message, Message.RecipientType.BCC, header.bcc());
        if (header.replyTo() != null && !header.replyTo().isEmpty()) {
            message.setReplyTo(MailSupport.toInternetAddresses(header.replyTo()));
        }
        if (header.subject() != null) message.setSubject(header.subject(), "UTF-8");
        if (header.inReplyTo() != null && !header.inReplyTo().isEmpty()) message.setHeader("In-Reply-To", ids(header.inReplyTo()));
        if (header.references() != null && !header.references().isEmpty()) message.setHeader("References", ids(header.references()));
        for (String name : header.allExtraHeadersNames()) {
            String value = header.extraHeaderValueForName(name);
            message.setHeader(name, MimeUtility.fold(name.length() + 2, MimeUtility.encodeText(value, "UTF-8", null)));
        }
    }

    private static void setRecipients(MimeMessage message, Message.RecipientType type, List<Address> addresses)
            throws MessagingException {
        InternetAddress[] values = MailSupport.toInternetAddresses(addresses);
        if (values.length > 0) message.setRecipients(type, values);
    }

    private static String ids(List<String> values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (builder.length() > 0) builder.append(' ');
            builder.append('<').append(value).append('>');
        }
        return builder.toString();
    }

    private void fillBody(MimeMessage message) throws MessagingException {
        MimeBodyPart body = new MimeBodyPart();
        if (htmlBody == null) {
            body.setText(textBody == null ? "" : textBody, "UTF-8");
        } else {
            MimeMultipart alternative = new MimeMultipart("alternative");
            MimeBodyPart text = new MimeBodyPart();
            text.setText(textBody == null ? "" : textBody, "UTF-8");
            MimeBodyPart html = new MimeBodyPart();
            html.setText(htmlBody, "UTF-8", "html");
            alternative.addBodyPart(text);
            alternative.addBodyPart(html);
            if (relatedAttachments.isEmpty()) {
                body.setContent(alternative);
            } else {
                MimeMultipart related = new MimeMultipart("related");
                MimeBodyPart alternativePart = new MimeBodyPart();
                alternativePart.setContent(alternative);
                related.addBodyPart(alternativePart);
                for (Attachment attachment : relatedAttachments) related.addBodyPart(toBodyPart(attachment, true));
                body.setContent(related);
            }
        }
        if (attachments.isEmpty()) {
            copyContent(body, message);
            return;
        }
        MimeMultipart mixed = new MimeMultipart("mixed");
        mixed.addBodyPart(body);
        for (Attachment attachment : attachments) mixed.addBodyPart(toBodyPart(attachment, attachment.isInlineAttachment()));
        message.setContent(mixed);
    }

    private static void copyContent(MimeBodyPart body, MimeMessage message) throws MessagingException {
        try {
            Object content = body.getContent();
            if (content instanceof MimeMultipart) message.setContent((MimeMultipart) content);
            else message.setText((String) content, "UTF-8");
        } catch (IOException e) {
            throw new MessagingException(e.getMessage(), e);
        }
    }

    private static MimeBodyPart toBodyPart(Attachment attachment, boolean inline) throws MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        String mimeType = attachment.mimeType() == null ? "application/octet-stream" : attachment.mimeType();
        byte[] data = attachment.data() == null ? new byte[0] : attachment.data();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(data, mimeType)));
        if (attachment.filename() != null) {
            try {
                part.setFileName(MimeUtility.encodeText(attachment.filename(), "UTF-8", null));
            } catch (UnsupportedEncodingException e) {
                part.setFileName(attachment.filename());
            }
        }
        part.setDisposition(inline ? Part.INLINE : Part.ATTACHMENT);
        if (attachment.contentID() != null) part.setContentID("<" + attachment.contentID() + ">");
        return part;
    }
}
