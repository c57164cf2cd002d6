// Stand-in for the shop's backend: the state the stand-in server keeps in memory, seeded from shop-data.json.
package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Everything the shop knows. The fields below are filled by Gson from shop-data.json; the transient ones are
 * what the shop learns while it runs.
 */
public class ShopState {

    /** The app parses every date of the cart, orders and notifications with this pattern. */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public Store store;
    public List<TaxBand> pajak;
    public List<ProductCategory> categories;
    public List<Product> products;
    public List<Slider> sliders;
    public List<String> kategori;
    public List<String> warna;
    public List<String> ukuran;
    public List<Province> provinces;
    public List<CourierRate> couriers;
    public List<User> users;
    public String faq;
    public String terms;

    /** package name → hash the app sends as az_main. */
    public transient Map<String, String> registeredApps = new HashMap<>();
    public transient List<String> pushTokens = new ArrayList<>();
    public transient List<Mail> mails = new ArrayList<>();
    /** Cart rows of every user, oldest first. */
    public transient List<CartRow> cart = new ArrayList<>();
    /** Orders of every user, oldest first. */
    public transient List<Order> orders = new ArrayList<>();
    /** Notifications of every user and the promos for all, oldest first. */
    public transient List<Notification> notifications = new ArrayList<>();
    /** Product headers from app_submitvariant; app_add_update_produk moves them to products. */
    public transient Map<String, Product> drafts = new HashMap<>();
    /** Files sent to app_upload_images by file name; served as img/NAME. */
    public transient Map<String, byte[]> uploads = new HashMap<>();
    private transient int lastCartRow;
    private transient int lastOrder = 5000;

