/*
 * Shows one product's detail screen. A product id, taken from the arguments or from the static
 * productList, is fetched through SecureApiClient, and a matching ready-stock result fills the
 * image pager, thumbnails, filtered description, computed price and variant list. The price is
 * built from settings and a five-bracket tax table kept in SplashScreen, then stored in static
 * fields that addProductToCart sends. Both network calls share retryCount and retry from onFailure
 * until it passes 3, then show the offline view. The sharing, saving and WhatsApp actions read
 * bitmaps back from imageViews, so they need bindImageViews and Glide to have finished.
 */
package com.dalbetro.shop.Fragments;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.ColorListAdapter;
import com.dalbetro.shop.Adapters.DotsAdapter;
import com.dalbetro.shop.Adapters.ImagePagerAdapter;
import com.dalbetro.shop.Adapters.SizeListAdapter;
import com.dalbetro.shop.MVP.AddToWishlistResponse;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Fragment whose state is split between instance fields and public static fields. The static ones,
 * such as productId, finalPrice and productWeight, hold the values of the most recently loaded
 * instance, and those are the values the cart request reads.
 */
public class ProductDetail extends Fragment {
    /**
     * Products supplied before this screen opens. When the screen is not opened from a
     * notification, the entry at the "position" argument supplies productId and the promo flag. An
     * out-of-range position throws inside the guarded block in onCreateView, so no load starts.
     */
    public static List<Product> productList = new ArrayList<>();

    /**
     * Current order quantity. In this class it changes only in the plus and minus handlers, and it
     * starts at the int default 0 unless set elsewhere.
     */
    public static int quantity;
    /**
     * stockCount is read by the quantity handlers and the add-to-cart check but is not assigned in
     * this class. bindProductDetails sets productWeight in grams and finalPrice as the sale price
     * text. orderQuantity is the value addProductToCart sends.
     */
    public static String productWeight, productName, stockCount, orderQuantity, finalPrice;
    /**
     * These static view references are reassigned each time onCreateView runs, so they point at
     * the newest instance's views.
     */
    public static TextView quantityLabel;
    public static Button addToCartButton;
    public static TextView cartCountView;
    private ImageButton quantityPlusButton;
    private ImageButton quantityMinusButton;
    /**
     * Image URLs that drive the pager, the dot count and the thumbnail loop. bindProductDetails
     * appends to it from imageUrls, and its size is the loop bound for saving and sharing.
     */
    ArrayList<String> pagerItems = new ArrayList<>();
    View rootView;
    /**
     * Main content area. showNoInternet hides it and the retry button shows it again.
     */
    @BindView(R.id.produkdetaillayout)
    LinearLayout produkdetaillayout;
    /**
     * Index into productList taken from the "position" argument.
     */
    int position;
    /**
     * Product returned by getProductDetail. It stays null until the first successful response and
     * is read by the cart request and the WhatsApp share text.
     */
    Product product;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    /**
     * From here on, field names and ids no longer line up (img6 is bound to R.id.img7, and so on),
     * and R.id.img6 is bound to the field wa instead. bindImageViews looks the views up by the
     * same ids.
     */
    @BindView(R.id.img7)
    ImageView img6;
    @BindView(R.id.img8)
    ImageView img7;
    @BindView(R.id.img9)
    ImageView img8;
    @BindView(R.id.img10)
    ImageView img9;
    @BindView(R.id.img11)
    ImageView img10;
    @BindView(R.id.img13)
    ImageView img11;
    @BindView(R.id.img14)
    ImageView img12;

