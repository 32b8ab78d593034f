// Stand-in for the news feed's server (the "feedsServer" address): serves the channel list and a
// few made-up news items for each channel on this machine, in the JSON shapes the feed parses
// (ChangedCfgListResponse, ChannelCfgResponse, ChannelResponse). Every other path answers 204,
// which the feed reads as "no content". Start: java feedserver.FeedServer [port] (default 8790,
// the default of the "feeds.server" setting).
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class FeedServer {
    /** Config names the feed asks about: 1000 channel config, 1001 feed config, 1002 local channels. */
    private static final int CFG_CHANNELS = 1000;

    private static final int CFG_INFOFLOW = 1001;

    private static final int CFG_LOCAL_CHANNELS = 1002;

    /** Channel id -> channel name. The first channel is the fixed default one. */
    private static final String[][] CHANNELS = {
        {"local-recommend", "Recommended"},
        {"local-tech", "Technology"},
        {"local-sports", "Sports"},
    };

    private static final int DEFAULT_COUNT = 10;

    private static final int MAX_COUNT = 30;

    private final HttpServer server;

    private int refreshCount;

    public FeedServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        FeedServer feedServer = new FeedServer(port);
        feedServer.start();
        System.out.println("feed server on http://127.0.0.1:" + feedServer.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            // The request body (the client head) is read and not needed for the answer.
            while (in.read() >= 0) {
                continue;
            }
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        switch (path) {
            case "/download/v1/latest/changedcfglist":
                body = changedCfgList();
                break;
            case "/download/v1/latest/feeds":
                body = channelCfg();
                break;
            case "/infoflow/v2/recommend_channel":
                body = newsList(query.get("channelId"), query.get("count"));
                break;
            default:
                body = null;
                break;
        }
        String contentType = "application/json; charset=utf-8";
        if (body == null && path.startsWith("/doc/")) {
            // The page a news item links to.
            body = "<html><body><h1>" + path.substring("/doc/".length()).replaceAll("[^A-Za-z0-9-]", "")
                + "</h1><p>Made-up item served by the local feed server.</p></body></html>";
            contentType = "text/html; charset=utf-8";
        }
        if (body == null) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON array of {name, ver, b}: only the channel config is flagged for update. */
    static String changedCfgList() {
        return "[" + cfgInfo(CFG_CHANNELS, true) + "," + cfgInfo(CFG_INFOFLOW, false) + ","
            + cfgInfo(CFG_LOCAL_CHANNELS, false) + "]";
    }

    private static String cfgInfo(int name, boolean needUpdate) {
        return "{\"name\":" + name + ",\"ver\":1,\"b\":" + needUpdate + "}";
    }

    /** {head: ClientHead, body: ChannelInfo} with every channel in totalChannels and defaultChannels. */
    static String channelCfg() {
        StringBuilder total = new StringBuilder();
        StringBuilder defaults = new StringBuilder();
        for (int i = 0; i < CHANNELS.length; i++) {
            String id = CHANNELS[i][0];
            boolean locked = i == 0;
            if (i > 0) {
                total.append(',');
                defaults.append(',');
            }
            total.append("{\"channel\":{\"id\":").append(quote(id))
                .append(",\"name\":").append(quote(CHANNELS[i][1]))
                .append(",\"business\":\"news\",\"language\":\"en\"}")
                .append(",\"locked\":").append(locked)
                .append(",\"index\":").append(i).append('}');
            defaults.append("{\"channel\":").append(quote(id))
                .append(",\"index\":").append(i)
                .append(",\"isDefault\":").append(i == 0)
                .append(",\"locked\":").append(locked)
                // "2": cannot move or remove; "1": free to move and remove.
                .append(",\"lockType\":").append(quote(locked ? "2" : "1")).append('}');
        }
        return "{\"head\":{\"currentClientRes\":\"\",\"currentVer\":1,\"maxVer\":\"1\"},"
            + "\"body\":{\"totalChannels\":[" + total + "],\"defaultChannels\":[" + defaults + "]}}";
    }

    /** {code: "0", result: [InfoFlowDoc]}: made-up text news cards for the channel. */
    synchronized String newsList(String channelId, String countParam) {
        String channel = channelId == null || channelId.isEmpty() ? CHANNELS[0][0] : channelId;
        int count = DEFAULT_COUNT;
        try {
            if (countParam != null) {
                count = Math.max(1, Math.min(MAX_COUNT, Integer.parseInt(countParam)));
            }
        } catch (NumberFormatException e) {
            count = DEFAULT_COUNT;
        }
        refreshCount++;
        long now = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The feed reads "date" as +0800 local time.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String base = "http://127.0.0.1:" + getPort();
        StringBuilder docs = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String docId = channel + "-" + refreshCount + "-" + i;
            long time = now - i * 60_000L;
            if (i > 0) {
                docs.append(',');
            }
            docs.append('{')
                .append("\"id\":").append(quote(docId))
                .append(",\"docid\":").append(quote(docId))
                .append(",\"uuid\":").append(quote(docId))
                .append(",\"cpID\":\"local\",\"channelId\":").append(quote(channel))
                .append(",\"ctype\":\"news\",\"dtype\":\"0\"")
                .append(",\"title\":").append(quote("Sample story " + (i + 1) + " of refresh " + refreshCount))
                .append(",\"summary\":").append(quote("Made-up item served by the local feed server."))
                .append(",\"source\":\"Local feed\"")
                .append(",\"url\":").append(quote(base + "/doc/" + docId))
                .append(",\"date\":").append(quote(dateFormat.format(new Date(time))))
                .append(",\"realDateUTC\":").append(time)
                .append(",\"imageUrls\":[]")
                .append(",\"commentCount\":").append(i)
                .append('}');
        }
        return "{\"code\":\"0\",\"result\":[" + docs + "]}";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
