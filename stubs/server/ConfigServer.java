// Usage: java stubs/server/ConfigServer.java [parameters.json [port]]  (defaults: stubs/server/config.json 8765)
// Serves the file at http://localhost:<port>/config.json (read anew per request) until stopped.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

/** Small working replacement for the remote-config server: serves a JSON file of parameters. */
public final class ConfigServer {
    public final Path file;
    public final int port;
    public final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    public ConfigServer(Path file, int port) {
        this.file = file;
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(Path.of(args.length > 0 ? args[0] : "stubs/server/config.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        server.start();
        System.out.println("Serving " + server.file + " at http://localhost:" + server.port + "/config.json");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config.json", exchange -> {
            requests.incrementAndGet();
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
