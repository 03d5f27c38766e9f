// Stand-in for MailCore2's com.libmailcore.Multipart: a parsed multipart/* part.
package com.libmailcore;

public class Multipart extends AbstractMultipart {
}
