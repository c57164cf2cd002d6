// Stand-in for the shop's backend: the product upload endpoints of the stand-in server.
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.field;

/**
 * A seller's product upload: the master lists to pick from, the product header (app_submitvariant), its pictures
 * (app_upload_images), stock and price per variant (app_add_update_produk, which puts it on sale), and removal.
 */
final class SellerRoutes {

    private final ShopState state;

    private SellerRoutes(ShopServer server) {
        this.state = server.state;
    }

    static void register(ShopServer server) {
        SellerRoutes routes = new SellerRoutes(server);
        ShopState state = server.state;
        server.postWithToken(ShopServer.JSON + "cek_kategoriproduk", null, form -> names("kategori", state.kategori));
        server.postWithToken(ShopServer.JSON + "cek_varianwarna", null, form -> names("warna", state.warna));
        server.postWithToken(ShopServer.JSON + "cek_varianukuran", null, form -> names("ukuran", state.ukuran));
        // The app sends no token with these three.
        server.post(ShopServer.JSON + "app_submitvariant", routes::submitVariant);
        server.post(ShopServer.JSON + "app_add_update_produk", routes::addOrUpdate);
        server.postMultipart("/sample_shop/app_upload_images", routes::upload);
        server.postWithToken(ShopServer.JSON + "hapus_produk", "success", routes::delete);
    }

    /** SemuaVarian rows, one name each under key. */
    private static Object names(String key, List<String> names) {
        List<Map<String, Object>> json = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("success", "true");
            row.put(key, name);
            json.add(row);
        }
        return json;
    }

    /** The items of a List.toString() text such as "[L, M]": brackets off, split on ", ", trimmed, no empties. */
    static List<String> items(String text) {
        List<String> items = new ArrayList<>();
        for (String item : text.replace("[", "").replace("]", "").split(", ")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** Post: success and message with the product's id and name. */
    private static Map<String, Object> post(String success, String message, Map<String, String> form) {
        Map<String, Object> json = ShopServer.reply(success, message);
        json.put("product_id", field(form, "product_id"));
        json.put("name", field(form, "name"));
        json.put("ukuran", field(form, "ukuran"));
        json.put("warna", field(form, "warna"));
        return json;
    }

    /** The header of the product the app numbered; it goes on sale once app_add_update_produk gives its variants. */
    private Object submitVariant(Map<String, String> form) {
        String id = field(form, "product_id");
        String name = field(form, "name");
        String berat = field(form, "berat").replace(',', '.');
        if (id.isEmpty() || name.isEmpty() || !berat.matches("\\d+(\\.\\d+)?") || Double.parseDouble(berat) <= 0) {
            return post("false", "Nama dan berat (kg) produk wajib diisi", form);
        }
        ShopState.Product product = state.product(id);
        if (product == null) {
            product = state.drafts.computeIfAbsent(id, key -> new ShopState.Product());
            product.id = id;
            product.promo = "Tidak";
        }
        product.name = name;
        product.berat = berat;
        product.description = field(form, "deskripsi").replace("<br>", "\n");
        product.category = "";
        for (String kategori : items(field(form, "kategori"))) {
            for (ShopState.ProductCategory category : state.categories) {
                if (product.category.isEmpty() && category.name.equalsIgnoreCase(kategori)) {
                    product.category = category.id;
                }
            }
        }
        return post("true", "Data produk " + name + " tersimpan, lanjutkan isi stok dan harga tiap varian", form);
    }

    /**
     * Stock and price of each variant: the i-th entry of stock and sellprice belongs to the i-th (warna, ukuran) pair,
     * ukuran varying fastest as the app lays the rows out. The product's harga is its lowest variant price.
     */
    private Object addOrUpdate(Map<String, String> form) {
        String id = field(form, "product_id");
        ShopState.Product product = state.drafts.containsKey(id) ? state.drafts.get(id) : state.product(id);
        if (product == null) {
            return post("false", "Produk " + id + " belum terdaftar", form);
        }
        List<String> ukuran = items(field(form, "ukuran"));
        List<String> warna = items(field(form, "warna"));
        List<String> stocks = items(field(form, "stock"));
        List<String> prices = items(field(form, "sellprice"));
        int count = ukuran.size() * warna.size();
        if (count == 0 || stocks.size() != count || prices.size() != count
                || !String.join("", stocks).matches("\\d+") || !String.join("", prices).matches("\\d+")) {
            return post("false", "Isi stok dan harga setiap varian", form);
        }
        List<ShopState.Variant> variants = new ArrayList<>();
        int lowest = Integer.MAX_VALUE;
        int total = 0;
        for (int i = 0; i < count; i++) {
            ShopState.Variant variant = new ShopState.Variant();
            variant.name = warna.get(i / ukuran.size()) + " " + ukuran.get(i % ukuran.size());
            variant.stock = Integer.parseInt(stocks.get(i));
            variants.add(variant);
            lowest = Math.min(lowest, Integer.parseInt(prices.get(i)));
            total += variant.stock;
        }
        product.variants = variants;
        product.harga = String.valueOf(lowest);
        if (!items(field(form, "image")).isEmpty()) {
            product.images = items(field(form, "image"));
        }
        if (state.drafts.remove(id) != null) {
            // Newest first, as the catalogue lists it (Home's sort label starts at "Terbaru").
            state.products.add(0, product);
        }
        Map<String, Object> json = post("true", "Produk " + product.name + " tersimpan, " + count + " varian", form);
        json.put("name", product.name);
        json.put("sellprice", lowest);
        json.put("stok", total);
        return json;
    }

    /** Respond: stores the part uploaded_file under its file name (served as img/NAME). */
    private Object upload(Map<String, ShopServer.Part> parts) {
        ShopServer.Part file = parts.get("uploaded_file");
        Map<String, Object> json = new LinkedHashMap<>();
        if (file == null || file.fileName == null || file.content.length == 0) {
            json.put("error", true);
            json.put("message", "File gambar tidak ditemukan");
            return json;
        }
        String path = file.fileName.replace('\\', '/');
        String name = path.substring(path.lastIndexOf('/') + 1);
        state.uploads.put(name, file.content);
        json.put("error", false);
        json.put("message", "Gambar " + name + " tersimpan");
        return json;
    }

    /** Removes the product, on sale or not yet. */
    private Object delete(Map<String, String> form) {
        String id = field(form, "product_id");
        // | (not ||): the product is taken out of both lists.
        boolean removed = state.drafts.remove(id) != null | state.products.removeIf(product -> product.id.equals(id));
        return removed ? post("true", "Produk " + id + " dihapus", form)
                : post("false", "Produk " + id + " tidak ditemukan", form);
    }
}
