// Host part (not the app's): the mail server on this machine for the start and the tests. GreenMail serves
// SMTP and IMAP on 127.0.0.1; a small IMAP front before it adds the SPECIAL-USE attributes (RFC 6154) of the
// Sent, Drafts, Trash and Junk folders to LIST answers, which GreenMail leaves out.
package host;

import com.icegreen.greenmail.user.GreenMailUser;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    private final GreenMail greenMail;
    private final ServerSocket front;

    private LocalMailServer(GreenMail greenMail, ServerSocket front) {
        this.greenMail = greenMail;
        this.front = front;
    }

    /** Starts GreenMail's SMTP and IMAP and the IMAP front, each on a free port of 127.0.0.1. */
    public static LocalMailServer start() throws IOException {
        GreenMail greenMail = new GreenMail(new ServerSetup[]{
                new ServerSetup(0, HOST, ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(0, HOST, ServerSetup.PROTOCOL_IMAP),
        });
        greenMail.start();
        ServerSocket front = new ServerSocket(0, 50, InetAddress.getByName(HOST));
        LocalMailServer server = new LocalMailServer(greenMail, front);
        Thread acceptor = new Thread(server::acceptLoop, "LocalMailServer-imap-front");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int smtpPort() {
        return greenMail.getSmtp().getPort();
    }

    /** The IMAP port clients use (the front). */
    public int imapPort() {
        return front.getLocalPort();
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
        try {
            front.close();
        } catch (IOException ignored) {
            // Closing anyway.
        }
        greenMail.stop();
    }

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Socket backend = new Socket(HOST, greenMail.getImap().getPort());
                pump("client", client.getInputStream(), backend.getOutputStream(), false, client, backend);
                pump("server", backend.getInputStream(), client.getOutputStream(), true, client, backend);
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
