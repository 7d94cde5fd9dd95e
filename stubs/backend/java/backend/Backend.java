// Stand-in for the app's backend servers (api.newsapp.example, www.videoapi.example, videoapi.example,
// videos.example and the YouTube Data API on www.googleapis.com): two MockWebServer listeners act as the
// JVM's HTTP proxy and HTTPS (CONNECT) proxy, and their dispatchers answer from stubs/backend/data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The routes are the cases of {@link #answer}; the JSON shapes are those of data.json. Video lists
 * are newest first, cut into pages of {@link #PAGE}; a page past the end is empty. Anything else
 * is a 404.
 */
public class Backend {
    static final int PAGE = 5;
    static final Comparator<JsonObject> NEWEST = (a, b) -> Long.compare(created(b), created(a));
    final JsonObject data;
    final MockWebServer http = new MockWebServer(), https = new MockWebServer();
    final HeldCertificate cert = new HeldCertificate.Builder()
            .addSubjectAlternativeName("www.videoapi.example").addSubjectAlternativeName("videoapi.example")
            .addSubjectAlternativeName("www.googleapis.com").addSubjectAlternativeName("api.newsapp.example")
            .addSubjectAlternativeName("videos.example").build();
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Integer> counts = new HashMap<>();
    final Set<String> failing = new HashSet<>();

    Backend() throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(
                System.getProperty("backend.data", "stubs/backend/data.json")), "UTF-8")) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /**
     * Reads the file named by the system property backend.data (default stubs/backend/data.json)
     * and starts both listeners on 127.0.0.1.
     */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return b.answer(r);
            }
        });
        // HTTP/1.1 only, so every request carries a Host header.
        b.https.setProtocolNegotiationEnabled(false);
        b.https.useHttps(new HandshakeCertificates.Builder().heldCertificate(b.cert).build().sslSocketFactory(), true);
        b.https.setDispatcher(new Dispatcher() {
            // Every connection opens with CONNECT; the requests inside the tunnel go to b. MockWebServer
            // takes the policy that ends the CONNECT exchange from peek().
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return "CONNECT".equals(r.getMethod()) ? peek() : b.answer(r);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        InetAddress local = InetAddress.getByName("127.0.0.1");
        b.http.start(local, 0);
        b.https.start(local, 0);
        return b;
    }

    /**
     * Sets http.proxyHost/Port and https.proxyHost/Port to the two listeners and makes the JVM trust
     * their certificate: the default SSLContext and HttpsURLConnection factory, and (for OkHttp,
     * which builds its own context) the default trust store.
     */
    public void pointJvmHere() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + http.getPort());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + https.getPort());
        HandshakeCertificates trust = new HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate()).build();
        HttpsURLConnection.setDefaultSSLSocketFactory(trust.sslSocketFactory());
        SSLContext.setDefault(trust.sslContext());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("backend", cert.certificate());
        File file = File.createTempFile("backend", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "backend".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public void shutdown() throws IOException {
        http.shutdown();
        https.shutdown();
    }

    /**
     * The feedbacks received, oldest first: the form fields plus "url", where they were posted.
     */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /**
     * device_token -> user_key, as registered through update_token.
     */
    public synchronized Map<String, String> tokens() {
        return new LinkedHashMap<>(tokens);
    }

    /**
     * Requests so far (any method and answer) to host + path, e.g. "videos.example/api/youtube/videos".
     */
    public synchronized int count(String hostPath) {
        return counts.getOrDefault(hostPath, 0);
    }

    /**
     * The next request to host + path is answered 500, as by a server that failed.
     */
    public synchronized void failNext(String hostPath) {
        failing.add(hostPath);
    }

    synchronized MockResponse answer(RecordedRequest r) {
        // Through the HTTP proxy the request line holds the absolute URL (getPath() gives "/" then);
        // inside the tunnel, Host names the server.
        String path = r.getRequestLine().split(" ")[1];
        HttpUrl u = HttpUrl.get(path.startsWith("/")
                ? (r.getTlsVersion() != null ? "https://" : "http://") + r.getHeader("Host") + path : path);
        String at = u.host() + u.encodedPath(), body = r.getBody().readUtf8();
        counts.merge(at, 1, Integer::sum);
        if (failing.remove(at)) {
            return new MockResponse().setResponseCode(500);
        }
        // Form fields are read as a query string, which decodes them the same way.
        HttpUrl q = "GET".equals(r.getMethod()) ? u : HttpUrl.get("http://form/?" + body);
        JsonObject out = new JsonObject();
        switch (r.getMethod() + " " + at) {
            case "POST api.newsapp.example/api/youtube/channels": {
                JsonArray list = new JsonArray();
                for (JsonObject c : channels(q.queryParameter("category_id"))) {
                    list.add(channel(c));
                }
                out.add("data", list);
                break;
            }
            case "POST api.newsapp.example/api/youtube/allvideos": {
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject c : channels(q.queryParameter("category_id"))) {
                    for (JsonElement v : c.getAsJsonArray("videos")) {
                        JsonObject item = new JsonObject();
                        item.add("video", v);
                        item.add("channel", channel(c));
                        all.add(item);
                    }
                }
                all.sort(NEWEST);
                out.add("data", array(page(all, num(q.queryParameter("page"), 0), PAGE)));
                break;
            }
            case "POST api.newsapp.example/api/youtube/videos": {
                int n = num(q.queryParameter("page"), 1);
                JsonObject d = new JsonObject();
                d.addProperty("current_page", n);
                d.add("data", array(page(videos(q.queryParameter("subcategory_id")), n - 1, PAGE)));
                out.add("data", d);
                break;
            }
            case "POST videos.example/api/youtube/videos": {
                List<JsonObject> all = videos(q.queryParameter("subcategory_id"));
                out.addProperty("total", all.size());
                out.add("data", array(page(all, num(q.queryParameter("page"), 1) - 1, PAGE)));
                break;
            }
            case "POST api.newsapp.example/api/youtube/push_notification/update_token": {
                JsonObject t = new JsonParser().parse(body).getAsJsonObject();
                String device = string(t, "device_token"), key = tokens.get(device);
                if (key == null) {
                    // A user key this backend gave out stays; anything else gets a new one.
                    key = string(t, "user_key");
                    if (!tokens.containsValue(key)) {
                        key = "uk" + (new HashSet<>(tokens.values()).size() + 1);
                    }
                }
                tokens.put(device, key);
                JsonObject d = new JsonObject();
                d.addProperty("user_key", key);
                out.add("data", d);
                break;
            }
            case "POST www.videoapi.example/v2/feedbacks":
            case "POST videoapi.example/v2/feedbacks": {
                Map<String, String> f = new LinkedHashMap<>();
                for (String name : q.queryParameterNames()) {
                    f.put(name, q.queryParameter(name));
                }
                f.put("url", u.scheme() + "://" + at);
                feedbacks.add(f);
                out.addProperty("status", true);
                out.addProperty("message", "Feedback received");
                JsonObject d = new JsonObject();
                d.addProperty("id", feedbacks.size());
                out.add("data", d);
                break;
            }
            case "POST www.videoapi.example/v2/sub-categories": {
                JsonArray list = new JsonArray();
                for (JsonElement s : data.getAsJsonArray("sub_categories")) {
                    if (s.getAsJsonObject().get("category_id").getAsString().equals(q.queryParameter("category_id"))) {
                        list.add(s);
                    }
                }
                out.add("data", list);
                break;
            }
            // Unlike the YouTube Data API, which rejects a request that carries no API key or
            // token, this case reads only channelId, maxResults and pageToken and ignores any key.
            case "GET www.googleapis.com/youtube/v3/search": {
                String channelId = q.queryParameter("channelId");
                JsonObject ch = data.getAsJsonObject("youtube").getAsJsonObject(channelId);
                List<JsonObject> all = new ArrayList<>();
                if (ch != null) {
                    for (JsonElement v : ch.getAsJsonArray("videos")) {
                        all.add(v.getAsJsonObject());
                    }
                }
                all.sort((a, b) -> b.get("publishedAt").getAsString().compareTo(a.get("publishedAt").getAsString()));
                int n = num(q.queryParameter("maxResults"), 5), p = num(q.queryParameter("pageToken"), 0);
                JsonArray items = new JsonArray();
                for (JsonObject v : page(all, p, n)) {
                    // Each item carries only videoId and a snippet of title, publishedAt,
                    // channelId and thumbnails. Real search results also carry fields such as
                    // id.kind, description and channelTitle, which are absent here.
                    JsonObject id = new JsonObject(), snippet = new JsonObject(), item = new JsonObject();
                    id.add("videoId", v.get("videoId"));
                    snippet.add("title", v.get("title"));
                    snippet.add("publishedAt", v.get("publishedAt"));
                    snippet.addProperty("channelId", channelId);
                    // Only a high thumbnail is given, where the real API also lists default and
                    // medium sizes.
                    snippet.add("thumbnails", thumbnails(v.get("thumbnail")));
                    item.add("id", id);
                    item.add("snippet", snippet);
                    items.add(item);
                }
                // Page tokens are page numbers; the last page has none.
                if ((p + 1) * n < all.size()) {
                    out.addProperty("nextPageToken", "" + (p + 1));
                }
                JsonObject info = new JsonObject();
                info.addProperty("totalResults", all.size());
                out.add("pageInfo", info);
                out.add("items", items);
                break;
            }
            case "GET www.googleapis.com/youtube/v3/channels": {
                JsonObject ch = data.getAsJsonObject("youtube").getAsJsonObject(q.queryParameter("id"));
                JsonArray items = new JsonArray();
                if (ch != null) {
                    JsonObject snippet = new JsonObject(), item = new JsonObject();
                    // As in search, only the high thumbnail is given, and the snippet has no title
                    // or description as the real channel resource does.
                    snippet.add("thumbnails", thumbnails(ch.get("thumbnail")));
                    item.add("snippet", snippet);
                    items.add(item);
                }
                out.add("items", items);
                break;
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(out.toString());
    }

    List<JsonObject> channels(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                list.add(c.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The videos of the channel with this id, newest first; none for an unknown id.
     */
    List<JsonObject> videos(String channelId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(channelId)) {
                for (JsonElement v : c.getAsJsonObject().getAsJsonArray("videos")) {
                    list.add(v.getAsJsonObject());
                }
            }
        }
        list.sort(NEWEST);
        return list;
    }

    static JsonObject channel(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.add("channel_url", c.get("channel_url"));
        return o;
    }

    static JsonObject thumbnails(JsonElement url) {
        JsonObject high = new JsonObject(), o = new JsonObject();
        high.add("url", url);
        o.add("high", high);
        return o;
    }

    static long created(JsonObject o) {
        return (o.has("video") ? o.getAsJsonObject("video") : o).get("created_at").getAsLong();
    }

    /**
     * Page i (from 0) of n items each; past the end, empty.
     */
    static <T> List<T> page(List<T> all, int i, int n) {
        int from = Math.min(Math.max(i, 0) * n, all.size());
        return all.subList(from, Math.min(from + n, all.size()));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static int num(String s, int first) {
        return s == null ? first : Integer.parseInt(s);
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
