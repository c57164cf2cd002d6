/*
 * Drives the account screens through Robolectric against the server from Host.backend, with one
 * user path per test: the welcome slides, the splash's routing and its error panel, sign-up
 * checks, log-in and password reset, mail verification, the profile form and logout, the drawer
 * item for sellers, and push-token registration. Tests reach each screen by clicking as a user
 * would and following the activities each click starts. Host.runUntil and settle advance the main
 * looper until a toast, a visibility or a server record shows up. State is shared through the
 * app's preferences and SplashScreen's static fields, so several tests write preferences before
 * launching. The helpers at the end build the route to Login or to a signed-up MainActivity.
 */
package com.dalbetro.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.network.SecureApiClient;
import app.shop.helpers.PreferenceHelper;

import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SignUp;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Activities.WelcomeActivity;
import com.dalbetro.shop.FCM.MyFirebaseInstanceIDService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J8: welcome, splash, sign up, log in, verification, profile, seller permission and push token. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void welcomeSlidesShowDotsAndNextThenStartOpensSplash() {
        Host.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LinearLayout dots = welcome.findViewById(R.id.layoutDots);
        TextView next = welcome.findViewById(R.id.btn_next);
        // Four clicks of Next from page 0 reach page 4, the fifth and last slide.
        for (int page = 1; page < 5; page++) {
            next.performClick();
        }
        // The active dot colours are read from resources so that the fifth dot's colour can be
        // compared with the colour it should have while its page is shown.
        int[] active = welcome.getResources().getIntArray(R.array.array_dot_active);
        assertEquals(4, ((ViewPager) welcome.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(5, dots.getChildCount());
        assertEquals(active[4], ((TextView) dots.getChildAt(4)).getCurrentTextColor());
        assertEquals("Mulai", next.getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_skip).getVisibility());
        // On the last slide Next starts the app, which passes through SplashScreen on its way to
        // Login.
        next.performClick();
        List<String> shown = new ArrayList<>();
        Host.followTo(welcome, Login.class, shown);
        assertTrue(shown.get(0), shown.get(0).startsWith("SplashScreen"));
    }

    @Test
    public void splashRoutesBySavedEmailSameStoreOrNotificationElseLogin() {
        Host.backend();
        Context app = RuntimeEnvironment.getApplication();
        // A saved store name that differs from SplashScreen.appStoreName counts as no session, so
        // the splash ends at Login.
        PreferenceHelper.saveString(app, "nama_app_toko", "Toko Lain");
        toLogin();
        // With the matching store name saved, Skip leads to MainActivity.
        PreferenceHelper.saveString(app, "nama_app_toko", SplashScreen.appStoreName);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome.findViewById(R.id.btn_skip));
        Host.followTo(welcome, MainActivity.class, new ArrayList<>());

        // With the store name cleared, a saved email alone also routes to MainActivity, still by
        // way of the splash.
        PreferenceHelper.saveString(app, "nama_app_toko", "");
        PreferenceHelper.saveString(app, "email", "budi@contoh.id");
        List<String> shown = new ArrayList<>();
        Host.followTo(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class, shown);
        assertTrue(shown.get(0), shown.get(0).startsWith("SplashScreen"));

        PreferenceHelper.saveString(app, "email", "");
        // With no email saved, the extras a notification puts on the splash intent lead to
        // MainActivity, which receives the id as product_id and has isFromNotification set.
        Intent tapped = new Intent(app, SplashScreen.class).putExtra("id", "1").putExtra("etalase", "Promo");
        MainActivity main = Host.followTo(Host.start(tapped), MainActivity.class, new ArrayList<>());
        assertEquals("1", main.getIntent().getStringExtra("product_id"));
        assertTrue(main.getIntent().getBooleanExtra("isFromNotification", false));
        // After its chain has run, the splash's static fields hold the tax bands, sliders,
        // categories and showcase response that later screens read.
        assertTrue(SplashScreen.taxList.size() >= 5 && !SplashScreen.sliderList.isEmpty());
        assertTrue(!SplashScreen.categoryList.isEmpty() && "Success".equals(SplashScreen.etalaseCategoryResponse.getStatus()));
    }

    @Test
    public void splashErrorPanelShowsWhyAndTryAgainGoesOn() throws Exception {
        ShopServer server = Host.backend();
        // Registering the package under a different hash makes the launch call refuse the app; the
        // panel then shows the refusal and no screen starts.
        server.registerApp("com.dalbetro.shop", "not the app's hash");
        SplashScreen refused = splashAfterFadeIn();
        assertEquals("Aplikasi belum terdaftar di toko ini", panelText(refused));
        assertNull(shadowOf(refused).getNextStartedActivity());
        // Try again runs the chain from the start, so once Host.backend() has set the server up
        // again, the retry reaches Login.
        Host.backend();
        click(refused.findViewById(R.id.tryAgain));
        Host.followTo(refused, Login.class, new ArrayList<>());

        // SecureApiClient keeps its built service in this static field. Clearing it makes the
        // splash's calls go to the changed baseUrl, and the finally block puts both values back so
        // that later tests keep the working client.
        Field service = SecureApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        Object reachable = service.get(null);
        String baseUrl = SecureApiClient.baseUrl;
        // Port 0 takes a free port, and the socket closes at the end of the block, so nothing
        // listens there and a connection to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            SecureApiClient.baseUrl = "https://localhost:" + closed.getLocalPort() + "/";
        }
        SplashScreen unreachable;
        try {
            service.set(null, null);
            unreachable = splashAfterFadeIn();
        } finally {
            service.set(null, reachable);
            SecureApiClient.baseUrl = baseUrl;
        }
        // A request that cannot connect shows the no-network text.
        assertTrue(panelText(unreachable), panelText(unreachable).startsWith("Tidak ditemukan jaringan internet"));
        click(unreachable.findViewById(R.id.tryAgain));
        Host.followTo(unreachable, Login.class, new ArrayList<>());
    }

    /** A step of the splash's chain that answers an error status shows the panel, whose Try again goes on. */
    @Test
    public void splashErrorStatusShowsThePanelAndTryAgainGoesOn() {
        ShopServer server = Host.backend();
        // Each named call is made to fail in turn; the finally block clears the failure before the
        // assertions, so the Try again click below succeeds.
        String[] steps = {"load_data_awal", "get_list_product", "slider", "get_list_product_category_new"};
        for (String step : steps) {
            server.setUnavailable(step);
            SplashScreen splash;
            try {
                splash = splashAfterFadeIn();
            } finally {
                server.setUnavailable(null);
            }
            // Only a failing slider call shows the not-found text; the other three steps show the
            // system error text.
            assertEquals(step, step.equals("slider") ? "Data tidak ditemukan" : "Ops.. system terkendala, coba sesaat lagi",
                    panelText(splash));
            click(splash.findViewById(R.id.tryAgain));
            Host.followTo(splash, Login.class, new ArrayList<>());
        }
    }

    @Test
    public void signUpChecksItsFieldsInOrderThenOpensHomeWithTheMailNotice() {
        ShopServer server = Host.backend();
        Login login = toLogin();
        login.findViewById(R.id.txtSignUp).performClick();
        SignUp signUp = (SignUp) Host.next(login);
        List<EditText> fields = fields(signUp, R.id.username, R.id.email, R.id.password, R.id.confirmPassword);
        // Fields are checked in order and only the first bad one is marked: the empty name gets an
        // error, while the empty email after it gets none.
        fill(fields, "", "", "", "");
        click(signUp.findViewById(R.id.signUp));
        assertEquals("Mohon ini diisi", String.valueOf(fields.get(0).getError()));
        assertNull(fields.get(1).getError());
        // Once there is a name, an address without a domain is the first fault, and the password
        // is left unmarked.
        fill(fields, "Rina", "rina@", "", "");
        click(signUp.findViewById(R.id.signUp));
        assertEquals("Masukkan alamat email yang valid", String.valueOf(fields.get(1).getError()));
        assertNull(fields.get(2).getError());
        // A three-character password fails the six-character minimum.
        fill(fields, "Rina", "budi@contoh.id", "abc", "");
        click(signUp.findViewById(R.id.signUp));
        assertEquals("Password minimal 6 karakter", String.valueOf(fields.get(2).getError()));
        assertNull(fields.get(3).getError());
        // Passwords that differ are reported by a toast, not by a field error.
        fill(fields, "Rina", "budi@contoh.id", "rahasia1", "rahasia2");
        click(signUp.findViewById(R.id.signUp));
        assertEquals("Password and konfirmasi Password harus sama, ulanglagi", ShadowToast.getTextOfLatestToast());

        // An address the server already holds is refused with a toast, and no screen starts.
        fill(fields, "Rina", "budi@contoh.id", "rahasia1", "rahasia1");
        click(signUp.findViewById(R.id.signUp));
        Host.runUntil(() -> "Email sudah terdaftar, silakan login".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(signUp).getNextStartedActivity());

        // A fresh address padded with spaces must be saved trimmed, as the comparison with the
        // bare address checks.
        String email = newEmail();
        fill(fields, "Rina", "  " + email + " ", "rahasia1", "rahasia1");
        click(signUp.findViewById(R.id.signUp));
        Host.followTo(signUp, MainActivity.class, new ArrayList<>());
        assertEquals(email, PreferenceHelper.getString(signUp, "email"));
        assertFalse(server.user(email).verified);
        // The new account starts unverified, and its first mail is the verification mail;
        // MainActivity then opens with a dialog saying the mail was sent.
        assertTrue(server.mailsTo(email).toString(), server.mailsTo(email).get(0).startsWith("Verifikasi akun"));
        String notice = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(notice, notice.contains("Verifikasi email berhasil dikirim."));
    }

    @Test
    public void loginRefusesAWrongPasswordAndSendsTheForgottenPasswordMail() {
        ShopServer server = Host.backend();
        Login login = toLogin();
        ((EditText) login.findViewById(R.id.email)).setText("sari@contoh.id");
        ((EditText) login.findViewById(R.id.password)).setText("salah123");
        login.findViewById(R.id.login).performClick();
        // A wrong password gives a toast and starts no screen.
        Host.runUntil(() -> "Password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Counting first lets the wait spot exactly one new mail, whatever earlier tests in the
        // run sent to this shared account.
        int mails = server.mailsTo("sari@contoh.id").size();
        login.findViewById(R.id.forgotPassword).performClick();
        Host.runUntil(() -> server.mailsTo("sari@contoh.id").size() == mails + 1);
        Host.runUntil(() -> "Link reset password telah dikirim ke email sari@contoh.id".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.mailsTo("sari@contoh.id").get(mails).startsWith("Reset password"));
    }

    @Test
    public void verificationPromptResendsTheMailUntilTheMailIsConfirmed() {
        ShopServer server = Host.backend();
        String email = newEmail();
        MainActivity main = signUp(email);
        View profile = openProfile(main);
        // A new account is unverified, so the profile shows the verification prompt.
        Host.runUntil(() -> profile.findViewById(R.id.verifyEmailLayout).getVisibility() == View.VISIBLE);
        click(profile.findViewById(R.id.verfiyNow));
        AccountVerification verification = (AccountVerification) Host.next(main);
        assertEquals(email, ((TextView) verification.findViewById(R.id.emailVerifikasi)).getText().toString());
        verification.findViewById(R.id.resendMail).performClick();
        Host.runUntil(() -> ("Email verifikasi telah dikirim ulang ke " + email).equals(ShadowToast.getTextOfLatestToast()));
        // The sign-up mail plus the resent one make two.
        assertEquals(2, server.mailsTo(email).size());

        // Once the server marks the address verified, resend only shows a toast saying the account
        // is verified, and the mail count stays at two.
        server.verifyEmail(email);
        verification.findViewById(R.id.resendMail).performClick();
        Host.runUntil(() -> "Akun sudah terverifikasi".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.mailsTo(email).size());
    }

    @Test
    public void profileLoadsSavesTheAddressShowsItNextTimeAndLogsOut() {
        ShopServer server = Host.backend();
        String email = newEmail();
        MainActivity main = signUp(email);
        // Verifying first makes the profile show its form rather than the verification prompt.
        server.verifyEmail(email);
        View profile = openProfile(main);
        Host.runUntil(() -> profile.findViewById(R.id.profileLayout).getVisibility() == View.VISIBLE);
        assertEquals(email, ((TextView) profile.findViewById(R.id.emailcust)).getText().toString());
        List<EditText> fields = fields(profile, R.id.fullNameEdt, R.id.mobEditText, R.id.buildingEditText);
        // The form starts with the name given at sign-up.
        assertEquals("Rina", fields.get(0).getText().toString());
        fill(fields, "Rina Wati", "081234567890", "Jl. Melati 7");
        click(profile.findViewById(R.id.submitBtn));
        Host.runUntil(() -> "Profil berhasil disimpan".equals(ShadowToast.getTextOfLatestToast()));
        // The server stored the building field as the user's flat.
        assertEquals("Jl. Melati 7", server.user(email).flat);

        // Opening the profile again must give a new fragment view (again != profile) that shows
        // the saved values.
        View again = openProfile(main);
        Host.runUntil(() -> again != profile && again.findViewById(R.id.profileLayout).getVisibility() == View.VISIBLE);
        assertEquals("Rina Wati", ((TextView) again.findViewById(R.id.fullNameEdt)).getText().toString());
        assertEquals("081234567890", ((TextView) again.findViewById(R.id.mobEditText)).getText().toString());
        assertEquals("Jl. Melati 7", ((TextView) again.findViewById(R.id.buildingEditText)).getText().toString());

        // Logging out clears the saved email and restarts MainActivity as a guest, whose profile
        // offers links to log in and to sign up.
        click(again.findViewById(R.id.logout));
        assertEquals("", PreferenceHelper.getString(main, "email"));
        MainActivity guest = (MainActivity) Host.next(main);
        View loggedOut = openProfile(guest);
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.loginLayout).getVisibility());
        click(loggedOut.findViewById(R.id.loginNow));
        assertTrue(Host.next(guest) instanceof Login);
        click(loggedOut.findViewById(R.id.signup));
        assertTrue(Host.next(guest) instanceof SignUp);
    }

    @Test
    public void userLevelShowsUploadProdukToASellerAndHidesItFromAGuest() {
        // This account's user level makes the drawer show the upload item once the level has
        // loaded.
        MainActivity seller = LaunchTest.logIn("sari@contoh.id", "sari123");
        NavigationView drawer = seller.findViewById(R.id.navigationView);
        Host.runUntil(() -> drawer.getMenu().findItem(R.id.uploadProduk).isVisible());

        click(openProfile(seller).findViewById(R.id.logout));
        MainActivity guest = (MainActivity) Host.next(seller);
        NavigationView guestDrawer = guest.findViewById(R.id.navigationView);
        // With a condition that is always true, settle only waits until no request has been in
        // flight for a few rounds, so the guest's calls have been answered before the item is
        // checked.
        settle(() -> true);
        assertFalse(guestDrawer.getMenu().findItem(R.id.uploadProduk).isVisible());
    }

    @Test
    public void tokenRefreshSavesRegIdSendsPushaddAndBroadcasts() {
        ShopServer server = Host.backend();
        Login login = toLogin();
        List<String> broadcast = new ArrayList<>();
        // The receiver collects the token carried by each registrationComplete broadcast.
        LocalBroadcastManager.getInstance(login).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("registrationComplete"));
        // onTokenRefresh is called directly on a created service; the test then expects the token
        // to be saved as regId, sent to the server and broadcast.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        Host.runUntil(() -> server.pushTokens().contains(token) && broadcast.contains(token));
        assertEquals(token, PreferenceHelper.getString(login, "regId"));

        ((EditText) login.findViewById(R.id.email)).setText("budi@contoh.id");
        ((EditText) login.findViewById(R.id.password)).setText("budi123");
        // Logging in afterwards sends the saved token with the user, and the server then holds it
        // as this user's fcmToken.
        login.findViewById(R.id.login).performClick();
        Host.followTo(login, MainActivity.class, new ArrayList<>());
        assertEquals(token, server.user("budi@contoh.id").fcmToken);
    }

    // ---- helpers ----

    private static Login toLogin() {
        // Skip on the welcome screen passes through the splash; followTo fails unless no session
        // is saved, because only then does the splash end at Login.
        Host.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        return Host.followTo(welcome, Login.class, new ArrayList<>());
    }

    /**
     * Signs up the given address with a fixed name and password, and returns the MainActivity that
     * the sign-up opens.
     */
    private static MainActivity signUp(String email) {
        Login login = toLogin();
        login.findViewById(R.id.txtSignUp).performClick();
        SignUp signUp = (SignUp) Host.next(login);
        fill(fields(signUp, R.id.username, R.id.email, R.id.password, R.id.confirmPassword),
                "Rina", email, "rahasia1", "rahasia1");
        click(signUp.findViewById(R.id.signUp));
        return Host.followTo(signUp, MainActivity.class, new ArrayList<>());
    }

    private static String newEmail() {
        // nanoTime makes each address new: the server lives for the whole run, and a reused
        // address would be refused as already registered.
        return "rina" + System.nanoTime() + "@contoh.id";
    }

    /** SplashScreen from the launcher's Skip, once its fade-in has ended and its requests have answered. */
    private static SplashScreen splashAfterFadeIn() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        SplashScreen splash = (SplashScreen) Host.next(welcome);
        // settle below waits both for this animation to end and for the calls to go quiet, so
        // callers read the panel in its final state.
        Animation fadeIn = splash.findViewById(R.id.layout_linear).getAnimation();
        settle(fadeIn::hasEnded);
        return splash;
    }

    /** Runs until the condition holds and no request has been in flight for a few rounds. */
    private static void settle(BooleanSupplier condition) {
        // quiet counts the rounds in a row with no call in flight, and any call in flight resets
        // it to 0, so a chain whose next call starts only after the previous one answers is not
        // taken as finished.
        int[] quiet = {0};
        Host.runUntil(() -> {
            ShadowLooper.idleMainLooper();
            quiet[0] = Host.callsInFlight() == 0 ? quiet[0] + 1 : 0;
            // More than three quiet rounds are needed: with rounds reading in flight, then idle
            // four times, quiet goes 0, 1, 2, 3, 4, and the loop ends on the fifth round.
            return quiet[0] > 3 && condition.getAsBoolean();
        });
    }

    private static String panelText(SplashScreen splash) {
        // Reading the text also asserts that the error panel is visible, so a hidden panel fails
        // here.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.internetNotAvailable).getVisibility());
        return ((TextView) splash.findViewById(R.id.errorText)).getText().toString().trim();
    }

    /** MyProfile through the bottom navigation; its view. */
    private static View openProfile(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.myProfile);
        // 50 ms of the main thread's clock lets the fragment transaction commit and its view be
        // created before it is read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
    }

    /**
     * Accepts an Activity or a fragment's View, and returns the fields in the order of the ids.
     */
    private static List<EditText> fields(Object screen, int... ids) {
        List<EditText> fields = new ArrayList<>();
        for (int id : ids) {
            fields.add(screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id));
        }
        return fields;
    }

    /**
     * Fills as many fields as texts are given, so there must be no more texts than fields.
     */
    private static void fill(List<EditText> fields, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
    }

    /**
     * A click, then 50 ms of the main thread's clock: a pending frame (its sync barrier holds back posted work) runs,
     * then what the click posted, among it the re-arming that ButterKnife needs before its next click.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
