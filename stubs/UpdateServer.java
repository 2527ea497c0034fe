// Stand-in for the timetable update server: serves GET /version (JSON) and GET /data (the data script) on localhost.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class UpdateServer implements HttpHandler {
    public final String version;
    public final String date;
    public final Path script;

    public UpdateServer(String version, String date, Path script) {
        this.version = version;
        this.date = date;
        this.script = script;
    }

    public static HttpServer start(int port, String version, String date, Path script) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new UpdateServer(version, date, script));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = "/version".equals(path) ? ("{\"version\":\"" + version + "\",\"date\":\"" + date + "\",\"url\":\"http://localhost:" + exchange.getLocalAddress().getPort() + "/data\"}").getBytes(StandardCharsets.UTF_8) : "/data".equals(path) ? Files.readAllBytes(script) : null;
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 3 ? Integer.parseInt(args[3]) : 8321, args[0], args[1], Paths.get(args[2]));
        System.out.println("Update server on http://localhost:" + server.getAddress().getPort() + "/version");
    }
}
