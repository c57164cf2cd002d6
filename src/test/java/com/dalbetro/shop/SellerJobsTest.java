/*
 * Robolectric tests that drive the seller's product upload through the app's screens. The Gallery
 * provider, registered before each test under the media-documents and media authorities, serves
 * PNG files that photo() writes, so URIs from a picker or a share resolve to real images.
 * uploadScreen logs the seed seller in and opens Upload Produk. pick, fillIn and tick fill the
 * form, and submit moves it to the variant form. dialogSays and confirmEndsTheApp then read the
 * outcome; the latter turns a System.exit into a return value. Gallery.files is static and shared
 * by every test, and a URI's number is its index in that list.
 */
package com.dalbetro.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.WelcomeActivity;
import com.dalbetro.shop.Fragments.ProductDetail;
import com.dalbetro.shop.Fragments.ProductVariantFragment;
import com.dalbetro.shop.Fragments.UploadProduk;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29-J31: a seller uploads a product with its variants, from the drawer or by sharing images into the app. */
@RunWith(RobolectricTestRunner.class)
public class SellerJobsTest {

    /** The phone's gallery behind the picker's document URIs and the media store: image files the test made. */
    public static class Gallery extends ContentProvider {
        /**
         * A URI's number is this list's index of its file, so the shown code only ever appends,
         * which keeps every URI made earlier pointing at its file.
         */
        static final List<File> files = new ArrayList<>();

