/*
 * Hosts every shop screen in one frame, switching fragments from a side drawer, a bottom
 * navigation bar and header icons, and also handles calls, mail, chat, sharing and store links. On
 * creation it binds views, loads the saved session, asks the server for the user's level and
 * checks the store listing for a newer version, each in the background. A successful level reply
 * enables product upload and then routes any images shared into the app to the upload screen. Many
 * views and flags are public static fields, so other classes can reach them without an instance;
 * onCreate must run before any of them is used.
 */
package com.dalbetro.shop.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.dalbetro.shop.Fragments.AppInfo;
import com.dalbetro.shop.Fragments.CategoryList;
import com.dalbetro.shop.Fragments.FAQ;
import com.dalbetro.shop.Fragments.Home;
import com.dalbetro.shop.Fragments.MyCartList;
import com.dalbetro.shop.Fragments.MyProfile;
import com.dalbetro.shop.Fragments.NotificationsFragment;
import com.dalbetro.shop.Fragments.OrdersFragment;
import com.dalbetro.shop.Fragments.Ongkir;
import com.dalbetro.shop.Fragments.SearchProducts;
import com.dalbetro.shop.Fragments.SearchResi;
import com.dalbetro.shop.Fragments.UploadProduk;
import com.dalbetro.shop.MVP.Post;
import com.dalbetro.shop.R;

