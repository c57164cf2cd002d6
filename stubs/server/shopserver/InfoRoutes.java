// Stand-in for the shop's backend: the content page endpoints of the stand-in server.
package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** The FAQ and the terms, HTML from the shop data. */
final class InfoRoutes {

    private InfoRoutes() {
    }

    static void register(ShopServer server) {
        server.postWithToken(ShopServer.JSON + "faq", "success", form -> page("faq", server.state.faq));
        server.postWithToken(ShopServer.JSON + "terms", "success", form -> page("terms", server.state.terms));
    }

    /** FAQResponse {success, faq} or TermsResponse {success, terms}. */
    private static Object page(String key, String html) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("success", "true");
        json.put(key, html);
        return json;
    }
}
