package com.dalbetro.shop;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.network.SecureApiClient;
import app.network.SupplierApi;

import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Activities.WelcomeActivity;
import com.dalbetro.shop.FCM.MyFirebaseMessagingService;
import com.dalbetro.shop.Fragments.Home;
import com.dalbetro.shop.Fragments.MyOrderedProductsDetailPage;
import com.dalbetro.shop.Fragments.NotificationsFragment;
import com.dalbetro.shop.Fragments.ProductDetail;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 notifications and J28 push messages, run as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    @Test
    public void notificationsShowOrderUpdatesAndPromosWithBadgesAndPagesAndOpenThem() throws IOException {
        MainActivity main = logInNew("nia.j27@contoh.id");
        String order = placeOrder("nia.j27@contoh.id");
        // Each confirmPayment adds an order update on the server; the badge check below expects
        // 12, one more than these 11 confirmations.
        for (int i = 0; i < 11; i++) {
            Backend.server().confirmPayment(order);
        }
        Backend.server().postPromo("1002", "Promo Oxford", "Kemeja Oxford diskon 20%");
        NotificationsFragment notifications = openNotifications(main);
        // Badge 0 is the unread order updates; for tab 1 it is enough that a badge shows, from the
        // promo posted above.
        Host.runUntil(() -> "12".equals(badge(notifications, 0)) && badge(notifications, 1) != null);
        RecyclerView updates = list(notifications, 0);
        // The test expects a first page of 10 of the 12 updates; scrolling far past the end makes
        // the list fetch the rest, bringing the count to 12.
        Host.runUntil(() -> updates.getAdapter().getItemCount() == 10 && updates.getChildCount() > 0);
        updates.scrollBy(0, 10000);
        Host.runUntil(() -> updates.getAdapter().getItemCount() == 12);
        assertTrue(Host.texts(updates).toString(), Host.texts(updates).contains("Order ID : " + order));

        updates.scrollToPosition(0);
        Host.runUntil(() -> updates.findViewHolderForAdapterPosition(0) != null);
        // Tapping the newest update opens that order's detail page inside MainActivity's frame.
        updates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lytnotif).performClick();
        Host.runUntil(() -> shown(main) instanceof MyOrderedProductsDetailPage);
        assertTrue(Host.describe(main), Host.texts(shown(main).getView()).contains(order));

        NotificationsFragment again = openNotifications(main);
        // Reading one update lowers the unread count, so the badge goes from 12 to 11 when the
        // screen is opened again.
        Host.runUntil(() -> "11".equals(badge(again, 0)));
        ((BadgedTabLayout) again.getView().findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView promos = list(again, 1);
        Host.runUntil(() -> promos.getChildCount() > 0);
        assertTrue(Host.texts(promos).toString(), Host.texts(promos).contains("Kemeja Oxford Putih"));
        // A promo row opens the detail page of the product the promo names.
        promos.getChildAt(0).findViewById(R.id.lytnotif).performClick();
        Host.runUntil(() -> shown(main) instanceof ProductDetail
                && Host.texts(shown(main).getView()).contains("Kemeja Oxford Putih"));
    }

    @Test
    public void pushPostsImageAndSimpleNotificationsThatOpenTheApp() {
        LaunchTest.logIn("budi@contoh.id", "budi123");
        Notification image = push(data("1002", "produk", "4201"), null);
        Bitmap picture = (Bitmap) image.extras.get(Notification.EXTRA_PICTURE);
        assertEquals(320, picture.getWidth());
        assertEquals("Kemeja Oxford", image.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Diskon 20% hari ini", image.extras.getString(Notification.EXTRA_TEXT));
        List<String> screens = new ArrayList<>();
        MainActivity main = tap(image, screens);
        assertTrue(screens.get(0), screens.get(0).startsWith("SplashScreen"));
        Host.runUntil(() -> shown(main) instanceof ProductDetail
                && Host.texts(shown(main).getView()).contains("Kemeja Oxford Putih"));
        shadowOf(main).getNextStartedActivity(); // ProductDetail's storage permission request

        // A message with only a notification part and no data: the app is expected to show the
        // body text as the title.
        Notification simple = push(null, new RemoteMessage.Notification("Info", "Toko buka sampai jam 21.00"));
        assertEquals("Toko buka sampai jam 21.00", simple.extras.getString(Notification.EXTRA_TITLE));
        MainActivity home = tap(simple, screens);
        Host.runUntil(() -> shown(home) instanceof Home);
    }

    @Test
    public void badgeIsHiddenAtZeroAndShows99PlusAbove99() throws IOException {
        MainActivity main = logInNew("nia.badge@contoh.id");
        Backend.server().postPromo("1003", "Promo Kaos", "Kaos polos diskon 10%");
        NotificationsFragment empty = openNotifications(main);
        Host.runUntil(() -> badge(empty, 1) != null);
        // Before any order exists, the updates tab shows only its label, which badge() reports as
        // null.
        assertNull(badge(empty, 0));
        String order = placeOrder("nia.badge@contoh.id");
        // Following the count of the first test (11 confirmations gave 12), these 99 give 100, one
        // past the cap, so the badge reads 99+.
        for (int i = 0; i < 99; i++) {
            Backend.server().confirmPayment(order);
        }
        NotificationsFragment full = openNotifications(main);
        Host.runUntil(() -> "99+".equals(badge(full, 0)));
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Child 0 of BottomNavigationView is its menu view; item 3 is the notifications entry,
        // whose texts are its label and then its badge.
        View navigationItem = ((ViewGroup) navigation.getChildAt(0)).getChildAt(3);
        assertEquals(Arrays.asList("Notifikasi", "99+"), Host.texts(navigationItem));
    }

    @Test
    public void eachEtalaseOfAPushOpensItsScreen() throws IOException {
        logInNew("nia.push@contoh.id");
        String order = placeOrder("nia.push@contoh.id");
        List<String> screens = new ArrayList<>();

        // Each etalase picks a target: UpdatePesanan the updates tab (page 0), Promo the promos
        // tab (page 1), Myoder the order detail, iklan_pertoko a dialog, and update_aplikasi Home.
        MainActivity updates = tap(push(data(order, "UpdatePesanan", "4301"), null), screens);
        Host.runUntil(() -> shown(updates) instanceof NotificationsFragment);
        assertEquals(0, ((ViewPager) shown(updates).getView().findViewById(R.id.viewPager)).getCurrentItem());

        MainActivity promos = tap(push(data("1002", "Promo", "4302"), null), screens);
        Host.runUntil(() -> shown(promos) instanceof NotificationsFragment);
        assertEquals(1, ((ViewPager) shown(promos).getView().findViewById(R.id.viewPager)).getCurrentItem());

        MainActivity myOrder = tap(push(data(order, "Myoder", "4303"), null), screens);
        Host.runUntil(() -> shown(myOrder) instanceof MyOrderedProductsDetailPage);
        assertTrue(Host.describe(myOrder), Host.texts(shown(myOrder).getView()).contains(order));

        tap(push(data("1001", "iklan_pertoko", "4304"), null), screens);
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Produk terbaru telah hadir"));

        // The update check is the AsyncTask Home starts as it opens (its product pages start theirs on a scroll); it is
        // held here, not run: issue 16 owns the check itself.
        List<String> startedFrom = new ArrayList<>();
        // Replacing the executor records each AsyncTask instead of running it, and stores the Home
        // method that started it.
        ShadowPausedAsyncTask.overrideExecutor(task -> startedFrom.add(homeMethodOnTheStack()));
        MainActivity update = tap(push(data("1001", "update_aplikasi", "4305"), null), screens);
        // Only a task started from Home's onCreateView counts, so checks started elsewhere in Home
        // do not end the wait.
        Host.runUntil(() -> shown(update) instanceof Home && startedFrom.contains("onCreateView"));
    }

    @Test
    public void aRepeatedRandomIdPostsNoSecondNotification() {
        Host.backend();
        // The service drops a message whose random_id it has seen: the second 4401 posts nothing,
        // while a new id posts again.
        assertTrue(push(data("1001", "produk", "4401"), null) != null);
        assertNull(push(data("1001", "produk", "4401"), null));
        assertTrue(push(data("1001", "produk", "4402"), null) != null);
        Map<String, String> withoutId = data("1001", "produk", null);
        withoutId.remove("random_id");
        // Without a random_id key each message posts, repeats included, and a non-numeric id such
        // as promo-4403 posts as well.
        assertTrue(push(withoutId, null) != null);
        assertTrue(push(withoutId, null) != null);
        assertTrue(push(data("1001", "produk", "promo-4403"), null) != null);
    }

    private static String homeMethodOnTheStack() {
        // Walks the stack from the innermost frame, so the nearest Home method wins; inner and
        // anonymous classes of Home match too, as their names start with Home's name.
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().startsWith(Home.class.getName())) {
                return frame.getMethodName();
            }
        }
        // An empty string when no Home frame is on the stack, which never matches onCreateView.
        return "";
    }

    /** A data payload as the store's push sends it, with the picture the stand-in serves. */
    private static Map<String, String> data(String productId, String etalase, String randomId) {
        Map<String, String> data = new HashMap<>();
        data.put("image", Backend.server().baseUrl() + "img/promo-oxford.png");
        data.put("title", "Kemeja Oxford");
        data.put("message", "Diskon 20% hari ini");
        data.put("product_id", productId);
        data.put("etalase", etalase);
        data.put("random_id", randomId);
        return data;
    }

    /**
     * The push host: hands the message to the service registered for it, on a worker thread, as FCM does, a second
     * after the last one; returns the notification it posted, or null.
     */
    private static Notification push(Map<String, String> data, RemoteMessage.Notification notification) {
        // Advancing the clock a second first keeps pushes a second apart and runs pending
        // main-thread work before the service starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Context app = RuntimeEnvironment.getApplication();
        // Fails the test unless the manifest declares this service for the messaging action, so
        // the setup below matches what the device would start.
        String registered = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(app.getPackageName()), 0).serviceInfo.name;
        assertEquals(MyFirebaseMessagingService.class.getName(), registered);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The snapshot lets the loop below pick out the new notification; when none was posted the
        // method returns null, as the repeated-id test expects.
        List<Notification> before = shadowOf(manager).getAllNotifications();
        // Runs on its own thread and is joined before reading, so the service's blocking work,
        // such as the picture download, stays off the main thread.
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage(data, notification)));
        fcm.start();
        try {
            fcm.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            if (!before.contains(posted)) {
                return posted;
            }
        }
        return null;
    }

    /** Taps the notification: its content intent starts, and the app is followed to MainActivity. */
    private static MainActivity tap(Notification notification, List<String> screens) {
        screens.clear();
        // getSavedIntent is the intent held by the PendingIntent; starting it gives the first
        // screen, which the tests expect to be SplashScreen.
        Activity started = Host.start(shadowOf(notification.contentIntent).getSavedIntent());
        screens.add(Host.describe(started));
        return Host.followTo(started, MainActivity.class, screens);
    }

    /** A new user signs up (the store verifies the mail) and logs in from the Login screen. */
    private static MainActivity logInNew(String email) throws IOException {
        Host.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        Login login = Host.followTo(welcome, Login.class, new ArrayList<>());
        // Sign-up goes straight through the API client with execute(), while the Login screen is
        // already open; verifyEmail then marks the mail verified on the server, so the login below
        // can succeed.
        SecureApiClient.getService().registerSupplier(SplashScreen.token, "Nia", email, "nia123", "email",
                SplashScreen.appStoreName).execute();
        Backend.server().verifyEmail(email);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("nia123");
        login.findViewById(R.id.login).performClick();
        return Host.followTo(login, MainActivity.class, new ArrayList<>());
    }

    /** The user's order of one shirt, placed through the shop's API as checkout places it; its id. */
    private static String placeOrder(String email) throws IOException {
        ShopServer server = Backend.server();
        SupplierApi api = SecureApiClient.getService();
        String user = String.valueOf(server.user(email).id);
        // Adding to the cart, reading the first row's id, recapping the stock and placing a COD
        // order follow the order checkout uses; R plus the user id ties the recap to the order.
        api.addToCart(SplashScreen.token, "1003", user, "1", "M", "", "Kaos Polos Katun Hitam",
                SplashScreen.supplierName, "0.2", "45000", "", SplashScreen.appStoreName).execute();
        String row = api.getCartNewTax(SplashScreen.token, user, SplashScreen.appStoreName).execute().body()
                .getProducts().get(0).getIteam_id();
        api.updateRecapStock(user, SplashScreen.token, row, "R" + user, SplashScreen.supplierToken,
                SplashScreen.supplierName).execute();
        api.addCodOrder(SplashScreen.token, user, "CART-" + user, "Jl. Mawar 1", "081200000001", "COD", "BelumLunas",
                "45000", "COD", "R" + user, "0", SplashScreen.appStoreName).execute();
        List<ShopState.Order> orders = server.orders(email);
        // The user's newest order is the last in the server's list.
        return orders.get(orders.size() - 1).orderid;
    }

    private static NotificationsFragment openNotifications(MainActivity main) {
        Fragment before = shown(main);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.notifikasi);
        // Waiting for a fragment other than the one shown before matters on a second call: it must
        // return a newly created NotificationsFragment, with its view already built.
        Host.runUntil(() -> shown(main) != before && shown(main) instanceof NotificationsFragment
                && shown(main).getView() != null);
        return (NotificationsFragment) shown(main);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The badge text of the tab, null when hidden. */
    private static String badge(NotificationsFragment notifications, int tab) {
        List<String> texts = Host.texts(((BadgedTabLayout) notifications.getView().findViewById(R.id.tablayout))
                .getTabAt(tab).getCustomView());
        // A tab's custom view shows its label first and the badge second, so fewer than two texts
        // means the badge is hidden.
        return texts.size() > 1 ? texts.get(1) : null;
    }

    /** The list of the tab's page (0 order updates, 1 promos). */
    private static RecyclerView list(NotificationsFragment notifications, int tab) {
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, so
        // the page is found by that tag once the pager has created it.
        String page = "android:switcher:" + R.id.viewPager + ":" + tab;
        Host.runUntil(() -> notifications.getChildFragmentManager().findFragmentByTag(page) != null
                && notifications.getChildFragmentManager().findFragmentByTag(page).getView() != null);
        return notifications.getChildFragmentManager().findFragmentByTag(page).getView()
                .findViewById(R.id.myNotifikasiRecyclerView);
    }
}
