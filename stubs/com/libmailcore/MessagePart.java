// Stand-in for MailCore2's com.libmailcore.MessagePart: a parsed message/rfc822 part.
package com.libmailcore;

public class MessagePart extends AbstractMessagePart {
}
