// Stand-in for the shop's backend: the session and catalogue endpoints of the stand-in server.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** load_data_awal, tax setup, sliders, product pages, categories, search and product detail. */
final class CatalogueRoutes {

    /** Products per page of get_list_product, the promo list, search and each category. */
    static final int PAGE_SIZE = 10;

    private final ShopServer server;
    private final ShopState state;

    private CatalogueRoutes(ShopServer server) {
        this.server = server;
        this.state = server.state;
    }

    static void register(ShopServer server) {
        CatalogueRoutes routes = new CatalogueRoutes(server);
        server.post(ShopServer.JSON + "load_data_awal", routes::loadDataAwal);
        server.post(ShopServer.SUPPLIER + "setup_collect_beapajak.php", routes::setupPajak);
        server.postWithToken(ShopServer.JSON + "slider", null, routes::slider);
        server.postWithToken(ShopServer.SUPPLIER + "get_list_product", "status", routes::productPage);
        server.postWithToken(ShopServer.SUPPLIER + "get_list_data_promo_perpage", "status", routes::promoPage);
        server.postWithToken(ShopServer.SUPPLIER + "get_list_product_category_new", null, routes::categories);
        server.postWithToken(ShopServer.SUPPLIER + "get_search_product", "status", routes::search);
        server.postWithToken(ShopServer.SUPPLIER + "get_detail_product", "status", routes::detail);
    }

    /** Whether az_main is the hash registered for this package name. */
    private boolean registered(Map<String, String> form) {
        String hash = state.registeredApps.get(form.get("getPackageName"));
        return hash != null && hash.equals(form.get("az_main"));
    }

    private Object loadDataAwal(Map<String, String> form) {
        if (!registered(form)) {
            return ShopServer.failure("status", "Aplikasi belum terdaftar di toko ini");
        }
        ShopState.Store store = state.store;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", "Success");
        json.put("message", "Selamat datang di " + store.nama_app_toko);
        json.put("skip_login", store.skip_login);
        json.put("supplier_name", store.supplier_name);
        json.put("tok_sup", store.tok_sup);
        json.put("potongan_supplier", store.potongan_supplier);
        json.put("settingPromodiskon", store.settingPromodiskon);
        json.put("ambil_margin", store.ambil_margin);
        json.put("user_id_kesupplier", store.user_id_kesupplier);
        json.put("AZ_my_tokn", store.AZ_my_tokn);
        json.put("nama_app_toko", store.nama_app_toko);
        json.put("set_pajak", store.set_pajak);
        return json;
    }

    private Object setupPajak(Map<String, String> form) {
        if (!registered(form)) {
            return ShopServer.failure("status", "Aplikasi belum terdaftar di toko ini");
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", "Success");
        json.put("message", "Data pajak");
        json.put("pajak", state.pajak);
        return json;
    }

    private Object slider(Map<String, String> form) {
        List<Map<String, Object>> sliders = new ArrayList<>();
        for (ShopState.Slider slider : state.sliders) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("image", server.baseUrl() + "img/" + slider.image + ".png");
            json.put("nohp", slider.nohp);
            sliders.add(json);
        }
        return sliders;
    }

    private Object productPage(Map<String, String> form) {
        return page(sorted(state.products, form.get("sort")), form.get("page"));
    }

    private Object promoPage(Map<String, String> form) {
        List<ShopState.Product> promos = new ArrayList<>();
        for (ShopState.Product product : state.products) {
            if ("Ya".equalsIgnoreCase(product.promo)) {
                promos.add(product);
            }
        }
        return page(sorted(promos, form.get("sort")), form.get("page"));
    }

    /** Categories that have products, each with the first page of its products. */
    private Object categories(Map<String, String> form) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (ShopState.ProductCategory category : state.categories) {
            List<ShopState.Product> products = new ArrayList<>();
            for (ShopState.Product product : state.products) {
                if (category.id.equals(product.category)) {
                    products.add(product);
                }
            }
            if (products.isEmpty()) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("category_name", category.name);
            json.put("categorys", page(sorted(products, form.get("sort")), form.get("page")));
            categories.add(json);
        }
        return categories;
    }

    /** Products whose name contains the keyword, ignoring case; "Not Found" when none does. */
    private Object search(Map<String, String> form) {
        String keyword = form.getOrDefault("keyword", "").trim().toLowerCase();
        List<ShopState.Product> found = new ArrayList<>();
        for (ShopState.Product product : state.products) {
            if (product.name.toLowerCase().contains(keyword)) {
                found.add(product);
            }
        }
        if (found.isEmpty()) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("status", "Not Found");
            json.put("product", new ArrayList<>());
            return json;
        }
        return page(found, form.get("page"));
    }

    private Object detail(Map<String, String> form) {
        ShopState.Product product = state.product(form.getOrDefault("product_id", ""));
        if (product == null) {
            return ShopServer.failure("status", "Produk tidak ditemukan");
        }
        return product.toJson(server.baseUrl(), state.store.currency);
    }

    /**
     * The list in the order the app's sort key asks for: "Termurah" cheapest first, "Termahal" dearest first
     * (by harga); "Terbaru" or no key keeps the catalogue's order.
     */
    static List<ShopState.Product> sorted(List<ShopState.Product> products, String sort) {
        List<ShopState.Product> sorted = new ArrayList<>(products);
        Comparator<ShopState.Product> byPrice = Comparator.comparingDouble(product -> Double.parseDouble(product.harga));
        if ("Termurah".equalsIgnoreCase(sort)) {
            sorted.sort(byPrice);
        } else if ("Termahal".equalsIgnoreCase(sort)) {
            sorted.sort(byPrice.reversed());
        }
        return sorted;
    }

    /** One page (1-based) as {status, product[]}: "Success", or "0" past the last page. */
    Map<String, Object> page(List<ShopState.Product> products, String pageText) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageText.trim()));
        } catch (RuntimeException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE_SIZE;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = from; i < Math.min(products.size(), from + PAGE_SIZE); i++) {
            items.add(products.get(i).toJson(server.baseUrl(), state.store.currency));
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", items.isEmpty() ? "0" : "Success");
        json.put("product", items);
        return json;
    }
}
