// Stand-in for the sites the app reads, served on this machine: Instagram's post JSON (for a
// signed-in cookie), Pinterest's short links and pin pages, video pages, the video-info API, and
// the media files. Each answer is made per request from the data folder: one folder a post.
// Run: java stubs/sites/SiteStandIn.java PORT [DATA_FOLDER]
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

public final class SiteStandIn {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/sites/data"));
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                answer(exchange, data);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File data) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] segments = path.split("/");
        String post = segments.length == 0 ? "" : segments[segments.length - 1];
        List<String> media = media(base, new File(data, post));
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        File file = new File(data, path.replaceFirst("^/media/", ""));
        if (path.startsWith("/media/") && file.isFile()) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else if (path.startsWith("/pin.it/")) {
            exchange.getResponseHeaders().set("Location", "https://www.pinterest.com/pin/" + post + "/");
            exchange.sendResponseHeaders(302, -1);
        } else if (path.equals("/api") && uri.getQuery() != null) {
            // The video-info API: the .mp4 addresses of the page that "url" names.
            String page = uri.getQuery().replaceFirst("^url=", "");
            List<String> pageMedia = media(base, new File(data, page.substring(page.lastIndexOf('/') + 1)));
            StringJoiner videos = new StringJoiner(",", "{\"videos\":[", "]}");
            for (String address : pageMedia == null ? List.<String>of() : pageMedia) {
                if (address.endsWith(".mp4")) {
                    videos.add("{\"url\":\"" + address + "\"}");
                }
            }
            send(exchange, 200, "application/json", videos.toString().getBytes());
        } else if (path.startsWith("/instagram.com/") && (cookie == null || !cookie.contains("sessionid="))) {
            send(exchange, 401, "text/html", "<html><body>Log in to see this post</body></html>".getBytes());
        } else if (media == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes());
        } else if (path.startsWith("/instagram.com/")) {
            StringJoiner edges = new StringJoiner(",", "{\"is_video\":false,\"edge_sidecar_to_children\":{\"edges\":[", "]}}");
            media.forEach(address -> edges.add("{\"node\":" + item(address) + "}"));
            String shortcodeMedia = media.size() == 1 ? item(media.get(0)) : edges.toString();
            // Instagram's shortcode_media also carries __typename and many other fields that this
            // JSON leaves out.
            send(exchange, 200, "application/json", ("{\"graphql\":{\"shortcode_media\":" + shortcodeMedia + "}}").getBytes());
        } else {
            send(exchange, 200, "text/html", page(media).getBytes());
        }
    }

    /** The addresses of the post's files, or null for a post the data folder does not hold. */
    private static List<String> media(String base, File post) {
        String[] names = post.list();
        if (post.getName().isEmpty() || names == null) {
            return null;
        }
        Arrays.sort(names);
        List<String> media = new ArrayList<>();
        for (String name : names) {
            media.add(base + "/media/" + post.getName() + "/" + name);
        }
        return media;
    }

    /** A video in a post's JSON, or an image in two display sizes, the full one last. */
    private static String item(String address) {
        // Each display_resources entry here has only src, unlike Instagram's, whose entries also
        // give config_width and config_height.
        return address.endsWith(".mp4") ? "{\"is_video\":true,\"video_url\":\"" + address + "\"}"
                : "{\"is_video\":false,\"display_resources\":[{\"src\":\"" + address + "?w=320\"},{\"src\":\"" + address + "\"}]}";
    }

    /** A pin or video page whose __PWS_DATA__ script lists the post's media. */
    private static String page(List<String> media) {
        // The script holds only a flat media list, unlike Pinterest's __PWS_DATA__, which nests
        // pin data inside a much larger state object.
        return "<html><head><script id=\"__PWS_DATA__\" type=\"application/json\">{\"media\":[\""
                + String.join("\",\"", media) + "\"]}</script></head><body></body></html>";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