    static ShopState load() {
        InputStream data = ShopState.class.getResourceAsStream("shop-data.json");
        if (data == null) {
            throw new IllegalStateException("shopserver/shop-data.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(data, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ShopState.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Product product(String id) {
        for (Product product : products) {
            if (product.id.equals(id)) {
                return product;
            }
        }
        return null;
    }

    public User user(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    public User userById(String id) {
        for (User user : users) {
            if (String.valueOf(user.id).equals(id)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String name, String email, String password) {
        int id = 100;
        for (User user : users) {
            id = Math.max(id, user.id);
        }
        User user = new User();
        user.id = id + 1;
        user.name = name;
        user.email = email;
        user.password = password;
        user.level = "buyer";
        users.add(user);
        return user;
    }

    /** Now plus some days. */
    static String time(int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysAhead);
        return new SimpleDateFormat(TIME_PATTERN, Locale.US).format(calendar.getTime());
    }

    /**
     * Adds the notification, dated now or a second after the previous one: the app names a notification by its
     * pesan_Tgl when it opens it, so no two share one.
     */
    public void addNotification(Notification notification) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.US);
        String previous = notifications.isEmpty() ? "" : notifications.get(notifications.size() - 1).tgl;
        notification.tgl = time(0);
        if (notification.tgl.compareTo(previous) <= 0) {
            try {
                notification.tgl = format.format(new Date(format.parse(previous).getTime() + 1000));
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        notifications.add(notification);
    }

    /** The product's variant of this name, or null when the product or the variant is gone. */
    public Variant variant(String productId, String variantName) {
        Product product = product(productId);
        return product == null ? null : product.variant(variantName);
    }

    public CartRow addCartRow(int userId) {
        CartRow row = new CartRow();
        row.id = String.valueOf(++lastCartRow);
        row.userId = userId;
        row.tglkeep = time(0);
        row.tglexpkeep = time(1);
        cart.add(row);
        return row;
    }

    public CartRow cartRow(String id) {
        for (CartRow row : cart) {
            if (row.id.equals(id)) {
                return row;
            }
        }
        return null;
    }

    public List<CartRow> cartOf(int userId) {
        List<CartRow> rows = new ArrayList<>();
        for (CartRow row : cart) {
            if (row.userId == userId) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's cart rows ticked for this recap id. */
    public List<CartRow> recap(int userId, String rekapId) {
        List<CartRow> rows = new ArrayList<>();
        for (CartRow row : cartOf(userId)) {
            if (row.rekapid.equals(rekapId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public Order addOrder(int userId, List<CartRow> rows) {
        Order order = new Order();
        order.orderid = String.valueOf(++lastOrder);
        order.userId = userId;
        order.date = time(0);
        order.tglexp = time(1);
        order.rows.addAll(rows);
        orders.add(order);
        return order;
    }

    public Order order(String id) {
        for (Order order : orders) {
            if (order.orderid.equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** An unread UpdatePesanan notification for the order's user about its present status. */
    public void notifyOrder(Order order, String message) {
        CartRow first = order.rows.get(0);
        Notification notification = new Notification();
        notification.userId = String.valueOf(order.userId);
        notification.kategori = "UpdatePesanan";
        notification.judul = "Pesanan " + order.orderid;
        notification.pesan = message;
        notification.orderid = order.orderid;
        notification.orderStatus = order.orderstatus;
        notification.productname = first.name;
        notification.productid = first.productId;
        notification.productimage = first.image;
        addNotification(notification);
    }

    public void sendMail(String to, String subject) {
        Mail mail = new Mail();
        mail.to = to;
        mail.subject = subject;
        mails.add(mail);
    }

    /** Store settings; the field names are the keys load_data_awal answers with. */
    public static class Store {
        public String nama_app_toko;
        public String AZ_my_tokn;
        public String supplier_name;
        public String user_id_kesupplier;
        public String tok_sup;
        public String potongan_supplier;
        public String settingPromodiskon;
        public String ambil_margin;
        public String set_pajak;
        public String skip_login;
        public String currency;
        /** The district the store ships from. */
        public String origin_district;
        /** Cart reply: store discount (tax), shipping discount (shipping), tax percent (pajak). */
        public String diskon_toko;
        public String diskon_ongkir;
        public String pajak_persen;
        /** Admin fee per courier code (admjne, admjnt, admtiki, admlion, admpos in the cart reply). */
        public Map<String, String> admin_kurir;
    }

    /** A price band: a price in (harga_min, harga_max] pays beapajak. */
    public static class TaxBand {
        public String harga_min;
        public String harga_max;
        public String beapajak;
    }

    public static class ProductCategory {
        public String id;
        public String name;
    }

    public static class Product {
        public String id;
        public String name;
        /** ProductCategory id. */
        public String category;
        /** Supplier price, integer text. */
        public String harga;
        /** "Ya" for a promo product. */
        public String promo;
        /** Weight in kg, decimal text. */
        public String berat;
        public String description;
        public List<Variant> variants = new ArrayList<>();
        /** Image names; served as img/NAME.png and img/thumb/NAME.png (uploaded ones keep their extension). */
        public List<String> images = new ArrayList<>();

        public Variant variant(String name) {
            for (Variant variant : variants) {
                if (variant.name.equals(name)) {
                    return variant;
                }
            }
            return null;
        }

        public int totalStock() {
            int total = 0;
            for (Variant variant : variants) {
                total += variant.stock;
            }
            return total;
        }

        /** The product as the app reads it (keys of com.dalbetro.shop.MVP.Product). */
        public Map<String, Object> toJson(String baseUrl, String currency) {
            List<Map<String, Object>> variantJson = new ArrayList<>();
            for (int i = 0; i < variants.size(); i++) {
                Variant variant = variants.get(i);
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id_variant", id + "-" + (i + 1));
                json.put("variant_name", variant.name);
                json.put("stock", variant.stockText());
                json.put("available", variant.stock > 0 ? "Ya" : "Tidak");
                variantJson.add(json);
            }
            List<Map<String, Object>> imageJson = new ArrayList<>();
            List<String> imageUrls = new ArrayList<>();
            for (String image : images) {
                String file = image.contains(".") ? image : image + ".png";
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("foto", file);
                json.put("url", baseUrl + "img/" + file);
                json.put("url_thumb", baseUrl + "img/thumb/" + file);
                imageJson.add(json);
                imageUrls.add(baseUrl + "img/" + file);
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("product_id", id);
            json.put("name_item", name);
            json.put("img_medium", imageUrls.isEmpty() ? "" : imageUrls.get(0));
            json.put("category_id", category);
            json.put("harga", harga);
            json.put("promo", promo);
            json.put("stok_total", String.valueOf(totalStock()));
            json.put("berat", berat);
            json.put("product_type", totalStock() > 0 ? "Ready Stock" : "Habis");
            json.put("status", "aktif");
            json.put("mrp", harga);
            json.put("currency", currency);
            json.put("keterangan", description);
            json.put("variant", variantJson);
            json.put("image_data", imageJson);
            json.put("images", imageUrls);
            return json;
        }
    }

    public static class Variant {
        public String name;
        public int stock;

        /** "HABIS" when none are left, else the count (the app shows "1" as limited stock). */
        public String stockText() {
            return stock <= 0 ? "HABIS" : String.valueOf(stock);
        }
    }

    public static class Slider {
        /** Image name, served as img/NAME.png. */
        public String image;
        /** The store's WhatsApp number. */
        public String nohp;
    }

    public static class Province {
        public String id;
        public String name;
        public List<Regency> regencies = new ArrayList<>();
    }

    public static class Regency {
        public String id;
        public String name;
        /** Shipping zone; the fare grows with the zone distance between origin and destination. */
        public int zone;
        public List<District> districts = new ArrayList<>();
    }

    public static class District {
        public String id;
        public String name;
    }

    /** One courier service: (base + perZone × zone distance) per started kg. */
    public static class CourierRate {
        /** The code the app asks for (cek_ongkir kurir list, cek_resi). */
        public String kurir;
        /** The name the rates are labelled with, jasa "label-service"; the app groups J&T as "j&t". */
        public String label;
        public String service;
        public int base;
        public int perZone;
    }

    public static class User {
        public int id;
        public String email;
        public String password;
        public String name;
        public boolean verified;
        /** "buyer" or "seller"; sellers may upload products. */
        public String level;
        public String mobile = "";
        public String flat = "";
        public String landmark = "";
        public String pincode = "";
        /** "id:name" of the province, regency and district. */
        public String state = "";
        public String city = "";
        public String locality = "";
        public String gender = "";
        public String fcmToken = "";
        public String packageName = "";
    }

    /** A mail the shop sent (verification, password reset). */
    public static class Mail {
        public String to;
        public String subject;
    }

    /** A product a user keeps in the cart; harga is the sell price and berat the weight in grams the app sent. */
    public static class CartRow {
        public String id;
        public int userId;
        public String productId;
        public String name;
        public String supplier;
        /** The variant name. */
        public String size;
        /** The variant's stock text when it was added. */
        public String color;
        public String berat;
        public String harga;
        public int quantity;
        public String image;
        public String promo;
        public String tglkeep;
        public String tglexpkeep;
        /** The recap (the client's random id) the row is ticked for, or "". */
        public String rekapid = "";

        /** The row as the app reads a Product; orderstatus only for order rows. */
        public Map<String, Object> toJson(String currency, String orderstatus) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("iteam_id", id);
            json.put("product_id", productId);
            json.put("name_item", name);
            json.put("img_medium", image);
            json.put("harga", harga);
            json.put("mrp", harga);
            json.put("promo", promo);
            json.put("quantity", String.valueOf(quantity));
            json.put("size", size);
            json.put("color", color);
            json.put("berat", berat);
            json.put("currency", currency);
            json.put("tglkeep", tglkeep);
            json.put("tglexpkeep", tglexpkeep);
            if (orderstatus != null) {
                json.put("orderstatus", orderstatus);
            }
            return json;
        }
    }

    public static class Order {
        public String orderid;
        public int userId;
        public String date;
        /** Payment deadline. */
        public String tglexp;
        public String total;
        /** "BelumLunas", "Lunas" or "Cancel". */
        public String paystatus = "BelumLunas";
        /** Status of every ordered product: "Menunggu-Pembayaran", "info_bayar", "Siapkan-Barang", "Dikirim", ... */
        public String orderstatus = "Menunggu-Pembayaran";
        public String paymentref;
        public String paymentmode;
        /** "" for a pick-up order; the app shows the address and shipping rows only with a sender. */
        public String pengirim;
        public String address;
        public String phone;
        public String ongkir;
        public String kurir;
        public String nores = "";
        public List<CartRow> rows = new ArrayList<>();
        /** Everything the order request and the payment confirmation sent, by field name. */
        public Map<String, String> fields = new LinkedHashMap<>();
        /** Waybill history for cek_resi, oldest first. */
        public List<Tracking> tracking = new ArrayList<>();

        /** Adds a step to the waybill history. */
        public void track(String manifest, String statusresi) {
            Tracking step = new Tracking();
            step.tglmanifest = time(0);
            step.manifest = manifest;
            step.statusresi = statusresi;
            tracking.add(step);
        }

        /** The tab of My Orders the order is in: Cancel, Complete, Dikirim, Lunas or BelumLunas. */
        public String tab() {
            if (paystatus.equals("Cancel")) {
                return paystatus;
            }
            if (orderstatus.equals("Dikirim") || orderstatus.equals("Complete")) {
                return orderstatus;
            }
            return paystatus;
        }

        /** The order as the app reads an Ordere. */
        public Map<String, Object> toJson(String currency) {
            List<Map<String, Object>> products = new ArrayList<>();
            for (CartRow row : rows) {
                products.add(row.toJson(currency, orderstatus));
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("orderid", orderid);
            json.put("date", date);
            json.put("total", total);
            json.put("tglexp", tglexp);
            json.put("paymenstatus", paystatus);
            json.put("paymenref", paymentref);
            json.put("paymentmode", paymentmode);
            json.put("pengirim", pengirim);
            json.put("address", address);
            json.put("ongkir", ongkir);
            json.put("nores", nores);
            json.put("kurir", kurir);
            json.put("ordredproduct", products);
            return json;
        }
    }

    /** One step of a waybill's history. */
    public static class Tracking {
        public String tglmanifest;
        public String manifest;
        public String statusresi;
    }

    /** An UpdatePesanan notification for one user, or a Promo for userId "all". */
    public static class Notification {
        public String userId;
        public String kategori;
        public String tgl;
        public String judul;
        public String pesan;
        public String orderid = "";
        public String orderStatus = "";
        public String productname;
        public String productid;
        public String productimage;
        /** Ids of the users who have read it. */
        public Set<String> readBy = new HashSet<>();

        public boolean unreadBy(String reader) {
            return !readBy.contains(reader);
        }

        /** The notification as the app reads a Notifikasi, unread for this reader or not. */
        public Map<String, Object> toJson(String reader) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("pesan_Tgl", tgl);
            json.put("judul", judul);
            json.put("pesan_Masuk", pesan);
            json.put("kategori", kategori);
            json.put("status_BelumDibaca", unreadBy(reader) ? "1" : "0");
            json.put("orderid", orderid);
            json.put("orderStatus", orderStatus);
            json.put("productname", productname);
            json.put("productid", productid);
            json.put("productimage", productimage);
            return json;
        }
    }
}
