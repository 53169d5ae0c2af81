// Stand-in for the game server and the update server: both SOAP ports and the file downloads on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.xml.ws.Endpoint;

public class StandInServer {

    private static HttpServer server;

    /** Usage: StandInServer [port, default 8099] [data folder, default stubs/server/data] */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, Path.of(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Stand-in server on http://127.0.0.1:" + port + " (NavigationOne, Update, files, minimaps)");
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port) and returns the bound port. */
    public static synchronized int start(int port, Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String basis = "http://127.0.0.1:" + server.getAddress().getPort();
        Endpoint.create(new NavigationOneImpl(dataDir.resolve("minimaps"), basis + "/minimaps/")).publish(server.createContext("/NavigationOne"));
        Endpoint.create(new UpdateImpl(dataDir, basis + "/files/")).publish(server.createContext("/Update"));
        server.createContext("/files/", exchange -> senden(exchange, dataDir.resolve("files"), false));
        server.createContext("/minimaps/", exchange -> senden(exchange, dataDir.resolve("minimaps"), true));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        server.stop(0);
    }

    /** Sends a file of the folder, or a minimap folder packed as RAR (name.rar), 404 when missing. */
    private static void senden(HttpExchange exchange, Path ordner, boolean alsRar) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(exchange.getRequestURI().getPath().lastIndexOf('/') + 1);
        byte[] inhalt;
        try {
            inhalt = alsRar ? RarWriter.pack(ordner.resolve(name.replaceFirst("\\.rar$", ""))) : Files.readAllBytes(ordner.resolve(name));
        } catch (IOException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, inhalt.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(inhalt);
        }
    }
}
