// Stand-in for MailCore2's com.libmailcore.Address: a mailbox with a display name; RFC 822 forms through
// Jakarta Mail's InternetAddress.
package com.libmailcore;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Address {
    private String displayName;
    private String mailbox;

    public static Address addressWithDisplayName(String displayName, String mailbox) {
        Address address = new Address();
        address.displayName = displayName;
        address.mailbox = mailbox;
        return address;
    }

    public static Address addressWithMailbox(String mailbox) {
        return addressWithDisplayName(null, mailbox);
    }

    public static Address addressWithRFC822String(String value) {
        List<Address> addresses = addressesWithRFC822String(value);
        return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
    }

    public static List<Address> addressesWithRFC822String(String value) {
        if (value == null) return null;
        try {
            InternetAddress[] parsed = InternetAddress.parseHeader(value, false);
            return MailSupport.toAddresses(parsed);
        } catch (AddressException e) {
            return new ArrayList<>();
        }
    }

    public static String RFC822StringForAddresses(List<Address> addresses) {
        if (addresses == null) return null;
        StringBuilder builder = new StringBuilder();
        for (Address address : addresses) {
            if (address == null) continue;
            if (builder.length() > 0) builder.append(", ");
            builder.append(address.RFC822String());
        }
        return builder.toString();
    }

    public String displayName() {
        return displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String mailbox() {
        return mailbox;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String RFC822String() {
        return toInternetAddress().toString();
    }

    InternetAddress toInternetAddress() {
        InternetAddress address = new InternetAddress();
        address.setAddress(mailbox == null ? "" : mailbox);
        if (displayName != null && !displayName.isEmpty()) {
            try {
                address.setPersonal(displayName, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                // UTF-8 is always there.
            }
        }
        return address;
    }

    @Override
    public String toString() {
        return RFC822String();
    }
}