import app.network.SecureApiClient;
import app.shop.helpers.DialogHelper;
import app.shop.helpers.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class MainActivity extends AppCompatActivity
{
    public static boolean loadingFlag;
    public static ImageView menuIcon, cartIcon;
    public static DrawerLayout drawerLayout;
    public static String userId, userEmail;
    public static TextView cartCountView, cartCount2View;
    public static ProgressBar progressBar;
    public static String originDistrictId = "673";
    public static BottomNavigationView bottomNavigation;
    public static int selectedTab;
    /**
     * Body of the last user-level reply kept by fetchUserPost; stays null until a successful
     * response arrives.
     */
    public static com.dalbetro.shop.MVP.Post response;
    /**
     * Set only by fetchUserPost; the drawer's upload entry opens the upload screen only while this
     * is true.
     */
    public static boolean uploadAllowed;
    @BindView(R.id.searchView)
    SearchView searchView;
    public static TextView titleView;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    public static ImageView searchIcon, messageIcon, cartIcon2;
    public static RelativeLayout homeHeader;
    public static LinearLayout homeHeaderNew;
    String source;
    TextView appNameView;
    public static int notificationTab, orderId;
    /**
     * Refilled by handleSharedImages on each successful level check, so it holds only the URIs
     * from the current incoming intent.
     */
    public static ArrayList<Uri> sharedUris = new ArrayList<Uri>();
    /**
     * True during the two seconds after a first back press on a top-level screen; a second press
     * in that window exits.
     */
    boolean exitPending = false;

    String appVersion;
    String latestVersion;
    /**
     * Counts attempts of fetchUserPost; onFailure uses it to cap retries.
     */
    int retryCount = 0;


    /**
     * Looks the drawer up again instead of relying on the bound field; called from the Retrofit
     * callback, which on Android arrives on the main thread.
     */
    private void setUploadMenuVisible(boolean visible) {
        navigationView = findViewById(R.id.navigationView);
        Menu menu = navigationView.getMenu();
        MenuItem uploadProduk = menu.findItem(R.id.uploadProduk);
        uploadProduk.setVisible(visible);
    }

    /**
     * Asking for package info throws NameNotFoundException when the package is absent, so the
     * exception itself is the "not installed" answer.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = this.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    private void dialSupport() {
        Intent in = new Intent(Intent.ACTION_DIAL);
        in.setData(Uri.parse("tel:" + getResources().getString(R.string.contactNo)));
        startActivity(in);
    }

    private void placeholderInit() {
        // nothing to initialise
    }

    /**
     * An empty stored id marks a guest: userId becomes "" and userEmail is left as it was. Any
     * exception while reading preferences relaunches the app.
     */
    private void loadUserSession() {
        try {
            if (PreferenceHelper.getString(this, "userId").equalsIgnoreCase("")) {
                userId = "";
            } else {
                userId = PreferenceHelper.getString(this, "userId");
                PreferenceHelper.getString(this, "namacust");
                userEmail = PreferenceHelper.getString(this, "namaemail");
            }
        } catch (Exception ex) {
            restartApp();
        }
    }

    /**
     * Fills the static view fields that setDrawerLockMode, onBackPressed and onClick read; it must
     * run before any of them.
     */
    private void bindViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        progressBar = findViewById(R.id.progressBar);
        menuIcon = findViewById(R.id.menu);
        cartIcon = findViewById(R.id.cart);
        ImageView contactIcon = findViewById(R.id.kirimpesan);
        ImageView backIcon = findViewById(R.id.back);
    }

    /**
     * Builds a mail intent and, when the mail app whose package is named below handles text/html
     * sends, pins the intent to that app's activity; otherwise the system picks a handler.
     */
    private void sendFeedbackEmail() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        String fullname = "com.google.android.gm";
        String className = null;
        // The query runs while only the type is set, before the mailto data is added.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(emailIntent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.equals(fullname)) {
                    className = info.activityInfo.name;
                    if (className == null || className.isEmpty())
                        continue;
                    break;
                }
            }
        }
        emailIntent.setData(Uri.parse("mailto:" + getResources().getString(R.string.emailId)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Of " + SplashScreen.appStoreName);
        if (className != null)
            emailIntent.setClassName(fullname, className);
        // With no app able to handle the intent, the press does nothing instead of crashing.
        try {
            startActivity(emailIntent);
        } catch (android.content.ActivityNotFoundException ex) {
        }
    }

    /**
     * Starts the launcher activity again in a new task with CLEAR_TOP, dropping activities above
     * it; this activity is not finished here.
     */
    private void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Replaces whatever is in the frame. With flag true the change goes on the back stack, so back
     * or popBackStack returns to the previous screen; false replaces it for good.
     */
    public void showFragment(Fragment fragment, Boolean flag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        if (flag)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED swaps to the new header and hides the menu icon; any other mode
     * restores the drawer header. onBackPressed reads the menu icon's visibility to tell which
     * state is active.
     */
    public void setDrawerLockMode(int lock) {
        drawerLayout.setDrawerLockMode(lock);
        if (lock == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            menuIcon.setVisibility(View.GONE);
            homeHeader.setVisibility(View.GONE);
            homeHeaderNew.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE); // Home hides the title; each screen below it shows its own
        } else {
            menuIcon.setVisibility(View.VISIBLE);
            homeHeader.setVisibility(View.VISIBLE);
            homeHeaderNew.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the email loaded by loadUserSession, so that must run first. Requests are asynchronous;
     * the result arrives in onResponse or onFailure.
     */
    public void fetchUserPost() {
        // First call makes this 1; each failure retries until the count passes 3, so at most four
        // requests go out in a row.
        retryCount++;

        SecureApiClient.getService().getUserLevel(SplashScreen.token, userEmail)
                .enqueue(new Callback<com.dalbetro.shop.MVP.Post>() {
                    @Override
                    public void onResponse(Call<com.dalbetro.shop.MVP.Post> call, Response<com.dalbetro.shop.MVP.Post> response) {
                        try {
                            if (response.isSuccessful()) {
                                MainActivity.response = response.body();
                                // The success flag is compared as text, case-insensitively, so
                                // "TRUE" also grants upload.
                                if (MainActivity.response.getSuccess().equalsIgnoreCase("true")) {

                                    uploadAllowed = true;
                                    setUploadMenuVisible(true);

                                    try {
                                        // Shared images are handled only after upload rights are
                                        // confirmed; users without them never reach the upload
                                        // screen this way.
                                        MainActivity.this.handleSharedImages();

                                    } catch (IOException e) {
                                    }
                                } else {
                                    uploadAllowed = false;
                                    setUploadMenuVisible(false);
                                }
                            } else {
                                // A non-2xx reply shows a toast and clears the flag but leaves the
                                // menu item's visibility as it was.
                                Toast.makeText(getApplicationContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                                uploadAllowed = false;
                            }
                        } catch (Exception ex) {
                            uploadAllowed = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<com.dalbetro.shop.MVP.Post> call, Throwable t) {
                        // Trace: failures at counts 1, 2 and 3 retry; the failure at 4 resets the
                        // count to 0 and gives up silently.
                        if (retryCount > 3) {
                            retryCount = 0;
                        } else {
                            try {
                                fetchUserPost();
                            } catch (Exception ex) {
                                restartApp();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the activity's launching intent: SEND_MULTIPLE supplies a list of stream URIs, SEND a
     * single one. Either case opens the upload screen without a back-stack entry.
     */
    public void handleSharedImages() throws IOException {

        // Cleared first so URIs from an earlier call never mix with the current intent's.
        sharedUris.clear();

        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())
                && getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            // Get the shared content URIs from the incoming intent
            for (Parcelable p : getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
                sharedUris.add((Uri) p);
            }

            showFragment(new UploadProduk(), false);
        }

        if (Intent.ACTION_SEND.equals(getIntent().getAction())
                && getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            // Get the shared content URI from the incoming intent
            Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            sharedUris.add(uri);

            showFragment(new UploadProduk(), false);
        }
    }


    /**
     * A visible menu icon means the drawer header is showing, so back starts the double-press
     * exit; otherwise back pops the fragment stack and frees the image cache memory.
     */
    @Override
    public void onBackPressed() {
        if (menuIcon.getVisibility() == View.VISIBLE) {
            if (exitPending) {
                super.onBackPressed();
                com.bumptech.glide.Glide.get(this).clearMemory();
                this.finish();
                System.exit(0);
            } else {
                exitPending = true;
                Toast.makeText(this, "Tekan lagi untuk exit", Toast.LENGTH_SHORT).show();
                // The handler clears the flag after 2000 ms, so two presses further apart than
                // that only show the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        } else {
            super.onBackPressed();
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
    }

    /**
     * One handler for all header icons, wired by MainActivity_ViewBinding; the view id selects the
     * action.
     */
    @OnClick({R.id.menu, R.id.kirimpesan, R.id.ivMenuNew, R.id.back, R.id.cartCount, R.id.cart, R.id.searchTextView})
    public void onClick(View v) {
        Fragment fragment = null;

        switch (v.getId()) {

            case R.id.menu:
                // Opening the drawer, going back and opening the cart are all ignored while
                // Home.swipeRefresh.isRefreshing() returns true.
                if (!Home.swipeRefresh.isRefreshing())
                    if (!drawerLayout.isDrawerOpen(Gravity.LEFT))
                        drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.ivMenuNew:
                if (!Home.swipeRefresh.isRefreshing())
                    if (!drawerLayout.isDrawerOpen(Gravity.LEFT))
                        drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.kirimpesan:
                openWhatsapp();
                break;
            case R.id.back:
                if (!Home.swipeRefresh.isRefreshing())
                    popBackStack();
                break;
            // Search opens even during a refresh, unlike the drawer, back and cart actions.
            case R.id.searchTextView:
                fragment = new SearchProducts();
                showFragment(fragment, true);
                break;
            case R.id.cartCount:
            case R.id.cart:
                // Cart icon and cart badge lead to the same list.
                if (!Home.swipeRefresh.isRefreshing()) {
                    fragment = new MyCartList();
                    showFragment(fragment, true);
                    break;
                }
        }
    }

    /** True when listed is a higher dotted version than installed: "1.10" is above "1.9", "1.0.1" above "1.0". */
    public static boolean isNewerVersion(String installed, String listed) {
        // An unknown installed version never asks for an update.
        if (installed == null) {
            return false;
        }
        String[] have = installed.trim().split("\\."), offered = listed.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(have.length, offered.length); i++) {
                // Missing parts count as zero. Trace "1.0" against "1.0.1": parts 0 and 1 match,
                // then at i=2 a=0 and b=1, so the result is true. For "2.0" against "1.9", a=2 and
                // b=1 at i=0 return false at once.
                int a = i < have.length ? Integer.parseInt(have[i]) : 0, b = i < offered.length ? Integer.parseInt(offered[i]) : 0;
                if (a != b) {
                    return a < b;
                }
            }
        } catch (NumberFormatException e) {
            // Text that is no version, such as "Varies with device", offers nothing.
        }
        return false;
    }

    /**
     * Fetches the app's store page in the background, reads the version text from it and, on the
     * UI thread, offers an update when that text is higher than the installed version.
     */
    @SuppressLint("StaticFieldLeak")
    private class VersionCheckTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Takes the own text of the first element the CSS selector matches; an empty match
                // makes get(0) throw, which lands in the catch.
                latestVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".IxB2fe .hAyfc:nth-child(4) .htlgb span")
                        .get(0)
                        .ownText();
                return latestVersion;
            } catch (Exception e) {

                // On any failure this returns the field's current value, which is null unless an
                // earlier run stored one.
                return latestVersion;
            }
        }

        @Override
        protected void onPostExecute(String lastestVersion) {
            super.onPostExecute(lastestVersion);
            if (lastestVersion != null) {
                if (!lastestVersion.isEmpty()) {
                    // Compared part by part: installed "1.9" against listed "1.10" shows the dialog,
                    // while an equal, lower or non-numeric listing stays silent.
                    if (isNewerVersion(appVersion, lastestVersion)) {
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("Aplikasi terbaru Tersedia di Google Play Store !")
                                .setMessage("Anda Ingin meng-update aplikasi versi terbaru ?")
                                .setPositiveButton("Ya, Sekarang", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        String appPackageName = getPackageName();
                                        // Both branches open the same web listing URL.
                                        try {
                                            startActivity(
                                                    new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            startActivity(
                                                    new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    }

                                })
                                .setNegativeButton("Nanti", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        dialog.dismiss();
                                        Toast.makeText(MainActivity.this, "menunda update aplikasi, mohon segera update secepatnya.", Toast.LENGTH_SHORT).show();

                                    }
                                })
                                .setIconAttribute(android.R.attr.alertDialogIcon)
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Order matters here: views are bound before use, the session loads before fetchUserPost reads
     * userEmail, and Home is shown before the listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs MultiDex support at runtime before the layout is inflated.
        androidx.multidex.MultiDex.install(this);
        setContentView(R.layout.activity_main);

        // Fills searchView and navigationView and attaches onClick; both fields are null until
        // this runs.
        ButterKnife.bind(this); //bind views using butterknife library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        appNameView = findViewById(R.id.app_name);
        titleView = findViewById(R.id.tvTitle);
        homeHeaderNew = findViewById(R.id.rlHeaerHomeNew);
        homeHeader = findViewById(R.id.rlHeaerHome);
        ImageView ivMenuNew = findViewById(R.id.ivMenuNew);
        cartCountView = findViewById(R.id.cartCount);
        cartCount2View = findViewById(R.id.cartCount2);
        searchIcon = findViewById(R.id.cari2);
        messageIcon = findViewById(R.id.kirimpesan2);
        cartIcon2 = findViewById(R.id.cart2);
        homeHeader.setVisibility(View.VISIBLE);

        // If the lookup fails, appVersion stays null and isNewerVersion returns false, so no
        // update prompt appears.
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        new VersionCheckTask().execute();


        // An exception in any of these steps relaunches the app instead of leaving a
        // half-initialised screen.
        try {
            bindViews();
            placeholderInit();
            loadUserSession();
            fetchUserPost();
        } catch (Exception ex) {
            restartApp();
        }

        UploadProduk.productId = ""; // reset the product id used by UploadProduk
        appNameView.setText(SplashScreen.appStoreName);
        // A missing "from" extra makes getStringExtra return null, and the resulting exception is
        // swallowed, so the dialog appears only after sign-up.
        try {
            if ((source = getIntent().getStringExtra("from"))
                    .equalsIgnoreCase("signUp")) {
                //verify mail
                DialogHelper.showAlertDialog(MainActivity.this, "Verifikasi email berhasil dikirim.",
                        "Untuk mengaktifkan account email anda, Silahkan cek email anda dan klik link yang telah dikirim untuk konfirmasi.", 3);
            }
        } catch (Exception ex) {
        }
        // SearchView's inner text field has no public id, so it is looked up by its platform
        // resource name; setTextSize with a float uses sp units.
        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        EditText searchText = searchView.findViewById(id);
        searchText.setTextSize(12f);
        try {
            // Home goes on the back stack as well, so a later back press can pop it.
            showFragment(new Home(), true);
        } catch (Exception ex) {
            restartApp();
        }

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);

        // Every drawer entry returns false, so no drawer item is ever shown as checked.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.katalog:
                        fragment = new CategoryList();
                        showFragment(fragment, true);
                        break;
                    case R.id.Notifikasi:
                        fragment = new NotificationsFragment();
                        showFragment(fragment, true);
                        break;
                    case R.id.myCart:
                        fragment = new MyCartList();
                        showFragment(fragment, true);
                        break;
                    case R.id.myOrders:
                        fragment = new OrdersFragment();
                        showFragment(fragment, true);
                        break;
                    case R.id.myProfile:
                        fragment = new MyProfile();
                        showFragment(fragment, true);
                        break;
                    case R.id.appInfo:
                        fragment = new AppInfo();
                        showFragment(fragment, true);
                        break;
                    case R.id.share:
                        shareApp();
                        break;
                    case R.id.rateApp:
                        try {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(goToMarket);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;
                    case R.id.call:
                        dialSupport();
                        break;
                    case R.id.email:
                        sendFeedbackEmail();
                        break;
                    case R.id.whatsapp:
                        openWhatsapp();
                        break;
                    case R.id.faq:
                        fragment = new FAQ();
                        showFragment(fragment, true);
                        break;
                    case R.id.cariproduk:
                        fragment = new SearchProducts();
                        showFragment(fragment, true);
                        break;
                    case R.id.cekResi:
                        fragment = new SearchResi();
                        showFragment(fragment, true);
                        break;
                    case R.id.cekOngkir:
                        fragment = new Ongkir();
                        showFragment(fragment, true);
                        break;
                    case R.id.uploadProduk:
                            // Without upload rights the entry does nothing; the productId reset
                            // gives each drawer visit an empty id.
                            if (uploadAllowed) {
                                UploadProduk.productId = "";
                                fragment = new UploadProduk();
                                showFragment(fragment, true);
                            }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returning true marks the tapped bottom item as selected; the default branch returns false so
     * an unknown item stays unselected and no screen changes.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    Fragment fragment = null;
                    switch (menuItem.getItemId()) {
                        case R.id.myHome:
                            fragment = new Home();
                            break;
                        case R.id.myOrders:
                            fragment = new OrdersFragment();
                            break;
                        case R.id.myProfile:
                            fragment = new MyProfile();
                            break;
                        case R.id.myCart:
                            fragment = new MyCartList();
                            break;
                        case R.id.notifikasi:
                            fragment = new NotificationsFragment();
                            break;
                        default:
                            return false;
                    }
                    showFragment(fragment, true);
                    return true;
                }
            };

    /**
     * Opens a chat with the number from the first slider entry when the messaging package is
     * installed; otherwise a toast says it is missing.
     */
    public void openWhatsapp() {
        if (isPackageInstalled("com.whatsapp")) {
            // Removes "+" and spaces, so "+12 345" becomes "12345"; an empty list here would
            // throw.
            String phone = SplashScreen.sliderList.get(0)
                    .getNohp()
                    .replace("+", "")
                    .replace(" ", "");

            // An empty number opens nothing and shows no toast.
            if (!phone.equalsIgnoreCase("")) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                // The chat target is passed as the digits followed by the messaging service's own
                // suffix.
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(phone) + "@s.whatsapp.net");

                startActivity(intent);
            }
            return;
        }
        Toast.makeText(getApplicationContext(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Shares a plain-text invitation with the store link through the system chooser.
     */
    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/*");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String app_url = "Try this " + getResources().getString(R.string.app_name) + " App: https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, app_url);
        startActivity(Intent.createChooser(share, "Share Using"));
    }
}
