/*
 * Drives the catalogue screens of a logged-in MainActivity through Robolectric against the test
 * server. It covers the Home banner, tabs, sorting, paging and refresh; categories; the product
 * and promo lists; search; product detail with its variants and prices; the full-screen gallery;
 * and sharing and saving images. home() logs in and waits for the first product rows. Each test
 * then clicks views and waits with Host.runUntil or settle until list counts, texts or the shown
 * fragment change. shown and list resolve views through the fragment in the frame layout, so they
 * follow whichever screen MainActivity shows. offline and pullDown reach into the HTTP client and
 * the refresh layout to produce conditions that the host cannot produce by itself.
 */
package com.dalbetro.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;


import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.OptionalImageFullView;
import com.dalbetro.shop.Fragments.CategoryList;
import com.dalbetro.shop.Fragments.Home;
import com.dalbetro.shop.Fragments.MyCartList;
import com.dalbetro.shop.Fragments.ProductDetail;
import com.dalbetro.shop.Fragments.ProductsFragment;
import com.dalbetro.shop.Fragments.PromoProductsFragment;
import com.dalbetro.shop.Fragments.SearchProducts;
import com.dalbetro.shop.MVP.Product;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J9-J15: Home, categories, the product and promo lists, search, product detail, gallery, share. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    @Test
    public void homeShowsBannerTabsSortPagingRefreshAndLinks() {
        MainActivity main = home();
        RecyclerView banner = main.findViewById(R.id.latest_products);
        Host.runUntil(() -> pictures(banner) > 0);
        ViewPager slides = banner.findViewById(R.id.vp_slider);
        RecyclerView grid = main.findViewById(R.id.products_recycler);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Tab 1 shows the sale list, which has five rows on this server.
        tabs.getTabAt(1).select();
        Host.runUntil(() -> grid.getChildCount() > 0);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Switching to the linear layout must keep the tab's list rather than reload all products.
        main.findViewById(R.id.layout_toggleBtn).performClick();
        Host.runUntil(() -> grid.getChildCount() > 0);
        assertFalse(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("the grid toggle keeps the sale list", 5, grid.getAdapter().getItemCount());
        main.findViewById(R.id.layout_toggleBtn).performClick();
        // Back on tab 0 the grid holds a first page of ten; scrolling to the end loads the second
        // page, which adds two rows and brings the count to twelve.
        tabs.getTabAt(0).select();
        Host.runUntil(() -> grid.getAdapter().getItemCount() == 10 && grid.getChildCount() > 0);
        scrollToEnd(grid);
        Host.runUntil(() -> grid.getAdapter().getItemCount() == 12);

        // Sort choice 1 replaces the list with a fresh first page of ten, cheapest first.
        chooseSort(main.findViewById(R.id.sort_list), 1);
        Host.runUntil(() -> grid.getAdapter().getItemCount() == 10 && "Kaos Kaki Pendek Isi 3".equals(name(grid.getChildAt(0))));
        assertEquals("Termurah", ((TextView) main.findViewById(R.id.sort_text)).getText().toString());
        chooseSort(main.findViewById(R.id.sort_list), 2);
        Host.runUntil(() -> grid.getAdapter().getItemCount() == 10 && "Jaket Bomber Hijau Army".equals(name(grid.getChildAt(0))));
        scrollToEnd(grid);
        // settle also waits for calls in flight to end, so a page requested twice would already
        // have landed before the count is checked.
        settle(() -> grid.getAdapter().getItemCount() >= 12);
        assertEquals("a second sort fetches each page once", 12, grid.getAdapter().getItemCount());

        // The pull to refresh takes effect only while the list is at its top, so the list is first
        // scrolled to position 0.
        grid.scrollToPosition(0);
        Host.runUntil(() -> ((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        pullDown(main.findViewById(R.id.simpleSwipeRefreshLayout));
        Host.runUntil(() -> "Resfresh page...".equals(ShadowToast.getTextOfLatestToast()));

        tabs.getTabAt(1).select();
        main.findViewById(R.id.promoproduk).performClick();
        Host.runUntil(() -> shown(main) instanceof PromoProductsFragment);
        main.onBackPressed();
        Host.runUntil(() -> shown(main) instanceof Home);
        // With Home back from the promo screen, seven seconds of clock must leave the banner on
        // the same page.
        int page = slides.getCurrentItem();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals("the banner of the left screen stops turning", page, slides.getCurrentItem());
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(0).select();
        // With tab 0 selected, the all-products link opens ProductsFragment.
        main.findViewById(R.id.allproduk).performClick();
        Host.runUntil(() -> shown(main) instanceof ProductsFragment);
    }

    @Test
    public void aCategoryOpensItsOwnProducts() {
        MainActivity main = home();
        NavigationView drawer = main.findViewById(R.id.navigationView);
        // performIdentifierAction runs the drawer item's handler as a tap would, without opening
        // the drawer.
        drawer.getMenu().performIdentifierAction(R.id.katalog, 0);
        Host.runUntil(() -> shown(main) instanceof CategoryList && list(main, R.id.categoryRecyclerView).getChildCount() > 0);
        // The Kaos category opens a ProductsFragment that holds only its two products.
        row(list(main, R.id.categoryRecyclerView), "Kaos").performClick();
        Host.runUntil(() -> shown(main) instanceof ProductsFragment && list(main, R.id.products_recycler).getChildCount() > 0);
        RecyclerView products = list(main, R.id.products_recycler);
        assertEquals(Arrays.asList("Kaos Polos Katun Hitam", "Kaos Raglan Abu"), names(products));
        // Sort choice 2 reverses the order of the two rows and stays within the category.
        chooseSort(shown(main).getView().findViewById(R.id.sort_list), 2);
        Host.runUntil(() -> names(products).equals(Arrays.asList("Kaos Raglan Abu", "Kaos Polos Katun Hitam")));

        // Two back presses leave the product list and then the category list.
        main.onBackPressed();
        main.onBackPressed();
        Host.runUntil(() -> shown(main) instanceof Home);
        // Opening all products afterwards must show the full first page of ten, not the category's
        // rows.
        main.findViewById(R.id.allproduk).performClick();
        Host.runUntil(() -> shown(main) instanceof ProductsFragment && list(main, R.id.products_recycler).getChildCount() > 0);
        assertEquals("the full list again", 10, list(main, R.id.products_recycler).getAdapter().getItemCount());
    }

    @Test
    public void productAndPromoListsPageUntilTheLastPageSortToggleAndGoUp() {
        MainActivity main = home();
        main.findViewById(R.id.allproduk).performClick();
        Host.runUntil(() -> shown(main) instanceof ProductsFragment && list(main, R.id.products_recycler).getChildCount() > 0);
        View screen = shown(main).getView();
        RecyclerView products = list(main, R.id.products_recycler);
        View loading = screen.findViewById(R.id.loading_bar);
        // The first scroll loads the second page; the second scroll asks again, that page brings
        // no rows and the loading bar hides; the third scroll must ask for nothing.
        scrollToEnd(products);
        Host.runUntil(() -> products.getAdapter().getItemCount() == 12);
        scrollToEnd(products);
        Host.runUntil(() -> loading.getVisibility() == View.GONE);
        scrollToEnd(products);
        assertEquals("paging stops after the last page", View.GONE, loading.getVisibility());
        assertEquals(12, products.getAdapter().getItemCount());

        chooseSort(screen.findViewById(R.id.sort_list), 1);
        Host.runUntil(() -> products.getAdapter().getItemCount() == 10 && "Kaos Kaki Pendek Isi 3".equals(name(products.getChildAt(0))));
        chooseSort(screen.findViewById(R.id.sort_list), 2);
        Host.runUntil(() -> products.getAdapter().getItemCount() == 10 && "Jaket Bomber Hijau Army".equals(name(products.getChildAt(0))));
        scrollToEnd(products);
        settle(() -> products.getAdapter().getItemCount() >= 12);
        assertEquals("a second sort fetches each page once", 12, products.getAdapter().getItemCount());
        // Under sort 2 the last of the twelve rows is the product that sort 1 put first, so the
        // two sorts give opposite orders across both pages.
        products.scrollToPosition(11);
        Host.runUntil(() -> "Kaos Kaki Pendek Isi 3".equals(name(products.getChildAt(products.getChildCount() - 1))));

        // The layout toggle applies at once, and goUp then scrolls the linear list back to its
        // top.
        screen.findViewById(R.id.layout_toggleBtn).performClick();
        assertFalse(products.getLayoutManager() instanceof GridLayoutManager);
        screen.findViewById(R.id.goUp).performClick();
        Host.runUntil(() -> ((LinearLayoutManager) products.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        main.onBackPressed();
        Host.runUntil(() -> shown(main) instanceof Home);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        main.findViewById(R.id.promoproduk).performClick();
        Host.runUntil(() -> shown(main) instanceof PromoProductsFragment && list(main, R.id.products_recycler).getChildCount() > 0);
        RecyclerView promos = list(main, R.id.products_recycler);
        // The promo list holds five rows.
        assertEquals(5, promos.getAdapter().getItemCount());
        chooseSort(shown(main).getView().findViewById(R.id.sort_list), 1);
        // Sort 1 puts Kaos Polos Katun Hitam first among the promos.
        Host.runUntil(() -> promos.getAdapter().getItemCount() == 5 && "Kaos Polos Katun Hitam".equals(name(promos.getChildAt(0))));
    }

    @Test
    public void searchShowsResultsTheNotFoundTextAndTheNetworkPanel() {
        MainActivity main = home();
        // The search box is bound by ButterKnife, so boundClick moves the clock on until the
        // listener takes clicks again.
        boundClick(main.findViewById(R.id.searchTextView));
        Host.runUntil(() -> shown(main) instanceof SearchProducts);
        View screen = shown(main).getView();
        RecyclerView results = screen.findViewById(R.id.searchProductsRecyclerView);
        search(screen, "kaos");
        // The keyword matches three products; both the adapter count and the child count are
        // checked, so the rows are laid out before their texts are read.
        Host.runUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3 && results.getChildCount() == 3);
        assertTrue(Host.texts(results).containsAll(Arrays.asList("Kaos Polos Katun Hitam", "Kaos Raglan Abu", "Kaos Kaki Pendek Isi 3")));
        assertEquals("a promo shows its struck price", View.VISIBLE,
                row(results, "Kaos Polos Katun Hitam").findViewById(R.id.actualPrice1).getVisibility());

        // A keyword with no match shows the not-found text, with the keyword in front.
        search(screen, "zzz");
        TextView message = screen.findViewById(R.id.defaultMessage);
        Host.runUntil(() -> message.getText().toString().equals("zzz Tidak diketemukan, coba ketik kode lain"));
        assertEquals(View.VISIBLE, message.getVisibility());

        View panel = screen.findViewById(R.id.internetNotAvailable);
        // While offline holds the client's one worker, the search call fails as it would without a
        // network, and the panel shows.
        offline(() -> {
            search(screen, "kaos");
            Host.runUntil(() -> panel.getVisibility() == View.VISIBLE);
        });
        assertEquals("Koneksi Internet tidak ada, cek jaringan internet anda",
                ((TextView) screen.findViewById(R.id.errorText)).getText().toString());
        // Try again hides the panel.
        boundClick(screen.findViewById(R.id.tryAgain));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void productDetailShowsPagerPriceVariantsQuantityAndCopies() {
        MainActivity main = home();
        View detail = openDetail(main, list(main, R.id.products_recycler), "Kemeja Flanel Kotak");
        assertEquals("Kemeja Flanel Kotak", text(detail, R.id.productName));
        // 125000 sell price less the 3000 discount, plus 2000 margin and the 3500 tax band, gives
        // 127500, formatted as rupiah.
        assertEquals(rupiah(125000 - 3000 + 2000 + 3500), text(detail, R.id.price));
        assertEquals("300", text(detail, R.id.berat));
        ViewPager pager = detail.findViewById(R.id.pager);
        // Two images times 500 gives item 1000, and 1000 modulo 2 is 0.
        assertEquals("the pager starts at a multiple of the image count", 2 * 500, pager.getCurrentItem());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.dotsRecyclerView)).getAdapter().getItemCount());
        Host.runUntil(() -> pictures(detail.findViewById(R.id.img1)) == 1 && pictures(detail.findViewById(R.id.img2)) == 1);

        RecyclerView sizes = detail.findViewById(R.id.sizeRecyclerView);
        // The variant chips append stock notes to their labels: stok terbatas on one size and
        // Habis on a sold-out size.
        assertEquals(Arrays.asList("S", "M", "L (stok terbatas)", "XL (Habis)"), Host.texts(sizes));
        TextView order = detail.findViewById(R.id.addToCart);
        row(sizes, "XL (Habis)").findViewById(R.id.size).performClick();
        assertEquals("Habis", order.getText().toString());
        assertFalse("a sold-out variant disables ordering", order.isEnabled());
        row(sizes, "M").findViewById(R.id.size).performClick();
        assertTrue(order.isEnabled());
        // Starting from 1, two plus clicks and one minus click give 2.
        detail.findViewById(R.id.cart_item_quantity_plusBtn).performClick();
        detail.findViewById(R.id.cart_item_quantity_plusBtn).performClick();
        detail.findViewById(R.id.cart_item_quantity_minusBtn).performClick();
        assertEquals("2", text(detail, R.id.quantitykeep));

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // A click on the product name copies the name to the clipboard; copyclip copies a
        // non-empty product text.
        detail.findViewById(R.id.productName).performClick();
        assertEquals("Kemeja Flanel Kotak", clipboard.getText().toString());
        detail.findViewById(R.id.copyclip).performClick();
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);

        main.onBackPressed();
        Host.runUntil(() -> shown(main) instanceof Home && list(main, R.id.products_recycler).getChildCount() > 0);
        // A second product's detail must show its own weight of 200, so nothing carries over from
        // the detail opened before.
        View next = openDetail(main, list(main, R.id.products_recycler), "Kaos Polos Katun Hitam");
        assertEquals("this product's weight, not the previous one's", "200", text(next, R.id.berat));
    }

    @Test
    public void galleryShowsTheImageFullScreenAndSavesIt() {
        MainActivity main = home();
        View detail = openDetail(main, list(main, R.id.products_recycler), "Kemeja Flanel Kotak");
        ViewPager pager = detail.findViewById(R.id.pager);
        // Each page of the pager carries its index as its tag; tag 0 is the first image.
        View page = pager.findViewWithTag(0);
        Host.runUntil(() -> pictures(page) == 1);
        page.findViewById(R.id.image_one).performClick();
        Activity gallery = Host.next(main);
        assertTrue(gallery instanceof OptionalImageFullView);
        assertTrue(Host.describe(gallery), Host.texts(gallery.findViewById(R.id.imageText)).contains("Image 1 of 2"));
        Host.runUntil(() -> pictures(gallery.findViewById(R.id.pager)) > 0);
        // The album is a folder named after the app in external storage; one save must leave
        // exactly one file in it.
        File album = new File(Environment.getExternalStorageDirectory(), gallery.getString(R.string.app_name));
        gallery.findViewById(R.id.saveimage).performClick();
        assertEquals("the picture downloads off the main thread", View.VISIBLE, gallery.findViewById(R.id.progressBar).getVisibility());
        Host.runUntil(() -> "save images sukses di Album".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, album.listFiles().length);
    }

    @Test
    public void shareSaveAndWhatsAppHandTheProductImagesOn() {
        MainActivity main = home();
        View detail = openDetail(main, list(main, R.id.products_recycler), "Kemeja Flanel Kotak");
        Host.runUntil(() -> pictures(detail.findViewById(R.id.img1)) == 1 && pictures(detail.findViewById(R.id.img2)) == 1);

        // Share must wrap one ACTION_SEND_MULTIPLE intent in a chooser, with both loaded images as
        // streams.
        boundClick(detail.findViewById(R.id.addToShare));
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        File album = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
        // Save images writes both images into the album folder and reports it by toast.
        detail.findViewById(R.id.saveimages).performClick();
        assertEquals("save images success", ShadowToast.getTextOfLatestToast());
        assertEquals(2, album.listFiles().length);

        // Installing a package under the chat app's name lets the app find it, so the chat button
        // targets that app's Conversation screen with the product's text and one image.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        detail.findViewById(R.id.chatwa).performClick();
        Intent ask = started(main);
        assertEquals("com.whatsapp.Conversation", started(main).getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ask.getAction());
        assertEquals("com.whatsapp", ask.getPackage());
        assertEquals("6281234567890@s.whatsapp.net", ask.getStringExtra("jid"));
        assertEquals("Kak mau tanya produk ini: Kemeja Flanel Kotak", ask.getStringExtra(Intent.EXTRA_TEXT));
        // The chat carries one image, where the share above carries two.
        assertEquals(1, ask.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void anOrderCarriesTheStockOfTheChosenSize() {
        MainActivity main = LaunchTest.logIn("sari@contoh.id", "sari123");
        // The helpers of CheckoutJobsTest add size M of this product and open the cart; the last
        // cart row is the line just added.
        CheckoutJobsTest.addToCart(main, "Kemeja Flanel Kotak", "M", 1);
        CheckoutJobsTest.openCart(main);
        List<Product> rows = MyCartList.latestResponse.getProducts();
        // The cart row's productColor field carries the stock of the chosen size: 10 for M.
        assertEquals("the stock of size M", "10", rows.get(rows.size() - 1).getProductColor());
    }

    /** Sell price less the supplier discount (not on promos), plus margin and the tax band; promos strike a higher price. */
    @Test
    public void shownPricesFollowDiscountMarginTaxAndPromoAndASoldOutProductCannotBeOrdered() {
        MainActivity main = home();
        RecyclerView grid = list(main, R.id.products_recycler);
        // 125000 less 3000 plus 2000 plus 3500 gives 127500 in the grid, the same as on the detail
        // screen.
        assertEquals(rupiah(125000 - 3000 + 2000 + 3500), text(row(grid, "Kemeja Flanel Kotak"), R.id.price1));
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        Host.runUntil(() -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() > 0);
        View oxford = row(grid, "Kemeja Oxford Putih");
        // A promo gets no supplier discount: 145000 plus 2000 and 3500 gives 150500, and the
        // struck price adds 5000 to make 155500.
        assertEquals(rupiah(145000 + 2000 + 3500), text(oxford, R.id.price1));
        assertEquals(rupiah(145000 + 2000 + 3500 + 5000), text(oxford, R.id.actualPrice1));
        // The list shows the percent and Off on two lines.
        assertEquals("3%\nOff", text(oxford, R.id.discountPercentage1));

        View detail = openDetail(main, grid, "Kaos Polos Katun Hitam");
        // The cheaper product falls in a lower tax band of 1000: 45000 plus 2000 plus 1000 gives
        // 48000, struck at 53000, and the detail shows the percent followed by a trailing space.
        assertEquals(rupiah(45000 + 2000 + 1000), text(detail, R.id.price));
        assertEquals(rupiah(45000 + 2000 + 1000 + 5000), text(detail, R.id.actualPrice));
        assertEquals("9% ", text(detail, R.id.discountPercentage));

        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.cariproduk, 0);
        Host.runUntil(() -> shown(main) instanceof SearchProducts);
        View screen = shown(main).getView();
        RecyclerView results = screen.findViewById(R.id.searchProductsRecyclerView);
        // The keyword kaos kaki matches one product, which is sold out, so its detail shows Habis
        // and ordering is disabled.
        search(screen, "kaos kaki");
        Host.runUntil(() -> results.getAdapter() != null && results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        Host.runUntil(() -> shown(main) instanceof ProductDetail && "Habis".equals(text(shown(main).getView(), R.id.addToCart)));
        assertFalse(shown(main).getView().findViewById(R.id.addToCart).isEnabled());
    }

    /** A store without a WhatsApp number: the message icon of the product and promo lists opens nothing. */
    @Test
    public void theListsMessageIconOpensNothingWithoutTheStoresNumber() {
        ShopServer server = Host.backend();
        // setStoreNumber returns the number it replaced, so the finally block can restore it for
        // later tests after home() has loaded the store data without a number.
        String number = server.setStoreNumber(null);
        MainActivity main;
        try {
            main = home();
        } finally {
            server.setStoreNumber(number);
        }
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        main.findViewById(R.id.allproduk).performClick();
        Host.runUntil(() -> shown(main) instanceof ProductsFragment);
        // messageIcon is a static view on MainActivity; with no number set, its click starts no
        // activity.
        MainActivity.messageIcon.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        Host.runUntil(() -> shown(main) instanceof Home);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        main.findViewById(R.id.promoproduk).performClick();
        Host.runUntil(() -> shown(main) instanceof PromoProductsFragment);
        MainActivity.messageIcon.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- helpers
    /**
     * A click on a view that ButterKnife binds. Its listener takes no click until the main thread has run a
     * task it posts, which waits behind the next frame: the clock moves past it.
     */
    static void boundClick(View view) {
        view.performClick();
        // 100 ms covers both the pending frame and the task posted behind it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Logs in with an account the server knows, then waits until tab 0's product grid shows rows.
     */
    static MainActivity home() {
        MainActivity main = LaunchTest.logIn("budi@contoh.id", "budi123");
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(0).select();
        Host.runUntil(() -> list(main, R.id.products_recycler).getChildCount() > 0);
        return main;
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    static RecyclerView list(MainActivity main, int id) {
        Fragment fragment = shown(main);
        // Falls back to the activity's views when no fragment is in the frame or its view is not
        // created yet.
        return fragment == null || fragment.getView() == null ? main.findViewById(id) : fragment.getView().findViewById(id);
    }

    /** The shown row (or chip) that carries this text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be laid out on screen; otherwise
        // the error lists the texts that are shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Host.texts(list));
    }

    static String name(View row) {
        // Returns null for a missing row, so a wait on getChildAt(0) before layout reads false
        // instead of throwing.
        return row == null ? null : text(row, R.id.productName1);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(name(list.getChildAt(i)));
        }
        return names;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String rupiah(int amount) {
        // The Indonesian currency format yields the same separators and symbol as the app's
        // prices, so expected amounts can be written as plain sums.
        return NumberFormat.getCurrencyInstance(new Locale("in", "ID")).format(amount);
    }

    /** ImageViews under this view that show a picture Glide loaded. */
    static int pictures(View view) {
        // Only a BitmapDrawable counts as 1; an empty view or any other drawable counts as 0.
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() instanceof BitmapDrawable ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += pictures(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    static View openDetail(MainActivity main, RecyclerView list, String product) {
        row(list, product).performClick();
        // Waits for the detail of this very product with its size chips shown, so a previous
        // detail still in place is not taken.
        Host.runUntil(() -> shown(main) instanceof ProductDetail && shown(main).getView() != null
                && text(shown(main).getView(), R.id.productName).equals(product)
                && ((RecyclerView) shown(main).getView().findViewById(R.id.sizeRecyclerView)).getChildCount() > 0);
        return shown(main).getView();
    }

    static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is more than any list here scrolls, so the scroll stops at the end with a
        // positive dy, which the endless scroll listener needs before it asks for a page.
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
    }

    /** Runs until the condition holds and the app's calls to the stand-in have all been answered. */
    static void settle(BooleanSupplier condition) {
        // One check that nothing is in flight is enough here; the idle that follows delivers what
        // the last answer posted.
        Host.runUntil(() -> condition.getAsBoolean() && Host.callsInFlight() == 0);
        ShadowLooper.idleMainLooper();
    }

    static void chooseSort(View sortList, int choice) {
        sortList.performClick();
        ShadowLooper.idleMainLooper();
        // The sort list opens an AlertDialog, and choice is the index of the item clicked in its
        // list.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(choice);
        ShadowLooper.idleMainLooper();
    }

    static void search(View screen, String keyword) {
        EditText box = screen.findViewById(R.id.searchEditText);
        box.setText(keyword);
        // The search runs on the editor's search action, as sent by the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A pull down across the pull-to-refresh layout, as a finger makes it. The layout hands the pull to its
     * listener when its spinner animation ends, which needs drawing the host does not do: the test hands it on.
     */
    static void pullDown(SwipeRefreshLayout layout) {
        long time = SystemClock.uptimeMillis();
        // The finger goes down at y 100 and moves down in 50-pixel steps to 1500, far past the
        // distance the layout needs to start a refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 300, 1500, 0));
        assertTrue("the pull starts the refresh", layout.isRefreshing());
        try {
            // mListener is the layout's private refresh listener; calling its onRefresh does what
            // the end of the animation would do.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent started(Activity activity) {
        Intent intent;
        do {
            // A start may be recorded on the activity or on the application; permission requests
            // are skipped, so the first other start is returned, or null if there is none.
            intent = shadowOf(activity).getNextStartedActivity();
            intent = intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getAction() != null && intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        return intent;
    }

    /**
     * Runs the step while the app's HTTP client can start no call, as with the network gone: its one worker is
     * held, so every call it is handed fails at once.
     */
    static void offline(Runnable step) {
        // OkHttp's dispatcher runs its calls on this executor; the old maximum is restored in the
        // finally block.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Host.appClient().dispatcher().executorService();
        int max = executor.getMaximumPoolSize();
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // With the maximum lowered to one, surplus threads end as they next go idle, and the loop
        // waits until only one is left.
        executor.setMaximumPoolSize(1);
        try {
            while (executor.getPoolSize() > 1) {
                Thread.yield();
            }
            Runnable hold = () -> {
                held.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            };
            // hold keeps the one worker busy until release is counted down, and held confirms it
            // has started before the step runs.
            while (held.getCount() > 0) {
                try {
                    executor.execute(hold);
                    held.await();
                } catch (RejectedExecutionException e) {
                    Thread.sleep(1); // the one worker left is between two waits for work
                }
            }
            // A call the step starts finds no free worker and is rejected, and the client fails
            // that call at once.
            step.run();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            // Releasing the worker first lets it finish before the pool's maximum goes back up.
            release.countDown();
            executor.setMaximumPoolSize(max);
        }
    }
}
