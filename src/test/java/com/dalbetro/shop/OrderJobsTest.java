package com.dalbetro.shop;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Activities.WelcomeActivity;
import com.dalbetro.shop.Fragments.Home;
import com.dalbetro.shop.Fragments.KonfirmasiBayar;
import com.dalbetro.shop.Fragments.KonfirmasiTerimaPesanan;
import com.dalbetro.shop.Fragments.MyOrderedProductsDetailPage;
import com.dalbetro.shop.Fragments.OrdersFragment;
import com.dalbetro.shop.Fragments.SearchResi;
import com.dalbetro.shop.Fragments.TagihanPembayaran;
import com.dalbetro.shop.MVP.Product;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import app.network.SecureApiClient;
import app.network.SupplierApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import shopserver.ShopServer;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J21–J26 run as a buyer runs them: My Orders and its tabs, the bill, payment confirmation, the order detail,
 * confirming receipt and tracking a waybill. Each test signs up its own buyer; the orders are placed through the
 * app's own service as the cart and checkout screens call it, and the store's staff act through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static final String[] PAGES = {"BelumLunasFragment", "LunasFragment", "DikirimFragment",
            "ComplateOrderFragment", "CancelFragment"};
    private static int buyers;
    private ShopServer server;
    private String email;
    private MainActivity main;

    @Test
    public void myOrdersShowFiveTabsWithBadgesAndPages() {
        newBuyer();
        placeOrder();
        for (int i = 0; i < 11; i++) {
            server.cancelOrder(placeOrder().orderid);
        }
        BadgedTabLayout tabs = openMyOrders();
        // Unread order updates count in the tab their order is in now: one for the unpaid order, two (placed,
        // cancelled) for each cancelled one; tabs without any show no badge.
        await(() -> Host.texts(tabs).contains("22"));
        assertEquals(Arrays.asList("Belum Lunas", "1", "Lunas", "Dikirim", "Selesai", "Dibatalkan", "22"),
                Host.texts(tabs));
        RecyclerView cancelled = showTab(4);
        assertEquals(10, cancelled.getAdapter().getItemCount());
        // The second page fails: trying again shows the first page once, and the paging goes on from it.
        View page = page(4).getView();
        server.setUnavailable("vieworders_perpage_supplier_new");
        try {
            cancelled.scrollBy(0, 100000);
            await(() -> page.findViewById(R.id.internetNotAvailable).getVisibility() == View.VISIBLE);
        } finally {
            server.setUnavailable(null);
        }
        synchronized (server) { // the answer comes after the next frame, as over a network
            click(page.findViewById(R.id.tryAgain));
        }
        await(() -> Host.callsInFlight() == 0 && cancelled.getChildCount() > 0);
        assertEquals(10, cancelled.getAdapter().getItemCount());
        cancelled.scrollBy(0, 100000);
        await(() -> cancelled.getAdapter().getItemCount() == 11);
    }

    /** A page's answer that fails after the buyer has left My Orders shows its toast on the screen now open. */
    @Test
    public void aFailedAnswerAfterLeavingMyOrdersIsShownAsAToast() {
        newBuyer();
        server.setUnavailable("vieworders_perpage_supplier_new");
        try {
            synchronized (server) { // the answers come after the buyer has left
                openMyOrders();
                await(() -> page(1) != null && page(1).getView() != null);
                Fragment lunas = page(1);
                main.onBackPressed();
                await(() -> lunas.getActivity() == null);
            }
            await(() -> Host.callsInFlight() == 0);
            ShadowLooper.idleMainLooper();
        } finally {
            server.setUnavailable(null);
        }
        assertTrue(ShadowToast.showedToast("Data tidak ditemukan"));
    }

    /** A store without a WhatsApp number: the message icon of My Orders opens nothing. */
    @Test
    public void theMessageIconOpensNothingWithoutTheStoresNumber() {
        String number = Host.backend().setStoreNumber(null);
        try {
            newBuyer();
        } finally {
            server.setStoreNumber(number);
        }
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        openMyOrders();
        click(MainActivity.messageIcon);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A paid order whose status the app knows no row for shows no button and no note, also in a reused row. */
    @Test
    public void aRowOfAnUnknownStatusShowsNoButtonOfAnotherOrder() {
        newBuyer();
        ShopState.Order unknown = placeOrder();
        server.confirmPayment(unknown.orderid);
        synchronized (server) {
            unknown.orderstatus = "Dikemas";
        }
        for (int i = 0; i < 10; i++) {
            server.confirmPayment(placeOrder().orderid);
        }
        openMyOrders();
        RecyclerView paid = showTab(1);
        paid.scrollBy(0, 100000);
        await(() -> paid.getAdapter().getItemCount() == 11);
        paid.scrollBy(0, 100000);
        await(() -> paid.findViewHolderForAdapterPosition(10) != null);
        View row = paid.findViewHolderForAdapterPosition(10).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.info_btn).getVisibility());
        assertEquals("", text(row, R.id.order_note));
    }

    @Test
    public void billShowsAmountDueDateAndAccountsAndLeadsToPaymentConfirmation() {
        newBuyer();
        ShopState.Order order = placeOrder();
        openMyOrders();
        View row = showTab(0).getChildAt(0);
        assertEquals("Info Pembayaran", text(row, R.id.info_btn));
        click(row.findViewById(R.id.info_btn));
        View bill = await(TagihanPembayaran.class);
        assertEquals(order.orderid, text(bill, R.id.orderidtagihan));
        assertTrue(text(bill, R.id.jmltagihan), text(bill, R.id.jmltagihan).matches("Rp\\s?50\\.000,00"));
        assertEquals(order.tglexp, text(bill, R.id.epxdatetagihan));
        click(bill.findViewById(R.id.rekmandiri));
        assertEquals(text(bill, R.id.rekmandiri), clipboard());
        assertEquals("Salin nomor Rekening Mandiri", ShadowToast.getTextOfLatestToast());
        click(bill.findViewById(R.id.konfirmasibayar));
        assertEquals(order.orderid, text(await(KonfirmasiBayar.class), R.id.orderidkonfirmasi));
    }

    @Test
    public void paymentConfirmationFromTheOrderDetailIsRecordedAgainstTheOrder() {
        newBuyer();
        ShopState.Order order = placeOrder();
        openMyOrders();
        click(showTab(0).getChildAt(0));
        click(await(MyOrderedProductsDetailPage.class).findViewById(R.id.konfirmasibayar));
        View form = await(KonfirmasiBayar.class);
        assertEquals("50000", text(form, R.id.totalbayar));
        RadioGroup banks = form.findViewById(R.id.namabank);
        click(banks.getChildAt(1));
        click(form.findViewById(R.id.kirimkonfirmasi));
        await(() -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).contains("Konfirmasi pembayaran terkirim"));
        assertEquals("info_bayar", order.orderstatus);
        assertEquals("bri", order.fields.get("konfirm_bank"));
        assertEquals("50000", order.fields.get("konfirm_totalbayar"));
        assertEquals(text(form, R.id.tglbayar), order.fields.get("konfirm_tgl"));
    }

    @Test
    public void orderDetailShowsTheProductsCopiesTheWaybillAndTracksIt() {
        newBuyer();
        ShopState.Order order = shippedOrder();
        openMyOrders();
        View row = showTab(2).getChildAt(0);
        assertEquals("Cek Resi", text(row, R.id.info_btn));
        click(row.findViewById(R.id.info_btn));
        View detail = await(MyOrderedProductsDetailPage.class);
        TextView history = detail.findViewById(R.id.historiresi);
        await(() -> history.getText().length() > 0);
        assertTrue(history.getText().toString(), history.getText().toString().contains(" >> Paket diterima kurir JNE"));
        List<String> shown = Host.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(order.orderid, "Dikirim", "jne",
                "JNE" + order.orderid, "Topi Baseball Hitam", "Jl. Mawar 1, Bandung")));
        click(detail.findViewById(R.id.txtresi));
        assertEquals("JNE" + order.orderid, clipboard());
    }

    @Test
    public void confirmingReceiptMovesTheShippedOrderToComplete() {
        newBuyer();
        ShopState.Order order = shippedOrder();
        openMyOrders();
        click(showTab(2).getChildAt(0));
        click(await(MyOrderedProductsDetailPage.class).findViewById(R.id.konfirmasiterima));
        View receipt = await(KonfirmasiTerimaPesanan.class);
        await(() -> receipt.findViewById(R.id.lyt_suskses_diterima).getVisibility() == View.VISIBLE);
        assertEquals("Complete", order.orderstatus);
        openMyOrders();
        assertEquals(0, showTab(2).getAdapter().getItemCount());
        assertEquals("Finish", text(showTab(3).getChildAt(0), R.id.info_btn));
    }

    @Test
    public void trackingAWaybillShowsItsHistoryOrTheNotFoundText() {
        newBuyer();
        ShopState.Order order = shippedOrder();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.cekResi, 0);
        View search = await(SearchResi.class);
        await(() -> "Ekpedisi: jne".equals(ShadowToast.getTextOfLatestToast()));
        TextView history = search.findViewById(R.id.historiresi);
        ((EditText) search.findViewById(R.id.dialog_input)).setText("JNE" + order.orderid);
        click(search.findViewById(R.id.dialog_button));
        await(() -> history.getText().length() > 0);
        assertTrue(history.getText().toString(), history.getText().toString().contains(" >> Paket diterima kurir JNE"));
        ((EditText) search.findViewById(R.id.dialog_input)).setText("JNE0000");
        click(search.findViewById(R.id.dialog_button));
        await(() -> history.getText().toString().startsWith("Data tidak diketemukan"));
        assertEquals("Data tidak diketemukan, periksa Jasa Ekpedisi atau nomer Resi dan silahkan dicoba kembali ",
                history.getText().toString());
    }

    /** Rules: the tab, the row's note and button, and the detail page's buttons for each status of an order. */
    @Test
    public void tabRowAndDetailButtonsFollowTheOrderStatus() {
        newBuyer();
        ShopState.Order cancelled = placeOrder();
        server.cancelOrder(cancelled.orderid);
        ShopState.Order complete = shippedOrder();
        call(api().confirmReceipt(SplashScreen.token, complete.orderid, "Complete"));
        shippedOrder();
        server.confirmPayment(placeOrder().orderid);
        ShopState.Order unpaid = placeOrder();
        call(api().confirmPayment(SplashScreen.token, placeOrder().orderid, "bca", "50000", "2026-12-16"));
        // Per tab, newest first: the row's note | its button | the detail page's buttons.
        String[][] expected = {
                {"Verifikasi Pembayaran.\nPenjual memeriksa pembayaran | Lihat Detail | [Konfirmasi Pembayaran]",
                        "Bayar sebelum: \n" + unpaid.tglexp + " | Info Pembayaran | [Konfirmasi Pembayaran]"},
                {"Pembayaran Lunas.\nProses packing & pengiriman | Lihat Detail"
                        + " | [Mohon ditunggu, Pesanan Anda sedang diproses]"},
                {"Pesanan telah Dikirim.\nProses pengantaran Kurir | Cek Resi | [Konfirmasi Pesanan Diterima]"},
                {"Pesanan telah sampai tujuan | Finish | [Beri Penilaian]"},
                {"Order di Cancel.\nPembayaran tidak dilunasi | Lihat Detail | [Pesan Lagi]"}};
        for (int tab = 0; tab < expected.length; tab++) {
            for (int i = 0; i < expected[tab].length; i++) {
                openMyOrders();
                RecyclerView list = showTab(tab);
                assertEquals(expected[tab].length, list.getAdapter().getItemCount());
                View row = list.getChildAt(i);
                click(row);
                View detail = await(MyOrderedProductsDetailPage.class);
                List<String> buttons = new ArrayList<>();
                for (int id : new int[] {R.id.infostatuspesanan, R.id.konfirmasibayar, R.id.konfirmasiterima,
                        R.id.orderlagi, R.id.berirating}) {
                    buttons.addAll(Host.texts(detail.findViewById(id)));
                }
                assertEquals(expected[tab][i], text(row, R.id.order_note) + " | " + text(row, R.id.info_btn)
                        + " | " + buttons);
            }
        }
        click(shown().getView().findViewById(R.id.orderlagi));
        await(Home.class);
    }

    // ---- helpers ----

    /** A new verified buyer, registered as the sign-up screen does it, then logged in through the Login screen. */
    private void newBuyer() {
        server = Host.backend();
        email = "pembeli" + (++buyers) + "." + System.nanoTime() + "@contoh.id";
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        Login login = Host.followTo(welcome, Login.class, new ArrayList<>());
        call(api().registerSupplier(SplashScreen.token, "Pembeli", email, "rahasia", "email",
                SplashScreen.appStoreName));
        server.verifyEmail(email);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("rahasia");
        login.findViewById(R.id.login).performClick();
        main = Host.followTo(login, MainActivity.class, new ArrayList<>());
    }

    /** One Topi Baseball Hitam, Rp50.000 with shipping, ordered as the cart and checkout screens call the service. */
    private ShopState.Order placeOrder() {
        SupplierApi api = api();
        String user = MainActivity.userId;
        call(api.addToCart(SplashScreen.token, "1010", user, "1", "All Size", "Stok 25", "Topi Baseball Hitam",
                SplashScreen.supplierName, "100", "35000", "", SplashScreen.appStoreName));
        List<Product> rows = call(api.getCartNewTax(SplashScreen.token, user, SplashScreen.appStoreName)).getProducts();
        String rekap = "R" + System.nanoTime();
        call(api.updateRecapStock(SplashScreen.supplierUserId, SplashScreen.token,
                rows.get(rows.size() - 1).getIteam_id(), rekap, SplashScreen.supplierToken, SplashScreen.supplierName));
        call(api.addOrderWithTax(SplashScreen.token, user, "CART-" + user, "Jl. Mawar 1, Bandung", "08123456789",
                "jne-REG  Rp.15000", "jne", "PesananPribadi", "BelumLunas", "50000", "TransferBank", rekap, "0", "0",
                "0", SplashScreen.appStoreName, "0", "bca", "0"));
        List<ShopState.Order> orders = server.orders(email);
        return orders.get(orders.size() - 1);
    }

    /** A placed order that the store was paid for and sent with JNE under a waybill named after it. */
    private ShopState.Order shippedOrder() {
        ShopState.Order order = placeOrder();
        server.confirmPayment(order.orderid);
        server.ship(order.orderid, "jne", "JNE" + order.orderid);
        return order;
    }

    private static SupplierApi api() {
        return SecureApiClient.getService();
    }

    private static <T> T call(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** My Orders from the bottom navigation; its tab bar. */
    private BadgedTabLayout openMyOrders() {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.myOrders);
        await(() -> shown() instanceof OrdersFragment && shown().getView() != null);
        return shown().getView().findViewById(R.id.tablayout);
    }

    /** Taps the tab of My Orders and waits for its first page (or its empty layout); its list. */
    private RecyclerView showTab(int index) {
        ((BadgedTabLayout) shown().getView().findViewById(R.id.tablayout)).getTabAt(index).select();
        await(() -> page(index) != null && page(index).getView() != null);
        View page = page(index).getView();
        RecyclerView list = page.findViewById(R.id.myOrdersRecyclerView);
        View empty = page.findViewById(R.id.emptyOrdersLayout);
        await(() -> list.getChildCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    private Fragment page(int index) {
        for (Fragment page : shown().getChildFragmentManager().getFragments()) {
            if (page.getClass().getSimpleName().equals(PAGES[index])) {
                return page;
            }
        }
        return null;
    }

    /** The screen in MainActivity's frame. */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Waits until the screen of this type shows; its view. */
    private View await(Class<? extends Fragment> type) {
        await(() -> type.isInstance(shown()) && shown().getView() != null);
        return shown().getView();
    }

    /**
     * Runs the main thread, its clock 20 ms at a time, until the condition holds (at most 20 s). The clock moves on
     * while the stand-in answers too, so that frames come and the views lay out.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap, then the main looper runs on, so that ButterKnife takes the next tap too. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getText().toString();
    }
}
