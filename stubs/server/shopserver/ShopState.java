// Stand-in for the shop's backend: the state the stand-in server keeps in memory, seeded from shop-data.json.
package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the shop knows. The fields below are filled by Gson from shop-data.json; the transient ones are
 * what the shop learns while it runs.
 */
public class ShopState {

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
        /** Image names; served as img/NAME.png and img/thumb/NAME.png. */
        public List<String> images = new ArrayList<>();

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
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("foto", image + ".png");
                json.put("url", baseUrl + "img/" + image + ".png");
                json.put("url_thumb", baseUrl + "img/thumb/" + image + ".png");
                imageJson.add(json);
                imageUrls.add(baseUrl + "img/" + image + ".png");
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
        public String kurir;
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
}
