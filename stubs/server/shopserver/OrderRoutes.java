// Stand-in for the shop's backend: the order and notification endpoints of the stand-in server.
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.field;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.reply;

/**
 * Orders made from a recap, their payment and receipt confirmations, the notifications each change of an order
 * leaves for its user, and the promo notifications for everyone.
 */
final class OrderRoutes {

    private final ShopServer server;
    private final ShopState state;

    private OrderRoutes(ShopServer server) {
        this.server = server;
        this.state = server.state;
    }

    static void register(ShopServer server) {
        OrderRoutes routes = new OrderRoutes(server);
        String json = ShopServer.JSON;
        // A pick-up order has no sender; the store sends an order to the buyer's own address; a dropship names one.
        server.postWithToken(json + "addorderscod_supplier", "success", form -> routes.place(form, ""));
        server.postWithToken(json + "addorders_supplier_pajak", "success",
                form -> routes.place(form, server.state.store.nama_app_toko));
        server.postWithToken(json + "addordersdropship_supplier_pajak", "success",
                form -> routes.place(form, field(form, "pengirim")));
        server.postWithToken(json + "vieworders_perpage_supplier_new", "success",
                form -> routes.list(form, field(form, "payment_status")));
        server.postWithToken(json + "vieworders_perpage_supplier_dikirim", "success",
                form -> routes.list(form, field(form, "order_status")));
        server.postWithToken(json + "vieworders_perOrderID_supplier_new_tgl", "success", routes::byId);
        server.postWithToken(json + "konfirm_bayar", "success", routes::confirmPayment);
        server.postWithToken(json + "konfirm_terima_pesanan", "success", routes::confirmReceipt);
        server.postWithToken(json + "getmynotifikasi", "success", routes::notifications);
        server.postWithToken(json + "badge_updatenotifikasi", "success", routes::badges);
        server.postWithToken(ShopServer.SUPPLIER + "getproductdetail_byid_notif", "status", routes::promoProduct);
    }

