// Stand-in for the shop's backend: the cart and recap endpoints of the stand-in server.
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.ShopServer.field;
import static shopserver.ShopServer.number;
import static shopserver.ShopServer.reply;

/**
 * Cart rows per user, kept for a day, and the recap: the rows the user ticked for checkout under the client's
 * random recap id.
 */
final class CartRoutes {

    private final ShopState state;

    private CartRoutes(ShopServer server) {
        this.state = server.state;
    }

    static void register(ShopServer server) {
        CartRoutes routes = new CartRoutes(server);
        server.postWithToken(ShopServer.JSON + "add_cart_supplier", "success", routes::add);
        server.postWithToken(ShopServer.JSON + "viewcart_supplier_newpajak", "success", routes::view);
        server.postWithToken(ShopServer.JSON + "badge_viewcart_supplier", "success", routes::badge);
        server.postWithToken(ShopServer.JSON + "updatecart_supplier", "success", routes::update);
        server.postWithToken(ShopServer.SUPPLIER + "updaterekap_cekstok-supplier", "success", routes::tick);
        server.postWithToken(ShopServer.JSON + "viewrekap_supplier", "success", routes::recap);
    }

    /** Stock message of a variant: sold out, or how many are left. */
    static String stockMessage(ShopState.CartRow row, ShopState.Variant variant) {
        if (variant == null || variant.stock <= 0) {
            return "Stok " + row.name + " varian " + row.size + " habis";
        }
        return "Stok " + row.name + " varian " + row.size + " tinggal " + variant.stock;
    }

    private Object add(Map<String, String> form) {
        ShopState.User user = state.userById(field(form, "userid"));
        if (user == null) {
            return reply("login", "Silakan login terlebih dahulu");
        }
        if (!user.verified) {
            return reply("verify", "Verifikasi email Anda terlebih dahulu");
        }
        ShopState.Product product = state.product(field(form, "product_id"));
        ShopState.Variant variant = product == null ? null : product.variant(field(form, "size"));
        int quantity = number(form, "cartquantity");
        if (variant == null || quantity < 1 || !isNumber(form, "sellprice") || !isNumber(form, "berat")) {
            return reply("gagal", "Pilih varian dan jumlah produk");
        }
        if (quantity > variant.stock) {
            return reply("gagal", variant.stock <= 0 ? "Stok varian " + variant.name + " habis"
                    : "Stok varian " + variant.name + " tinggal " + variant.stock);
        }
        ShopState.CartRow row = state.addCartRow(user.id);
        row.productId = product.id;
        row.name = field(form, "product_name");
        row.supplier = field(form, "supplier_name");
        row.size = variant.name;
        row.color = field(form, "color");
        row.berat = field(form, "berat");
        row.harga = field(form, "sellprice");
        row.quantity = quantity;
        row.image = field(form, "image");
        row.promo = product.promo;
        return reply("true", row.name + " masuk keranjang, disimpan sampai " + row.tglexpkeep);
    }

    private static boolean isNumber(Map<String, String> form, String name) {
        try {
            Double.parseDouble(field(form, name));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** CartistResponse: the rows with the store's fees, "kosong" when there are none. */
    private Object view(Map<String, String> form) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (user == null) {
            return reply("login", "Silakan login terlebih dahulu");
        }
        if (!user.verified) {
            return reply("verify", "Verifikasi email Anda terlebih dahulu");
        }
        List<ShopState.CartRow> rows = state.cartOf(user.id);
        if (rows.isEmpty()) {
            return reply("kosong", "Keranjang belanja kosong");
        }
        return withFees(reply("true", "Keranjang belanja"), user, rows);
    }

    /** The reply with the cart id, the rows as products and the store's fees and courier setting. */
    private Map<String, Object> withFees(Map<String, Object> json, ShopState.User user, List<ShopState.CartRow> rows) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (ShopState.CartRow row : rows) {
            products.add(row.toJson(state.store.currency, null));
        }
        Set<String> couriers = new LinkedHashSet<>();
        for (ShopState.CourierRate rate : state.couriers) {
            couriers.add(rate.kurir);
        }
        json.put("cartid", "CART-" + user.id);
        json.put("products", products);
        for (String courier : new String[] {"jne", "jnt", "tiki", "lion", "pos"}) {
            json.put("adm" + courier, state.store.admin_kurir.getOrDefault(courier, "0"));
        }
        json.put("tax", state.store.diskon_toko);
        json.put("pajak", state.store.pajak_persen);
        json.put("shipping", state.store.diskon_ongkir);
        json.put("tokosetkurir", String.join(":", couriers));
        return json;
    }

