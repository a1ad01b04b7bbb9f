package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the mall backend, which can't be had here: a small HTTP proxy on 127.0.0.1 that
 * answers every request from a data folder and records what the app sent. The app reaches it
 * through settings only: http(s).proxyHost/Port point OkHttp's default ProxySelector at it; for
 * https it accepts CONNECT and ends TLS itself with a self-signed certificate (made once by the
 * JDK's keytool, for the mall's host names, the map service's and WeChat's API hosts) that javax.net.ssl.trustStore makes trusted.
 * Response for METHOD host/path?query: {@code <data>/<host>/<path>/<METHOD>_<query>.json} (then the query
 * without its timestamp t=digits), else (a
 * short form body key=value&... chooses like a query) {@code <METHOD>_<body>.json}, else
 * {@code <data>/<host>/<path>/<METHOD>.json}, each also as {@code <METHOD>[_<query>].<status>.json}
 * to answer with that status; none gives a 404 JSON. A file at {@code <data>/<host>/<path>} itself
 * (an image) is served as it is. Run: MallBackend DATA_DIR [PORT].
 */
public class MallBackend {
    /** One request as the app sent it. */
    public record Recorded(String method, String scheme, String host, String path, String query, String body, int status) {
    }

    static final String PASSWORD = "changeit";
    static final String[] HOSTS = {"*.example", "*.shop.example", "*.store.example", "*.mall.example",
            "*.storefront.example", "*.payment.example", "*.media.example", "*.zlf.co", "restapi.amap.com",
            "api.weixin.qq.com"};

    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private Path dataDir;
    private ServerSocket server;
    /** Connections open now: stop() closes them, so no kept-alive connection outlives the backend. */
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private SSLContext tls;

    public static void main(String[] args) throws Exception {
        MallBackend backend = new MallBackend();
        int port = backend.start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Mall backend stand-in on 127.0.0.1:" + port + "; run the app with:");
        backend.settings().forEach((k, v) -> System.out.print(" -D" + k + "=" + v));
        System.out.println();
    }

    public int start(Path dataDir) throws IOException {
        return start(dataDir, 0);
    }

