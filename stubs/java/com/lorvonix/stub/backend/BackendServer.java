/*
 * Stand-in for the order backend: a local HTTP server (the JDK's com.sun.net.httpserver) that
 * answers each POST path with the JSON file of that path under its data folder
 * (<dataDir>/<path>.json), 404 when there is none, and prints each request's path and body. It
 * points the network stand-in at itself through the system property "api.base".
 */
package com.lorvonix.stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class BackendServer {

    /** A request as it arrived: its path and its body. */
    public static class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final List<Request> requests = new ArrayList<>();

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("api.base", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    public static BackendServer start(File dataDir) throws IOException {
        return new BackendServer(dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The body of the last request to the path, or null if none came. */
    public synchronized String lastBody(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i).body;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().trim();
        String body = read(exchange.getRequestBody());
        synchronized (this) {
            requests.add(new Request(path, body));
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + body);
        File file = new File(dataDir, path + ".json");
        byte[] answer;
        int status;
        if (file.isFile()) {
            answer = Files.readAllBytes(file.toPath());
            status = 200;
        } else {
            answer = ("{\"result\":0,\"errorMsg\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
