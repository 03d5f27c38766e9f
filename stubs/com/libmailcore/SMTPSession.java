// Stand-in for MailCore2's com.libmailcore.SMTPSession: sends messages over SMTP through Jakarta Mail (Angus),
// one operation after another on the session's own worker thread.
package com.libmailcore;

import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;

public class SMTPSession {
    final ExecutorService worker = MailSupport.newWorker("SMTPSession");
    private final List<SMTPOperation> operations = new ArrayList<>();
    private String hostname;
    private int port;
    private String username;
    private String password;
    private String oAuth2Token;
    private int authType;
    private int connectionType = 1;
    private long timeout = 30;

    public void setHostname(String hostname) { this.hostname = hostname; }
    public void setPort(int port) { this.port = port; }
    public void setUsername(String username) { this.username = username; }
    public void setPassword(String password) { this.password = password; }
    public void setOAuth2Token(String token) { this.oAuth2Token = token; }
    public void setAuthType(int authType) { this.authType = authType; }
    public void setConnectionType(int connectionType) { this.connectionType = connectionType; }
    public void setTimeout(long seconds) { this.timeout = seconds; }

    public void cancelAllOperations() {
        List<SMTPOperation> cancelled;
        synchronized (operations) {
            cancelled = new ArrayList<>(operations);
            operations.clear();
        }
        for (SMTPOperation operation : cancelled) operation.cancel();
    }

    public SMTPOperation sendMessageOperation(Address from, List<Address> recipients, byte[] messageData) {
        SMTPSession session = this;
        SMTPOperation operation = new SMTPOperation(this) {
            @Override
            void main() throws Exception {
                try {
                    session.send(from, recipients, messageData);
                } finally {
                    synchronized (operations) { operations.remove(this); }
                }
            }
        };
        synchronized (operations) { operations.add(operation); }
        return operation;
    }

    private void send(Address from, List<Address> recipients, byte[] messageData) throws Exception {
        InternetAddress[] to = MailSupport.toInternetAddresses(recipients);
        if (to.length == 0) throw new MailException(ErrorCode.ErrorNoRecipient, "No recipient");
        boolean tls = connectionType == 4;
        String protocol = tls ? "smtps" : "smtp";
        String prefix = "mail." + protocol + ".";
        boolean oauth = authType == AuthType.AuthTypeXOAuth2;
        String secret = oauth ? oAuth2Token : password;
        boolean authenticate = username != null && !username.isEmpty() && secret != null && !secret.isEmpty();
        Properties properties = new Properties();
        properties.put(prefix + "host", hostname == null ? "" : hostname);
        properties.put(prefix + "port", String.valueOf(port));
        properties.put(prefix + "connectiontimeout", String.valueOf(timeout * 1000));
        properties.put(prefix + "timeout", String.valueOf(timeout * 1000));
        properties.put(prefix + "auth", String.valueOf(authenticate));
        // Any auth type other than XOAuth2 is offered here only as PLAIN or LOGIN, whereas
        // MailCore2 maps each of its AuthType values, such as CRAM-MD5, to its own SASL mechanism.
        properties.put(prefix + "auth.mechanisms", oauth ? "XOAUTH2" : "PLAIN LOGIN");
        if (connectionType == 2) {
            properties.put(prefix + "starttls.enable", "true");
            properties.put(prefix + "starttls.required", "true");
        }
        if (from != null && from.mailbox() != null) properties.put(prefix + "from", from.mailbox());
        Session session = Session.getInstance(properties);
        MimeMessage message = new MimeMessage(session, new java.io.ByteArrayInputStream(messageData));
        try (Transport transport = session.getTransport(protocol)) {
            if (authenticate) transport.connect(hostname, port, username, secret);
            else transport.connect(hostname, port, null, null);
            transport.sendMessage(message, to);
        }
    }
}