    public int start(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        tls = tlsContext();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    open.add(socket);
                    new Thread(() -> serve(socket), "mall-backend-conn").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mall-backend");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    /** System properties that send the app's requests here. */
    public Map<String, String> settings() {
        Map<String, String> s = new LinkedHashMap<>();
        String port = String.valueOf(server.getLocalPort());
        s.put("http.proxyHost", "127.0.0.1");
        s.put("http.proxyPort", port);
        s.put("https.proxyHost", "127.0.0.1");
        s.put("https.proxyPort", port);
        s.put("http.nonProxyHosts", "");
        s.put("javax.net.ssl.trustStore", tlsDir().resolve("trust.p12").toString());
        s.put("javax.net.ssl.trustStorePassword", PASSWORD);
        s.put("javax.net.ssl.trustStoreType", "PKCS12");
        return s;
    }

    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() throws IOException {
        server.close();
        for (Socket socket : open) socket.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String tunnelHost = null;
            while (true) {
                String head = readHead(in);
                if (head == null) return;
                String[] lines = head.split("\r\n");
                String[] first = lines[0].split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (int i = 1; i < lines.length; i++) {
                    int c = lines[i].indexOf(':');
                    if (c > 0) headers.put(lines[i].substring(0, c).trim().toLowerCase(Locale.ROOT), lines[i].substring(c + 1).trim());
                }
                if (first[0].equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    tunnelHost = first[1].split(":")[0];
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, null, s.getPort(), false);
                    ssl.setUseClientMode(false);
                    in = ssl.getInputStream();
                    out = ssl.getOutputStream();
                    continue;
                }
                int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
                String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
                URI uri = URI.create(first[1]);
                String host = uri.getHost() != null ? uri.getHost()
                        : tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "").split(":")[0];
                String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
                respond(out, first[0], tunnelHost != null ? "https" : "http", host, uri.getRawPath(), query, body);
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            open.remove(socket);
        }
    }

    private void respond(OutputStream out, String method, String scheme, String host, String path, String query,
                         String sent) throws IOException {
        File dir = dataDir.resolve(host).resolve(path.replaceFirst("^/+", "")).toFile();
        int status = 404;
        byte[] body = ("{\"code\":404,\"msg\":\"no data file for " + method + " " + host + path + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        if (!query.isEmpty()) names.add(method + "_" + query.replace('/', '_'));
        // a query's timestamp (t=digits) is left out next: no file can name it
        String untimed = query.replaceAll("(^|&)t=\\d+(?=&|$)", "").replaceFirst("^&", "");
        if (!untimed.equals(query) && !untimed.isEmpty()) names.add(method + "_" + untimed.replace('/', '_'));
        // a form body (key=value&...) chooses an answer the same way a query does
        if (sent.matches("[^{\\[<\\s][^\\s]*=[^\\s]*") && sent.length() < 200) names.add(method + "_" + sent.replace('/', '_'));
        names.add(method);
        File[] files = dir.listFiles();
        String type = "application/json; charset=utf-8";
        if (dir.isFile()) { // a file at the path itself (an image) is served as it is
            names.clear();
            status = 200;
            body = Files.readAllBytes(dir.toPath());
            type = java.util.Objects.requireNonNullElse(java.net.URLConnection.guessContentTypeFromName(dir.getName()), "application/octet-stream");
        }
        search:
        for (String name : names) {
            for (File f : files == null ? new File[0] : files) {
                String n = f.getName();
                if (n.equals(name + ".json")) {
                    status = 200;
                } else if (n.startsWith(name + ".") && n.endsWith(".json")
                        && n.substring(name.length() + 1, n.length() - 5).matches("\\d{3}")) {
                    status = Integer.parseInt(n.substring(name.length() + 1, n.length() - 5));
                } else {
                    continue;
                }
                body = Files.readAllBytes(f.toPath());
                break search;
            }
        }
        requests.add(new Recorded(method, scheme, host, path, query, sent, status));
        String head = "HTTP/1.1 " + status + " " + (status < 400 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            buf.write(b);
            byte[] a = buf.toByteArray();
            int n = a.length;
            if (n >= 4 && a[n - 4] == '\r' && a[n - 3] == '\n' && a[n - 2] == '\r' && a[n - 1] == '\n') {
                return new String(a, 0, n - 4, StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static Path tlsDir() {
        // one folder for each list of names, so a certificate made for an older list is not taken
        return Path.of(System.getProperty("java.io.tmpdir"), "mall-backend-tls-" + Integer.toHexString(String.join(",", HOSTS).hashCode()));
    }

    /** The server key and the trust store, made once with keytool. */
    private static synchronized SSLContext tlsContext() throws IOException {
        Path dir = tlsDir();
        Path server = dir.resolve("server.p12");
        try {
            if (!Files.exists(dir.resolve("trust.p12"))) {
                Files.createDirectories(dir);
                Files.deleteIfExists(server);
                StringBuilder san = new StringBuilder("SAN=dns:localhost");
                for (String h : HOSTS) san.append(",dns:").append(h);
                String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
                String cert = dir.resolve("server.cer").toString();
                run(keytool, "-genkeypair", "-alias", "mall", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=mall-backend", "-ext", san.toString(), "-keystore", server.toString(),
                        "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
                run(keytool, "-exportcert", "-alias", "mall", "-keystore", server.toString(), "-storepass", PASSWORD,
                        "-file", cert);
                run(keytool, "-importcert", "-noprompt", "-alias", "mall", "-file", cert, "-keystore",
                        dir.resolve("trust.p12").toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(server.toFile())) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException(String.join(" ", command) + ": " + output);
    }
}
