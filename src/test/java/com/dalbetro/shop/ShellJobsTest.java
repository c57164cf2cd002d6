/*
 * Robolectric tests drive the logged-in MainActivity through its shell: drawer items, bottom tabs,
 * header icons, the info, terms and FAQ pages, the dial, mail, chat, share and rate intents, the
 * store-listing update check, and the double-Back exit. Each test logs in through a helper, acts
 * by tapping views or menu items, then calls settle so posted work and backend calls finish before
 * it asserts on the fragment in the frame layout, on started intents, on toasts or on shown
 * dialogs. The update tests open a Listing with a given version inside try-with-resources, so it
 * is closed even when an assertion fails. updateDialogs finds the open offer dialogs by title, and
 * tapUpdatePush replays a tapped push through the splash screen to reach Home's own check.
 */
package com.dalbetro.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.network.SecureApiClient;

import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Activities.WelcomeActivity;
import com.dalbetro.shop.Fragments.AppInfo;
import com.dalbetro.shop.Fragments.CategoryList;
import com.dalbetro.shop.Fragments.FAQ;
import com.dalbetro.shop.Fragments.Home;
import com.dalbetro.shop.Fragments.MyCartList;
import com.dalbetro.shop.Fragments.MyProfile;
import com.dalbetro.shop.Fragments.NotificationsFragment;
import com.dalbetro.shop.Fragments.Ongkir;
import com.dalbetro.shop.Fragments.OrdersFragment;
import com.dalbetro.shop.Fragments.SearchProducts;
import com.dalbetro.shop.Fragments.SearchResi;
import com.dalbetro.shop.Fragments.TermsAndConditions;
import com.dalbetro.shop.MVP.SignUpResponse;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import storelisting.Listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J32-J36: app info and terms, FAQ, contact and share intents, the update check, the shell. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * Expected store link, compared both against the share text and against the data of the intent
     * started by the update offer's positive button.
     */
    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.dalbetro.shop";

    @Test
    public void appInfoShowsTheStoreAndOpensTheTerms() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        assertTrue(drawer(main, R.id.appInfo) instanceof AppInfo);
        assertTrue(Host.describe(main), Host.describe(main).startsWith("MainActivity: App Info | "));
        assertEquals("Dalbetro Shop", ((TextView) main.findViewById(R.id.nama_toko)).getText().toString());
        // click only idles the looper for 100 ms, so settle is needed before the terms screen's
        // content can be read.
        click(main.findViewById(R.id.termsLayout));
        settle();
        assertTrue(shown(main) instanceof TermsAndConditions);
        assertTrue(Host.describe(main), Host.describe(main).startsWith("MainActivity: Syarat dan Ketentuan | "));
        // page reads the HTML last loaded into the WebView found by R.id.faq, so the terms screen
        // is read through that same id.
        String terms = page(main);
        assertTrue(terms, terms.contains("dapat ditukar dalam 3 hari"));
    }

    @Test
    public void faqShowsTheStoresAnswers() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        assertTrue(drawer(main, R.id.faq) instanceof FAQ);
        assertTrue(Host.describe(main), Host.describe(main).startsWith("MainActivity: FAQ | "));
        String faq = page(main);
        assertTrue(faq, faq.contains("Bagaimana cara memesan?"));
    }

    @Test
    public void contactShareAndRateHandTheSystemTheirIntents() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        drawer(main, R.id.call);
        // getNextStartedActivity removes the intent it returns, so each check consumes exactly one
        // intent; a leftover would shift every later assertion.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+6281234567890", call.getDataString());

        // Registering a component with an ACTION_SEND filter for text/html makes it resolvable,
        // and the email item is then expected to address that component explicitly.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter sendsHtml = new IntentFilter(Intent.ACTION_SEND);
        sendsHtml.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            sendsHtml.addDataType("text/html");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType throws a checked exception only for a malformed type; the type here is
            // fixed, so it is wrapped as unchecked.
            throw new IllegalStateException(e);
        }
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(gmail, sendsHtml);
        drawer(main, R.id.email);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(gmail, mail.getComponent());
        assertEquals("mailto:info@shop.example", mail.getDataString());
        assertEquals("Feedback Of Dalbetro Shop", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Before the chat package is installed, the item starts nothing and only shows a toast.
        drawer(main, R.id.whatsapp);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Maaf, tidak ditemukan aplikasi Whatsapp", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // A PackageInfo carrying only the package name is enough for the second tap to start the
        // conversation, with a jid made of the dial number's digits without the plus.
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        drawer(main, R.id.whatsapp);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"), chat.getComponent());
        assertEquals("6281234567890@s.whatsapp.net", chat.getStringExtra("jid"));

        drawer(main, R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser, so the text is read from the inner
        // intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try this Dalbetro Shop App: " + PLAY, share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(main, R.id.rateApp);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dalbetro.shop", rate.getDataString());
    }

    @Test
    public void aNewerVersionOnTheListingOffersTheUpdate() throws Exception {
        try (Listing listing = new Listing("2.0", Host.backend())) {
            MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
            // The check runs in the background after launch, so the test waits for exactly one
            // offer; lastPath then holds the request path and query the check sent.
            Host.runUntil(() -> updateDialogs().size() == 1);
            assertEquals("/store/apps/details?id=com.dalbetro.shop&hl=it", listing.lastPath);
            AlertDialog offer = updateDialogs().get(0);
            assertEquals("Anda Ingin meng-update aplikasi versi terbaru ?", shadowOf(offer).getMessage().toString());
            click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(PLAY, store.getDataString());

            // A push of etalase "update_aplikasi", tapped: Home's own check offers it as well.
            tapUpdatePush(main);
        }
    }

    @Test
    public void theDrawerTheBottomBarAndTheHeaderOpenTheirScreens() {
        // A fresh user with one cart row, so both cart badges must read "1".
        MainActivity main = logInWithOneItemInTheCart("shell@contoh.id");
        TextView badge = main.findViewById(R.id.cartCount);
        Host.runUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        click(main.findViewById(R.id.menu));
        // Sixty frames of 16 ms give about 960 ms of looper time, and each computeScroll advances
        // the drawer's settle animation so isDrawerOpen can become true.
        for (int frame = 0; frame < 60; frame++) {
            // Robolectric draws no frames, so the drawer's slide goes on as a draw pass would move it.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            MainActivity.drawerLayout.computeScroll();
        }
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // items and screens are paired by index; each tap pushes a screen, so the order decides
        // where Back lands: SearchResi last, then Ongkir, then MyProfile.
        int[] items = {R.id.katalog, R.id.cariproduk, R.id.myCart, R.id.myOrders, R.id.Notifikasi, R.id.myProfile,
                R.id.cekOngkir, R.id.cekResi};
        Class<?>[] screens = {CategoryList.class, SearchProducts.class, MyCartList.class, OrdersFragment.class,
                NotificationsFragment.class, MyProfile.class, Ongkir.class, SearchResi.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(drawer(main, items[i])));
        }
        // Back on a screen below the top pops one screen; the header's back arrow does the same.
        main.onBackPressed();
        settle();
        assertTrue(shown(main) instanceof Ongkir);
        click(main.findViewById(R.id.back));
        settle();
        assertTrue(shown(main) instanceof MyProfile);

        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        // Home comes last so the search field, cart icon and message button tapped after the loop
        // are Home's.
        int[] tabs = {R.id.myOrders, R.id.myCart, R.id.notifikasi, R.id.myProfile, R.id.myHome};
        Class<?>[] tabScreens = {OrdersFragment.class, MyCartList.class, NotificationsFragment.class, MyProfile.class,
                Home.class};
        for (int i = 0; i < tabs.length; i++) {
            bottom.setSelectedItemId(tabs[i]);
            settle();
            assertTrue(tabScreens[i].getSimpleName(), tabScreens[i].isInstance(shown(main)));
            if (tabs[i] == R.id.notifikasi) {
                // The header of the screens below Home: its cart badge, and its cart icon opens the cart.
                TextView headerBadge = main.findViewById(R.id.cartCount2);
                assertEquals(View.VISIBLE, headerBadge.getVisibility());
                assertEquals("1", headerBadge.getText().toString());
                click(main.findViewById(R.id.cart2));
                settle();
                assertTrue(shown(main) instanceof MyCartList);
                // Back from the cart returns to the notifications screen before the next tab is
                // selected.
                main.onBackPressed();
                settle();
            }
        }

        // Home's search field and cart icon each push a screen, and one Back returns to Home.
        click(main.findViewById(R.id.searchTextView));
        settle();
        assertTrue(shown(main) instanceof SearchProducts);
        main.onBackPressed();
        settle();
        click(main.findViewById(R.id.cart));
        settle();
        assertTrue(shown(main) instanceof MyCartList);
        main.onBackPressed();
        settle();
        assertTrue(shown(main) instanceof Home);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        // With the chat package installed, Home's message button starts the same conversation as
        // the drawer item.
        click(main.findViewById(R.id.kirimpesan));
        assertEquals("6281234567890@s.whatsapp.net", shadowOf(main).getNextStartedActivity().getStringExtra("jid"));
    }

    /** The listing's version against the installed "1.0": only a higher one offers the update; text is no version. */
    @Test
    public void onlyAHigherListedVersionOffersTheUpdate() throws Exception {
        // Three listings that must not offer the update: the same version, a lower one, and plain
        // text. Only the first round logs in; later rounds follow the welcome screen to
        // MainActivity without logging in again.
        for (String listed : new String[] {"1.0", "0.9", "Bervariasi menurut perangkat"}) {
            try (Listing listing = new Listing(listed, Host.backend())) {
                if (listed.equals("1.0")) {
                    LaunchTest.logIn("budi@contoh.id", "budi123");
                } else {
                    Host.followTo(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class,
                            new ArrayList<>());
                }
                AtomicBoolean checked = new AtomicBoolean();
                // The serial executor runs its tasks one at a time in order, so this marker runs
                // after any check queued there before it; idling the main looper then delivers
                // what those tasks posted, so an empty list is not just an answer still on its
                // way.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> checked.set(true));
                Host.runUntil(checked::get);
                ShadowLooper.idleMainLooper();
                // A non-null lastPath shows the listing was really queried, so the missing dialog
                // comes from the comparison.
                assertNotNull(listed, listing.lastPath);
                assertTrue(listed, updateDialogs().isEmpty());
            }
        }
    }

    /** Versions are compared part by part: "1.0.1" is above the installed "1.0", at the start and on Home's check. */
    @Test
    public void aDottedListedVersionOffersTheUpdate() throws Exception {
        // Compared part by part against "1.0": 1 equals 1, 0 equals 0, and the extra 1 makes the
        // listing higher, so an offer is expected both at launch and after the push.
        try (Listing listing = new Listing("1.0.1", Host.backend())) {
            MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
            Host.runUntil(() -> updateDialogs().size() == 1);
            tapUpdatePush(main);
        }
    }

    /** On Home one Back asks, a second within two seconds exits; after two seconds it asks again. */
    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        // settle first so Home is in place, and the toast reset starts the count at zero.
        settle();
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Tekan lagi untuk exit", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s moves past the two-second window, so the second Back asks again, giving
        // two toasts, instead of finishing.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 1.5 s after the second ask is inside the window, so the third Back takes the exit path.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The exit path calls System.exit with status 0; a SecurityManager whose checkExit throws
        // turns that into a catchable exception instead of stopping the JVM. The empty permission
        // checks keep all other operations allowed while it is installed, and finally puts the
        // previous manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // isFinishing is true after the caught exit, so finish ran before the exit call.
        assertTrue(main.isFinishing());
    }

    /** A new verified user with one row in the cart, logged in through the Login screen. */
    private static MainActivity logInWithOneItemInTheCart(String email) {
        Host.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Skip leads from the welcome screen to Login, which followTo returns.
        welcome.findViewById(R.id.btn_skip).performClick();
        Login login = Host.followTo(welcome, Login.class, new ArrayList<>());
        try {
            // The user is registered, verified and given one cart row through the API and the
            // backend directly, bypassing the sign-up screens; execute is synchronous, and an
            // IOException is rethrown unchecked.
            SignUpResponse user = SecureApiClient.getService().registerSupplier(SplashScreen.token, "Shell", email,
                    "shell123", "email", SplashScreen.appStoreName).execute().body();
            Backend.server().verifyEmail(email);
            SecureApiClient.getService().addToCart(SplashScreen.token, "1003", "" + user.getUserid(), "1", "M", "",
                    "Kaos Polos Katun Hitam", "", "0.2", "45000", "", SplashScreen.appStoreName).execute();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("shell123");
        login.findViewById(R.id.login).performClick();
        // After the login tap, MainActivity is followed and settled so the cart count has loaded.
        MainActivity main = Host.followTo(login, MainActivity.class, new ArrayList<>());
        settle();
        return main;
    }

    /** Taps a drawer item and lets the screen it opens load. */
    private static Fragment drawer(MainActivity main, int item) {
        NavigationView navigation = main.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer first.
        navigation.getMenu().performIdentifierAction(item, 0);
        settle();
        return shown(main);
    }

    private static Fragment shown(MainActivity main) {
        // The fragment now in the frame layout, or null if none was added.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** A ButterKnife click, then the main looper, which re-arms ButterKnife's clicks. */
    private static void click(View view) {
        // No waiting for network answers here; callers that expect a new screen call settle
        // afterwards.
        view.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static String page(MainActivity main) {
        WebView web = main.findViewById(R.id.faq);
        // The failure message joins the latest toast and the host's description, so a page that
        // never loaded shows why.
        assertNotNull(ShadowToast.getTextOfLatestToast() + " " + Host.describe(main), shadowOf(web).getLastLoadDataWithBaseURL());
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Runs the main thread (with a few frames, which lift the layout pass's barrier before a fragment commit) until
     * no call to the stand-in is in flight and its answers are handled.
     */
    private static void settle() {
        // Repeats because handling one answer can start another call; it stops only after a pass
        // that leaves none in flight.
        do {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Host.runUntil(() -> Host.callsInFlight() == 0);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        } while (Host.callsInFlight() > 0);
    }

    /** A tapped push of etalase "update_aplikasi": Home's own check offers the update as well. */
    private static void tapUpdatePush(MainActivity main) {
        // An intent to SplashScreen carrying the id and etalase extras of a tapped push; the
        // splash is followed to MainActivity.
        Intent tap = new Intent().setClassName(main, SplashScreen.class.getName())
                .putExtra("id", "1").putExtra("etalase", "update_aplikasi");
        Host.followTo(Robolectric.buildActivity(SplashScreen.class, tap).setup().get(), MainActivity.class,
                new ArrayList<>());
        // The earlier offer may still be open, so the wait looks for any dialog with the push's
        // message rather than counting offers.
        Host.runUntil(() -> updateDialogs().stream().anyMatch(
                dialog -> shadowOf(dialog).getMessage().toString().equals("Update aplikasimu sekarang juga")));
    }

    private static List<AlertDialog> updateDialogs() {
        List<AlertDialog> offers = new ArrayList<>();
        // getShownDialogs also returns dialogs already dismissed, so isShowing keeps only open
        // ones; String.valueOf turns a null title into text that cannot match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && "Aplikasi terbaru Tersedia di Google Play Store !"
                    .equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                offers.add((AlertDialog) dialog);
            }
        }
        return offers;
    }
}
