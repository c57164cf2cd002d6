// Stand-in for the shop's backend: a small working shop server on MockWebServer, HTTPS on loopback.
package shopserver;

import com.google.gson.Gson;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import okio.Buffer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The shop's backend as the app sees it. Every answer is computed from {@link ShopState} and the request.
 * Endpoints are POST form requests registered in {@link #routes} by path; the route classes
 * ({@link CatalogueRoutes}, {@link AccountRoutes}) add theirs in {@link #start()}. Pictures are GET /img/NAME.png
 * and /img/thumb/NAME.png. The public methods other than start/baseUrl/certificatePem/shutdown are what the
 * store's staff do outside the app.
 */
public class ShopServer {

    static final String JSON = "/sample_shop/JSON/";
    static final String SUPPLIER = JSON + "_API_SUPPLIER_/";

    /** Answers one form request; the result is sent as JSON, or as is when it is a MockResponse. */
    interface Route {
        Object answer(Map<String, String> form);
    }

    /** MockWebServer logs two INFO lines per request; held here so the quieter level stays. */
    private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
    }

    final ShopState state;
    private final MockWebServer server = new MockWebServer();
    private final HeldCertificate certificate;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private ShopServer(ShopState state) {
        this.state = state;
        certificate = new HeldCertificate.Builder()
                .commonName("localhost")
                .addSubjectAlternativeName("localhost")
                .build();
    }

    public static ShopServer start() {
        ShopServer shop = new ShopServer(ShopState.load());
        CatalogueRoutes.register(shop);
        AccountRoutes.register(shop);
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(shop.certificate)
                .build();
        shop.server.useHttps(serverCertificates.sslSocketFactory(), false);
        shop.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return shop.answer(request);
            }
        });
        try {
            shop.server.start(InetAddress.getByName("localhost"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return shop;
    }

    /** Like "https://localhost:PORT/"; Retrofit needs the trailing slash. */
    public String baseUrl() {
        return "https://localhost:" + server.getPort() + "/";
    }

    /** The server's self-signed certificate (SAN localhost) in PEM form, for the client to trust. */
    public String certificatePem() {
        return certificate.certificatePem();
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- what the store's staff do outside the app ----

    /** Registers the app: load_data_awal and the tax setup answer only this package with this hash. */
    public synchronized void registerApp(String packageName, String packageHash) {
        state.registeredApps.put(packageName, packageHash);
    }

    /** The user confirmed the mail: the account is verified. */
    public synchronized void verifyEmail(String email) {
        existingUser(email).verified = true;
    }

    /** The user may upload products (userlevel answers "true"). */
    public synchronized void setSeller(String email) {
        existingUser(email).level = "seller";
    }

    /** The stored user, or null; its fields are the live state. */
    public synchronized ShopState.User user(String email) {
        return state.user(email);
    }

    /** Subjects of the mails sent to this address, oldest first. */
    public synchronized List<String> mailsTo(String email) {
        List<String> subjects = new ArrayList<>();
        for (ShopState.Mail mail : state.mails) {
            if (mail.to.equalsIgnoreCase(email)) {
                subjects.add(mail.subject);
            }
        }
        return subjects;
    }

    /** FCM tokens the app sent with pushadd, oldest first. */
    public synchronized List<String> pushTokens() {
        return new ArrayList<>(state.pushTokens);
    }

    private ShopState.User existingUser(String email) {
        ShopState.User user = state.user(email);
        if (user == null) {
            throw new IllegalArgumentException("no user " + email);
        }
        return user;
    }

    // ---- routing ----

    /** A route that needs no token (the session calls check the app registration themselves). */
    void post(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * A route that needs the session token `az`. Without it the answer is {statusKey: "false", message}, or
     * HTTP 403 when statusKey is null (endpoints that answer a JSON array have no status to carry it).
     */
    void postWithToken(String path, String statusKey, Route route) {
        routes.put(path, form -> {
            if (state.store.AZ_my_tokn.equals(form.get("az"))) {
                return route.answer(form);
            }
            if (statusKey == null) {
                return json(403, failure("status", "Token aplikasi tidak valid"));
            }
            return failure(statusKey, "Token aplikasi tidak valid");
        });
    }

    /** {key: "false", message: text}; "Success" goes with "Message" as in RegistrationResponse. */
    static Map<String, Object> failure(String statusKey, String message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put(statusKey, "false");
        json.put(statusKey.equals("Success") ? "Message" : "message", message);
        return json;
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        if (path.contains("?")) {
            path = path.substring(0, path.indexOf('?'));
        }
        try {
            if (request.getMethod().equals("GET") && path.startsWith("/img/") && path.endsWith(".png")) {
                boolean thumb = path.startsWith("/img/thumb/");
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".png".length());
                return new MockResponse()
                        .setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(Png.draw(name, thumb ? 96 : 320)));
            }
            Route route = routes.get(path);
            if (route == null || !request.getMethod().equals("POST")) {
                return json(404, failure("status", "Tidak ditemukan: " + path));
            }
            Object reply = route.answer(form(request));
            return reply instanceof MockResponse ? (MockResponse) reply : json(200, reply);
        } catch (RuntimeException e) {
            return json(500, failure("status", e.toString()));
        }
    }

    MockResponse json(int code, Object body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    /** The fields of an application/x-www-form-urlencoded body; other bodies give no fields. */
    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        String type = request.getHeader("Content-Type");
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) {
            return fields;
        }
        String body = request.getBody().readUtf8();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(decode(name), decode(value));
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