    private Object badge(Map<String, String> form) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (user == null) {
            return reply("login", "Silakan login terlebih dahulu");
        }
        int count = state.cartOf(user.id).size();
        Map<String, Object> json = reply(count == 0 ? "kosong" : "true", "Isi keranjang");
        json.put("badge_mycart", String.valueOf(count));
        return json;
    }

    /** Quantity "0" removes the row; otherwise quantity and variant change if the stock allows. */
    private Object update(Map<String, String> form) {
        ShopState.CartRow row = state.cartRow(field(form, "iteamid"));
        if (row == null) {
            return reply("false", "Produk tidak ada di keranjang");
        }
        int quantity = number(form, "cartquantity");
        if (quantity == 0) {
            state.cart.remove(row);
            return reply("true", row.name + " dihapus dari keranjang");
        }
        ShopState.Product product = state.product(row.productId);
        ShopState.Variant variant = product == null ? null : product.variant(field(form, "cartsize"));
        if (variant == null) {
            return reply("notactive", "Produk atau varian sudah tidak tersedia");
        }
        if (quantity < 1) {
            return reply("false", "Jumlah tidak valid");
        }
        if (variant.stock <= 0 || quantity > variant.stock) {
            return reply(variant.stock <= 0 ? "habis" : "stockterbatas", stockMessage(row, variant));
        }
        row.quantity = quantity;
        row.size = variant.name;
        row.color = variant.stockText();
        return reply("true", "Keranjang diperbarui");
    }

    /** Ticks the row for the recap rekapid, or unticks it with "nol"; codes as CartListAdapter reads them. */
    private Object tick(Map<String, String> form) {
        ShopState.CartRow row = state.cartRow(field(form, "iteamid"));
        if (row == null) {
            return reply("2", "Keranjang kosong");
        }
        String rekapId = field(form, "rekapid");
        if (rekapId.equals("nol")) {
            row.rekapid = "";
            return reply("1", row.name + " batal dipilih");
        }
        ShopState.Variant variant = state.variant(row.productId, row.size);
        if (variant == null || variant.stock <= 0) {
            return reply("0", stockMessage(row, null));
        }
        if (row.quantity > variant.stock) {
            return reply("5", stockMessage(row, variant));
        }
        for (ShopState.CartRow other : state.recap(row.userId, rekapId)) {
            if (other != row && other.productId.equals(row.productId) && other.size.equals(row.size)) {
                return reply("6", row.name + " varian " + row.size + " sudah dipilih, hapus salah satu");
            }
        }
        row.rekapid = rekapId;
        return reply("1", row.name + " dipilih");
    }

    /**
     * RekapistResponse of the ticked rows: rekapbayar = Σ harga × quantity and rekapberat = Σ berat (grams) ×
     * quantity, summed in cart order as doubles the way MyCartList/CartListAdapter sum the ticked rows.
     */
    private Object recap(Map<String, String> form) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (user == null) {
            return reply("login", "Silakan login terlebih dahulu");
        }
        List<ShopState.CartRow> rows = state.recap(user.id, field(form, "rekap_id"));
        if (rows.isEmpty()) {
            return reply("false", "Belum ada produk yang dipilih");
        }
        double bayar = 0;
        double berat = 0;
        for (ShopState.CartRow row : rows) {
            bayar = bayar + Double.parseDouble(row.harga) * row.quantity;
            berat = berat + Double.parseDouble(row.berat) * row.quantity;
        }
        Map<String, Object> json = withFees(reply("true", "Rekap pesanan"), user, rows);
        json.put("id", field(form, "rekap_id"));
        json.put("userid", String.valueOf(user.id));
        json.put("useremail", user.email);
        json.put("rekapbayar", String.valueOf(bayar));
        json.put("rekapberat", String.valueOf(berat));
        return json;
    }
}