    /** Turns the rows ticked for recap `id` into an order: their stock is taken and they leave the cart. */
    private Object place(Map<String, String> form, String pengirim) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (user == null || !user.verified) {
            return reply("false", "Silakan login dan verifikasi email terlebih dahulu");
        }
        List<ShopState.CartRow> rows = state.recap(user.id, field(form, "id"));
        if (rows.isEmpty()) {
            return reply("false", "Keranjang kosong, pilih produk yang mau dipesan");
        }
        Map<ShopState.Variant, Integer> taken = new HashMap<>();
        for (ShopState.CartRow row : rows) {
            ShopState.Variant variant = state.variant(row.productId, row.size);
            if (variant == null || variant.stock <= 0) {
                return reply("habis", CartRoutes.stockMessage(row, null));
            }
            if (taken.merge(variant, row.quantity, Integer::sum) > variant.stock) {
                return reply("stockterbatas", CartRoutes.stockMessage(row, variant));
            }
        }
        taken.forEach((variant, quantity) -> variant.stock -= quantity);
        state.cart.removeAll(rows);
        ShopState.Order order = state.addOrder(user.id, rows);
        order.total = field(form, "total");
        order.paymentref = field(form, "paymentref");
        order.paymentmode = field(form, "paymentmode");
        order.address = field(form, "address");
        order.phone = field(form, "phone");
        order.ongkir = field(form, "ongkir");
        order.kurir = field(form, "kurir");
        order.pengirim = pengirim;
        order.fields.putAll(form);
        order.fields.remove("az");
        state.notifyOrder(order, "Pesanan " + order.orderid + " diterima, bayar sebelum " + order.tglexp);
        return reply("true", "Pesanan " + order.orderid + " berhasil dibuat");
    }

    /** The reply for an unknown ("login") or unverified ("emailverify") user, null for a verified one. */
    private static Map<String, Object> refusal(ShopState.User user) {
        if (user == null) {
            return reply("login", "Silakan login terlebih dahulu");
        }
        return user.verified ? null : reply("emailverify", "Verifikasi email Anda terlebih dahulu");
    }

    /** One page of the user's orders in this tab of My Orders, newest first. */
    private Object list(Map<String, String> form, String tab) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (refusal(user) != null) {
            return refusal(user);
        }
        List<ShopState.Order> orders = new ArrayList<>();
        for (ShopState.Order order : state.orders) {
            if (order.userId == user.id && order.tab().equalsIgnoreCase(tab)) {
                orders.add(0, order);
            }
        }
        return orders(page(orders, form));
    }

    /** MyOrdersResponse: "true" with the orders, "0" when there are none (no more pages). */
    private Map<String, Object> orders(List<ShopState.Order> orders) {
        List<Map<String, Object>> json = new ArrayList<>();
        for (ShopState.Order order : orders) {
            json.add(order.toJson(state.store.currency));
        }
        Map<String, Object> reply = json.isEmpty() ? reply("0", "Tidak ada pesanan") : reply("true", "Pesanan");
        reply.put("orderes", json);
        return reply;
    }

    /** The order a notification is about; the notification sent at pesan_tgl is read from now on. */
    private Object byId(Map<String, String> form) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (refusal(user) != null) {
            return refusal(user);
        }
        ShopState.Order order = state.order(field(form, "order_id"));
        if (order == null || order.userId != user.id) {
            return reply("false", "Pesanan tidak ditemukan");
        }
        for (ShopState.Notification notification : state.notifications) {
            if (order.orderid.equals(notification.orderid) && notification.tgl.equals(field(form, "pesan_tgl"))) {
                notification.readBy.add(String.valueOf(order.userId));
            }
        }
        return orders(Collections.singletonList(order));
    }

    /** The buyer says the order was paid: the seller now checks the payment ("info_bayar"). */
    private Object confirmPayment(Map<String, String> form) {
        ShopState.Order order = state.order(field(form, "order_id"));
        if (order == null) {
            return reply("false", "Pesanan tidak ditemukan");
        }
        if (!order.paystatus.equals("BelumLunas")) {
            return reply("false", "Pesanan " + order.orderid + " tidak menunggu pembayaran");
        }
        order.orderstatus = "info_bayar";
        for (String name : new String[] {"konfirm_bank", "konfirm_totalbayar", "konfirm_tgl"}) {
            order.fields.put(name, field(form, name));
        }
        state.notifyOrder(order, "Konfirmasi pembayaran pesanan " + order.orderid + " diterima, penjual memeriksanya");
        return reply("true", "Konfirmasi pembayaran terkirim");
    }

    /** The buyer received a shipped order: it takes the status set_status (the app's "Complete"). */
    private Object confirmReceipt(Map<String, String> form) {
        ShopState.Order order = state.order(field(form, "order_id"));
        if (order == null) {
            return reply("false", "Pesanan tidak ditemukan");
        }
        String status = field(form, "set_status");
        if (status.isEmpty() || !order.orderstatus.equals("Dikirim")) {
            return reply("false", "Pesanan " + order.orderid + " belum dikirim");
        }
        order.orderstatus = status;
        order.track("Paket diterima oleh " + state.userById(String.valueOf(order.userId)).name, "DELIVERED");
        state.notifyOrder(order, "Pesanan " + order.orderid + " sudah diterima, terima kasih telah berbelanja");
        return reply("true", "Terima kasih, pesanan " + order.orderid + " selesai");
    }

    /** One page of the user's UpdatePesanan notifications, or of the promos (user_id "all"), newest first. */
    private Object notifications(Map<String, String> form) {
        String kategori = field(form, "kategori");
        String readerId = field(form, "user_id");
        ShopState.User user = state.userById(readerId);
        if (!kategori.equalsIgnoreCase("Promo") && refusal(user) != null) {
            return refusal(user);
        }
        List<ShopState.Notification> found = new ArrayList<>();
        for (ShopState.Notification notification : state.notifications) {
            if (notification.kategori.equalsIgnoreCase(kategori)
                    && (notification.userId.equals(readerId) || notification.userId.equals("all"))) {
                found.add(0, notification);
            }
        }
        List<Map<String, Object>> json = new ArrayList<>();
        for (ShopState.Notification notification : page(found, form)) {
            json.add(notification.toJson(readerId));
        }
        Map<String, Object> reply = json.isEmpty() ? reply("0", "Tidak ada notifikasi") : reply("true", "Notifikasi");
        reply.put("notifikasi", json);
        return reply;
    }

    /** Unread counts: the user's order updates, the promos, and the order updates per tab of My Orders. */
    private Object badges(Map<String, String> form) {
        ShopState.User user = state.userById(field(form, "user_id"));
        if (user == null) {
            return reply("login", "Silakan login terlebih dahulu");
        }
        String reader = String.valueOf(user.id);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String badge : "Updatepesanan Promo belumlunas lunas dikirim complete cancel".split(" ")) {
            counts.put(badge, 0);
        }
        for (ShopState.Notification notification : state.notifications) {
            if (notification.kategori.equals("Promo") && notification.unreadBy(reader)) {
                counts.merge("Promo", 1, Integer::sum);
            } else if (notification.userId.equals(reader) && notification.unreadBy(reader)) {
                counts.merge("Updatepesanan", 1, Integer::sum);
                counts.merge(state.order(notification.orderid).tab().toLowerCase(), 1, Integer::sum);
            }
        }
        Map<String, Object> json = reply("true", "Notifikasi belum dibaca");
        counts.forEach((badge, count) -> json.put("badge_" + badge, String.valueOf(count)));
        return json;
    }

    /** Category {status, product[p]} for a promo notification's product; its promos are read by user_id. */
    private Object promoProduct(Map<String, String> form) {
        ShopState.Product product = state.product(field(form, "product_id"));
        List<Map<String, Object>> products = new ArrayList<>();
        if (product != null) {
            products.add(product.toJson(server.baseUrl(), state.store.currency));
            for (ShopState.Notification notification : state.notifications) {
                if (notification.kategori.equals("Promo") && product.id.equals(notification.productid)) {
                    notification.readBy.add(field(form, "user_id"));
                }
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", product == null ? "Not Found" : "Success");
        json.put("product", products);
        return json;
    }
}
