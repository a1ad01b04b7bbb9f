package chatserver;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the IM chat server, which can't be had here: a small TCP server on localhost speaking
 * the app's IM protocol (com.torvinor.im.IMService: frames of a 4-byte length, a command byte and a
 * UTF-8 JSON body). It records every frame a client sends, ACKs each message a client sends, and
 * answers only from the data folder given at start:
 * <ul>
 * <li>{@code auth.txt}: lines {@code COMMAND JSON} sent after a client's AUTH, those past the sync
 * key the client sent (line n is sync key n), then {@code sync_key {"syncKey":LINES}}, which ends the
 * client's sync;</li>
 * <li>{@code replies.txt}: lines {@code KEY<TAB>COMMAND<TAB>JSON}: each line whose KEY is in the body
 * of a frame a client sends is sent back after the ACK.</li>
 * </ul>
 * COMMAND is auth, peer, group, customer, ack, sync_key, system, rt, group_rt, ping or pong; a ping
 * is answered with a pong. Messages sent to a client get a "seq" of the server's. The app reaches it
 * through the settings im.host / im.port. Run: ChatServer DATA_DIR [PORT].
 */
public class ChatServer {
    /** One frame a client sent. */
    public record Frame(String command, String body) {
    }

    static final String[] COMMANDS = {null, "auth", "peer", "group", "customer", "ack", "sync_key", "system", "rt", "group_rt", "ping", "pong"};
    private static final Pattern SEQ = Pattern.compile("\"seq\"\\s*:\\s*(\\d+)");
    private static final Pattern SYNC_KEY = Pattern.compile("\"syncKey\"\\s*:\\s*(\\d+)");

    private final List<Frame> received = new CopyOnWriteArrayList<>();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final AtomicInteger seq = new AtomicInteger();
    private File dataDir;
    private ServerSocket server;

    public static void main(String[] args) throws Exception {
        ChatServer server = new ChatServer();
        server.start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        StringBuilder line = new StringBuilder();
        for (Map.Entry<String, String> e : server.settings().entrySet()) {
            line.append(" -D").append(e.getKey()).append('=').append(e.getValue());
        }
        System.out.println("chat server on port " + server.server.getLocalPort() + "; run the app with:" + line);
        Thread.sleep(Long.MAX_VALUE);
    }

    /** Starts on a free port; returns it. */
    public int start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    /** Starts on the port given (0: a free one); returns the port. */
    public int start(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::acceptLoop, "chat-server");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    /** The system properties that point the app's IM connection here. */
    public Map<String, String> settings() {
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("im.host", "localhost");
        settings.put("im.port", String.valueOf(server.getLocalPort()));
        return settings;
    }

    /** Every frame the clients sent, in order. */
    public List<Frame> received() {
        return new ArrayList<>(received);
    }

    /** Number of clients connected now. */
    public int clients() {
        return clients.size();
    }

    /** Sends a frame (e.g. "peer", a message's JSON) to every connected client. */
    public void push(String command, String json) {
        for (Socket client : clients) {
            send(client, command, json);
        }
    }

    /** Stops listening and closes every connection. */
    public void stop() throws IOException {
        if (server != null) {
            server.close();
        }
        for (Socket client : clients) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                Thread t = new Thread(() -> serve(client), "chat-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (DataInputStream in = new DataInputStream(client.getInputStream())) {
            while (true) {
                int length = in.readInt();
                byte[] frame = new byte[length];
                in.readFully(frame);
                int cmd = frame[0];
                String command = cmd > 0 && cmd < COMMANDS.length ? COMMANDS[cmd] : String.valueOf(cmd);
                String body = new String(frame, 1, length - 1, StandardCharsets.UTF_8);
                received.add(new Frame(command, body));
                answer(client, command, body);
            }
        } catch (IOException e) {
            clients.remove(client);
        }
    }

    private void answer(Socket client, String command, String body) throws IOException {
        if ("ping".equals(command)) {
            send(client, "pong", "{}");
            return;
        }
        if ("auth".equals(command)) {
            Matcher key = SYNC_KEY.matcher(body);
            long syncKey = key.find() ? Long.parseLong(key.group(1)) : 0;
            List<String> lines = lines("auth.txt");
            for (int i = (int) syncKey; i < lines.size(); i++) {
                String line = lines.get(i);
                int space = line.indexOf(' ');
                if (space < 0) {
                    continue;
                }
                send(client, line.substring(0, space), line.substring(space + 1).trim());
            }
            send(client, "sync_key", "{\"syncKey\":" + lines.size() + "}");
            return;
        }
        if ("peer".equals(command) || "group".equals(command) || "customer".equals(command)) {
            Matcher n = SEQ.matcher(body);
            send(client, "ack", "{\"seq\":" + (n.find() ? n.group(1) : "0") + "}");
        }
        for (String line : lines("replies.txt")) {
            String[] parts = line.split("\t", 3);
            if (parts.length == 3 && body.contains(parts[0])) {
                send(client, parts[1], parts[2].trim());
            }
        }
    }

    private List<String> lines(String name) throws IOException {
        File file = new File(dataDir, name);
        List<String> lines = new ArrayList<>();
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    private void send(Socket client, String command, String json) {
        int cmd = Arrays.asList(COMMANDS).indexOf(command);
        if (cmd < 1) {
            throw new IllegalArgumentException("no command " + command);
        }
        if (cmd >= 2 && cmd <= 4 && json.startsWith("{")) {
            json = "{\"seq\":" + seq.incrementAndGet() + (json.equals("{}") ? "" : ",") + json.substring(1);
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        try {
            synchronized (client) {
                // one write a frame
                client.getOutputStream().write(ByteBuffer.allocate(5 + body.length)
                        .putInt(1 + body.length).put((byte) cmd).put(body).array());
            }
        } catch (IOException e) {
            clients.remove(client);
        }
    }
}
