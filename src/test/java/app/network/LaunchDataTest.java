/*
 * Runs the app's network client against the server from Backend and checks the launch calls in the
 * order the app makes them. registerApp pairs PACKAGE with HASH once for the class. The first test
 * loads the initial session, then passes its user id, token, supplier token and supplier name into
 * the tax, product-page, slider and category calls. The second test sends the same hash under
 * another package name and expects a refusal.
 */
package app.network;

import com.dalbetro.shop.Backend;
import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.MVP.DafterCategory;
import com.dalbetro.shop.MVP.Data_awalRespon;
import com.dalbetro.shop.MVP.Setup_collectPajakRespon;
import com.dalbetro.shop.MVP.SliderListResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class LaunchDataTest {

    private static final String PACKAGE = "com.dalbetro.shop";
    /**
     * Sent with PACKAGE in every call; the second test shows that the same value under another
     * package is refused.
     */
    private static final String HASH = "5f4dcc3b5aa765d61d8327deb882cf99";

    @BeforeClass
    public static void registerApp() {
        Backend.server().registerApp(PACKAGE, HASH);
    }

    @Test
    public void registeredAppGetsTheLaunchData() throws Exception {
        SupplierApi api = SecureApiClient.getService();
        Data_awalRespon session = api.loadInitialData(HASH, PACKAGE).execute().body();
        assertEquals("Success", session.getStatus());
        assertFalse(session.getAZ_my_tokn().isEmpty());
        // The margin is parsed only so that a value that is not an integer throws
        // NumberFormatException and fails the test.
        Integer.valueOf(session.getAmbil_margin());
        String token = session.getAZ_my_tokn();

        Setup_collectPajakRespon tax = api.getTaxSetup(HASH, PACKAGE).execute().body();
        assertEquals("Success", tax.getStatus());
        assertTrue(tax.getData_pajak().size() >= 5);

        Category page = api.getProductList(session.getUser_id_kesupplier(), token, session.getTok_sup(), 1,
                session.getSupplier_name()).execute().body();
        assertEquals("Success", page.getStatus());
        assertFalse(page.getDaftarproduct().isEmpty());
        assertFalse(page.getDaftarproduct().get(0).getProductName().isEmpty());
        // Page 99 lies past the last page, and the status is then the string "0" rather than
        // "Success".
        Category pastTheEnd = api.getProductList(session.getUser_id_kesupplier(), token, session.getTok_sup(), 99,
                session.getSupplier_name()).execute().body();
        assertEquals("0", pastTheEnd.getStatus());

        List<SliderListResponse> sliders = api.getSlider(token).execute().body();
        assertFalse(sliders.get(0).getNohp().isEmpty());

        List<DafterCategory> categories = api.getProductCategories(session.getUser_id_kesupplier(), token,
                session.getTok_sup(), "1", session.getSupplier_name()).execute().body();
        assertEquals("Success", categories.get(0).getCategorys().getStatus());
        assertFalse(categories.get(0).getCategorys().getDaftarproduct().isEmpty());
    }

    @Test
    public void unregisteredAppGetsFalseWithAMessage() throws Exception {
        Data_awalRespon session = SecureApiClient.getService().loadInitialData(HASH, "org.other.shop").execute().body();
        assertEquals("false", session.getStatus());
        assertNotEquals("", session.getMessage());
    }
}
