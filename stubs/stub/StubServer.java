/*
 * Stand-in for the outside servers the SDKs call, for the example and the tests. Over HTTP on port
 * 18080 (ads.stub.example in stubs/hosts) it serves stubs/files/<name> at /files/<name> and answers
 * any other path, the ad trackers, with 200; over HTTPS on port 443 (config.tracker.example, key in
 * target/stub.jks) it takes the insight uploads. Each hit is printed and kept; GET /hits lists them.
 * Run alone with: java stubs/stub/StubServer.java
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static final String BASE = "http://ads.stub.example:18080";
    private static final List<String> HITS = new ArrayList<>();
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
    }

    /**
     * Starts both servers once; when the ports are taken, the running stub is used. Under
     * Robolectric the servers start from the system class loader, outside the sandboxes, so that
     * one instance serves every test class.
     */
    public static synchronized void start() throws Exception {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (StubServer.class.getClassLoader() != system) {
            Class.forName(StubServer.class.getName(), true, system).getMethod("start").invoke(null);
            return;
        }
        if (started) {
            return;
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
            http.createContext("/", StubServer::handle);
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", StubServer::handle);
            https.start();
            System.out.println("[stub] listening on 18080 (http) and 443 (https)");
        } catch (BindException e) {
            System.out.println("[stub] already running: " + e.getMessage());
        }
        started = true;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().toString();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
        int code = 200;
        if (path.equals("/hits")) {
            synchronized (HITS) {
                answer = String.join("\n", HITS).getBytes(StandardCharsets.UTF_8);
            }
        } else {
            String hit = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path
                    + (body.isEmpty() ? "" : " " + body);
            System.out.println("[stub] " + hit);
            synchronized (HITS) {
                HITS.add(hit);
            }
            if (path.startsWith("/files/")) {
                Path file = Paths.get("stubs/files", Paths.get(path.substring(7)).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    answer = Files.readAllBytes(file);
                } else {
                    code = 404;
                }
            }
        }
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * The hits logged so far, one line each, from whichever stub instance is listening.
     */
    public static List<String> hits() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "/hits").openConnection();
        String text = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        connection.disconnect();
        return text.isEmpty() ? new ArrayList<>() : List.of(text.split("\n"));
    }
}
