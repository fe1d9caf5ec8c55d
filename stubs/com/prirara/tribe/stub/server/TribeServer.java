// In-memory stand-in of the app's server (https://api.service.example:3000/v1/, which can't be
// had). It runs in the app's JVM on port 3000 of the addresses that stubs/hosts gives the app's
// host names: the API over TLS (its certificate, tribe-server.p12 beside this file, is what the
// JVM trusts; each connection is decrypted and handed to the plain listener), the community's
// pages over plain http. It does the work of each endpoint the app calls, keeping everything in
// memory. A test reads the SMS code, sets roles and the minimum app version through this object.
package com.prirara.tribe.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.tribe.stub.server.Wire.ApiError;
import com.prirara.tribe.stub.server.Wire.Req;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class TribeServer {

    public static final int PORT = 3000;
    /** How the app's URLs name this server; image and download URLs it hands out start so. */
    public static final String BASE = "https://api.service.example:" + PORT;
    private static final String SEED = "com/prirara/tribe/stub/server/community.json";
    private static final String KEY_STORE = "com/prirara/tribe/stub/server/tribe-server.p12";
    private static final char[] KEY_STORE_PASSWORD = "tribe-stub".toCharArray();
    private static final String APK = "/download/tribe-latest.apk";
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static TribeServer instance;

    private final HttpServer http;
    private final SSLServerSocket https;
    private final ExecutorService executor;
    private final JsonObject seed;
    private State state;
    private int minVersionCode;

    private TribeServer() throws IOException {
        seed = loadSeed();
        state = new State(seed, BASE);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("community.example"), PORT), 50);
        https = (SSLServerSocket) tls().getServerSocketFactory()
                .createServerSocket(PORT, 50, InetAddress.getByName("api.service.example"));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tribe-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Takes each TLS connection and relays its bytes, both ways, to the plain listener. */
    private void acceptTls() {
        while (!https.isClosed()) {
            try {
                Socket secure = https.accept();
                Socket plain = new Socket(http.getAddress().getAddress(), PORT);
                executor.execute(() -> relay(secure, plain));
                executor.execute(() -> relay(plain, secure));
            } catch (IOException e) {
                // closed by stop(), or one connection failed
            }
        }
    }

    /** Copies from one socket to the other until either ends, then closes both. */
    private static void relay(Socket from, Socket to) {
        try (Socket in = from; Socket out = to) {
            in.getInputStream().transferTo(out.getOutputStream());
        } catch (IOException e) {
            // the other side went away
        }
    }

    /** TLS with the API's certificate (api.service.example and debug.service.example). */
    private static SSLContext tls() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(new ByteArrayInputStream(read(KEY_STORE)), KEY_STORE_PASSWORD);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server once per JVM (later calls return the running one). */
    public static synchronized TribeServer start() {
        if (instance == null) {
            try {
                final TribeServer server = new TribeServer();
                // started from a daemon thread, so its dispatcher thread does not keep the JVM alive
                Thread starter = new Thread(server.http::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server.executor.execute(server::acceptTls);
                instance = server;
            } catch (IOException e) {
                throw new IllegalStateException("the server stand-in cannot listen on port " + PORT, e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The running server, started if need be. */
    public static TribeServer get() {
        return start();
    }

    /** Stops listening; a later start() makes a new, empty server. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            try {
                instance.https.close();
            } catch (IOException ignored) {
                // not listening any more
            }
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    /** Forgets everything made through the endpoints: back to the seeded community. */
    public synchronized void reset() {
        state = new State(seed, BASE);
        minVersionCode = 0;
    }

    /** The last verification code sent to the phone (its SMS), or null. */
    public synchronized String verificationCode(String phone) {
        return state.codes.get(phone);
    }

    /** Sets the role (User, Curator or Leader) of the member of the phone's user. */
    public synchronized void setRole(String phone, String role) {
        for (State.User user : state.users.values()) {
            if (user.phone.equals(phone)) {
                state.memberOf(user).role = role;
                return;
            }
        }
        throw new IllegalArgumentException("no user with phone " + phone);
    }

    /** Answers to an app whose versionCode header is below this carry Force-Update and Download-Url. */
    public synchronized void setMinVersionCode(int versionCode) {
        minVersionCode = versionCode;
    }

    public String downloadUrl() {
        return BASE + APK;
    }

    /** Feedback received, as "memberId: text". */
    public synchronized List<String> feedbacks() {
        return new ArrayList<>(state.feedbacks);
    }

    /** Names of the tracking events received. */
    public synchronized List<String> events() {
        return new ArrayList<>(state.events);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Req r = new Req(exchange);
            if (r.path.startsWith("/v1/")) {
                forceUpdate(r);
            }
            int status = 200;
            JsonElement answer;
            try {
                if ("GET".equals(r.method) && serveFile(r)) {
                    return;
                }
                answer = "POST".equals(r.method) && r.path.equals("/v1/links") ? links(r) : locked(r);
            } catch (ApiError e) {
                status = e.status;
                answer = state.obj("message", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = state.obj("message", "服务器错误: " + e);
            }
            send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void forceUpdate(Req r) {
        int min;
        synchronized (this) {
            min = minVersionCode;
        }
        try {
            if (Integer.parseInt(r.header("versionCode").trim()) < min) {
                r.exchange.getResponseHeaders().add("Force-Update", "true");
                r.exchange.getResponseHeaders().add("Download-Url", downloadUrl());
            }
        } catch (RuntimeException ignored) {
            // no versionCode header: not the app
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Uploaded and seeded images, the app download, and a page for each post's share link. */
    private boolean serveFile(Req r) throws IOException {
        String[] s = r.seg;
        if (r.path.startsWith("/v1/")) {
            return false;
        }
        if (s.length == 2 && s[0].equals("files")) {
            State.Image image;
            synchronized (this) {
                image = state.images.get(s[1]);
            }
            if (image == null) {
                throw State.error(404, "文件不存在");
            }
            send(r.exchange, 200, image.contentType, image.data);
            return true;
        }
        if (r.path.equals(APK)) {
            // The download body is a fixed 64 KB block that starts with the zip signature bytes
            // "PK" followed by filler bytes, so the app receives no installable package here,
            // unlike a real Android package, which is a complete zip archive.
            byte[] apk = new byte[64 * 1024];
            apk[0] = 'P';
            apk[1] = 'K';
            for (int i = 2; i < apk.length; i++) {
                apk[i] = (byte) (i * 31);
            }
            send(r.exchange, 200, "application/vnd.android.package-archive", apk);
            return true;
        }
        // http://community.example:3000/communities/<cid>/posts/<id> and /posts/<id>
        String postId = s.length == 4 && s[0].equals("communities") && s[2].equals("posts") ? s[3]
                : s.length == 2 && s[0].equals("posts") ? s[1] : null;
        if (postId != null) {
            String title;
            synchronized (this) {
                title = state.post(postId).title;
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    + "</title></head><body></body></html>";
            send(r.exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }

    /** POST links: fetches the page (outside the lock: it may be a page of this server). */
    private JsonElement links(Req r) {
        synchronized (this) {
            state.requireUser(r);
        }
        String link = Wire.str(r.json(), "link", "url");
        if (link == null || !link.trim().matches("(?i)https?://\\S+")) {
            throw State.error(400, "链接格式不正确");
        }
        link = link.trim();
        String title;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestProperty("User-Agent", "Mozilla/5.0");
            if (c.getResponseCode() >= 400) {
                throw State.error(400, "链接无法访问 (" + c.getResponseCode() + ")");
            }
            Charset charset = StandardCharsets.UTF_8;
            String type = c.getContentType();
            if (type != null && type.toLowerCase().contains("charset=")) {
                try {
                    charset = Charset.forName(type.substring(type.toLowerCase().indexOf("charset=") + 8).trim());
                } catch (RuntimeException ignored) {
                    // unknown charset: UTF-8
                }
            }
            String page;
            try (InputStream in = c.getInputStream()) {
                page = new String(Wire.readAll(in), charset);
            }
            Matcher m = TITLE.matcher(page);
            title = m.find() ? m.group(1).replaceAll("\\s+", " ").replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").trim() : null;
        } catch (IOException e) {
            throw State.error(400, "链接无法访问");
        }
        synchronized (this) {
            return state.linkInfo(link, title);
        }
    }

    /** Every other endpoint, one at a time. */
    private synchronized JsonElement locked(Req r) {
        State st = state;
        String[] s = r.seg;
        String m = r.method;
        String p = String.join("/", s);
        if (!r.path.startsWith("/v1/")) {
            throw State.error(404, "Not found");
        }
        String a = s.length > 1 ? s[1] : null;
        switch (m + " " + p) {
            case "GET verifyNickName": return st.nickname(r);
            case "GET users/me": return st.userPerson(st.requireUser(r), null);
            case "POST users": return st.register(r);
            case "POST sessions": return st.login(r);
            case "DELETE sessions": return st.logout(r);
            case "PATCH users/me": return st.updateUser(r);
            case "PATCH users/password": return st.resetPassword(r);
            case "PATCH members/me": return st.updateProfile(r);
            case "GET members/me": return st.person(st.requireMe(r), st.requireMe(r), true);
            case "GET members/stats": return st.stats(r);
            case "POST members": return st.joinCommunity(r);
            case "POST verifications": return st.sendCode(r);
            case "POST images": return st.uploadImage(r);
            case "GET feeds/smart": return st.smart(r);
            case "GET feeds/featured": return st.featuredFeed(r);
            case "GET feeds/following": return st.followingFeed(r);
            case "GET feeds/latest": return st.latest(r);
            case "GET notifications": return st.notifications(r);
            case "PUT notifications": return st.markRead(r);
            case "GET collections": return st.collections(r);
            case "POST posts": return st.createPost(r);
            case "GET topics": return st.topics();
            case "GET leadboard": return st.leaderboard(r);
            case "GET search": return st.search(r);
            case "POST admin/likes": return st.adminLikes(r);
            case "POST admin/feedbacks": return st.feedback(r);
            case "POST checkins": return st.checkin(r);
            case "POST events": return st.event(r);
            default: break;
        }
        if (s.length == 2) {
            switch (m + " " + s[0]) {
                case "GET communities": return st.community(a);
                case "POST collections": return st.collect(r, a, true);
                case "DELETE collections": return st.collect(r, a, false);
                case "GET posts": return st.getPost(r, a);
                case "PATCH posts": return st.updatePost(r, a);
                case "POST followings": return st.follow(r, a, true);
                case "DELETE followings": return st.follow(r, a, false);
                case "GET followers": return st.followers(r, a);
                case "GET followings": return st.followings(r, a);
                case "POST likes": return st.like(r, a, true);
                case "DELETE likes": return st.like(r, a, false);
                default: break;
            }
        }
        if (s.length == 3 && p.startsWith("feeds/members/") && "GET".equals(m)) {
            return st.memberFeed(r, s[2]);
        }
        if (s.length == 3) {
            switch (m + " " + s[0] + "/*/" + s[2]) {
                case "GET members/*/wall": return st.wall(r, a);
                case "GET members/*/profile": return st.profile(r, a);
                case "GET topics/*/posts": return st.topicFeed(r, a);
                case "POST posts/*/feature": return st.feature(r, a);
                case "POST posts/*/comments": return st.comment(r, a);
                default: break;
            }
        }
        throw State.error(404, "Not found: " + m + " " + r.path);
    }

    private static JsonObject loadSeed() throws IOException {
        return new JsonParser().parse(new String(read(SEED), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = TribeServer.class.getClassLoader().getResourceAsStream(name)) {
            return in != null ? Wire.readAll(in) : Files.readAllBytes(new File("stubs", name).toPath());
        }
    }
}
