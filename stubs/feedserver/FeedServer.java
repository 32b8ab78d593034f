// Stand-in for the news feed's server (the "feedsServer" address, setting "feeds.server") and the
// browser's config server (the routed addresses, settings "browser.grs.address[.<serviceKey>]"): answers
// the feed's config, channel list, news list, local channel, comment and info-flow config requests and the
// browser's UI diversion, self config, language list and home page tab requests from a JSON store (default
// stubs/feedserver/feeds.json, read on every request so edits apply at once), in the JSON shapes the code
// parses (ChangedCfgListResponse, ChannelCfgResponse, ChannelResponse, LocalChannelResponse, MiscellaneousInfoResponse,
// CommentListResponse, InfoFlowSelfCfgResponse, ClientDiversionUIConfigResponse, BrowserSelfCfgResponse,
// SwitchLangListResponse, HomePageTabResponse, HotWordResponse, HomePageResponse, and the search engines'
// suggestions as SearchEngineSuggestResult reads them). What the store does not hold is answered 204, which the
// code reads as "no content". The same answers come over TLS on a port of their own (the suggest addresses must be
// https), with a self-signed certificate made at each start, which setting "browser.trust.cert" lets runs trust.
// It also serves the self config's file (BrowserConfigResponse), the page translation's config
// (TranslateCfgResponse, objId 24 of getuserexpobjinfo) and its file (TranslateFile), the store's web pages
// (the home tabs' pages) and answers the page translation requests (WebTransResponse) from the store.
// The client diversion config (ClientDiversionConfigResponse, config 1113), the website config (WebsiteConfigResponse,
// config 1114) and the hot lists (HotListSuccessData) come from the store as well.
// The page security check (securityurls) is answered from the store as a list of SecurityURL.
// The agreements' latest versions (QueryVersionResponse, agreementservice getVersion) come from the store too.
// So do a comment's replies (CommentReplyResponse), the shortcut page's search and its suggestions
// (ShortcutSearchResultRsp) and a financial block's figures (RealTimeDataResponse).
// Start (gson and bcprov on the class path): java feedserver.FeedServer [port] [store] [tlsPort] (default ports
// 8790, the default of "feeds.server", and 8791; default store = system property "feedserver.store" or the file
// above).
package feedserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

public class FeedServer {
    /** Config name of the channel list in the changed-config list (the feed's ChannelCfgCache). */
    private static final int CFG_CHANNELS = 1000;

    /** Refresh mode of a load-more (pull-up) request; every other mode asks for what is new. */
    private static final String LOAD_MORE = "001";

    /** Block type of a single article: one block per item, its card pointing at the item's uuid. */
    private static final String BLOCK_SINGLE = "107";

    private static final int DEFAULT_COUNT = 10;

    /** Where the server serves the browser's self config file that its config answer points at. */
    private static final String BROWSER_SELF_CFG_FILE = "/download/v3/file/browserselfcfg.json.gz";

    /** Where the server serves the page translation's config file that its objId 24 answer points at. */
    private static final String TRANSLATE_CFG_FILE = "/download/v3/file/translatecfg.json.gz";

    /** Where the server serves the shortcut apps' icon and the store's pictures: a plain placeholder, APP_ICON_FILE. */
    private static final String APP_ICON = "/icons/app.png";

    /** The placeholder icon (one solid square), by the start's directory like the default store. */
    private static final Path APP_ICON_FILE = Paths.get("stubs/feedserver/app-icon.png");

    /** The objId of getuserexpobjinfo that asks for the page translation's config (TranslateCfgCache). */
    private static final int OBJ_TRANSLATE_CFG = 24;

    /** Config names of the changed-config lists and the store section each config is served from. */
    private static final Map<Integer, String> CONFIG_SECTIONS = Map.of(1001, "infoFlowConfig",
        1002, "localChannels", 1115, "uiConfig", 20, "browserConfig", 1113, "clientConfig", 1114, "websiteConfig",
        2, "homePage", 5, "hotWords", OBJ_TRANSLATE_CFG, "translateConfig", 35, "miscellaneousInfo");

    private final HttpServer server;

    /** The same answers over TLS (the search engines' suggest addresses must be https). */
    private final HttpsServer tlsServer;

    /** The TLS port's self-signed certificate (PEM), made at each start; the app trusts the file it names. */
    private final Path certificate;

    private final Path store;

    public FeedServer(int port, Path store) throws IOException {
        this(port, 0, store);
    }

