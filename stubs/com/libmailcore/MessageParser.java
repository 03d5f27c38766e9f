// Stand-in for MailCore2's com.libmailcore.MessageParser: parses RFC 822 data (through Jakarta Mail) into a
// header and a part tree, and renders the message as HTML or plain text.
package com.libmailcore;

import jakarta.mail.internet.MimeMessage;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageParser extends AbstractMessage {
    private byte[] data;
    private AbstractPart mainPart;

    public static MessageParser messageParserWithData(byte[] data) {
        MessageParser parser = new MessageParser();
        parser.data = data;
        try {
            MimeMessage message = MimeParts.parse(data);
            parser.header = MimeParts.header(message, true);
            parser.mainPart = MimeParts.toPart(message);
        } catch (Exception e) {
            parser.mainPart = null;
        }
        return parser;
    }

    public byte[] data() { return data; }

    public AbstractPart mainPart() { return mainPart; }

    public AbstractPart partForContentID(String contentID) {
        return mainPart == null ? null : mainPart.partForContentID(contentID);
    }

    public AbstractPart partForUniqueID(String uniqueID) {
        return mainPart == null ? null : mainPart.partForUniqueID(uniqueID);
    }

    /** Single parts that are not shown as the body. */
    public List<AbstractPart> attachments() {
        List<AbstractPart> result = new ArrayList<>();
        collect(mainPart, result, false, false);
        return result;
    }

    /** Parts the HTML body shows inline (those of a multipart/related beside its body). */
    public List<AbstractPart> htmlInlineAttachments() {
        List<AbstractPart> result = new ArrayList<>();
        collect(mainPart, result, true, false);
        return result;
    }

    public String htmlBodyRendering() {
        StringBuilder html = new StringBuilder();
        appendHtml(mainPart, html);
        return html.toString();
    }

    /**
     * The headers are written here as plain div lines with a fixed-locale date, whereas MailCore2
     * builds this rendering from its HTML templates, so the markup differs from the library's.
     */
    public String htmlRendering() {
        StringBuilder html = new StringBuilder("<div>");
        for (String line : headerLines()) html.append("<div>").append(escape(line)).append("</div>");
        html.append("</div><div>").append(htmlBodyRendering()).append("</div>");
        return html.toString();
    }

    public String plainTextBodyRendering(boolean stripWhitespace) {
        StringBuilder text = new StringBuilder();
        appendText(mainPart, text);
        String result = text.toString();
        return stripWhitespace ? result.replaceAll("\\s+", " ").trim() : result;
    }

    public String plainTextRendering() {
        StringBuilder text = new StringBuilder();
        for (String line : headerLines()) text.append(line).append('\n');
        return text.append('\n').append(plainTextBodyRendering(false)).toString();
    }

    private List<String> headerLines() {
        List<String> lines = new ArrayList<>();
        if (header.from() != null) lines.add("From: " + header.from().RFC822String());
        if (header.to() != null && !header.to().isEmpty()) lines.add("To: " + Address.RFC822StringForAddresses(header.to()));
        if (header.cc() != null && !header.cc().isEmpty()) lines.add("Cc: " + Address.RFC822StringForAddresses(header.cc()));
        if (header.subject() != null) lines.add("Subject: " + header.subject());
        if (header.date() != null) {
            lines.add("Date: " + DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.ROOT).format(header.date()));
        }
        return lines;
    }

    private static boolean isBodyText(AbstractPart part) {
        return part instanceof Attachment && part.filename() == null
                && ("text/plain".equals(part.mimeType()) || "text/html".equals(part.mimeType()));
    }

    private static void collect(AbstractPart part, List<AbstractPart> out, boolean inlineOnly, boolean inRelated) {
        if (part instanceof AbstractMultipart) {
            List<AbstractPart> parts = ((AbstractMultipart) part).parts();
            if (part.partType() == MimeParts.PART_ALTERNATIVE) {
                for (AbstractPart child : parts) {
                    if (child instanceof AbstractMultipart) collect(child, out, inlineOnly, inRelated);
                }
                return;
            }
            boolean related = part.partType() == MimeParts.PART_RELATED;
            for (int i = 0; i < parts.size(); i++) {
                AbstractPart child = parts.get(i);
                boolean childInRelated = related && i > 0;
                if (childInRelated && !(child instanceof AbstractMultipart)) {
                    if (inlineOnly) out.add(child);
                    continue;
                }
                collect(child, out, inlineOnly, childInRelated);
            }
        } else if (part instanceof AbstractMessagePart) {
            if (!inlineOnly) out.add(part);
        } else if (part != null && !inlineOnly && !isBodyText(part)) {
            out.add(part);
        }
    }

    private static void appendHtml(AbstractPart part, StringBuilder html) {
        if (part instanceof AbstractMultipart) {
            List<AbstractPart> parts = ((AbstractMultipart) part).parts();
            if (part.partType() == MimeParts.PART_ALTERNATIVE) {
                AbstractPart best = null;
                for (AbstractPart child : parts) {
                    if (best == null || "text/html".equals(child.mimeType()) || child instanceof AbstractMultipart) best = child;
                }
                appendHtml(best, html);
            } else if (part.partType() == MimeParts.PART_RELATED) {
                if (!parts.isEmpty()) appendHtml(parts.get(0), html);
            } else {
                for (AbstractPart child : parts) appendHtml(child, html);
            }
        } else if (part instanceof AbstractMessagePart) {
            appendHtml(((AbstractMessagePart) part).mainPart(), html);
        } else if (part instanceof Attachment && isBodyText(part)) {
            String text = ((Attachment) part).decodedString();
            if ("text/html".equals(part.mimeType())) html.append(text);
            else html.append("<div>").append(escape(text).replace("\r\n", "\n").replace("\n", "<br/>")).append("</div>");
        }
    }

    private static void appendText(AbstractPart part, StringBuilder text) {
        if (part instanceof AbstractMultipart) {
            List<AbstractPart> parts = ((AbstractMultipart) part).parts();
            if (part.partType() == MimeParts.PART_ALTERNATIVE) {
                AbstractPart best = null;
                for (AbstractPart child : parts) {
                    if (best == null || "text/plain".equals(child.mimeType())) best = child;
                }
                appendText(best, text);
            } else if (part.partType() == MimeParts.PART_RELATED) {
                if (!parts.isEmpty()) appendText(parts.get(0), text);
            } else {
                for (AbstractPart child : parts) appendText(child, text);
            }
        } else if (part instanceof AbstractMessagePart) {
            appendText(((AbstractMessagePart) part).mainPart(), text);
        } else if (part instanceof Attachment && isBodyText(part)) {
            String value = ((Attachment) part).decodedString();
            if ("text/html".equals(part.mimeType())) {
                value = value.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                        .replaceAll("(?i)<br\\s*/?>|</p>|</div>", "\n").replaceAll("<[^>]+>", "")
                        .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            }
            text.append(value);
        }
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