        /**
         * Reads the number after the last colon of the URI's last segment. A document id "image:3"
         * gives files.get(3). A media store URI ending "/3" has no colon, so indexOf gives -1,
         * substring(0) keeps "3", and it gives the same file.
         */
        static File file(Uri uri) {
            String id = uri.getLastPathSegment();
            return files.get(Integer.parseInt(id.substring(id.indexOf(':') + 1)));
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider loaded, so the resolver sends
            // queries to it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row, one DATA column holding the file's path, which is the column a reader asks
            // for to find an image's file on disk.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // When the caller passes selection args, the first one is read as the file's index;
            // otherwise the URI itself names the file through file().
            cursor.addRow(new Object[]{(args == null ? file(uri) : files.get(Integer.parseInt(args[0]))).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, which is the format photo() writes.
            return "image/png";
        }

        /**
         * Writes are not served: insert gives back no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void gallery() {
        // Both authorities map to the same class, so document URIs from photo() and media store
        // URIs from media() reach this one list of files.
        Robolectric.setupContentProvider(Gallery.class, "com.android.providers.media.documents");
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** A photo taken on the phone, as the picker hands it on. */
    static Uri photo() throws IOException {
        // A real 80x60 PNG, so image decoders get a valid picture; the file is deleted when the
        // JVM exits.
        File file = File.createTempFile("foto", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", file);
        // The file is added before the URI is built, so its index is size - 1; the first photo of
        // a run gets "image:0".
        Gallery.files.add(file);
        return readable(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:" + (Gallery.files.size() - 1)));
    }

    /** The same photo as a gallery app hands it on: a plain media store URI. */
    static Uri media(Uri photo) {
        // Finds the index of the same file and appends it to the external images URI; file()
        // resolves that URI through its no-colon path.
        int id = Gallery.files.indexOf(Gallery.file(photo));
        return readable(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
    }

    /** What the gallery's provider hands to a reader (Glide) of the URI. */
    static Uri readable(Uri uri) {
        // The shadow resolver calls this supplier whenever a stream is opened for the URI, and
        // each call opens a new FileInputStream, because the provider itself has no openFile.
        File file = Gallery.file(uri);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so a missing file surfaces as an
                // unchecked one.
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    static Fragment shown(MainActivity main) {
        // Null until a fragment has been put in the frame.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** A tap, then a frame: ButterKnife re-arms its clicks by a post that waits behind the layout a tap asks for. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling moves Robolectric's main-looper clock, not real time, so the 100 ms costs nothing
        // on the wall clock.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The seed seller logs in and opens Upload Produk from the drawer; its three chip lists load. */
    static MainActivity uploadScreen() {
        MainActivity main = LaunchTest.logIn("sari@contoh.id", "sari123");
        NavigationView drawer = main.findViewById(R.id.navigationView);
        // Performs the drawer action only once its item shows, so the action is never run on a
        // hidden item.
        Host.runUntil(() -> drawer.getMenu().findItem(R.id.uploadProduk).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.uploadProduk, 0);
        // All three chip lists must have rows on screen, because tick() only searches the rows
        // that are laid out.
        Host.runUntil(() -> shown(main) instanceof UploadProduk && chips(main, R.id.kategoriRecyclerView) > 0
                && chips(main, R.id.sizeRecyclerView) > 0 && chips(main, R.id.colorRecyclerView) > 0);
        return main;
    }

    static int chips(MainActivity main, int list) {
        // Counts the children laid out now, not the adapter's items.
        return ((RecyclerView) main.findViewById(list)).getChildCount();
    }

    /** Taps the chip with this label. */
    static void tick(MainActivity main, int list, String label) {
        RecyclerView chips = main.findViewById(list);
        // Only attached rows are searched, so a label that is scrolled out of view ends in the
        // AssertionError.
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = chips.getChildAt(i).findViewById(R.id.size);
            if (chip.getText().toString().equals(label)) {
                chip.performClick();
                // Waits for the relayout the tap asks for, so the next tick sees updated rows.
                Host.runUntil(() -> !chips.isLayoutRequested());
                return;
            }
        }
        // The message lists every label on screen, to show what was there instead.
        throw new AssertionError(label + " not in " + Host.texts(chips));
    }

    static boolean hasPhoto(MainActivity main, int slot) {
        ImageView image = main.findViewById(slot);
        // A placeholder or any drawable that is not bitmap-backed counts as no photo.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
    }

    /** addimg, then the picker answers with these photos (none: the user backs out of it). */
    static void pick(MainActivity main, Uri... photos) {
        click(main, R.id.addimg);
        // The first activity started after the tap must be the chooser; its intent is the one the
        // result answers.
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, asked.getAction());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Dexter's permission screen, asked for when the screen opened, stays unanswered.
        }
        Intent result = new Intent();
        if (photos.length == 1) {
            // A single picture comes back as the result's data.
            result.setData(photos[0]);
        } else if (photos.length > 0) {
            // Several photos go in ClipData: newRawUri takes the first with an empty label, and
            // each further photo is added as an item.
            ClipData clip = ClipData.newRawUri("", photos[0]);
            for (int i = 1; i < photos.length; i++) {
                clip.addItem(new ClipData.Item(photos[i]));
            }
            result.setClipData(clip);
        }
        // No photos means RESULT_CANCELED with an empty intent, as when the user backs out of the
        // picker.
        shadowOf(main).receiveResult(asked, photos.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        // Only slots one and two are checked; with a single photo the second slot is not waited
        // for.
        if (photos.length > 0) {
            // Each slot's progress bar goes when its full picture (after a thumbnail) is in.
            Host.runUntil(() -> hasPhoto(main, R.id.img1)
                    && main.findViewById(R.id.progressBar3).getVisibility() == View.GONE
                    && (photos.length == 1 || hasPhoto(main, R.id.img2)
                    && main.findViewById(R.id.progressBar4).getVisibility() == View.GONE));
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Two photos, name, description, weight, category Kemeja, sizes M and L, colour Hitam. */
    static void fillIn(MainActivity main, String name) throws IOException {
        // Two fresh photos meet the form's minimum of two, which the validation test shows.
        pick(main, photo(), photo());
        type(main, R.id.namaProduk, name);
        type(main, R.id.descProdukText, "Batik tulis\nbahan katun");
        type(main, R.id.beratText, "0.4");
        // A second tick of the same label unticks it, as the validation test relies on when it
        // ticks Kemeja again.
        tick(main, R.id.kategoriRecyclerView, "Kemeja");
        tick(main, R.id.sizeRecyclerView, "M");
        tick(main, R.id.sizeRecyclerView, "L");
        tick(main, R.id.colorRecyclerView, "Hitam");
    }

    static void submit(MainActivity main) {
        click(main, R.id.setvarian);
        // setvarian only swaps the screen when every check passes, so a failed check here times
        // out in Host.runUntil.
        Host.runUntil(() -> shown(main) instanceof ProductVariantFragment);
    }

    /** The stock and price fields of the variant form, in the order shown. */
    static List<EditText> fields(MainActivity main) {
        // Only direct EditText children are kept and labels are skipped. Each variant gives a
        // stock field and then a price field, so Hitam with L and M gives four fields: 0 and 1 for
        // L, 2 and 3 for M.
        LinearLayout rows = main.findViewById(R.id.customOptionLL);
        List<EditText> fields = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof EditText) {
                fields.add((EditText) rows.getChildAt(i));
            }
        }
        return fields;
    }

    /** Waits for a dialog showing this text and returns all the texts of the dialogs shown. */
    static String dialogSays(String text) {
        try {
            // dialogs() returns a String, so this contains() is a substring match over the joined
            // texts.
            Host.runUntil(() -> dialogs().contains(text));
        } catch (AssertionError e) {
            // The timeout is rethrown with the dialogs shown and the latest toast, to say what
            // appeared instead.
            throw new AssertionError(text + " not in " + dialogs() + ", toast " + ShadowToast.getTextOfLatestToast(), e);
        }
        return dialogs();
    }

    static String dialogs() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown and then dismissed are skipped.
            if (dialog.isShowing()) {
                texts.addAll(Host.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts.toString();
    }

    /** Taps the confirm button of the dialog that shows this text; whether the app then ends its process. */
    static boolean confirmEndsTheApp(String text) {
        SecurityManager before = System.getSecurityManager();
        // While this manager is installed every permission is allowed, and only exit is turned
        // into an exception.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // A System.exit reached from the click unwinds back here as this exception and
                // ends as true below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Unlike dialogSays, this match is on a whole text element, and the confirm button
                // of every matching dialog is tapped.
                if (dialog.isShowing() && Host.texts(dialog.getWindow().getDecorView()).contains(text)) {
                    dialog.findViewById(R.id.confirm_button).performClick();
                }
            }
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            // The earlier manager comes back whether a click exited or not, so later tests can
            // exit or check permissions as before.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void uploadProductOpensTheVariantFormForEachTickedColourAndSize() throws IOException {
        MainActivity main = uploadScreen();
        fillIn(main, "Kemeja Batik Tulis");
        submit(main);
        List<String> form = Host.texts(main.findViewById(R.id.layout));
        assertTrue(form.toString(), form.contains("Produk ID : " + UploadProduk.productId));
        // Texts follow the colour, with sizes listed L then M, though M was ticked first.
        int colour = form.indexOf("Hitam");
        assertEquals(form.toString(), List.of("Hitam", "Ukuran: L", "Ukuran: M"), form.subList(colour, colour + 3));
        // One colour with two sizes makes two variants, each with a stock and a price field.
        assertEquals(4, fields(main).size());
    }

    @Test
    public void variantStockAndPriceSavedPutTheProductInTheCatalogue() throws IOException {
        try {
            // The finally removes the product even when an assertion fails, so later tests see the
            // catalogue without it.
            uploadAndFindInTheCatalogue();
        } finally {
            // Other tests share the stand-in's catalogue.
            Backend.server().removeProduct("Kemeja Lurik Tenun");
        }
    }

    private static void uploadAndFindInTheCatalogue() throws IOException {
        MainActivity main = uploadScreen();
        fillIn(main, "Kemeja Lurik Tenun");
        // The variant form on a phone set to Indonesian, which groups with dots and writes decimals after a comma.
        Locale phone = Locale.getDefault();
        // The default locale is set before submit, so the variant form is built and formatted
        // under it; it is restored once the success dialog shows.
        Locale.setDefault(new Locale("in", "ID"));
        submit(main);
        fields(main).get(0).setText("7");
        fields(main).get(1).setText("189500");
        // copyall copies the first variant's stock and price into the others.
        click(main, R.id.copyall);
        List<EditText> fields = fields(main);
        assertEquals("7", fields.get(2).getText().toString());
        // Field 3 is compared with field 1's text rather than "189500", since the Indonesian
        // locale may have formatted the price.
        assertEquals(fields.get(1).getText().toString(), fields.get(3).getText().toString());
        click(main, R.id.save);
        dialogSays("Upload produk Sukses !");
        Locale.setDefault(phone);
        // Back to the main menu: Android destroys the finished screen, and the product stays on sale.
        assertFalse(confirmEndsTheApp("Kembali ke Menu Utama"));
        Intent menu = shadowOf(main).getNextStartedActivity();
        // The dialog's confirm starts a new MainActivity rather than exiting.
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(main), "controller")).pause().stop().destroy();
        // Waits for every network call to finish before a fresh launch reads the catalogue.
        Host.runUntil(() -> Host.callsInFlight() == 0);

        MainActivity again = Host.followTo(Robolectric.buildActivity(WelcomeActivity.class).setup().get(),
                MainActivity.class, new ArrayList<>());
        RecyclerView products = again.findViewById(R.id.products_recycler);
        // The test expects the new upload to be the first row of the product list.
        Host.runUntil(() -> products.getChildCount() > 0);
        View row = products.getChildAt(0);
        assertTrue(Host.texts(row).toString(), Host.texts(row).contains("Kemeja Lurik Tenun"));
        row.performClick();
        Host.runUntil(() -> shown(again) instanceof ProductDetail
                && Host.texts(shown(again).getView()).contains("Kemeja Lurik Tenun"));
        // Variants show on the detail page as colour and size, such as "Hitam M".
        Host.runUntil(() -> Host.texts(shown(again).getView().findViewById(R.id.sizeRecyclerView)).contains("Hitam M"));
        assertTrue(Host.texts(shown(again).getView()).contains("Hitam L"));
    }

    @Test
    public void imagesSharedIntoTheAppOpenUploadProdukWithThem() throws IOException {
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(photo());
        photos.add(photo());
        try {
            MainActivity main = LaunchTest.logIn("sari@contoh.id", "sari123");
            // An ACTION_SEND_MULTIPLE share with both URIs in EXTRA_STREAM, as a gallery app sends
            // it.
            MainActivity shared = (MainActivity) Host.start(new Intent(main, MainActivity.class)
                    .setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos));
            Host.runUntil(() -> shown(shared) instanceof UploadProduk
                    && hasPhoto(shared, R.id.img1) && hasPhoto(shared, R.id.img2)
                    && chips(shared, R.id.sizeRecyclerView) > 0 && chips(shared, R.id.colorRecyclerView) > 0);
            // describe() must show the seller's login line, proving the shared screen runs as the
            // signed-in user.
            assertTrue(Host.describe(shared), Host.describe(shared).contains("User Login : (sari@contoh.id)"));

            type(shared, R.id.namaProduk, "Kaos Sablon Kiriman");
            type(shared, R.id.descProdukText, "Sablon plastisol");
            type(shared, R.id.beratText, "0.2");
            // One size and one colour make one variant, so the form has only two fields.
            tick(shared, R.id.sizeRecyclerView, "XL");
            tick(shared, R.id.colorRecyclerView, "Putih");
            submit(shared);
            fields(shared).get(0).setText("12");
            fields(shared).get(1).setText("65000");
            click(shared, R.id.save);
            dialogSays("Exit dari aplikasi");
            // The shared upload ends with an exit dialog whose confirm calls System.exit.
            assertTrue(confirmEndsTheApp("Exit dari aplikasi"));
        } finally {
            // A shared upload ends by leaving the app, whose process takes these along.
            UploadProduk.hasPhotos = 0;
            MainActivity.loadingFlag = false;
            MainActivity.sharedUris.clear();
            Backend.server().removeProduct("Kaos Sablon Kiriman");
        }
    }

    @Test
    public void imagesSharedByABuyerLeaveHimWhereHeWas() throws IOException {
        // Cleared first so the wait below waits for this launch's answer, not an earlier one.
        MainActivity.response = null;
        MainActivity buyer = LaunchTest.logIn("budi@contoh.id", "budi123");
        // Each MainActivity asks userlevel once; its answer lands in MainActivity.response.
        Host.runUntil(() -> MainActivity.response != null);
        // Cleared again, so the second wait is for the shared activity's own userlevel answer.
        MainActivity.response = null;
        MainActivity refused = (MainActivity) Host.start(new Intent(buyer, MainActivity.class)
                .setAction(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, photo()));
        Host.runUntil(() -> MainActivity.response != null);
        // An extra second of looper time gives any delayed switch to Upload Produk the chance to
        // happen before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(shown(refused) instanceof UploadProduk);
        NavigationView drawer = refused.findViewById(R.id.navigationView);
        assertFalse(drawer.getMenu().findItem(R.id.uploadProduk).isVisible());
    }

    @Test
    public void submitNeedsTwoPhotosTheThreeFieldsAndATickedCategoryColourAndSize() throws IOException {
        MainActivity main = uploadScreen();
        RecyclerView.Adapter<?> categories = ((RecyclerView) main.findViewById(R.id.kategoriRecyclerView)).getAdapter();
        // tryAgain reloads the screen; the profile layout shows and the login layout hides.
        click(main, R.id.tryAgain);
        assertEquals(View.VISIBLE, main.findViewById(R.id.profileLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loginLayout).getVisibility());
        // The reload puts in a new adapter, so the wait compares identities and not row counts.
        Host.runUntil(() -> ((RecyclerView) main.findViewById(R.id.kategoriRecyclerView)).getAdapter() != categories
                && chips(main, R.id.kategoriRecyclerView) > 0);

        fillIn(main, "Kemeja Tanpa Foto");
        // After backing out of the picker, the test expects the two photos from fillIn to count no
        // more.
        pick(main);
        click(main, R.id.setvarian);
        assertEquals("Foto Produk belum dipilih, minimal 2 foto produk untuk di-add image !", ShadowToast.getTextOfLatestToast());
        // One photo through a plain media store URI still falls short of two.
        pick(main, media(photo()));
        click(main, R.id.setvarian);
        assertEquals("Foto Produk belum dipilih, minimal 2 foto produk untuk di-add image !", ShadowToast.getTextOfLatestToast());

        pick(main, photo(), photo());
        // A weight of a single space is refused with a field error instead of a toast.
        type(main, R.id.beratText, " ");
        click(main, R.id.setvarian);
        assertEquals("Mohon ini diisi", ((EditText) main.findViewById(R.id.beratText)).getError());

        type(main, R.id.beratText, "0.4");
        // All and Kemeja are both toggled, and the test expects no category left ticked after
        // that.
        tick(main, R.id.kategoriRecyclerView, "All");
        tick(main, R.id.kategoriRecyclerView, "Kemeja");
        click(main, R.id.setvarian);
        assertEquals("Mohon Dilengkapi Kategori produk", ShadowToast.getTextOfLatestToast());
        tick(main, R.id.kategoriRecyclerView, "Kaos");
        // Hitam was ticked in fillIn, so this tick leaves no colour ticked.
        tick(main, R.id.colorRecyclerView, "Hitam");
        click(main, R.id.setvarian);
        assertEquals("Mohon Dilengkapi Varian Warna produk !", ShadowToast.getTextOfLatestToast());
        // M and L were ticked in fillIn, so these ticks leave no size; the check order is photos,
        // weight, category, colour, size.
        tick(main, R.id.sizeRecyclerView, "M");
        tick(main, R.id.sizeRecyclerView, "L");
        tick(main, R.id.colorRecyclerView, "Putih");
        click(main, R.id.setvarian);
        assertEquals("Mohon Dilengkapi Varian Ukuran produk !", ShadowToast.getTextOfLatestToast());
        // After a second of looper time the screen is still Upload Produk, so no failed check
        // moved on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(main) instanceof UploadProduk);
    }

    @Test
    public void submitWithTheNetworkGoneShowsTheNetworkPanel() throws IOException {
        MainActivity main = uploadScreen();
        fillIn(main, "Kemeja Tanpa Sinyal");
        View panel = main.findViewById(R.id.internetNotAvailable);
        // The click and the loop run inside CatalogueJobsTest.offline, which keeps the network off
        // for the block.
        CatalogueJobsTest.offline(() -> {
            main.findViewById(R.id.setvarian).performClick();
            // A frame and a task at a time: a send that failed and goes again at once never lets the main thread idle.
            for (int task = 0; task < 1000 && panel.getVisibility() != View.VISIBLE; task++) {
                // 16 ms is about one frame. The cap of 1000 tasks ends the loop if the panel never
                // shows, and the assert below then reports it.
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        });
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The failed send keeps the seller on Upload Produk.
        assertTrue(shown(main) instanceof UploadProduk);
    }

    @Test
    public void variantFormNeedsAStockAndAPriceAndARefusedUploadDeletesTheProduct() throws IOException {
        MainActivity main = uploadScreen();
        fillIn(main, "Kemeja Belang Dua");
        submit(main);
        // The id is read right after submit, because the refusal dialog names it.
        String id = UploadProduk.productId;
        click(main, R.id.save);
        // With every field empty, save is refused with a toast and no dialog.
        assertEquals("Data stok dan Harga produk kosong", ShadowToast.getTextOfLatestToast());
        fields(main).get(0).setText("3");
        click(main, R.id.save);
        // A stock alone, with no price, gets the same toast.
        assertEquals("Data stok dan Harga produk kosong", ShadowToast.getTextOfLatestToast());

        fields(main).get(1).setText("99000");
        click(main, R.id.save);
        // A first variant that is complete while the second is empty gets a failure dialog asking
        // for stock and price on each variant.
        assertTrue(dialogSays("Gagal upload produk").contains("Isi stok dan harga setiap varian"));

        click(main, R.id.copyall);
        click(main, R.id.save);
        // With every variant filled, the test expects a dialog saying the product is not
        // registered.
        dialogSays("Produk " + id + " belum terdaftar");
    }
}