    public FeedServer(int port, int tlsPort, Path store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        certificate = Files.createTempFile("feedserver", ".pem");
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext(certificate)));
        tlsServer.createContext("/", this::handle);
    }

    public void start() {
        server.start();
        tlsServer.start();
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        certificate.toFile().delete();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getTlsPort() {
        return tlsServer.getAddress().getPort();
    }

    public Path getCertificate() {
        return certificate;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        String store = args.length > 1 ? args[1]
            : System.getProperty("feedserver.store", "stubs/feedserver/feeds.json");
        int tlsPort = args.length > 2 ? Integer.parseInt(args[2]) : 8791;
        FeedServer feedServer = new FeedServer(port, tlsPort, Paths.get(store));
        feedServer.start();
        System.out.println("feed server on http://127.0.0.1:" + feedServer.getPort() + " and https://127.0.0.1:"
            + feedServer.getTlsPort() + " (certificate " + feedServer.getCertificate() + "), store " + store);
    }

    /**
     * A TLS context over a new key and its self-signed certificate for 127.0.0.1 and localhost, valid for a
     * year; the certificate is written (PEM) to the given file, the key stays in memory.
     */
    private static SSLContext tlsContext(Path certificateFile) throws IOException {
        try {
            KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
            keys.initialize(2048);
            KeyPair pair = keys.generateKeyPair();
            X500Principal name = new X500Principal("CN=127.0.0.1");
            long now = System.currentTimeMillis();
            X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
            generator.setSerialNumber(BigInteger.valueOf(now));
            generator.setIssuerDN(name);
            generator.setSubjectDN(name);
            generator.setNotBefore(new Date(now - TimeUnit.DAYS.toMillis(1)));
            generator.setNotAfter(new Date(now + TimeUnit.DAYS.toMillis(365)));
            generator.setPublicKey(pair.getPublic());
            generator.setSignatureAlgorithm("SHA256withRSA");
            generator.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.iPAddress, "127.0.0.1"), new GeneralName(GeneralName.dNSName, "localhost")}));
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(generator.generate(pair.getPrivate()).getEncoded()));
            Files.writeString(certificateFile, "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(cert.getEncoded())
                + "\n-----END CERTIFICATE-----\n");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            keyStore.setKeyEntry("feedserver", pair.getPrivate(), new char[0], new Certificate[] {cert});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, new char[0]);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("no TLS certificate", e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(Files.readString(store)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            System.err.println("feed server: store " + store + " unreadable: " + e);
            send(exchange, 503, null);
            return;
        }
        switch (exchange.getRequestURI().getPath()) {
            case "/infoflow/v2/client_location":
                clientLocation(exchange, data, parse(request));
                break;

            case "/download/v1/latest/changedcfglist":
                changedCfgList(exchange, data, parse(request));
                break;
            case "/download/v1/latest/feeds":
                channelCfg(exchange, data, parse(request));
                break;
            case "/infoflow/v2/recommend_channel":
                newsList(exchange, data, parseQuery(exchange.getRequestURI().getRawQuery()));
                break;
            case "/download/v1/latest/infoflowcfgparameters":
                config(exchange, data, parse(request), "infoFlowConfig", section -> nameValues(section, "items"));
                break;
            case "/download/v5/latest/homepage/normal":
                config(exchange, data, parse(request), "homePageTabs", section -> pick(section, "version", "pageInfos"));
                break;
            case "/download/v1/latest/hotwords/normal":
                config(exchange, data, parse(request), "hotWords", FeedServer::hotWords);
                break;
            case "/download/v1/latest/miscellaneousinfo":
                config(exchange, data, parse(request), "miscellaneousInfo",
                    section -> miscellaneousInfo(exchange, section));
                break;
            case "/download/v1/latest/homepage/normal":
                homePage(exchange, data, parse(request));
                break;
            case "/suggest":
                suggest(exchange, data, parseQuery(exchange.getRequestURI().getRawQuery()));
                break;
            case "/download/v1/latest/localchannels":
                config(exchange, data, parse(request), "localChannels", section -> pick(section, "localChannels"));
                break;
            case "/download/v2/latest/browsercfgsfordiversion":
                JsonObject diversion = parse(request);
                String business = diversion.has("businessId") ? diversion.get("businessId").getAsString() : "";
                config(exchange, data, diversion, "1115".equals(business) ? "uiConfig"
                    : "1113".equals(business) ? "clientConfig" : "1114".equals(business) ? "websiteConfig" : "",
                    section -> pick(section, "UICommonConfig", "NewsFeedConfigForDiversion", "WebsiteConfig"));
                break;
            case "/download/v3/latest/browserselfcfg":
                browserSelfCfg(exchange, data, parse(request));
                break;
            case BROWSER_SELF_CFG_FILE:
                sendFile(exchange, section(data, "browserConfig"), FeedServer::browserSelfCfgFile);
                break;
            case "/download/v1/latest/getuserexpobjinfo":
                userExpObj(exchange, data, parse(request));
                break;
            case TRANSLATE_CFG_FILE:
                sendFile(exchange, section(data, "translateConfig"), FeedServer::translateCfgFile);
                break;
            case "/userexp/v1/webtrans":
                webTrans(exchange, data, parse(request));
                break;
            case "/download/v1/latest/getlanglist":
                langList(exchange, data);
                break;
            case "/comment/v1/reading":
                comments(exchange, data, parse(request));
                break;
            case "/infoflow/v1/hot_list":
                hotList(exchange, data, parse(request));
                break;
            case "/security/v1/securityurls":
                securityUrls(exchange, data, parse(request));
                break;
            case "/contentdistributiongateway/v1/get_bookshelf":
                bookshelf(exchange, data);
                break;
            case "/infoflow/v1/talravia":
                talraVia(exchange, data, parseQuery(exchange.getRequestURI().getRawQuery()));
                break;
            case "/agreementservice/common/user/getVersion":
                agreementVersions(exchange, data, parse(request));
                break;
            case "/comment/v1/reading_reply":
                replies(exchange, data, parse(request));
                break;
            case "/searchcenter/v1/shortcutSearchSuggest":
            case "/searchcenter/v1/shortcutSearch":
                shortcutSearch(exchange, data, parse(request));
                break;
            case APP_ICON:
                appIcon(exchange);
                break;
            case "/feeddata/v1/feed_real_time_data":
                realTimeData(exchange, data, parse(request));
                break;
            default:
                page(exchange, data);
                break;
        }
    }

    /**
     * Request {gpsLocation: {countryName, adminArea, subAdminArea, locality, subLocality}}; answer
     * {localArea: {areaId}} naming the store's localChannels entry (subLocalChannels {id, name}) whose name is the
     * most specific of the request's names. No entry named: 204.
     */
    private static void clientLocation(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        JsonObject place = request.has("gpsLocation") ? request.getAsJsonObject("gpsLocation") : new JsonObject();
        JsonObject section = section(data, "localChannels");
        JsonArray locals = section != null && section.has("localChannels") ? section.getAsJsonArray("localChannels")
            : new JsonArray();
        for (String name : new String[] {"subLocality", "locality", "subAdminArea", "adminArea", "countryName"}) {
            for (JsonElement local : locals) {
                JsonObject channel = local.getAsJsonObject();
                JsonArray entries = channel.has("subLocalChannels") ? channel.getAsJsonArray("subLocalChannels")
                    : new JsonArray();
                for (JsonElement entry : entries) {
                    JsonObject city = entry.getAsJsonObject();
                    if (place.has(name) && city.has("name") && city.get("name").equals(place.get(name))) {
                        JsonObject area = new JsonObject();
                        area.add("areaId", city.get("id"));
                        JsonObject answer = new JsonObject();
                        answer.add("localArea", area);
                        send(exchange, 200, answer.toString());
                        return;
                    }
                }
            }
        }
        send(exchange, 204, null);
    }

    /** The store's "pages" {path: html} page at the request's path as text/html; a path it lacks: 204. */
    private static void page(HttpExchange exchange, JsonObject data) throws IOException {
        JsonObject pages = section(data, "pages");
        String path = exchange.getRequestURI().getPath();
        if (pages == null || !pages.has(path)) {
            send(exchange, 204, null);
            return;
        }
        byte[] bytes = pages.get(path).getAsString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Request {heads: [{name, version}]}; answer [{name, ver, b}] for the configs the store holds (the
     * channel list, and each section of CONFIG_SECTIONS by its "version"), b = the client's version
     * differs from the store's. Nothing held: 204.
     */
    private static void changedCfgList(HttpExchange exchange, JsonObject data, JsonObject request)
        throws IOException {
        JsonArray answer = new JsonArray();
        JsonArray heads = request.has("heads") ? request.getAsJsonArray("heads") : new JsonArray();
        for (JsonElement head : heads) {
            JsonObject info = head.getAsJsonObject();
            int name = info.has("name") ? info.get("name").getAsInt() : 0;
            JsonObject section = name == CFG_CHANNELS ? data : section(data, CONFIG_SECTIONS.get(name));
            String versionKey = name == CFG_CHANNELS ? "channelConfigVersion" : "version";
            if (section == null) {
                continue;
            }
            long storeVer = section.has(versionKey) ? section.get(versionKey).getAsLong() : 0;
            long clientVer = info.has("version") ? info.get("version").getAsLong() : 0;
            JsonObject changed = new JsonObject();
            changed.addProperty("name", name);
            changed.addProperty("ver", storeVer);
            changed.addProperty("b", clientVer != storeVer);
            answer.add(changed);
        }
        send(exchange, answer.size() == 0 ? 204 : 200, answer.size() == 0 ? null : answer.toString());
    }

    /**
     * Request {client, head: {currentVer}}; answer {head, body: {totalChannels, defaultChannels}} with
     * every stored channel but the region-only ones in store order (the first is the default one), or 304 when the
     * client already holds the store's version.
     */
    private static void channelCfg(HttpExchange exchange, JsonObject data, JsonObject request)
        throws IOException {
        long storeVer = data.has("channelConfigVersion") ? data.get("channelConfigVersion").getAsLong() : 0;
        JsonObject clientHead = request.has("head") ? request.getAsJsonObject("head") : new JsonObject();
        if (clientHead.has("currentVer") && clientHead.get("currentVer").getAsLong() == storeVer) {
            send(exchange, 304, null);
            return;
        }
        JsonArray total = new JsonArray();
        JsonArray defaults = new JsonArray();
        JsonArray channels = channels(data);
        for (int i = 0; i < channels.size(); i++) {
            JsonObject stored = channels.get(i).getAsJsonObject();
            if (regionOnly(stored)) {
                continue;
            }
            boolean locked = stored.has("locked") && stored.get("locked").getAsBoolean();
            JsonObject channel = new JsonObject();
            for (String key : new String[] {"id", "name", "business", "language"}) {
                if (stored.has(key)) {
                    channel.add(key, stored.get(key));
                }
            }
            JsonObject totalChannel = new JsonObject();
            totalChannel.add("channel", channel);
            totalChannel.addProperty("locked", locked);
            totalChannel.addProperty("index", i);
            total.add(totalChannel);
            JsonObject defaultChannel = new JsonObject();
            defaultChannel.add("channel", stored.get("id"));
            defaultChannel.addProperty("index", i);
            defaultChannel.addProperty("isDefault", i == 0);
            defaultChannel.addProperty("locked", locked);
            // "2": cannot be moved or removed; "1": free to move and remove.
            defaultChannel.addProperty("lockType", locked ? "2" : "1");
            defaults.add(defaultChannel);
        }
        JsonObject head = new JsonObject();
        head.addProperty("currentClientRes", "");
        head.addProperty("currentVer", storeVer);
        head.addProperty("maxVer", String.valueOf(storeVer));
        JsonObject body = new JsonObject();
        body.add("totalChannels", total);
        body.add("defaultChannels", defaults);
        JsonObject pages = section(data, "defaultPages");
        if (pages != null) {
            body.add("defaultFirstStartChannelCfg", pick(pages, "fsChannelCfgId", "fsChannelList"));
        }
        JsonObject answer = new JsonObject();
        answer.add("head", head);
        answer.add("body", body);
        send(exchange, 200, answer.toString());
    }

    /** A channel the store marks "regionOnly": a region's news, which a local city names, with no tab of its own. */
    private static boolean regionOnly(JsonObject channel) {
        return channel.has("regionOnly") && channel.get("regionOnly").getAsBoolean();
    }

    /**
     * Query channelId, refresh, count, cachedCount, topTimestamp: a channel's stored items, newest
     * first. A load-more ("001") gets the count items after the cachedCount the client holds; any
     * other refresh gets the newest count items dated after topTimestamp (the client's newest item).
     * Answer {code: "0", result: [InfoFlowDoc], pageStitching: {blockInstances}}: no items left gives
     * code "0" without blocks (the feed's empty refresh); a channel the store lacks gives 204. A refresh with items
     * (any refresh of a channel with none) also carries the channel's "blocks" [{bt, bid, bud, seq, info}] as they are
     * (a hot list: bt "111").
     */
    private static void newsList(HttpExchange exchange, JsonObject data, Map<String, String> query)
        throws IOException {
        JsonObject channel = null;
        for (JsonElement element : channels(data)) {
            JsonObject stored = element.getAsJsonObject();
            if (stored.has("id") && stored.get("id").getAsString().equals(query.get("channelId"))) {
                channel = stored;
            }
        }
        if (channel == null) {
            send(exchange, 204, null);
            return;
        }
        List<JsonObject> items = new ArrayList<>();
        if (channel.has("items")) {
            channel.getAsJsonArray("items").forEach(item -> items.add(item.getAsJsonObject()));
        }
        items.sort(Comparator.comparingLong(FeedServer::time).reversed());
        int count = Math.max(1, parseInt(query.get("count"), DEFAULT_COUNT));
        List<JsonObject> page = new ArrayList<>();
        if (LOAD_MORE.equals(query.get("refresh"))) {
            int from = Math.max(0, parseInt(query.get("cachedCount"), 0));
            page.addAll(items.subList(Math.min(from, items.size()), Math.min(from + count, items.size())));
        } else {
            long top = parseLong(query.get("topTimestamp"));
            items.stream().filter(item -> time(item) > top).limit(count).forEach(page::add);
        }
        String channelId = channel.get("id").getAsString();
        JsonArray docs = new JsonArray();
        JsonArray blocks = new JsonArray();
        for (JsonObject item : page) {
            JsonObject doc = item.deepCopy();
            String uuid = item.get("uuid").getAsString();
            putIfAbsent(doc, "id", uuid);
            putIfAbsent(doc, "docid", uuid);
            putIfAbsent(doc, "channelId", channelId);
            putIfAbsent(doc, "ctype", "news");
            putIfAbsent(doc, "dtype", "0");
            doc.addProperty("realDateUTC", time(item));
            docs.add(doc);
            JsonObject card = new JsonObject();
            card.addProperty("cId", uuid);
            card.addProperty("ct", doc.get("ctype").getAsString());
            card.addProperty("seq", 1);
            JsonArray cards = new JsonArray();
            cards.add(card);
            JsonObject info = new JsonObject();
            info.add("cards", cards);
            JsonObject block = new JsonObject();
            block.addProperty("bt", BLOCK_SINGLE);
            block.addProperty("bid", channelId);
            block.addProperty("bud", "block-" + uuid);
            block.addProperty("seq", blocks.size() + 1);
            block.addProperty("info", info.toString());
            blocks.add(block);
        }
        // a refresh with items, or any refresh of a channel with none, also carries the channel's further "blocks" as
        // they are (an object info as its text)
        if ((!page.isEmpty() || items.isEmpty()) && !LOAD_MORE.equals(query.get("refresh")) && channel.has("blocks")) {
            for (JsonElement stored : channel.getAsJsonArray("blocks")) {
                JsonObject block = stored.getAsJsonObject().deepCopy();
                if (block.has("info") && block.get("info").isJsonObject()) {
                    block.addProperty("info", block.get("info").toString());
                }
                blocks.add(block);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("result", docs);
        if (blocks.size() > 0) {
            JsonObject pageStitching = new JsonObject();
            pageStitching.add("blockInstances", blocks);
            answer.add("pageStitching", pageStitching);
        }
        send(exchange, 200, answer.toString());
    }

    /**
     * A config request {client, head: {currentVer}}: answer {head: {currentVer}, body} with the body made
     * from the store section (its "version" the config's version), 304 when the client holds that
     * version, 204 when the store has no such section.
     */
    private static void config(HttpExchange exchange, JsonObject data, JsonObject request, String name,
        Function<JsonObject, JsonElement> body) throws IOException {
        JsonObject section = section(data, name);
        if (section == null) {
            send(exchange, 204, null);
            return;
        }
        long storeVer = section.has("version") ? section.get("version").getAsLong() : 0;
        JsonObject clientHead = request.has("head") ? request.getAsJsonObject("head") : new JsonObject();
        if (clientHead.has("currentVer") && clientHead.get("currentVer").getAsLong() == storeVer) {
            send(exchange, 304, null);
            return;
        }
        JsonObject head = new JsonObject();
        head.addProperty("currentVer", storeVer);
        JsonObject answer = new JsonObject();
        answer.add("head", head);
        answer.add("body", body.apply(section));
        send(exchange, 200, answer.toString());
    }

    /**
     * The browser's self config request: the config answer (see config) with the body {url, sha256}
     * of the self config file, which this server serves at BROWSER_SELF_CFG_FILE.
     */
    private static void browserSelfCfg(HttpExchange exchange, JsonObject data, JsonObject request)
        throws IOException {
        config(exchange, data, request, "browserConfig",
            section -> fileInfo(exchange, BROWSER_SELF_CFG_FILE, browserSelfCfgFile(section)));
    }

    /**
     * Request {client, head: {currentVer}, objId}: for objId 24 the config answer (see config) of the store's
     * "translateConfig" with the body {objData: {transFileInfo: {url, sha256}}} of the translate config file,
     * which this server serves at TRANSLATE_CFG_FILE; any other objId: 204.
     */
    private static void userExpObj(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        boolean translate = request.has("objId") && request.get("objId").getAsInt() == OBJ_TRANSLATE_CFG;
        config(exchange, data, request, translate ? "translateConfig" : "", section -> {
            JsonObject objData = new JsonObject();
            objData.add("transFileInfo", fileInfo(exchange, TRANSLATE_CFG_FILE, translateCfgFile(section)));
            JsonObject body = new JsonObject();
            body.add("objData", objData);
            return body;
        });
    }

    /** {url, sha256} of a file this server serves at path (on the address the request came to). */
    private static JsonObject fileInfo(HttpExchange exchange, String path, byte[] file) {
        JsonObject info = new JsonObject();
        info.addProperty("url", address(exchange, path));
        try {
            info.addProperty("sha256", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(file)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    /** The address of a path of this server's, on the address the request came to. */
    private static String address(HttpExchange exchange, String path) {
        return (exchange instanceof HttpsExchange ? "https://" : "http://")
            + exchange.getRequestHeaders().getFirst("Host") + path;
    }

    /**
     * The store's "miscellaneousInfo" {version, aboutInfo, problemAndSuggestionInfo} as the miscellaneous info body,
     * the about info's "serviceRecordalUrl" (the filing page) a path of this server's, such as a page of "pages".
     */
    private static JsonObject miscellaneousInfo(HttpExchange exchange, JsonObject section) {
        JsonObject body = pick(section, "aboutInfo", "problemAndSuggestionInfo");
        JsonObject about = body.has("aboutInfo") ? body.getAsJsonObject("aboutInfo") : new JsonObject();
        if (about.has("serviceRecordalUrl")) {
            about.addProperty("serviceRecordalUrl", address(exchange, about.get("serviceRecordalUrl").getAsString()));
        }
        return body;
    }

    /**
     * The store's "hotWords" {version, inside, outside, hintinside}, each a list of words [{word, url}],
     * as the hot word config body: each list under its name as {listId, configedwords}.
     */
    private static JsonObject hotWords(JsonObject section) {
        JsonObject body = new JsonObject();
        for (String list : new String[] {"inside", "outside", "hintinside"}) {
            if (section.has(list)) {
                JsonObject words = new JsonObject();
                words.addProperty("listId", list);
                words.add("configedwords", section.get(list));
                body.add(list, words);
            }
        }
        return body;
    }

    /**
     * Request {client, head: {currentVer}, userMode}: the store's "homePage" section (its search engines,
     * top-site navigations, info-flow switch ...) as the home page config body, for the user mode asked.
     */
    private static void homePage(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        config(exchange, data, request, "homePage", section -> {
            JsonObject body = section.deepCopy();
            body.add("userMode", request.has("userMode") ? request.get("userMode") : new JsonPrimitive(0));
            return body;
        });
    }

    /** The file (gzip) made from a store section; no such section: 204. */
    private static void sendFile(HttpExchange exchange, JsonObject section, Function<JsonObject, byte[]> file)
        throws IOException {
        if (section == null) {
            send(exchange, 204, null);
            return;
        }
        byte[] bytes = file.apply(section);
        exchange.getResponseHeaders().set("Content-Type", "application/gzip");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The section's "files" as the file the client downloads (BrowserConfigResponse): {header:
     * {version}, body: [{name, value}]}, gzipped.
     */
    private static byte[] browserSelfCfgFile(JsonObject section) {
        JsonObject header = new JsonObject();
        header.addProperty("version", section.has("version") ? section.get("version").getAsString() : "0");
        JsonObject file = new JsonObject();
        file.add("header", header);
        file.add("body", nameValues(section, "files"));
        return gzip(file);
    }

    /**
     * The store's "translateConfig" as the translate config file the client downloads (TranslateFile): {header:
     * {version}, body: the section without its version}, gzipped.
     */
    private static byte[] translateCfgFile(JsonObject section) {
        JsonObject header = new JsonObject();
        header.addProperty("version", section.has("version") ? section.get("version").getAsString() : "0");
        JsonObject body = section.deepCopy();
        body.remove("version");
        JsonObject file = new JsonObject();
        file.add("header", header);
        file.add("body", body);
        return gzip(file);
    }

    private static byte[] gzip(JsonObject file) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(file.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Translation request {requestInfo: {source: [text], sourceLang, destLang}}: answer {code: "0",
     * transResults: [{sourceLang, destLang, dest}]}, one per text in order, each text looked up in the
     * words of the store's "translations" [{sourceLang, destLang, words: {text: translation}}] for
     * that language pair (an empty sourceLang, the client's automatic source, takes any pair into
     * destLang); a text no pair holds comes back unchanged. No such section: 204.
     */
    private static void webTrans(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        if (!data.has("translations")) {
            send(exchange, 204, null);
            return;
        }
        JsonObject info = request.has("requestInfo") ? request.getAsJsonObject("requestInfo") : new JsonObject();
        String sourceLang = info.has("sourceLang") ? info.get("sourceLang").getAsString() : "";
        String destLang = info.has("destLang") ? info.get("destLang").getAsString() : "";
        JsonArray results = new JsonArray();
        JsonArray source = info.has("source") ? info.getAsJsonArray("source") : new JsonArray();
        for (JsonElement element : source) {
            String text = element.getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("sourceLang", sourceLang);
            result.addProperty("destLang", destLang);
            result.addProperty("dest", text);
            for (JsonElement stored : data.getAsJsonArray("translations")) {
                JsonObject pair = stored.getAsJsonObject();
                JsonObject words = pair.has("words") ? pair.getAsJsonObject("words") : new JsonObject();
                boolean fromSource = sourceLang.isEmpty()
                    || pair.has("sourceLang") && sourceLang.equals(pair.get("sourceLang").getAsString());
                if (fromSource && pair.has("destLang") && destLang.equals(pair.get("destLang").getAsString())
                    && words.has(text)) {
                    result.addProperty("dest", words.get(text).getAsString());
                    break;
                }
            }
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("transResults", results);
        send(exchange, 200, answer.toString());
    }

    /**
     * Query q (the typed word; a search engine's suggest address, https on the TLS port): the store's
     * "suggestions" of that word as [word, [suggestion...]], a word the store lacks getting none.
     */
    private static void suggest(HttpExchange exchange, JsonObject data, Map<String, String> query)
        throws IOException {
        String word = query.getOrDefault("q", "");
        JsonObject stored = section(data, "suggestions");
        JsonArray answer = new JsonArray();
        answer.add(word);
        answer.add(stored != null && stored.has(word) ? stored.getAsJsonArray(word) : new JsonArray());
        send(exchange, 200, answer.toString());
    }

    /** The store's "languages" [{lang, country}] as {infoflowLangList}; none stored: 204. */
    private static void langList(HttpExchange exchange, JsonObject data) throws IOException {
        if (!data.has("languages")) {
            send(exchange, 204, null);
            return;
        }
        JsonArray list = new JsonArray();
        data.getAsJsonArray("languages").forEach(item -> list.add(pick(item.getAsJsonObject(), "lang", "country")));
        JsonObject answer = new JsonObject();
        answer.add("infoflowLangList", list);
        send(exchange, 200, answer.toString());
    }

    /**
     * Request {docId, cursor}: the store's "comments" of that docId (all on one page) as {comments,
     * totalComments, end}; a docId the store lacks: 204.
     */
    private static void comments(HttpExchange exchange, JsonObject data, JsonObject request)
        throws IOException {
        JsonObject stored = section(data, "comments");
        String docId = request.has("docId") ? request.get("docId").getAsString() : "";
        if (stored == null || !stored.has(docId)) {
            send(exchange, 204, null);
            return;
        }
        JsonArray comments = stored.getAsJsonArray(docId).deepCopy();
        // a stored "postTime" date text goes out as the ms the client reads
        for (JsonElement comment : comments) {
            JsonObject fields = comment.getAsJsonObject();
            if (fields.has("postTime") && fields.get("postTime").getAsJsonPrimitive().isString()) {
                fields.addProperty("postTime", dateTime(fields.get("postTime").getAsString()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("comments", comments);
        answer.addProperty("totalComments", comments.size());
        answer.addProperty("end", true);
        send(exchange, 200, answer.toString());
    }

    /**
     * Request {searchCriteria: {hotListSources: [source], ...}}: the store's "hotLists" {source: {lastUpdateTime,
     * tpHotEvents: [{zalneLixId, title, popularity, seq, pageLinks: [{type, url}]}]}} of the first source asked as
     * {hotListInfos: [{hotListSource, lastUpdateTime, tpHotEvents}]}, each page link's url a path of this server's
     * (such as a page of "pages"); a source the store lacks: 204.
     */
    private static void hotList(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        JsonObject criteria = request.has("searchCriteria") ? request.getAsJsonObject("searchCriteria") : new JsonObject();
        JsonArray sources = criteria.has("hotListSources") ? criteria.getAsJsonArray("hotListSources") : new JsonArray();
        String source = sources.size() > 0 ? sources.get(0).getAsString() : "";
        JsonObject stored = section(data, "hotLists");
        if (stored == null || !stored.has(source)) {
            send(exchange, 204, null);
            return;
        }
        JsonObject info = stored.getAsJsonObject(source).deepCopy();
        info.addProperty("hotListSource", source);
        JsonArray events = info.has("tpHotEvents") ? info.getAsJsonArray("tpHotEvents") : new JsonArray();
        for (JsonElement event : events) {
            JsonObject fields = event.getAsJsonObject();
            JsonArray links = fields.has("pageLinks") ? fields.getAsJsonArray("pageLinks") : new JsonArray();
            for (JsonElement link : links) {
                JsonObject page = link.getAsJsonObject();
                if (page.has("url")) {
                    page.addProperty("url", address(exchange, page.get("url").getAsString()));
                }
            }
        }
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject answer = new JsonObject();
        answer.add("hotListInfos", infos);
        send(exchange, 200, answer.toString());
    }

    /**
     * The store's "bookshelf" {feedsCardInfoList: [{ud, ebookInfo: {ebookBasicInfo: {name, introduction, cover:
     * {pictureUrl}}}, action: {clickLinkList: [{type, url}]}}]}: the user's books (the Me page's bookshelf) as
     * {feedsCardInfoList, totalBookNum, end}, each link's url a path of this server's (such as a page of "pages");
     * none stored: 204.
     */
    private static void bookshelf(HttpExchange exchange, JsonObject data) throws IOException {
        JsonObject stored = section(data, "bookshelf");
        if (stored == null) {
            send(exchange, 204, null);
            return;
        }
        JsonArray books = stored.has("feedsCardInfoList") ? stored.getAsJsonArray("feedsCardInfoList").deepCopy()
            : new JsonArray();
        for (JsonElement book : books) {
            JsonObject action = book.getAsJsonObject().getAsJsonObject("action");
            for (JsonElement link : action != null && action.has("clickLinkList")
                ? action.getAsJsonArray("clickLinkList") : new JsonArray()) {
                JsonObject page = link.getAsJsonObject();
                if (page.has("url")) {
                    page.addProperty("url", address(exchange, page.get("url").getAsString()));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("feedsCardInfoList", books);
        answer.addProperty("totalBookNum", books.size());
        answer.addProperty("end", true);
        send(exchange, 200, answer.toString());
    }

    /**
     * Query channelId: the store's "pushCards" {channelId: {talraViaMaterialID, talraViaMaterialSource, infoflowDoc,
     * sourceInfo}} card of that channel as {code: "0", talraViaCardInfo}; a channel the store lacks: 204.
     */
    private static void talraVia(HttpExchange exchange, JsonObject data, Map<String, String> query)
        throws IOException {
        JsonObject stored = section(data, "pushCards");
        String channel = query.getOrDefault("channelId", "");
        if (stored == null || !stored.has(channel)) {
            send(exchange, 204, null);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("talraViaCardInfo", stored.get(channel));
        send(exchange, 200, answer.toString());
    }

    /**
     * Request {agrInfo: [{agrType, country}]}: the store's "agreementVersions" {agrType: latestVersion} as {errorCode:
     * 0, versionInfo: [{agrType, country, latestVersion}]}, one per agreement asked that the store holds, in the
     * country asked; none stored: 204.
     */
    private static void agreementVersions(HttpExchange exchange, JsonObject data, JsonObject request)
        throws IOException {
        JsonObject stored = section(data, "agreementVersions");
        if (stored == null) {
            send(exchange, 204, null);
            return;
        }
        JsonArray versions = new JsonArray();
        for (JsonElement asked : request.has("agrInfo") ? request.getAsJsonArray("agrInfo") : new JsonArray()) {
            JsonObject info = asked.getAsJsonObject().deepCopy();
            String type = info.has("agrType") ? info.get("agrType").getAsString() : "";
            if (stored.has(type)) {
                info.add("latestVersion", stored.get(type));
                versions.add(info);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", 0);
        answer.add("versionInfo", versions);
        send(exchange, 200, answer.toString());
    }

    /**
     * Request {urls: [url]}: [{url, policy}], one per url in order, with the policy of the first address part of the
     * store's "securityUrls" {part: policy} that the url holds, 0 (safe) when it holds none; none stored: 204.
     */
    private static void securityUrls(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        JsonObject stored = section(data, "securityUrls");
        if (stored == null) {
            send(exchange, 204, null);
            return;
        }
        JsonArray answer = new JsonArray();
        for (JsonElement asked : request.has("urls") ? request.getAsJsonArray("urls") : new JsonArray()) {
            String url = asked.isJsonNull() ? "" : asked.getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("url", url);
            result.add("policy", stored.entrySet().stream().filter(part -> url.contains(part.getKey()))
                .map(Map.Entry::getValue).findFirst().orElse(new JsonPrimitive(0)));
            answer.add(result);
        }
        send(exchange, 200, answer.toString());
    }

    private static JsonObject section(JsonObject data, String name) {
        return name != null && data.has(name) ? data.getAsJsonObject(name) : null;
    }

    /** The keys of source that it holds, nothing else. */
    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                picked.add(key, source.get(key));
            }
        }
        return picked;
    }

    /** A map of the code's named config values: each value a string (an object as its JSON text). */
    private static JsonObject strings(JsonObject map) {
        JsonObject strings = new JsonObject();
        if (map != null) {
            map.entrySet().forEach(entry -> strings.addProperty(entry.getKey(),
                entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString()));
        }
        return strings;
    }

    /** The section's map under key as [{name, value}]. */
    private static JsonArray nameValues(JsonObject section, String key) {
        JsonArray items = new JsonArray();
        strings(section.getAsJsonObject(key)).entrySet().forEach(entry -> {
            JsonObject item = new JsonObject();
            item.addProperty("name", entry.getKey());
            item.add("value", entry.getValue());
            items.add(item);
        });
        return items;
    }

    private static JsonArray channels(JsonObject data) {
        return data.has("channels") ? data.getAsJsonArray("channels") : new JsonArray();
    }

    /** An item's "date" ("yyyy-MM-dd HH:mm:ss", read as UTC+8 like the feed reads it) in ms; 0 if none. */
    private static long time(JsonObject item) {
        return item.has("date") ? dateTime(item.get("date").getAsString()) : 0;
    }

    /** A date text "yyyy-MM-dd HH:mm:ss" (UTC+8) in ms; 0 if it is not one. */
    private static long dateTime(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
            return format.parse(date + " +0800").getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static void putIfAbsent(JsonObject doc, String key, String value) {
        if (!doc.has(key)) {
            doc.addProperty(key, value);
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject parse(String request) {
        try {
            JsonElement element = JsonParser.parseString(request);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new HashMap<>();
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

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Request {docId, commentId, cursor}: the store's "replies" {commentId: [Reply]} of that comment (all on one page)
     * as {replies, totalRepliesCount, end}, a stored "replyPostTime" date text as ms; a comment the store lacks: 204.
     */
    private static void replies(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        JsonObject stored = section(data, "replies");
        String commentId = request.has("commentId") ? request.get("commentId").getAsString() : "";
        if (stored == null || !stored.has(commentId)) {
            send(exchange, 204, null);
            return;
        }
        JsonArray replies = stored.getAsJsonArray(commentId).deepCopy();
        for (JsonElement reply : replies) {
            JsonObject fields = reply.getAsJsonObject();
            if (fields.has("replyPostTime") && fields.get("replyPostTime").getAsJsonPrimitive().isString()) {
                fields.addProperty("replyPostTime", dateTime(fields.get("replyPostTime").getAsString()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("replies", replies);
        answer.addProperty("totalRepliesCount", replies.size());
        answer.addProperty("end", true);
        send(exchange, 200, answer.toString());
    }

    /**
     * Request {keyword, searchReqID, ...} (the shortcut page's search, its suggestions alike): the store's
     * "shortcutApps" [{appId, appName, packageName, description, icon, clickUrl}] whose name holds the keyword (any
     * case) as {appInfos, searchReqID, keyword}, each icon given as a path of this server's (such as APP_ICON); none
     * stored: 204.
     */
    private static void shortcutSearch(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        if (!data.has("shortcutApps")) {
            send(exchange, 204, null);
            return;
        }
        String keyword = request.has("keyword") ? request.get("keyword").getAsString() : "";
        JsonArray apps = new JsonArray();
        for (JsonElement app : data.getAsJsonArray("shortcutApps")) {
            JsonObject fields = app.getAsJsonObject();
            String name = fields.has("appName") ? fields.get("appName").getAsString() : "";
            if (!keyword.isEmpty() && name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                if (fields.has("icon") && !fields.get("icon").getAsString().isEmpty()) {
                    fields.addProperty("icon", address(exchange, fields.get("icon").getAsString()));
                }
                apps.add(fields);
            }
        }
        JsonObject answer = pick(request, "searchReqID", "keyword");
        answer.add("appInfos", apps);
        send(exchange, 200, answer.toString());
    }

    /** The shortcut apps' and the store's placeholder picture as image/png. */
    private static void appIcon(HttpExchange exchange) throws IOException {
        byte[] bytes = Files.readAllBytes(APP_ICON_FILE);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Request {client, dataReq} (a financial block's config dataReq): the store's "realTimeData" {dataReq: [{code,
     * name, price, percent, updown, time}]} figures of that dataReq as {code: 0, resultList: [{dataType: "1",
     * dataList}]}, the list as its JSON text; a dataReq the store lacks: 204.
     */
    private static void realTimeData(HttpExchange exchange, JsonObject data, JsonObject request) throws IOException {
        JsonObject stored = section(data, "realTimeData");
        String dataReq = request.has("dataReq") ? request.get("dataReq").getAsString() : "";
        if (stored == null || !stored.has(dataReq)) {
            send(exchange, 204, null);
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("dataType", "1");
        result.addProperty("dataList", stored.get(dataReq).toString());
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("resultList", results);
        send(exchange, 200, answer.toString());
    }
}
