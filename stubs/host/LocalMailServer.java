// Host part (not the app's): the mail server on this machine for the start and the tests. GreenMail serves
// SMTP and IMAP on 127.0.0.1; small fronts before it give SMTP and IMAP over TLS (implicit TLS, as on ports 465
// and 993), and the IMAP fronts (plain and TLS) add the SPECIAL-USE attributes (RFC 6154) of the Sent, Drafts,
// Trash and Junk folders to LIST answers, which GreenMail leaves out. TLS uses GreenMail's own test
// certificate, which start() makes this JVM trust.
package host;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.DummySSLServerSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class LocalMailServer implements AutoCloseable {
    public static final String HOST = "127.0.0.1";
    /** Folder name to the SPECIAL-USE attribute it gets. */
    private static final Map<String, String> SPECIAL_USE = new LinkedHashMap<>();
    private static final Pattern LIST_LINE =
            Pattern.compile("^(\\* (?:X?LIST|LSUB) \\()([^)]*)(\\) (?:\"[^\"]*\"|NIL) )(\"?)([^\"\\r\\n]*)(\"?\\r?\\n)$");

    static {
        SPECIAL_USE.put("Sent", "\\Sent");
        SPECIAL_USE.put("Drafts", "\\Drafts");
        SPECIAL_USE.put("Trash", "\\Trash");
        SPECIAL_USE.put("Junk", "\\Junk");
    }

    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    private final GreenMail greenMail;
    private final ServerSocket front;
    private final ServerSocket tlsFront;
    private final ServerSocket smtpTlsFront;

    private LocalMailServer(GreenMail greenMail, ServerSocket front, ServerSocket tlsFront, ServerSocket smtpTlsFront) {
        this.greenMail = greenMail;
        this.front = front;
        this.tlsFront = tlsFront;
        this.smtpTlsFront = smtpTlsFront;
    }

    /** Starts GreenMail's SMTP and IMAP and the fronts, each on a free port of 127.0.0.1. */
    public static LocalMailServer start() throws IOException {
        SSLContext tls = tlsContext();
        GreenMail greenMail = new GreenMail(new ServerSetup[]{
                new ServerSetup(0, HOST, ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(0, HOST, ServerSetup.PROTOCOL_IMAP),
        });
        greenMail.start();
        InetAddress address = InetAddress.getByName(HOST);
        ServerSocket front = new ServerSocket(0, 50, address);
        ServerSocket tlsFront = tls.getServerSocketFactory().createServerSocket(0, 50, address);
        ServerSocket smtpTlsFront = tls.getServerSocketFactory().createServerSocket(0, 50, address);
        LocalMailServer server = new LocalMailServer(greenMail, front, tlsFront, smtpTlsFront);
        server.serve(front, greenMail.getImap().getPort(), true);
        server.serve(tlsFront, greenMail.getImap().getPort(), true);
        server.serve(smtpTlsFront, greenMail.getSmtp().getPort(), false);
        return server;
    }

    private void serve(ServerSocket socket, int backendPort, boolean specialUse) {
        Thread acceptor = new Thread(() -> acceptLoop(socket, backendPort, specialUse), "LocalMailServer-front");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** GreenMail's test certificate serves the TLS front and becomes trusted by this JVM's default TLS context. */
    private static SSLContext tlsContext() throws IOException {
        try {
            KeyStore keyStore = new DummySSLServerSocketFactory().getKeyStore();
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, KEYSTORE_PASSWORD);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            SSLContext server = SSLContext.getInstance("TLS");
            server.init(keys.getKeyManagers(), null, null);
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, trust.getTrustManagers(), null);
            // Later TLS connections that take the default context trust only the certificates in
            // GreenMail's key store.
            SSLContext.setDefault(client);
            return server;
        } catch (Exception e) {
            throw new IOException("TLS setup failed", e);
        }
    }

    public int smtpPort() {
        return greenMail.getSmtp().getPort();
    }

    /** The SMTP-over-TLS port clients use (the TLS front). */
    public int smtpsPort() {
        return smtpTlsFront.getLocalPort();
    }

    /** The plain IMAP port clients use (the front). */
    public int imapPort() {
        return front.getLocalPort();
    }

    /** The IMAP-over-TLS port clients use (the TLS front). */
    public int imapsPort() {
        return tlsFront.getLocalPort();
    }

    public GreenMail greenMail() {
        return greenMail;
    }

    /** A mailbox whose login is its address, with INBOX and the special-use folders. */
    public GreenMailUser addUser(String email, String password) {
        GreenMailUser user = greenMail.setUser(email, email, password);
        try {
            for (String folder : SPECIAL_USE.keySet()) {
                greenMail.getManagers().getImapHostManager().createMailbox(user, folder);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    @Override
    public void close() {
        for (ServerSocket socket : new ServerSocket[]{front, tlsFront, smtpTlsFront}) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Closing anyway.
            }
        }
        greenMail.stop();
    }

    private void acceptLoop(ServerSocket front, int backendPort, boolean specialUse) {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Socket backend = new Socket(HOST, backendPort);
                pump("client", client.getInputStream(), backend.getOutputStream(), false, client, backend);
                pump("server", backend.getInputStream(), client.getOutputStream(), specialUse, client, backend);
            } catch (IOException e) {
                if (front.isClosed()) return;
            }
        }
    }

    private static void pump(String name, InputStream from, OutputStream to, boolean rewrite, Socket a, Socket b) {
        Thread thread = new Thread(() -> {
            try (InputStream in = new BufferedInputStream(from)) {
                if (!rewrite) {
                    in.transferTo(to);
                } else {
                    ByteArrayOutputStream line = new ByteArrayOutputStream();
                    int next;
                    while ((next = in.read()) >= 0) {
                        line.write(next);
                        if (next == '\n') {
                            to.write(rewriteLine(line.toByteArray()));
                            line.reset();
                        }
                        if (in.available() == 0) {
                            to.write(line.toByteArray());
                            line.reset();
                            to.flush();
                        }
                    }
                }
            } catch (IOException ignored) {
                // Either side closed.
            } finally {
                closeQuietly(a);
                closeQuietly(b);
            }
        }, "LocalMailServer-" + name);
        thread.setDaemon(true);
        thread.start();
    }

    static byte[] rewriteLine(byte[] bytes) {
        if (bytes.length < 8 || bytes[0] != '*') return bytes;
        String line = new String(bytes, StandardCharsets.ISO_8859_1);
        Matcher matcher = LIST_LINE.matcher(line);
        if (!matcher.matches()) return bytes;
        // The attribute is added only for a folder named exactly Sent, Drafts, Trash or Junk at
        // the top level, with case and hierarchy counting, not by the folder's role as a server
        // with SPECIAL-USE would mark it.
        String attribute = SPECIAL_USE.get(matcher.group(5));
        if (attribute == null || matcher.group(2).contains(attribute)) return bytes;
        String attributes = matcher.group(2).isEmpty() ? attribute : matcher.group(2) + " " + attribute;
        return (matcher.group(1) + attributes + matcher.group(3) + matcher.group(4) + matcher.group(5)
                + matcher.group(6)).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
