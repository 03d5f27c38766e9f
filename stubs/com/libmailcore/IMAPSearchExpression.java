// Stand-in for MailCore2's com.libmailcore.IMAPSearchExpression: a search term (all, unread, flagged, header,
// from, to, cc, subject, body text, and/or), run as a Jakarta Mail SearchTerm.
package com.libmailcore;

import jakarta.mail.Flags;
import jakarta.mail.Message;
import jakarta.mail.search.AndTerm;
import jakarta.mail.search.BodyTerm;
import jakarta.mail.search.FlagTerm;
import jakarta.mail.search.FromStringTerm;
import jakarta.mail.search.HeaderTerm;
import jakarta.mail.search.OrTerm;
import jakarta.mail.search.RecipientStringTerm;
import jakarta.mail.search.SearchTerm;
import jakarta.mail.search.SubjectTerm;

public class IMAPSearchExpression {
    final SearchTerm term;

    private IMAPSearchExpression(SearchTerm term) {
        this.term = term;
    }

    public static IMAPSearchExpression searchHeader(String header, String value) {
        return new IMAPSearchExpression(new HeaderTerm(header, value));
    }

    /** Every message (IMAP's ALL). */
    public static IMAPSearchExpression searchAll() {
        // MailCore2 sends SEARCH ALL to the server, but this anonymous term has no IMAP form, so
        // Jakarta Mail falls back to fetching and matching each message locally, as it does for
        // any and/or that contains it.
        return new IMAPSearchExpression(new SearchTerm() {
            @Override
            public boolean match(Message message) {
                return true;
            }
        });
    }

    public static IMAPSearchExpression searchUnread() {
        return new IMAPSearchExpression(new FlagTerm(new Flags(Flags.Flag.SEEN), false));
    }

    public static IMAPSearchExpression searchFlagged() {
        return new IMAPSearchExpression(new FlagTerm(new Flags(Flags.Flag.FLAGGED), true));
    }

    public static IMAPSearchExpression searchFrom(String value) {
        return new IMAPSearchExpression(new FromStringTerm(value));
    }

    public static IMAPSearchExpression searchTo(String value) {
        return new IMAPSearchExpression(new RecipientStringTerm(Message.RecipientType.TO, value));
    }

    public static IMAPSearchExpression searchCc(String value) {
        return new IMAPSearchExpression(new RecipientStringTerm(Message.RecipientType.CC, value));
    }

    public static IMAPSearchExpression searchSubject(String value) {
        return new IMAPSearchExpression(new SubjectTerm(value));
    }

    /** The text of the message's body. */
    public static IMAPSearchExpression searchContent(String value) {
        return new IMAPSearchExpression(new BodyTerm(value));
    }

    public static IMAPSearchExpression searchAnd(IMAPSearchExpression left, IMAPSearchExpression right) {
        return new IMAPSearchExpression(new AndTerm(left.term, right.term));
    }

    public static IMAPSearchExpression searchOr(IMAPSearchExpression left, IMAPSearchExpression right) {
        return new IMAPSearchExpression(new OrTerm(left.term, right.term));
    }
}
