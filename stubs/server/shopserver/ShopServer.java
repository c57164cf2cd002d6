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
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop's backend as the app sees it. Every answer is computed from {@link ShopState} and the request.
 * Endpoints are POST form requests registered in {@link #routes} by path (multipart ones in {@link #uploadRoutes});
 * the route classes add theirs in {@link #start()}. Pictures are GET /img/NAME.png and /img/thumb/NAME.png, uploaded
 * files GET /img/FILE. The public methods other than start/baseUrl/certificatePem/shutdown are what the store's
 * staff do outside the app.
 */
public class ShopServer {

    static final String JSON = "/sample_shop/JSON/";
    static final String SUPPLIER = JSON + "_API_SUPPLIER_/";

    /** Answers one form request; the result is sent as JSON, or as is when it is a MockResponse. */
    interface Route {
        Object answer(Map<String, String> form);
    }

    /** Answers one multipart request from its parts by name. */
    interface UploadRoute {
        Object answer(Map<String, Part> parts);
    }

    /** One part of a multipart body; fileName is null for a plain field. */
    static final class Part {
        final String fileName;
        final byte[] content;

        Part(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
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
    private final Map<String, UploadRoute> uploadRoutes = new HashMap<>();
    private final Gson gson = new Gson();
    /** The endpoint (last part of its path) that is down, or null. */
    private String unavailable;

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
        CartRoutes.register(shop);
        OrderRoutes.register(shop);
        ShippingRoutes.register(shop);
        SellerRoutes.register(shop);
        InfoRoutes.register(shop);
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

    /** The user's orders, oldest first; their fields are the live state. */
    public synchronized List<ShopState.Order> orders(String email) {
        int userId = existingUser(email).id;
        List<ShopState.Order> orders = new ArrayList<>();
        for (ShopState.Order order : state.orders) {
            if (order.userId == userId) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The store's discount and shipping discount (rupiah) and tax percent, as the cart reply carries them. */
    public synchronized void setCartFees(String diskonToko, String diskonOngkir, String pajakPersen) {
        state.store.diskon_toko = diskonToko;
        state.store.diskon_ongkir = diskonOngkir;
        state.store.pajak_persen = pajakPersen;
    }

    /** The stock of a product's variant, counted or sold in the store; returns the stock before. */
    public synchronized int setStock(String productId, String variant, int stock) {
        ShopState.Variant counted = state.variant(productId, variant);
        int before = counted.stock;
        counted.stock = stock;
        return before;
    }

    /** Time passes for the user's cart: every row was kept days ago, and its keep ends in days (below 0: ended). */
    public synchronized void keepCart(String email, int keptDaysAgo, int endsInDays) {
        for (ShopState.CartRow row : state.cartOf(existingUser(email).id)) {
            row.tglkeep = ShopState.time(-keptDaysAgo);
            row.tglexpkeep = ShopState.time(endsInDays);
        }
    }

    /** The store received the money: the order is paid and its products are being prepared. */
    public synchronized void confirmPayment(String orderId) {
        ShopState.Order order = existingOrder(orderId);
        order.paystatus = "Lunas";
        order.orderstatus = "Siapkan-Barang";
        state.notifyOrder(order, "Pembayaran pesanan " + orderId + " sudah diterima, pesanan sedang disiapkan");
    }

    /** The order left with the courier under this waybill; cek_resi answers its history from now on. */
    public synchronized void ship(String orderId, String courier, String waybill) {
        ShopState.Order order = existingOrder(orderId);
        order.orderstatus = "Dikirim";
        order.kurir = courier;
        order.nores = waybill;
        order.track("Paket diterima kurir " + courier.toUpperCase() + " dari " + state.store.supplier_name,
                "ON PROCESS");
        state.notifyOrder(order, "Pesanan " + orderId + " dikirim, " + courier.toUpperCase() + " resi " + waybill);
    }

    /** The order was not paid in time: the store cancels it and its products go back into stock. */
    public synchronized void cancelOrder(String orderId) {
        ShopState.Order order = existingOrder(orderId);
        order.paystatus = "Cancel";
        order.orderstatus = "Cancel";
        for (ShopState.CartRow row : order.rows) {
            ShopState.Variant variant = state.variant(row.productId, row.size);
            if (variant != null) {
                variant.stock += row.quantity;
            }
        }
        state.notifyOrder(order, "Pesanan " + orderId + " dibatalkan, pembayaran tidak dilunasi");
    }

    /** A Promo notification about the product for every user. */
    public synchronized void postPromo(String productId, String title, String message) {
        ShopState.Product product = state.product(productId);
        if (product == null) {
            throw new IllegalArgumentException("no product " + productId);
        }
        ShopState.Notification promo = new ShopState.Notification();
        promo.userId = "all";
        promo.kategori = "Promo";
        promo.judul = title;
        promo.pesan = message;
        promo.productname = product.name;
        promo.productid = product.id;
        promo.productimage = (String) product.toJson(baseUrl(), state.store.currency).get("img_medium");
        state.addNotification(promo);
    }

    /** Takes the products of this name off the catalogue, as the staff do in the back office. */
    public synchronized void removeProduct(String name) {
        state.products.removeIf(product -> product.name.equals(name));
    }

    /** Sets the store's WhatsApp number on its sliders (null: none); returns the one it had. */
    public synchronized String setStoreNumber(String nohp) {
        String before = state.sliders.get(0).nohp;
        state.sliders.forEach(slider -> slider.nohp = nohp);
        return before;
    }

    /** The store's server is down for this endpoint (HTTP 503) until it is called again with null. */
    public synchronized void setUnavailable(String endpoint) {
        unavailable = endpoint;
    }

    private ShopState.Order existingOrder(String orderId) {
        ShopState.Order order = state.order(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        return order;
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

    /** A multipart route; these requests carry no token. */
    void postMultipart(String path, UploadRoute route) {
        uploadRoutes.put(path, route);
    }

    /** The trimmed field, "" when it is missing. */
    static String field(Map<String, String> form, String name) {
        return form.getOrDefault(name, "").trim();
    }

    /** The field as a whole number, or -1 when it is not one. */
    static int number(Map<String, String> form, String name) {
        try {
            return Integer.parseInt(field(form, name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** {success, message} as AddToWishlistResponse, SignUpResponse, RekapResponse and the other replies read it. */
    static Map<String, Object> reply(String success, String message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("success", success);
        json.put("message", message);
        return json;
    }

    /** The page page_number (1-based) of items_count items (10 when missing); empty past the end. */
    static <T> List<T> page(List<T> items, Map<String, String> form) {
        int size = number(form, "items_count") > 0 ? number(form, "items_count") : 10;
        int from = (Math.max(1, number(form, "page_number")) - 1) * size;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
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
            byte[] upload = state.uploads.get(path.substring(path.lastIndexOf('/') + 1));
            if (request.getMethod().equals("GET") && path.startsWith("/img/") && upload != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                return new MockResponse()
                        .setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                        .setBody(new Buffer().write(upload));
            }
            if (request.getMethod().equals("GET") && path.startsWith("/img/") && path.endsWith(".png")) {
                boolean thumb = path.startsWith("/img/thumb/");
                String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".png".length());
                return new MockResponse()
                        .setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(Png.draw(name, thumb ? 96 : 320)));
            }
            if (unavailable != null && path.endsWith("/" + unavailable)) {
                return json(503, failure("status", "Layanan sedang tidak tersedia"));
            }
            Route route = routes.get(path);
            UploadRoute uploadRoute = uploadRoutes.get(path);
            if ((route == null && uploadRoute == null) || !request.getMethod().equals("POST")) {
                return json(404, failure("status", "Tidak ditemukan: " + path));
            }
            Object reply = route != null ? route.answer(form(request)) : uploadRoute.answer(parts(request));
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

    /** The parts of a multipart/form-data body by name, cut at the boundary given in Content-Type. */
    private static Map<String, Part> parts(RecordedRequest request) {
        Map<String, Part> parts = new HashMap<>();
        String type = request.getHeader("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char, so file bytes pass through the cutting unchanged.
        String body = new String(request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String section : body.split(Pattern.quote("--" + boundary.group(1)))) {
            int headersEnd = section.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue; // the preamble and the closing "--"
            }
            String headers = section.substring(0, headersEnd);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                // The content ends with the CRLF that comes before the next boundary.
                String content = section.substring(headersEnd + 4, section.length() - 2);
                parts.put(name.group(1), new Part(fileName.find() ? fileName.group(1) : null,
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
        return parts;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
