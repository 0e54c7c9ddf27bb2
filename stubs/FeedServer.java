/*
 * Stand-in for the news sites, which can't be reached here. A small HTTP server on 127.0.0.1 that
 * the MIDlets use as their HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). It
 * answers each GET with the file FOLDER/<host of the requested URL>.xml, and 404 where there is
 * none.
 *
 * Start: java stubs/FeedServer.java PORT FOLDER
 */
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {
    public static void main(String[] args) throws Exception {
        File folder = new File(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            File feed = new File(folder, exchange.getRequestURI().getHost() + ".xml");
            byte[] body = feed.isFile() ? Files.readAllBytes(feed.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
            exchange.sendResponseHeaders(feed.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Feed stand-in serving " + folder + " on 127.0.0.1:" + args[0]);
    }
}