    /**
     * One progress bar per thumbnail slot, in the same order as imageViews. progressBar13 shares
     * R.id.progressBar2 with the progressBar2 field further down.
     */
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.progressBar5)
    ProgressBar progressBar5;
    @BindView(R.id.progressBar6)
    ProgressBar progressBar6;
    @BindView(R.id.progressBar7)
    ProgressBar progressBar7;
    @BindView(R.id.progressBar9)
    ProgressBar progressBar8;
    @BindView(R.id.progressBar10)
    ProgressBar progressBar9;
    @BindView(R.id.progressBar11)
    ProgressBar progressBar10;
    @BindView(R.id.progressBar12)
    ProgressBar progressBar11;
    @BindView(R.id.progressBar13)
    ProgressBar progressBar12;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar13;
    @BindView(R.id.textProgressbar)
    ProgressBar progressBar14;

    /**
     * Wrapper for each thumbnail slot. Slots that receive an image become visible and clickable in
     * bindImageViews.
     */
    @BindView(R.id.Layoutimga)
    RelativeLayout layoutimg1;
    @BindView(R.id.Layoutimgb)
    RelativeLayout layoutimg2;
    @BindView(R.id.Layoutimgc)
    RelativeLayout layoutimg3;
    @BindView(R.id.Layoutimgd)
    RelativeLayout layoutimg4;
    @BindView(R.id.Layoutimge)
    RelativeLayout layoutimg5;
    @BindView(R.id.Layoutimgg)
    RelativeLayout layoutimg6;
    @BindView(R.id.Layoutimgh)
    RelativeLayout layoutimg7;
    @BindView(R.id.Layoutimgi)
    RelativeLayout layoutimg8;
    @BindView(R.id.Layoutimgj)
    RelativeLayout layoutimg9;
    @BindView(R.id.Layoutimgk)
    RelativeLayout layoutimg10;
    @BindView(R.id.Layoutimgl)
    RelativeLayout layoutimg11;
    @BindView(R.id.Layoutimgm)
    RelativeLayout layoutimg12;
    /**
     * The order of these ids fixes the indexes used below. get(0) is the name, 1 the price, 4 the
     * stock-out label and 6 the weight. get(2), bound to kodeProduct, shows the struck-through
     * promo price. get(3) is the discount percent. get(7), bound to modalPrice, shows the
     * quantity.
     */
    @BindViews({R.id.productName, R.id.productPrice, R.id.kodeProduct, R.id.percentDiscount, R.id.stockOut,
            R.id.desc, R.id.produkWeight, R.id.modalPrice, R.id.qty})
    List<TextView> textViews;

    /**
     * The size card stays visible only when the product has variants. The variant checks in the
     * quantity and cart handlers test its visibility.
     */
    @BindView(R.id.size_cardview)
    CardView sizeCardView;
    @BindView(R.id.color_cardview)
    CardView colorCardView;
    @BindView(R.id.size_recyclerview)
    RecyclerView sizeRecyclerView;
    @BindView(R.id.color_recyclerview)
    RecyclerView colorRecyclerView;
    @BindView(R.id.discountpercentageLayout)
    RelativeLayout discountPercentageLayout;

    @BindView(R.id.cart)
    ImageView cart;

    @BindView(R.id.dotsrecyclerView)
    RecyclerView dotsRecyclerView;

    @BindView(R.id.no_img)
    ImageView noImageAdded;

    /**
     * App name, used as the folder name for images saved to external storage.
     */
    @BindString(R.string.app_name)
    String app_name;

    Activity activity;
    /**
     * Set true by any successful response and false by any failure. The share action refuses to
     * run while it is false.
     */
    boolean connected;

    /**
     * Replaced with a new adapter on every showDots call.
     */
    DotsAdapter dotsAdapter;
    ViewPager imagePager;

    @BindView(R.id.bottom_cardview)
    CardView bottomCardView;

    ImageView backButton;
    ImageView whatsappButton;
    TextView productNameView;
    /**
     * Bitmap most recently compressed for a share or chat action.
     */
    Bitmap shareBitmap;
    FloatingActionButton saveImagesButton;
    Button shareButton;
    TextView copyButton;
    TextView chatButton;

    /**
     * Both permissions are requested together, with request code 1, by requestStoragePermission.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks for the storage permissions only when write access is not yet granted. It returns
     * without waiting for the user's answer, and this class does not handle the result.
     */
    public static void requestStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
        }
    }

    /**
     * Reports whether the package is installed by asking PackageManager for its info;
     * NameNotFoundException means it is absent. Used by openWhatsappChat.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = requireActivity().getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Method to check if an app is installed
    private boolean isAppInstalled(String packageName) {
        // Same lookup as isPackageInstalled but through requireContext, which throws
        // IllegalStateException if the fragment is not attached. Used by the two WhatsApp chat
        // buttons.
        PackageManager pm = requireContext().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Content URIs built by the last share or chat action. Each of those actions clears the list
     * before filling it.
     */
    ArrayList<Uri> shareUris = new ArrayList<>();
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * URLs from the loaded product's images. bindImageViews loads from it by index, while
     * pagerItems supplies the loop bound.
     */
    List<String> imageUrls = new ArrayList<>();
    {
        // The instance initializer runs at construction, before ButterKnife.bind in onCreateView,
        // so the arrays receive whatever the fields hold at that moment. bindImageViews later
        // stores views found in rootView into slots 0 to 9.
        imageViews = new ImageView[]{img1, img2, img3, img4, img5, img6, img7, img8, img9, img10, img11, img12};
        progressBars = new ProgressBar[]{progressBar3, progressBar4, progressBar5, progressBar6, progressBar7, progressBar8, progressBar9, progressBar10, progressBar11, progressBar12, progressBar13, progressBar14};
        imageLayouts = new RelativeLayout[]{layoutimg1, layoutimg2, layoutimg3, layoutimg4, layoutimg5, layoutimg6, layoutimg7, layoutimg8, layoutimg9, layoutimg10, layoutimg11, layoutimg12};
    }

    /**
     * Attempt counter shared by loadProductDetail and addProductToCart. Each call adds one, a
     * success does not reset it, and showNoInternet sets it back to 0. Starting from 0, a call
     * that keeps failing runs with counts 1, 2, 3 and 4 and gives up after the fourth failure.
     */
    int retryCount = 0;
    @BindView(R.id.sharebutton)
    RelativeLayout layoutshareimg;
    /**
     * Chooses the pricing path: true skips the supplier discount and shows the promo price.
     * onCreateView sets it after enqueueing the load, which is early enough because Retrofit
     * delivers the response on the main thread after onCreateView returns.
     */
    boolean isPromo = false;
    /**
     * Sends the cart request with the chosen variant and the quantity, weight and price held in
     * static fields, showing a blocking spinner until a callback runs. The variant name and stock
     * come from the parallel variant lists at SizeListAdapter.selectedPosition; -1 means none
     * chosen, which sends empty strings.
     */
    private void addProductToCart() {
        retryCount = retryCount + 1;

        String variantName = "";
        String variantStock = "";

        try {
            // If the index is past the end of variantNames, the exception is swallowed and
            // variantName stays empty.
            if (SizeListAdapter.selectedPosition != -1) {
                variantName = variantNames.get(SizeListAdapter.selectedPosition);
            }
        }catch (Exception e){

        }

        try {
            // The selected variant's index is used into variantStocks. An out-of-range
            // value leaves variantStock empty.
            if (SizeListAdapter.selectedPosition != -1) {
                variantStock = variantStocks.get(SizeListAdapter.selectedPosition);
            }
        }catch (Exception e){

        }

        // The spinner is not cancellable, so it stays up until onResponse or onFailure dismisses
        // it.
        final KProgressHUD progressDialog = KProgressHUD.create(requireActivity());
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel("Mohon tunggu...");
        progressDialog.setCancellable(false);
        progressDialog.setAnimationSpeed(2);
        progressDialog.setDimAmount(0.5f);
        progressDialog.show();
        // The first product image's thumbnail URL is sent. The product must be loaded and have at
        // least one image, or get(0) throws before the request is made.
        SecureApiClient.getService().addToCart(SplashScreen.token,
                productId, MainActivity.userId, orderQuantity, variantName, variantStock,
                productName, SplashScreen.supplierName,
                productWeight,
                finalPrice, product.getImagesProduk().get(0).getURL_thumb(),
                SplashScreen.appStoreName).enqueue(new Callback<AddToWishlistResponse>() {
            @Override
            public void onResponse(Call<AddToWishlistResponse> call, Response<AddToWishlistResponse> response) {
                progressDialog.dismiss();
                // The success field is a string compared without case. "true" switches the button
                // to its cart label and refreshes the badge. "gagal" shows the server message.
                // "login" opens Login. "verify", "null" or an empty value open
                // AccountVerification. Any other value shows nothing.
                if (response.isSuccessful()) {
                    connected = true;
                    if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        // After this change the addToCart click no longer matches "Order", so the
                        // next tap opens MyCartList instead of adding the product again.
                        addToCartButton.setText("Lihat Cart");
                        DialogHelper.refreshProductCartBadge(getActivity(), true);
                        DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", SweetAlertDialog.SUCCESS_TYPE);

                    } else if (response.body().getSuccess().equalsIgnoreCase("gagal")) {
                        DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", -2);

                    } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                        DialogHelper.openActivity(getActivity(), Login.class);
                        DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", SweetAlertDialog.WARNING_TYPE);
                    }else if (response.body().getSuccess().equalsIgnoreCase("verify")||
                            response.body().getSuccess().equalsIgnoreCase("null")||
                            response.body().getSuccess().equalsIgnoreCase("")) {
                        DialogHelper.openActivity(getActivity(), AccountVerification.class);
                        DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", SweetAlertDialog.WARNING_TYPE);
                    }
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AddToWishlistResponse> call, Throwable t) {
                progressDialog.dismiss();
                connected = false;
                // The retry calls the method itself, which raises retryCount and shows a new
                // spinner. Once the count passes 3 (for example 4 after the fourth attempt), the
                // offline view is shown instead.
                if (retryCount > 3) {
                    showNoInternet();
                } else {
                    try {
                        addProductToCart();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        connected = false;
                        Toast.makeText(getActivity(), "Jaringan internet tidak tersedia", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Currency format for the Indonesian locale, used for every price shown on this screen.
     */
    Locale locale = new Locale("in", "ID");
    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    /**
     * Fetches the product by productId using the supplier credentials held in SplashScreen. The
     * add button stays hidden until a response arrives, so it cannot be tapped before the product
     * is known.
     */
    private void loadProductDetail() {
        retryCount = retryCount+1;
        progressBar1.setVisibility(VISIBLE);
        addToCartButton.setVisibility(GONE);
        SecureApiClient.getService().getProductDetail(SplashScreen.supplierUserId, SplashScreen.token,
                SplashScreen.supplierToken, productId, SplashScreen.supplierName).enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                progressBar1.setVisibility(GONE);
                if (response.isSuccessful()) {
                    connected = true;
                    try {
                        product = response.body();
                        // The response is used only if its id equals the requested one, ignoring
                        // case. Otherwise a not-found toast appears and nothing is bound.
                        if (product.getProductId().equalsIgnoreCase(productId)) {
                            addToCartButton.setVisibility(VISIBLE);
                            // Any product type other than "Ready Stock" marks the item "Habis" and
                            // disables the button. In that case the images, description and price
                            // are not bound.
                            if (!product.getProductType().equalsIgnoreCase("Ready Stock")) {
                                textViews.get(4).setText("Habis");
                                addToCartButton.setText("Habis");
                                addToCartButton.setEnabled(false);

                            } else {
                                textViews.get(4).setVisibility(GONE);
                                // Shows the static productWeight, which bindProductDetails then
                                // recomputes and shows for this product.
                                textViews.get(6).setText(productWeight);
                                for (int ii = 0; ii < product.getImagesProduk().size(); ii++) {
                                    imageUrls.add(product.getImagesProduk().get(ii).getURL());
                                }
                                // Exceptions from bindProductDetails, such as a short tax table or
                                // non-numeric settings, land in the catch below and show the
                                // generic error toast.
                                bindProductDetails();
                            }
                        } else {
                            Toast.makeText(product.getProductName().equalsIgnoreCase("") ? getActivity() : getActivity(), "Data tidak ditemukan", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Ops.. system terkendala, coba sesaat lagi", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                // On failure the button is shown again before the retry, and each retry through
                // loadProductDetail shows the spinner and hides the button once more.
                progressBar1.setVisibility(GONE);
                addToCartButton.setVisibility(VISIBLE);
                connected = false;
                if (retryCount > 3) {
                    showNoInternet();
                } else {
                    try {
                        loadProductDetail();
                    } catch (Exception e) {
                        connected = false;
                        progressBar1.setVisibility(GONE);
                        addToCartButton.setVisibility(VISIBLE);
                        Toast.makeText(getActivity(), "Jaringan internet tidak tersedia", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Id of the requested product. The notification path keeps the value from the arguments; the
     * normal path overwrites it from productList.
     */
    public static String productId;

    /**
     * Starts the pager at pagerItems.size() * 500, which is always a multiple of the size, so the
     * modulo in onPageSelected maps it to image 0. For example, with 3 images it starts at 1500,
     * and 1500 % 3 = 0.
     */
    private void setupImagePager() {
        imagePager = rootView.findViewById(R.id.pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getChildFragmentManager(), pagerItems);
        imagePager.setAdapter(adapter);

        int firstItem = (( pagerItems.size()) * 1000) / 2;
        imagePager.setCurrentItem(firstItem, false);

        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The modulo needs a non-empty pagerItems, which holds because setupImagePager is
                // only called when images exist.
                final int currentItem = position % pagerItems.size();
                showDots(currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Writes each pager image as a quality-100 JPEG into a folder named after the app at the
     * external storage root, then asks the media scanner to index it. The bitmaps come from
     * imageViews, so an image that has not loaded, or is not a BitmapDrawable, throws, and the
     * outer catch shows the failure toast.
     */
    private void saveImagesToGallery() {
        File  folder = new File(Environment.getExternalStorageDirectory()+"/"+app_name);
        try {
            boolean success = false;
            for (int imageIndex = 0; imageIndex < pagerItems.size(); imageIndex++) {
                // File names are "img_" plus a random number from 0 to 99999.
                int randomNumber = new Random().nextInt(100000);
                String fileName = "img_" + randomNumber + ".jpg";
                // mkdirs returns false when the folder already exists; the return value is
                // ignored.
                folder.mkdirs();
                File dest = new File(folder, fileName);

                // Get the bitmap from the imageview
                Bitmap bmp = ((BitmapDrawable)imageViews[imageIndex].getDrawable()).getBitmap();
                try {
                    // Create a new file output stream
                    FileOutputStream outputStream = new FileOutputStream(dest);

                    // Compress bitmap
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                    // Flush the stream
                    outputStream.flush();

                    // Close stream
                    outputStream.close();
                    success = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // success is declared outside the loop, so it stays true once any image has been
                // written.
                if (!success) {
                    Toast.makeText(getContext(), "Error image saving", Toast.LENGTH_LONG).show();
                }

                // Scanning makes the new file visible to gallery apps. The completion callback
                // does nothing.
                MediaScannerConnection.scanFile(requireActivity(), new String[]{
                                dest.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(final String path, final Uri uri) {

                            }
                        });

            }
            // Reached whenever no throwable escapes the loop. Per-image IO errors are caught
            // inside the loop and do not stop this toast.
            Toast.makeText(getActivity(), "save images success", Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
            Toast.makeText(getActivity(), "save image gagal, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the screen from product. The first five tax entries are read up front: entry 0
     * supplies the lowest bound, and each entry supplies its upper bound and tax. So taxList needs
     * at least five entries holding integer strings, or this throws before anything is shown.
     */
    private void bindProductDetails() {
        int taxMin1Price = Integer.valueOf(SplashScreen.taxList.get(0).getharga_min());
        int taxEndPrice1 = Integer.valueOf(SplashScreen.taxList.get(0).getharga_max());

        int taxEndPrice2 = Integer.valueOf(SplashScreen.taxList.get(1).getharga_max());
        int taxEndPrice3 = Integer.valueOf(SplashScreen.taxList.get(2).getharga_max());
        int taxEndPrice4 = Integer.valueOf(SplashScreen.taxList.get(3).getharga_max());
        int taxEndPrice5 = Integer.valueOf(SplashScreen.taxList.get(4).getharga_max());

        int tax1 = Integer.valueOf(SplashScreen.taxList.get(0).getbeapajak());
        int tax2 = Integer.valueOf(SplashScreen.taxList.get(1).getbeapajak());
        int tax3 = Integer.valueOf(SplashScreen.taxList.get(2).getbeapajak());
        int tax4 = Integer.valueOf(SplashScreen.taxList.get(3).getbeapajak());
        int tax5 = Integer.valueOf(SplashScreen.taxList.get(4).getbeapajak());

        try {
            // Appends to pagerItems rather than replacing its contents.
            pagerItems.addAll(imageUrls);
            if (pagerItems.size() > 0) {
                setupImagePager();
                bindImageViews();
                noImageAdded.setVisibility(GONE);
            } else {
                noImageAdded.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            noImageAdded.setVisibility(VISIBLE);
        }
        // Runs even when there are no images, which gives an empty dot strip.
        showDots(0);
        // The weight is multiplied by 1000 and truncated to an int, so "0.25" becomes "250". Any
        // value below 0.001 gives "0", which the add-to-cart check refuses.
        double weight = Double.parseDouble(product.getBerat());
        productWeight = String.valueOf((int) (weight * 1000));
        textViews.get(6).setText(productWeight);
        product.getPlimit();

        String[] descSplit = product.getDescription().split("\n");
        StringBuilder stringBuilder = new StringBuilder();

        // Drop description lines that mention prices, resellers, sharing or contacts
        for (String value : descSplit) {
            // Each test is a case-sensitive String.contains, so a token also matches inside a
            // longer word. The | operator evaluates every test but gives the same result as ||.
            // For example, "Bahan katun" is kept, "Harga 50rb" is dropped, and kept lines are
            // joined with "<br>" for the WebView.
            boolean status = false;
            if (value.contains("PRICE")|value.contains("IDR")|value.contains("HARGA")|value.contains("HRG")|value.contains("RP")|
                    value.contains("PROMO")|value.contains("SALE")|value.contains("RB ")|value.contains("RIBU")|
                    value.contains("Price")|value.contains("Idr")|value.contains("Harga")|value.contains("hrg")|value.contains("Rp")|
                    value.contains("Promo")|value.contains("Sale")|value.contains("Rb ")|value.contains("Ribu")|
                    value.contains("price")|value.contains("idr")|value.contains("harga")|value.contains("Hrg")|value.contains("rp")|
                    value.contains("promo")|value.contains("sale")|value.contains("rb ")|value.contains("ribu")|
                    value.contains("Reseller")|value.contains("reseller")| value.contains("RESELLER")|
                    value.contains("Share")|value.contains("share")|value.contains("SHARE")|
                    value.contains("Net ")|value.contains("net ")|value.contains("NET ")|
                    value.contains("@")) {
                status = true;
            } else {
                status = false;
            }
            if (!status) {
                stringBuilder.append(value + "<br>");
            }
        }
        // A second pass on the kept lines. replaceAll treats each token as a regex, but none
        // contains special characters, so each matches literally. For example, "Stok 5 Rb"
        // survives the filter (no trailing space after Rb) and becomes "Stok 5" here.
        description = removeSubstrings(stringBuilder.toString(), " Rp", " rp", " RP", " RB", " rb", " Rb", "Ribu", " ribu", " Ribu",
                " Price", " PRICE", " price");
        // The HTML is loaded with a null base URL, and the default font size is set to 12.
        productDescWebView.loadDataWithBaseURL(null, description,"text/html", "utf-8", null);
        productDescWebView.getSettings().setDefaultFontSize(12);

        // The product name gets the same token stripping before it is displayed and stored in the
        // static productName that the cart request sends.
        productName = removeSubstrings(product.getProductName(), " Rp", " rp", " RP", " RB", " rb", " Rb", "Ribu", " ribu", " Ribu",
                " Price", " PRICE", " price");
        textViews.get(0).setText(productName);
        // Names longer than 30 characters appear in the toolbar as their first 30 characters
        // followed by " ...".
        if (productName.length() > 30) {
            collapsingToolbar.setTitle(productName.substring(0, 30) +" ...");
        }else{
            collapsingToolbar.setTitle(productName);
        }

        collapsingToolbar.setExpandedTitleTextAppearance(R.style.CollapsingToolbarLayoutExpandedTextStyle);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // These settings are integer strings; Integer.valueOf throws on anything else, and the
        // caller's catch then shows the error toast.
        int diskonSupplier = Integer.valueOf(SplashScreen.supplierDiscount);
        int margin = Integer.valueOf(SplashScreen.marginSetting);
        int DiskonAdmin = Integer.valueOf(SplashScreen.promoDiscountSetting);

        // The sell price is parsed as a double and truncated, so "150000.75" becomes 150000.
        int supplierPrice = (int) Double.parseDouble(product.getSellprice());

        if (!isPromo) {
            supplierPrice = supplierPrice - diskonSupplier;
        }

        // Tax depends on the price bracket the supplier price falls into
        int taxAmount = 0;
        // Each bracket excludes its lower bound and includes its upper bound. A price at or below
        // taxMin1Price, or above the fifth upper bound, gets no tax. For example, with upper
        // bounds of 100000 and 200000 for the first two entries, 150000 falls into the second
        // bracket and takes tax2.
        if (supplierPrice > taxMin1Price & supplierPrice <= taxEndPrice1) {
            taxAmount = tax1;
        } else if (supplierPrice > taxEndPrice1 & supplierPrice <= taxEndPrice2) {
            taxAmount = tax2;
        } else if (supplierPrice > taxEndPrice2 & supplierPrice <= taxEndPrice3) {
            taxAmount = tax3;
        } else if (supplierPrice > taxEndPrice3 & supplierPrice <= taxEndPrice4) {
            taxAmount = tax4;
        } else if (supplierPrice > taxEndPrice4 & supplierPrice <= taxEndPrice5) {
            taxAmount = tax5;
        }

        boolean activeTax = SplashScreen.taxSetting.equalsIgnoreCase("Ya") ? true : false;
        // For example, a sell price of 150000 with a supplier discount of 5000 (not a promo) gives
        // 145000. Adding a margin of 10000 and an active tax of 2000 gives 157000, which is shown
        // and stored in finalPrice.
        int salePrice = supplierPrice + margin + (activeTax ? taxAmount : 0);

        textViews.get(1).setText(currencyFormat.format(salePrice));

        finalPrice  = String.valueOf(salePrice);

        if (isPromo) {
            double modalPrice = 0;
            // DiskonAdmin + salePrice is evaluated as int addition before "" is appended, so
            // productPromotion is the sum as text. For example, 20000 + 80000 gives "100000"; the
            // difference is 20000, giving 20 percent and the label "20% ". With DiskonAdmin 0 the
            // percentage rounds to 0 and the badges stay hidden, but the struck-through price
            // still shows.
            String productPromotion = DiskonAdmin+salePrice+"";

            modalPrice = Integer.valueOf(productPromotion) - Integer.valueOf(salePrice);
            double percentageDiscount = (modalPrice / Double.valueOf(productPromotion)) * 100;

            if ((int) Math.round(percentageDiscount) > 0) {
                textViews.get(3).setVisibility(VISIBLE);
                lytdiskon.setVisibility(VISIBLE);
                lytpromo.setVisibility(VISIBLE);
                lytbestseller.setVisibility(GONE);
                textViews.get(3).setText((int) Math.round(percentageDiscount) + "% ");
            }
            textViews.get(2).setText(currencyFormat.format(Integer.valueOf(productPromotion)));
            textViews.get(2).setPaintFlags(textViews.get(2).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        // Parallel lists: the name and stock at the same index describe the same variant.
        ArrayList<String> variantName = new ArrayList<>();
        ArrayList<String> variantStock = new ArrayList<>();
        for (int jj = 0; jj < product.getVariant().size(); jj++) {
            variantName.add(product.getVariant().get(jj).getName());
            variantStock.add(product.getVariant().get(jj).getStock());
        }

        // These fields are replaced before setupSizeList, so the adapter receives this product's
        // lists.
        variantNames = variantName;
        variantStocks = variantStock;

        product.getQuantity();
        int size = product.getVariant().size();
        if (size > 0) {
            setupSizeList();
        } else {
            sizeCardView.setVisibility(GONE);
        }
        // The colour card is always hidden, so the colour check in the addToCart click never
        // blocks.
        colorCardView.setVisibility(GONE);
    }

    String description;

    /**
     * Applies String.replaceAll with each argument in order, using regex semantics. With no
     * arguments the input is returned unchanged.
     */
    String removeSubstrings(String input, String... substrings) {
        for (String substring : substrings) {
            input = input.replaceAll(substring, "");
        }
        return input;
    }

    /**
     * Parallel arrays indexed by image position: the view, its progress bar and its clickable
     * wrapper.
     */
    ImageView[] imageViews;
    ProgressBar[] progressBars;
    RelativeLayout[] imageLayouts;

    /**
     * Looks up the first ten wrappers, images and progress bars from rootView and stores them in
     * slots 0 to 9, using the same ids as the ButterKnife bindings. It then starts one Glide load
     * per pager image.
     */
    private void bindImageViews() {
        layoutimg1 = rootView.findViewById(R.id.Layoutimga);
        layoutimg2 = rootView.findViewById(R.id.Layoutimgb);
        layoutimg3 = rootView.findViewById(R.id.Layoutimgc);
        layoutimg4 = rootView.findViewById(R.id.Layoutimgd);
        layoutimg5 = rootView.findViewById(R.id.Layoutimge);
        layoutimg6 = rootView.findViewById(R.id.Layoutimgg);
        layoutimg7 = rootView.findViewById(R.id.Layoutimgh);
        layoutimg8 = rootView.findViewById(R.id.Layoutimgi);
        layoutimg9 = rootView.findViewById(R.id.Layoutimgj);
        layoutimg10 = rootView.findViewById(R.id.Layoutimgk);
        imageLayouts[0] = layoutimg1;
        imageLayouts[1] = layoutimg2;
        imageLayouts[2] = layoutimg3;
        imageLayouts[3] = layoutimg4;
        imageLayouts[4] = layoutimg5;
        imageLayouts[5] = layoutimg6;
        imageLayouts[6] = layoutimg7;
        imageLayouts[7] = layoutimg8;
        imageLayouts[8] = layoutimg9;
        imageLayouts[9] = layoutimg10;

        img1 = rootView.findViewById(R.id.img1);
        img2 = rootView.findViewById(R.id.img2);
        img3 = rootView.findViewById(R.id.img3);
        img4 = rootView.findViewById(R.id.img4);
        img5 = rootView.findViewById(R.id.img5);
        img6 = rootView.findViewById(R.id.img7);
        img7 = rootView.findViewById(R.id.img8);
        img8 = rootView.findViewById(R.id.img9);
        img9 = rootView.findViewById(R.id.img10);
        img10 = rootView.findViewById(R.id.img11);

        imageViews[0] = img1;
        imageViews[1] = img2;
        imageViews[2] = img3;
        imageViews[3] = img4;
        imageViews[4] = img5;
        imageViews[5] = img6;
        imageViews[6] = img7;
        imageViews[7] = img8;
        imageViews[8] = img9;
        imageViews[9] = img10;

        progressBar3 = rootView.findViewById(R.id.progressBar3);
        progressBar4 = rootView.findViewById(R.id.progressBar4);
        progressBar5 = rootView.findViewById(R.id.progressBar5);
        progressBar6 = rootView.findViewById(R.id.progressBar6);
        progressBar7 = rootView.findViewById(R.id.progressBar7);
        progressBar8 = rootView.findViewById(R.id.progressBar9);
        progressBar9 = rootView.findViewById(R.id.progressBar10);
        progressBar10 = rootView.findViewById(R.id.progressBar11);
        progressBar11 = rootView.findViewById(R.id.progressBar12);
        progressBar12 = rootView.findViewById(R.id.progressBar13);
        progressBars[0] = progressBar3;
        progressBars[1] = progressBar4;
        progressBars[2] = progressBar5;
        progressBars[3] = progressBar6;
        progressBars[4] = progressBar7;
        progressBars[5] = progressBar8;
        progressBars[6] = progressBar9;
        progressBars[7] = progressBar10;
        progressBars[8] = progressBar11;
        progressBars[9] = progressBar12;

        try {
            for (int k = 0; k < pagerItems.size(); k++) {
                final int index = k;
                progressBars[index].setVisibility(VISIBLE);
                // Copies rootView's visibility, which is VISIBLE while the screen is shown, so
                // only slots that receive an image become visible.
                imageLayouts[k].setVisibility(rootView.getVisibility());

                // Decodes at a 640 by 640 target size in ARGB_8888 with no animation when the
                // image appears.
                RequestOptions requestOptions = new RequestOptions().
                        dontAnimate().
                        format(DecodeFormat.PREFER_ARGB_8888).
                        priority(Priority.NORMAL).
                        override(640, 640);

                RequestBuilder<Drawable> fullRequest = Glide.with(this).
                        load(imageUrls.get(index)).
                        apply(requestOptions);

                // A request for the same URL without the options above serves as the thumbnail,
                // shown until the full request finishes.
                RequestBuilder<Drawable> thumbnail = Glide.with(this).
                        load(imageUrls.get(index));

                RequestBuilder<Drawable> requestBuilder = fullRequest.thumbnail(thumbnail);

                // Returning false lets Glide put the drawable into the view. The overall bar is
                // hidden and the share label set when the slot with the highest index finishes,
                // whether or not the others have.
                requestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (progressBars[index] != null) {
                                    progressBars[index].setVisibility(GONE);
                                    if (index+1 == pagerItems.size()) {
                                        progressBar2.setVisibility(GONE);
                                        shareButton.setText("Bagikan");
                                    }
                                }

                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning true marks the failure as handled, so Glide skips the
                                // target's own failure handling and the slot's progress bar stays
                                // visible.
                                return true;
                            }
                        }).
                        into(imageViews[index]);

                imageLayouts[index].setClickable(true);
                imageLayouts[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the pager to adapter position index; onPageSelected turns that
                        // into a dot position by modulo.
                        imagePager.setCurrentItem(index);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception ends the loop, but the share button still gets its "Bagikan" text.
            shareButton.setText("Bagikan");
        }
    }

    @BindView(R.id.img6)
    @Nullable
    ImageView wa;

    @BindView(R.id.productDescWebView)
    @Nullable
    WebView productDescWebView;

    /**
     * True when opened from a push notification. The load then uses the argument's product_id and
     * always takes the promo pricing path.
     */
    boolean fromNotification = false;

    /**
     * After the view is torn down, this also calls Fragment.onDestroy through super, clears
     * Glide's memory cache, requests garbage collection and hides MainActivity's shared header.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        super.onDestroy();
        Glide.get(requireActivity()).clearMemory();
        Runtime.getRuntime().gc();
        System.gc();
        MainActivity.homeHeaderNew.setVisibility(GONE);
    }

    /**
     * Variant names and stock values as parallel lists, indexed by
     * SizeListAdapter.selectedPosition and replaced by bindProductDetails.
     */
    ArrayList<String> variantNames = new ArrayList<>();
    ArrayList<String> variantStocks = new ArrayList<>();

    /**
     * Locks the drawer closed, shows the cart icon and hides both home headers. An empty userId
     * means no login, so the badge is refreshed only for a logged-in user and the count is hidden
     * otherwise.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.cartIcon.setVisibility(VISIBLE);
        MainActivity.homeHeader.setVisibility(GONE);
        MainActivity.homeHeaderNew.setVisibility(GONE);
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            DialogHelper.refreshProductCartBadge(requireActivity(), true);
        } else {
            cartCountView.setVisibility(GONE);
        }
    }

    /**
     * Overall image-loading bar, hidden when the last thumbnail slot finishes loading.
     */
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;

    /**
     * Public no-argument constructor; Android recreates fragments through it, and the arguments
     * carry the product choice.
     */
    public ProductDetail() {

    }

    /**
     * Inflates and binds the layout, reads the arguments, starts the product load and wires every
     * listener. The arguments are read only if they contain "position". A missing bundle, or an
     * exception while reading, pops the back stack.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ButterKnife.bind(this, rootView);
        activity = (Activity) rootView.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        connected = false;

        cartCountView = rootView.findViewById(R.id.cartCount);
        productNameView = rootView.findViewById(R.id.productName);
        backButton = rootView.findViewById(R.id.ivBack);
        whatsappButton = rootView.findViewById(R.id.imageViewWA);
        productNameView.setTextIsSelectable(true);
        textViews.get(0).setTextIsSelectable(true);
        MainActivity.bottomNavigation.setVisibility(GONE);
        // Tapping the name copies it to the clipboard as plain text.
        productNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(requireContext().CLIPBOARD_SERVICE);
                clipboard.setText(productNameView.getText().toString());
                Toast.makeText(getContext(), "Salin Nama Produk", Toast.LENGTH_SHORT).show();
            }
        });

        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey("position")) {
                    position = arguments.getInt("position");
                    productId = arguments.getString("product_id");
                    fromNotification = arguments.getBoolean("pushnotif");
                }
            } else {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }

        // Requests the storage permissions each time the view is created, if they are not yet
        // granted.
        requestStoragePermission(requireActivity());

        // Reads position a second time, with the same back-stack fallback when the arguments are
        // missing.
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey("position")) {
                    position = arguments.getInt("position");
                }
            } else {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }

        addToCartButton = rootView.findViewById(R.id.addToCart);
        shareButton = rootView.findViewById(R.id.addToShare);
        saveImagesButton= rootView.findViewById(R.id.saveimages);
        quantityLabel = rootView.findViewById(R.id.quantitykeep);
        RelativeLayout shareLayout = rootView.findViewById(R.id.addToShareLayout);
        copyButton = rootView.findViewById(R.id.copyclip);
        chatButton = rootView.findViewById(R.id.chatwa);
        quantityPlusButton = rootView.findViewById(R.id.cart_item_quantity_plusBtn);
        quantityMinusButton = rootView.findViewById(R.id.cart_item_quantity_minusBtn);
        collapsingToolbar = rootView.findViewById(R.id.collapsing);

        // Both paths reset SplashScreen.hasProductId to 0. The notification path keeps the
        // argument's productId, while the other path takes it and the promo flag ("Ya", ignoring
        // case) from productList. Exceptions are swallowed, so a failed lookup simply leaves the
        // screen unloaded.
        try {
            if (fromNotification) {
                SplashScreen.hasProductId = 0;
                loadProductDetail();
                isPromo = true;
            } else {
                SplashScreen.hasProductId = 0;
                productId = productList.get(position).getProductId();

                loadProductDetail();
                if (productList.get(position).getPromo().equalsIgnoreCase("Ya")) {
                    isPromo = true;
                }else{
                    isPromo = false;
                }
            }
        }catch (Exception e){

        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        quantityMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the size card is visible, a variant must be chosen before the quantity can
                // change.
                if (SizeListAdapter.selectedPosition == -1 && sizeCardView.getVisibility() == VISIBLE) {
                    Toast.makeText(activity, "Silahkan pilih varian produk dulu", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Nothing happens at 1 or below. Otherwise the quantity drops by one and is
                    // checked against stock. For example, with stock 5 and quantity 3, a tap gives
                    // 2 and orderQuantity "2".
                    if (quantity <= 1) {
                    } else {
                        quantity = quantity -1;
                        textViews.get(7).setText(""+quantity);
                        if (Integer.parseInt(stockCount) >= quantity) {
                            orderQuantity = String.valueOf(quantity);
                            textViews.get(7).setText(""+quantity);
                        } else if (Integer.parseInt(stockCount) < quantity) {
                            orderQuantity = "1";
                            quantity = 1;
                            textViews.get(7).setText(""+quantity);
                            DialogHelper.showAlertDialog(getContext(), "Qty pesanan melebihi stock produk", "silahkan kurangi qty order", SweetAlertDialog.NORMAL_TYPE);
                        } else if (Integer.parseInt(stockCount) == quantity) {
                            orderQuantity = String.valueOf(quantity);
                            textViews.get(7).setText(""+quantity);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Stok data tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }
        });

        quantityPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SizeListAdapter.selectedPosition == -1 && sizeCardView.getVisibility() == VISIBLE) {
                    Toast.makeText(activity, "Silahkan pilih varian produk dulu", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Adds one only while quantity does not exceed stock. If that makes it exceed
                    // stock, it resets to 1 with an alert; for example, stock 3 and quantity 3
                    // gives 4, then 1. A null or non-numeric stockCount makes parseInt throw,
                    // which shows the stock toast.
                    if (quantity <= Integer.parseInt(stockCount)) {
                        quantity = quantity+1;
                        textViews.get(7).setText(""+ quantity);
                        if (Integer.parseInt(stockCount) >= quantity) {
                            orderQuantity = String.valueOf(quantity);
                            textViews.get(7).setText(""+ quantity);
                        } else if (Integer.parseInt(stockCount) < quantity) {
                            orderQuantity = "1";
                            quantity = 1;
                            textViews.get(7).setText("" + quantity);
                            DialogHelper.showAlertDialog(getContext(), "Qty pesanan melebihi stock produk", "silahkan kurangi qty order", SweetAlertDialog.NORMAL_TYPE);
                        } else if (Integer.parseInt(stockCount) == quantity) {
                            orderQuantity = String.valueOf(quantity);
                            textViews.get(7).setText("" + quantity);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Stok data tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // If WhatsApp is installed, opens a conversation, then writes the first image as a
        // quality-70 JPEG into the app's external Pictures folder and sends it with a question
        // about the product. The loop runs exactly once, with i = 0.
        chatButton.setOnClickListener(view -> {
            if (isAppInstalled("com.whatsapp")) {

                // Open WhatsApp chat
                String phoneNumber = SplashScreen.sliderList.get(0).getNohp().replace("+","").replace(" ","");

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net");
                startActivity(intent);
                shareUris.clear();
                try {
                    for (int i=0;i<1;i++) {
                        File tempFile = new File(
                                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "img_" + System.currentTimeMillis() + ".jpeg"
                        );
                        // The cast fails if the first slot holds no BitmapDrawable. The empty
                        // catch then leaves shareUris empty, and the toast below appears.
                        shareBitmap =((BitmapDrawable)imageViews[i].getDrawable()).getBitmap();
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        shareBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                        fileOutputStream.close();
                        // The authority is the package name plus ".MyFileProvider". getUriForFile
                        // throws IllegalArgumentException unless a provider with that authority
                        // covers this folder.
                        shareUris.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".MyFileProvider", tempFile));
                    }
                }catch (Throwable e){
                }
                // Both an image URI and a non-empty number are required; & evaluates both sides.
                if (!shareUris.isEmpty()&!phoneNumber.equalsIgnoreCase("")){
                    // Share the image
                    Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
                    whatsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" +PhoneNumberUtils.stripSeparators(phoneNumber) + "&text=mau tanya produk ini: "+ product.getProductName()));
                    whatsappIntent.setType("*/*");
                    whatsappIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net");
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, shareUris);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Kak mau tanya produk ini: "+ product.getProductName());
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The intent's action is replaced with ACTION_SEND_MULTIPLE, and setPackage
                    // limits delivery to WhatsApp. The read-permission flag lets WhatsApp open the
                    // content URIs.
                    whatsappIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                }else{
                    Toast.makeText(getContext(), "Ops.. system terkendala, Coba kembali beberapa saat lagi.", Toast.LENGTH_LONG).show();
                }
            } else {
                // WhatsApp is not installed on the device
                Toast.makeText(getContext(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
            }
        });

        // Same flow as the chat button, triggered from the WhatsApp icon in the header.
        whatsappButton.setOnClickListener(view -> {
            if (isAppInstalled("com.whatsapp")) {

                // Open WhatsApp chat
                String phoneNumber = SplashScreen.sliderList.get(0).getNohp().replace("+","").replace(" ","");

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net");
                startActivity(intent);
                shareUris.clear();
                try {
                    for (int i=0;i<1;i++) {
                        File tempFile = new File(
                                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "img_" + System.currentTimeMillis() + ".jpeg"
                        );
                        shareBitmap =((BitmapDrawable)imageViews[i].getDrawable()).getBitmap();
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        shareBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                        fileOutputStream.close();
                        shareUris.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".MyFileProvider", tempFile));
                    }
                }catch (Throwable e){
                }
                if (!shareUris.isEmpty()&!phoneNumber.equalsIgnoreCase("")){
                    // Share the image
                    Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
                    whatsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" +PhoneNumberUtils.stripSeparators(phoneNumber) + "&text=mau tanya produk ini: "+ product.getProductName()));
                    whatsappIntent.setType("*/*");
                    whatsappIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net");
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, shareUris);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Kak mau tanya produk ini: "+ product.getProductName());
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    whatsappIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                }else{
                    Toast.makeText(getContext(), "Ops.. system terkendala, Coba kembali beberapa saat lagi.", Toast.LENGTH_LONG).show();
                }
            } else {
                // WhatsApp is not installed on the device
                Toast.makeText(getContext(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Html.fromHtml turns the "<br>" breaks in description into line breaks, so the
                // clip is plain text. description is assigned only by bindProductDetails.
                android.content.ClipData clip = android.content.ClipData.newPlainText("Deskipsi", Html.fromHtml(description));
                clipboard.setPrimaryClip(clip);
                Snackbar.make(view, "copy deskripsi produk.", Snackbar.LENGTH_SHORT).show();
            }
        });

        saveImagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImagesToGallery();
            }
        });

        return rootView;
    }

    /**
     * Creates a new layout manager and adapter on every call, sized by pagerItems and highlighting
     * currentPosition.
     */
    public void showDots(int currentPosition) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        dotsRecyclerView.setLayoutManager(layoutManager);
        dotsAdapter = new DotsAdapter(activity, pagerItems.size(), currentPosition);
        dotsRecyclerView.setAdapter(dotsAdapter);
    }

    /**
     * Opens a WhatsApp conversation with the shop number without attaching any image. Triggered by
     * the R.id.wa click.
     */
    public void openWhatsappChat() {

        if (isPackageInstalled("com.whatsapp")) {

            // Open WhatsApp chat
            String phoneNumber = SplashScreen.sliderList.get(0).getNohp().replace("+","").replace(" ","");
            if (!phoneNumber.equalsIgnoreCase("")) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net");
                startActivity(intent);
            }else{
                Toast.makeText(getContext(), "Ops.. system terkendala", Toast.LENGTH_LONG).show();
            }

        } else {
            // WhatsApp is not installed on the device
            Toast.makeText(requireContext(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * FlowLayoutManager wraps the variant chips across lines. The adapter receives the parallel
     * lists, and the selection it records in SizeListAdapter.selectedPosition is what the quantity
     * and cart handlers read.
     */
    public void setupSizeList() {

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        sizeRecyclerView.setLayoutManager(flowLayoutManager);
        SizeListAdapter sizeAdapter = new SizeListAdapter(getActivity(),  variantNames, variantStocks);
        sizeRecyclerView.setAdapter(sizeAdapter);
    }

    /**
     * When the network is back, restores the views and passes a fresh ProductDetail with the same
     * arguments to showFragment; that instance starts with retryCount 0 and reloads. Otherwise the
     * offline view stays up.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            connected = true;
            mainappbar.setVisibility(VISIBLE);
            internetNotAvailable.setVisibility(GONE);
            produkdetaillayout.setVisibility(VISIBLE);
            bottomCardView.setVisibility(VISIBLE);
            ProductDetail productDetail = new ProductDetail();
            productDetail.setArguments(getArguments());
            ((MainActivity) requireActivity()).showFragment(productDetail, true);
        } else {
            connected = false;
            internetNotAvailable.setVisibility(VISIBLE);
            produkdetaillayout.setVisibility(GONE);
            mainappbar.setVisibility(GONE);
            bottomCardView.setVisibility(GONE);
        }
    }

    @BindView(R.id.pushnoti)
    RelativeLayout lytdiskon;
    @BindView(R.id.bestseller)
    RelativeLayout lytbestseller;
    @BindView(R.id.promo)
    RelativeLayout lytpromo;

    @BindView(R.id.appBarLayout2)
    AppBarLayout mainappbar;
    @BindView(R.id.networknotavailable)
    LinearLayout internetNotAvailable;

    /**
     * One handler for the cart icon, cart count, WhatsApp, share and add-to-cart views, dispatched
     * by view id.
     */
    @OnClick({R.id.cart, R.id.wa, R.id.addToShare, R.id.addToCart, R.id.cartCount})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wa:
                openWhatsappChat();
                break;
            case R.id.addToShare:
                // Sharing requires a login and a successful response. It writes one quality-70
                // JPEG per pager image and opens a chooser with whatever URIs were collected, even
                // if writing stopped part-way and the error toast was shown.
                if (!MainActivity.userId.equalsIgnoreCase("")) {
                    if (connected) {
                        Toast.makeText(getActivity(), "share produk sedang diproses... ", Toast.LENGTH_SHORT).show();
                        shareUris.clear();
                        try {
                            for (int i=0;i<pagerItems.size();i++) {
                                File tempFile = new File(
                                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                        "img_" + System.currentTimeMillis() + ".jpeg"
                                );
                                shareBitmap =((BitmapDrawable)imageViews[i].getDrawable()).getBitmap();
                                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                                shareBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                                fileOutputStream.close();
                                shareUris.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".MyFileProvider", tempFile));
                            }
                        }catch (Throwable e){
                            Toast.makeText(getActivity(), "Share produk terkendala putus jaringan internet, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
                        }
                        if (shareUris != null ) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUris);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share"));
                        }
                    } else {
                        Toast.makeText(getActivity(), "Jaringan Internet tidak tersedia", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DialogHelper.showLoginAlertDialog(getActivity(), "Login To Continue", "Mohon login dahulu", SweetAlertDialog.WARNING_TYPE);
                }

                break;
            case R.id.cart:
            case R.id.cartCount:
                // The cart opens only while Home's swipe refresh is not running.
                if (!Home.swipeRefresh.isRefreshing()) {
                    ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                }
                break;
            case R.id.addToCart:
                if (!MainActivity.userId.equalsIgnoreCase("")) {
                    // The "Order" label means the product has not been added yet; any other label
                    // opens the cart. Before sending, the checks run in this order: a variant must
                    // be chosen, stockCount must not be "0", and productWeight must not be "0".
                    if (addToCartButton.getText().toString().trim().equalsIgnoreCase("Order")) {
                        if ((SizeListAdapter.selectedPosition == -1 && sizeCardView.getVisibility() == VISIBLE) || (ColorListAdapter.itemCount == -1 && colorCardView.getVisibility() == VISIBLE)) {
                            DialogHelper.showAlertDialog(getActivity(),"Select varian:", "Pilih varian produk terlebih dahulu",SweetAlertDialog.ERROR_TYPE);
                            return;
                        }
                        if(!stockCount.equalsIgnoreCase("0")) {
                            if (!productWeight.equalsIgnoreCase("0")) {
                                addProductToCart();
                            } else {
                                Toast.makeText(getActivity(), "Variant yg dipilih, Berat Product tdk update", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(getActivity(), "Variant yg dipilih status: Habis", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ((MainActivity) requireActivity()).showFragment(new MyCartList(), true);
                    }
                } else {
                    DialogHelper.showLoginAlertDialog(getActivity(), "Login To Continue", "Mohon login dahulu", SweetAlertDialog.WARNING_TYPE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the attempt counter so a later action gets its full retries, and swaps the content
     * and bottom card for the offline view. The app bar is hidden only by the retry handler's
     * offline path.
     */
    private void showNoInternet(){
        retryCount = 0;
        connected = false;
        internetNotAvailable.setVisibility(VISIBLE);
        produkdetaillayout.setVisibility(GONE);
        bottomCardView.setVisibility(GONE);
    }

}
