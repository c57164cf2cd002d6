/*
 * Robolectric tests walk a buyer through the shop app: open a product from the home grid, pick a
 * variant, fill and tick the cart, go to checkout, choose courier or pickup, and place an order,
 * plus the standalone shipping-cost form. Each test drives the screens only through the static
 * helpers below, which tap views, idle the main looper and poll with Host.runUntil until
 * asynchronous loads settle. Assertions read visible texts and the app's own static fields, such
 * as the selected courier label, the ticked total and the latest cart response. A ShopServer from
 * Backend records orders and holds fees and stock, and tests that change these restore them in
 * finally blocks. The helpers assume a fixed order: checkout only works after addToCart has put a
 * row in the cart.
 */
package com.dalbetro.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Adapters.CartListAdapter;
import com.dalbetro.shop.Fragments.ChoosePaymentMethod;
import com.dalbetro.shop.Fragments.Home;
import com.dalbetro.shop.Fragments.MyCartList;
import com.dalbetro.shop.Fragments.Ongkir;
import com.dalbetro.shop.Fragments.ProductDetail;
import com.dalbetro.shop.PaymentIntegrationMethods.OrderConfirmed;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16–J20: add to cart, the cart, checkout, placing the order and the shipping-cost checker, as a buyer runs them. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /**
     * Builds expected amounts in the Indonesian locale; assertions compare whole formatted
     * strings, so the checkout screen must print amounts the same way.
     */
    private static final NumberFormat RUPIAH = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));

    @Test
    public void j16AddToCartFromProductDetailRefreshesTheBadge() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        addToCart(main, "Kaos Polos Katun Hitam", "S", 1);
        assertEquals("Lihat Cart", ((TextView) main.findViewById(R.id.addToCart)).getText().toString());
        // The badge fills in asynchronously after the add, hence the poll. The check accepts any
        // count of at least one, so rows already in the cart do not break it.
        Host.runUntil(() -> ProductDetail.cartCountView.getVisibility() == View.VISIBLE);
        int badge = Integer.parseInt(ProductDetail.cartCountView.getText().toString());
        assertTrue("badge " + badge, badge >= 1);
        // After a successful add, the same button reads "Lihat Cart" and leads to the cart
        // fragment instead of adding again.
        click(main.findViewById(R.id.addToCart));
        Host.runUntil(() -> shown(main) instanceof MyCartList);
    }

    @Test
    public void anUnverifiedUserIsSentToVerifyFromProductDetailAndSeesTheVerifyPanelInTheCart() {
        MainActivity andi = LaunchTest.logIn("andi@contoh.id", "andi123");
        openProduct(andi, "Kaos Polos Katun Hitam");
        pickVariant(andi, "S");
        click(andi.findViewById(R.id.addToCart));
        // For an unverified account the add is refused with this dialog, and the app also starts
        // AccountVerification, which nextScreen picks up from the started intents.
        Host.runUntil(() -> dialogText().contains("Verifikasi email Anda terlebih dahulu"));
        assertTrue(nextScreen(andi) instanceof AccountVerification);
        dismissDialog();
        ((BottomNavigationView) andi.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.myCart);
        // Back in the cart, the same account sees the verify panel in place of the normal flow.
        Host.runUntil(() -> shown(andi) instanceof MyCartList && andi.findViewById(R.id.verifyEmailLayout).isShown());
    }

    @Test
    public void j17CartShowsRowsTicksTotalsOpensAProductAndRemovesARow() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        addToCart(main, "Kemeja Flanel Kotak", "M", 1);
        openCart(main);
        View row = lastRow(main);
        String texts = Host.texts(row).toString();
        // Expected texts of the row just added, one item of the M variant as the test server
        // serves it.
        for (String shown : new String[] {"Kemeja Flanel Kotak", "Qty: 1", "Varian : M", "Berat (gram): 300"}) {
            assertTrue(texts, texts.contains(shown));
        }
        String price = ((TextView) row.findViewById(R.id.price1)).getText().toString();
        TextView subtotal = main.findViewById(R.id.cart_Subtotal);
        // Ticking a row is what moves its price into the subtotal; the adapter's checked list
        // updates asynchronously, so the test polls for it.
        click(row.findViewById(R.id.cb));
        Host.runUntil(() -> MyCartList.cartAdapter.getCheckedItems().size() == 1);
        // With exactly one ticked row, the subtotal text equals that row's price text.
        assertEquals(price, subtotal.getText().toString());
        // The row is looked up again rather than reused. Unticking resets the subtotal to "Rp. 0"
        // and the static total to the empty string, the value checkout waits to see change.
        click(lastRow(main).findViewById(R.id.cb));
        assertEquals("Rp. 0", subtotal.getText().toString());
        assertEquals("", CartListAdapter.totalPrice);

        // Tapping the name opens the product's detail. Popping the back stack returns to the cart,
        // which then has to show its rows again.
        click(lastRow(main).findViewById(R.id.productName1));
        Host.runUntil(() -> shown(main) instanceof ProductDetail
                && Host.texts(main.findViewById(R.id.productName)).contains("Kemeja Flanel Kotak"));
        main.getSupportFragmentManager().popBackStackImmediate();
        Host.runUntil(() -> shown(main) instanceof MyCartList && lastRow(main) != null);
        // Taken before the delete, so the wait below can expect one row fewer, or the empty-cart
        // layout when this was the only row.
        int rows = MyCartList.cartAdapter.getItemCount();
        click(lastRow(main).findViewById(R.id.delete));
        Host.runUntil(() -> dialogText().contains("Kemeja Flanel Kotak dihapus dari keranjang"));
        // latestResponse must be set first, because its product list is what shrinks after the
        // delete.
        Host.runUntil(() -> shown(main) instanceof MyCartList && MyCartList.latestResponse != null
                && (rows == 1 ? main.findViewById(R.id.emptyCartLayout).isShown()
                : MyCartList.latestResponse.getProducts().size() == rows - 1));
    }

    @Test
    public void rowsKeptOverAnHourHideTheirDeleteWhileTheFreshRowBelowThemKeepsIt() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        // Nine rows are added before keepCart. By the test's name, they then count as kept over an
        // hour and should hide their delete button.
        String[][] kept = {{"Kaos Polos Katun Hitam", "S"}, {"Kaos Polos Katun Hitam", "M"},
                {"Kaos Polos Katun Hitam", "L"}, {"Kaos Polos Katun Hitam", "XL"}, {"Hoodie Polos Navy", "M"},
                {"Hoodie Polos Navy", "XL"}, {"Celana Chino Krem", "30"}, {"Celana Chino Krem", "32"},
                {"Celana Chino Krem", "34"}};
        for (String[] row : kept) {
            addToCart(main, row[0], row[1], 1);
        }
        // The row added after this call is the fresh one, and its delete button must stay shown.
        Backend.server().keepCart("budi@contoh.id", 1, 1);
        addToCart(main, "Topi Baseball Hitam", "All Size", 1);
        openCart(main);
        // Scrolled down row by row, the rows below take the holders that the kept rows above gave up.
        RecyclerView rows = main.findViewById(R.id.categoryRecyclerView);
        // Each step idles 50 ms so the bind for that position runs before the next scroll.
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The fresh row is last and still shows its delete button.
        assertTrue(lastRow(main).findViewById(R.id.delete).isShown());
        int last = rows.getAdapter().getItemCount() - 1;
        // The row just above it is a kept row, and its delete must stay hidden even though holders
        // were reused while scrolling.
        assertTrue(!rows.findViewHolderForAdapterPosition(last - 1).itemView.findViewById(R.id.delete).isShown());
    }

    @Test
    public void j18CheckoutShowsTheOwnAddressRatesAdminFeesAndTheTotalsRuleForCourierAndPickup() {
        ShopServer server = Backend.server();
        // The three strings are read back by the assertions below: 5000 and 3000 are deducted from
        // the total, and "10" acts as a tax percentage.
        server.setCartFees("5000", "3000", "10");
        try {
            MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
            addToCart(main, "Kaos Polos Katun Hitam", "L", 1);
            checkout(main);
            ShopState.User budi = server.user("budi@contoh.id");
            String address = ((CheckBox) main.findViewById(R.id.addressCheckBox)).getText().toString();
            // The own-address label starts with the name and flat from the server's user record
            // and ends with a newline and the mobile number.
            assertTrue(address, address.startsWith(budi.name + ", " + budi.flat) && address.endsWith("\n" + budi.mobile));
            // Price of the ticked row as checkout read it; the tax and totals below are derived
            // from it.
            double price = checkedPrice();

            Spinner rates = courier(main);
            // Each label ends in "  Rp.<amount>". Stripping that suffix leaves only the order of
            // the services.
            assertEquals("[JNE-REG, JNE-YES, J&T-EZ, TIKI-REG, POS-Kilat, LION-REGPACK]",
                    labels(rates).toString().replaceAll("  Rp\\.\\d+", ""));
            choose(rates, "J&T-EZ");
            // The admin fee depends on the chosen service, 2000 here and 1000 for the one chosen
            // next.
            assertEquals(RUPIAH.format(2000), text(main, R.id.biayaadmin));
            choose(rates, "JNE-YES");
            assertEquals(RUPIAH.format(1000), text(main, R.id.biayaadmin));
            // The formatted unique code carries two decimal digits, so keeping its digits and
            // dividing by 100 gives whole rupiah. For example, "Rp1.234,00" gives 123400, then
            // 1234.
            int code = Integer.parseInt(text(main, R.id.kodeunik).replaceAll("[^0-9]", "")) / 100;
            double tax = price * 10 / 100;
            assertEquals(RUPIAH.format(tax), text(main, R.id.pajak));
            // The selected label is split at "Rp." to take its shipping amount, e.g. "X  Rp.21000"
            // yields 21000.
            double shipping = Double.parseDouble(ChoosePaymentMethod.selectedCourier.split("Rp\\.")[1]);
            assertEquals(RUPIAH.format(shipping), text(main, R.id.delivery));
            // Worked example: a price of 50000, shipping of 20000 and a code of 123 give 50000 +
            // 20000 + 1000 + 5000 − 3000 − 5000 − 123 = 67877.
            assertEquals(RUPIAH.format(price + shipping + 1000 + tax - 3000 - 5000 - code), text(main, R.id.amountPayable));

            click(main.findViewById(R.id.cod));
            // Choosing pickup drops shipping, admin fee, tax, the unique code and the 3000
            // deduction. Only the 5000 deduction remains.
            assertEquals(RUPIAH.format(price - 5000), text(main, R.id.amountPayable));
        } finally {
            // Fees go back to zero so the totals in other tests are not shifted.
            server.setCartFees("0", "0", "0");
        }
    }

    @Test
    public void j19OrdersForPickupAndCourierEndOnOrderConfirmedAndARefusedOrderShowsTheStoresMessage() {
        ShopServer server = Backend.server();
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        // setStock returns the previous stock, which the finally block puts back.
        int stock = server.setStock("1001", "S", 2);
        try {
            addToCart(main, "Kemeja Flanel Kotak", "S", 2);
            checkout(main);
            click(main.findViewById(R.id.cod));
            // Stock drops below the ordered two after checkout but before paying. The server then
            // refuses the order and the dialog shows its message.
            server.setStock("1001", "S", 1);
            click(main.findViewById(R.id.makePayment));
            Host.runUntil(() -> dialogText().contains("Stok Kemeja Flanel Kotak varian S tinggal 1"));
            click(dialogWith(R.id.confirm_button).findViewById(R.id.confirm_button));
            // Confirming the refusal opens a new MainActivity, so later helpers must use that one.
            main = (MainActivity) nextScreen(main);
        } finally {
            server.setStock("1001", "S", stock);
        }
        // Baseline count; lastOrder checks that each placed order adds exactly one.
        int orders = server.orders("budi@contoh.id").size();
        addToCart(main, "Kaos Polos Katun Hitam", "M", 1);
        checkout(main);
        double price = checkedPrice();
        click(main.findViewById(R.id.cod));
        click(main.findViewById(R.id.makePayment));
        Activity confirmed = nextScreen(main);
        assertTrue(Host.describe(confirmed), confirmed instanceof OrderConfirmed);
        // A pickup order is stored with a "Rekap" reference, "Cash" mode and the ticked price as a
        // whole number.
        Map<String, String> pickup = lastOrder(server, orders + 1);
        assertEquals("Rekap Cash " + String.format("%.0f", price), pickup.get("paymentref") + " "
                + pickup.get("paymentmode") + " " + pickup.get("total"));

        click(confirmed.findViewById(R.id.continueShopping));
        main = (MainActivity) nextScreen(confirmed);
        addToCart(main, "Kaos Polos Katun Hitam", "XL", 1);
        checkout(main);
        choose(courier(main), "TIKI-REG");
        // Taps the second child of the bank group, which the order stores as konfirm_bank.
        click(((ViewGroup) main.findViewById(R.id.namabank)).getChildAt(1));
        click(main.findViewById(R.id.makePayment));
        assertTrue(nextScreen(main) instanceof OrderConfirmed);
        Map<String, String> courier = lastOrder(server, orders + 2);
        // A courier order stores the full selected label as ongkir, the courier name, an admin
        // amount and the bank.
        assertEquals("PesananPribadi " + ChoosePaymentMethod.selectedCourier + " TIKI 1500 bri", courier.get("paymentref") + " "
                + courier.get("ongkir") + " " + courier.get("kurir") + " " + courier.get("adminongkir") + " "
                + courier.get("konfirm_bank"));
    }

    @Test
    public void dropshipFormChecksItsFieldsInOrderThenOrdersWithTheSender() {
        ShopServer server = Backend.server();
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        int orders = server.orders("budi@contoh.id").size();
        addToCart(main, "Kaos Polos Katun Hitam", "M", 1);
        checkout(main);
        // Ticking dropship brings up the sender and recipient fields that the checks below walk
        // through.
        click(main.findViewById(R.id.addressCheckBoxDropship));
        int[] fields = {R.id.fullNameseller, R.id.mobEditseller, R.id.fullNameEdt, R.id.mobEditText,
                R.id.buildingEditText, R.id.pincodeEditText};
        String[] typed = {"Toko Sari Jakarta", "081200000001", "Rina", "081200000002", "Jl. Darmo 7", "60241"};
        // Each tap on makePayment stops at the first empty field and sets an error on it. Filling
        // that field lets the next tap reach the next one, which proves the order of the checks.
        for (int i = 0; i < fields.length; i++) {
            click(main.findViewById(R.id.makePayment));
            assertEquals("kosong, harus di-isi !", String.valueOf(((EditText) main.findViewById(fields[i])).getError()));
            ((EditText) main.findViewById(fields[i])).setText(typed[i]);
        }
        int[] pickers = {R.id.stateEditText, R.id.cityEditText, R.id.areaEditText};
        String[] picked = {"Jawa Timur", "Kota Surabaya", "Gubeng"};
        // The region pickers come next, in the same way, and each choice supplies the list for the
        // next picker.
        for (int i = 0; i < pickers.length; i++) {
            click(main.findViewById(R.id.makePayment));
            assertEquals("kosong, harus di-isi !", String.valueOf(((EditText) main.findViewById(pickers[i])).getError()));
            pick(main.findViewById(pickers[i]), picked[i]);
        }
        assertTrue(text(main, R.id.addressDropship), text(main, R.id.addressDropship).contains("Pengirim: "));
        Spinner rates = courier(main);
        // Rates for the dropship address load only after its district is picked.
        Host.runUntil(() -> labels(rates).contains("JNE-REG  Rp.21000"));
        choose(rates, "JNE-REG");
        click(main.findViewById(R.id.makePayment));
        // With no bank chosen, paying stops at a dialog that asks for one.
        Host.runUntil(() -> dialogText().contains("Pilih Nama Bank"));
        dismissDialog();
        click(((ViewGroup) main.findViewById(R.id.namabank)).getChildAt(2));
        click(main.findViewById(R.id.makePayment));
        assertTrue(nextScreen(main) instanceof OrderConfirmed);
        Map<String, String> dropship = lastOrder(server, orders + 1);
        // The dropship address is built as recipient, street, district, regency, province and
        // postcode, then a newline and the mobile number.
        assertEquals("Rina, Jl. Darmo 7, Gubeng, Kota Surabaya, Jawa Timur, 60241\n081200000002", dropship.get("address"));
        // From Andir (zone 0) to Surabaya (zone 3), 1 kg: 9000 + 3 × 4000.
        assertEquals("Toko Sari Jakarta, 081200000001 JNE-REG  Rp.21000 1000 mandiri", dropship.get("pengirim") + " "
                + dropship.get("ongkir") + " " + dropship.get("adminongkir") + " " + dropship.get("konfirm_bank"));
    }

    @Test
    public void checkoutRefusesAnOrderOverTheWeightLimitAndSendsAStaleSelectionBackToTheCart() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        // Seven items come to 4.9 kg, which is 700 g each, and that is over the 4 kg limit.
        addToCart(main, "Hoodie Polos Navy", "M", 7);
        checkout(main);
        // Choosing courier delivery is what runs the weight check.
        click(main.findViewById(R.id.kirim));
        Host.runUntil(() -> dialogText().contains("Berat Produk Over Limit"));
        assertTrue(dialogText(), dialogText().contains("Maksimum diperkenankan pesanan adalah 4Kg"));
        assertTrue(text(main, R.id.txtDelivery), text(main, R.id.txtDelivery).contains("4.9 kg"));
        // The pay button stays hidden while the order is over the limit.
        assertTrue(!main.findViewById(R.id.makePayment).isShown());
        dismissDialog();

        // A fresh cart screen draws a new recap id, while the ticked totals stay from the last one.
        openCart(main);
        // No row is ticked on this fresh cart screen, so proceeding only shows a toast and the
        // cart stays in place.
        click(main.findViewById(R.id.proceedToPayment));
        Host.runUntil(() -> "Pilih Item produk yg mau diproses !".equals(ShadowToast.getTextOfLatestToast()));
        Host.runUntil(() -> shown(main) instanceof MyCartList);
    }

    @Test
    public void j20OngkirListsTheRatesOfEveryCourierBetweenTwoDistricts() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.cekOngkir, 0);
        // The shipping-cost form is a separate fragment reached from the drawer menu rather than
        // from checkout.
        Host.runUntil(() -> shown(main) instanceof Ongkir);
        View form = shown(main).getView();
        // Both sides' provinces first, then both regencies, then both districts: each list follows its own side.
        int[] pickers = {R.id.stateEditText, R.id.stateEditText2, R.id.cityEditText,
                R.id.cityEditText2, R.id.areaEditText, R.id.areaEditText2};
        String[] picked = {"Jawa Barat", "Jawa Timur", "Kota Bandung", "Kota Surabaya", "Andir", "Gubeng"};
        for (int i = 0; i < pickers.length; i++) {
            pick(form.findViewById(pickers[i]), picked[i]);
        }
        ((EditText) form.findViewById(R.id.cekberat)).setText("1500");
        // Submitting sends both districts and the weight of 1500 g.
        click(form.findViewById(R.id.submitBtn));
        // The result layout shows once the rates have arrived. The first service's 21000 per
        // kilogram in the dropship test becomes 42000 here, because 1500 g is charged as 2 kg.
        Host.runUntil(() -> form.findViewById(R.id.resultlayout).isShown());
        assertEquals("Kecamatan Asal:  Andir [ Kota Bandung - Jawa Barat ]", text(main, R.id.result));
        // 2 kg across three zones: (base + 3 × perZone) × 2.
        assertEquals("[JNE, Tarif, JNE-REG, Rp. 42000, JNE-YES, Rp. 72000, J&T, Tarif, J&T-EZ, Rp. 45000, LION Parcel, Tarif, "
                + "LION-REGPACK, Rp. 36000, TIKI, Tarif, TIKI-REG, Rp. 41000, POS, Tarif, POS-Kilat, Rp. 37000, WAHANA, Tarif, "
                + "NINJA, Tarif]", Host.texts(form.findViewById(R.id.tablel2)).toString());
    }

    // ---- how a buyer gets there ----

    /** Opens the product from Home's grid, picks the variant, sets the quantity and orders it into the cart. */
    static void addToCart(MainActivity main, String product, String variant, int quantity) {
        // The product grid lives on Home, so any other tab is left first.
        if (!(shown(main) instanceof Home)) {
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.myHome);
        }
        openProduct(main, product);
        pickVariant(main, variant);
        // Quantity starts at one, so the plus button is tapped quantity − 1 times; a quantity of 0
        // or 1 taps it never.
        for (int i = 1; i < quantity; i++) {
            click(main.findViewById(R.id.cart_item_quantity_plusBtn));
        }
        click(main.findViewById(R.id.addToCart));
        // Waits for the success dialog and then dismisses it, so later dialogText polls do not
        // match it.
        Host.runUntil(() -> dialogText().contains(product + " masuk keranjang"));
        dismissDialog();
    }

    static void openProduct(MainActivity main, String name) {
        // The grid and its adapter fill in asynchronously; find then scrolls until the named
        // product's row is bound.
        Host.runUntil(() -> main.findViewById(R.id.products_recycler) != null);
        RecyclerView products = main.findViewById(R.id.products_recycler);
        Host.runUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        click(find(products, name));
        // Waits until ProductDetail shows at least one variant chip, because pickVariant searches
        // those chips.
        Host.runUntil(() -> shown(main) instanceof ProductDetail && main.findViewById(R.id.sizeRecyclerView) != null
                && ((ViewGroup) main.findViewById(R.id.sizeRecyclerView)).getChildCount() > 0);
    }

    static void pickVariant(MainActivity main, String variant) {
        ViewGroup chips = main.findViewById(R.id.sizeRecyclerView);
        // Chips load after the detail screen opens, so the named chip is polled for before its
        // size view is tapped.
        Host.runUntil(() -> row(chips, variant) != null);
        click(row(chips, variant).findViewById(R.id.size));
    }

    static void openCart(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.myCart);
        // Returns only once the pay button is visible and a last row exists, so callers can tap
        // rows at once.
        Host.runUntil(() -> shown(main) instanceof MyCartList && main.findViewById(R.id.proceedToPayment).isShown()
                && lastRow(main) != null);
    }

    /** The newest cart row (the one just added), scrolled into view. */
    static View lastRow(MainActivity main) {
        RecyclerView rows = main.findViewById(R.id.categoryRecyclerView);
        // Returns null for a missing list, a missing adapter or an empty cart; callers that poll
        // treat null as not ready.
        if (rows == null || rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0) {
            return null;
        }
        int last = rows.getAdapter().getItemCount() - 1;
        // Scrolling and idling make the last position bound. findViewHolderForAdapterPosition can
        // still return null if layout has not run.
        rows.scrollToPosition(last);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(last);
        return holder == null ? null : holder.itemView;
    }

    /** Ticks the newest cart row and goes on to checkout, which has checked the recap and loaded the own address. */
    static void checkout(MainActivity main) {
        openCart(main);
        click(lastRow(main).findViewById(R.id.cb));
        // A non-empty static total means the tick has registered; proceeding earlier would reach
        // the empty-selection toast instead.
        Host.runUntil(() -> !"".equals(CartListAdapter.totalPrice));
        click(main.findViewById(R.id.proceedToPayment));
        // Waits for the pay button and the pre-ticked own address, which checkout loads before it
        // is usable.
        Host.runUntil(() -> shown(main) instanceof ChoosePaymentMethod && main.findViewById(R.id.makePayment).isShown()
                && ((CheckBox) main.findViewById(R.id.addressCheckBox)).isChecked());
    }

    /** The price of the ticked rows that checkout read from the cart. */
    static double checkedPrice() {
        // Throws NumberFormatException when the total is empty, that is, when no row is ticked.
        return Double.parseDouble(CartListAdapter.totalPrice);
    }

    /** Chooses the courier option and waits for the rates of the address. */
    static Spinner courier(MainActivity main) {
        // Tapped only when not already chosen, so a second call does not redo the selection.
        if (!((RadioButton) main.findViewById(R.id.kirim)).isChecked()) {
            click(main.findViewById(R.id.kirim));
        }
        Spinner rates = main.findViewById(R.id.spinongkir);
        // Rates for the address load asynchronously; the spinner is returned once it holds at
        // least one option.
        Host.runUntil(() -> rates.getAdapter() != null && rates.getAdapter().getCount() > 0);
        return rates;
    }

    static List<String> labels(Spinner spinner) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // String.valueOf turns a null item into "null" instead of failing.
            labels.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return labels;
    }

    static void choose(Spinner spinner, String service) {
        List<String> labels = labels(spinner);
        for (int i = 0; i < labels.size(); i++) {
            // Matches the first label that starts with the service, so a bare courier prefix would
            // pick that courier's first service.
            if (labels.get(i).startsWith(service)) {
                spinner.setSelection(i);
                // Waits until the selection listener has stored the chosen label, then idles 200
                // ms so the fee fields redraw before callers read them.
                Host.runUntil(() -> String.valueOf(ChoosePaymentMethod.selectedCourier).startsWith(service));
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return;
            }
        }
        // Fails with the list of offered labels when the service is missing.
        throw new AssertionError(service + " not in " + labels);
    }

    /** Taps the field of a region picker and picks the named entry from its searchable list. */
    static void pick(View field, String name) {
        click(field);
        // Waits until the list dialog opened by the tap holds the entry.
        Host.runUntil(() -> entry(name) >= 0);
        ListView list = dialogWith(R.id.listItem).findViewById(R.id.listItem);
        int position = entry(name);
        // performItemClick needs the on-screen child, so the adapter position is shifted by the
        // first visible position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        ShadowLooper.idleMainLooper();
        // Succeeds only once the field shows the picked name, which marks the pick as applied.
        Host.runUntil(() -> ((TextView) field).getText().toString().trim().equals(name));
    }

    static int entry(String name) {
        Dialog dialog = dialogWith(R.id.listItem);
        ListView list = dialog == null ? null : dialog.findViewById(R.id.listItem);
        Adapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Entries are matched by their ending ": name", so the name must be the text after the
            // last label separator.
            if (String.valueOf(adapter.getItem(i)).endsWith(": " + name)) {
                return i;
            }
        }
        return -1;
    }

    static Map<String, String> lastOrder(ShopServer server, int count) {
        List<ShopState.Order> orders = server.orders("budi@contoh.id");
        // Asserts the exact order count first, so an extra or missing order fails here instead of
        // returning a wrong order.
        assertEquals(count, orders.size());
        return orders.get(count - 1).fields;
    }

    // ---- reading and touching screens ----

    static Fragment shown(MainActivity main) {
        // The fragment currently in the main container, or null when none is attached.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view; a frame passes, so that the layout runs and ButterKnife takes taps again. */
    static void click(View view) {
        view.performClick();
        // Idling 100 ms after each tap lets click handlers and layout run before the next step.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The texts of the dialogs on screen. */
    static String dialogText() {
        StringBuilder texts = new StringBuilder();
        // Only dialogs still showing are read, and their texts are joined into one string for
        // substring checks.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.append(Host.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts.toString();
    }

    /** The newest dialog on screen that holds the view. */
    static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Later dialogs in the shown list overwrite earlier matches, so the last matching one
            // is returned; null when none holds the view.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    static void dismissDialog() {
        // Every dialog Robolectric recorded is dismissed, then the looper is idled so the
        // dismissals take effect.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the app opens from this one, past intents that name none (permission requests). */
    static Activity nextScreen(Activity from) {
        Activity[] next = new Activity[1];
        // Each poll first checks intents started by the activity, then those started on the
        // application, because either can launch the next screen.
        Host.runUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Intents with no component are skipped and polling goes on.
            if (intent != null && intent.getComponent() != null) {
                // Host.start builds and runs the activity for the intent; the first one started
                // ends the poll.
                next[0] = Host.start(intent);
            }
            return next[0] != null;
        });
        return next[0];
    }

    static View row(ViewGroup list, String text) {
        // Only direct children are searched, with a substring match on their texts; returns null
        // when no child matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Host.texts(child).toString().contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** The row of the list showing the text, scrolled into view. */
    static View find(RecyclerView list, String text) {
        // Scrolls one position at a time until the text is on a bound row or the positions run
        // out; the assertion then fails with the list's texts if it never appeared.
        for (int position = 0; row(list, text) == null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(text + " not in " + Host.texts(list), row(list, text) != null);
        return row(list, text);
    }
}
