/*
 * Lets the user put together a product upload. Photos come from a content chooser or from
 * MainActivity.sharedUris and are shown by Glide in up to ten slots. Kategori, ukuran and warna
 * names fetched from the API fill three flow-layout lists, whose adapters record ticks in their
 * static checkedValues maps. Pressing setvarian checks the photos and required text fields, then
 * prepareVariants saves the shown bitmaps as JPEGs, turns the ticks into kategoriValues,
 * ukuranValues and warnaValues and builds productJson, and only after that does submitProduct send
 * those lists with the text fields. Responses reporting false, null or an empty value, HTTP errors
 * and unreadable bodies call deleteProduct with the static productId, and one retryCount is shared
 * by the three loaders and the submission.
 */
package com.dalbetro.shop.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.RecyclerView;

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
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SignUp;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.UploadColorListAdapter;
import com.dalbetro.shop.Adapters.UploadKategoryListAdapter;
import com.dalbetro.shop.Adapters.UploadSizeListAdapter;
import com.dalbetro.shop.MVP.Post;
import com.dalbetro.shop.MVP.SemuaVarian;
import com.dalbetro.shop.R;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadProduk extends Fragment {
    /**
     * Content URIs from FileProvider for the JPEGs written by saveImagesToFile, in the same order
     * as savedFiles and selectedUris; each save run clears both lists first.
     */
    public static ArrayList<Uri> fileUris = new ArrayList<>();
    /**
     * URIs of the photos to show, where index i feeds slot i of imageViews, progressBars and
     * imageLayouts. After selectedUris = MainActivity.sharedUris both names refer to one list, so
     * a later clear() here also empties the shared list.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    public static ArrayList<File> savedFiles = new ArrayList<>();
    /**
     * Shared across instances; buildVariantJson writes a placeholder array under an empty key and
     * buildProductOptionsJson replaces "product_options" with the option tree built from the
     * ticked values.
     */
    public static JSONObject productJson =new JSONObject();
    @BindView(R.id.addimg) ImageView addimg;
    @BindView(R.id.cancelsetvarian) Button cancelsetvarian;
    @BindView(R.id.img1) ImageView img1;
    @BindView(R.id.img2) ImageView img2;
    @BindView(R.id.img3) ImageView img3;
    @BindView(R.id.img4) ImageView img4;
    @BindView(R.id.img5) ImageView img5;
    /**
     * From this field on, the number in the field name is one below the number in its view id,
     * because the ids skip img6; the progress bars do the same from progressBar8, which is bound
     * to R.id.progressBar9.
     */
    @BindView(R.id.img7) ImageView img6;
    @BindView(R.id.img8) ImageView img7;
    @BindView(R.id.img9) ImageView img8;
    @BindView(R.id.img10) ImageView img9;
    @BindView(R.id.img11) ImageView img10;
    @BindView(R.id.img12) ImageView img11;
    @BindView(R.id.img13) ImageView img12;
    @BindView(R.id.progressBar3) ProgressBar progressBar3 ;
    @BindView(R.id.progressBar4) ProgressBar progressBar4 ;
    @BindView(R.id.progressBar5) ProgressBar progressBar5 ;
    @BindView(R.id.progressBar6) ProgressBar progressBar6 ;
    @BindView(R.id.progressBar7) ProgressBar progressBar7 ;
    @BindView(R.id.progressBar9) ProgressBar progressBar8 ;
    @BindView(R.id.progressBar10) ProgressBar progressBar9 ;
    @BindView(R.id.progressBar11) ProgressBar progressBar10 ;
    @BindView(R.id.progressBar12) ProgressBar progressBar11 ;
    @BindView(R.id.progressBar13) ProgressBar progressBar12 ;
    @BindView(R.id.progressBar14) ProgressBar progressBar13 ;
    @BindView(R.id.progressBar15) ProgressBar progressBar14 ;

    @BindView(R.id.emailcust) TextView emailcust;
    @BindView(R.id.produk_id_view) TextView produk_id_view;
    /**
     * DATA column of the most recently read picked URI, overwritten on each pick.
     */
    String lastFilePath;
    /**
     * Recreated for each picker result and filled only in the multi-select branch, with one DATA
     * path per ClipData item.
     */
    List<String> fileNames;
    @BindView(R.id.colorRecyclerView) RecyclerView colorRecyclerView;
    @BindView(R.id.kategoryCardView) CardView kategoryCardView;
    @BindView(R.id.kategoriRecyclerView) RecyclerView kategoriRecyclerView;
    @BindView(R.id.sizeCardView) CardView sizeCardView;
    @BindView(R.id.sizeRecyclerView) RecyclerView sizeRecyclerView;
    @BindView(R.id.setvarian) Button setvarian;
    @BindView(R.id.profileLayout) LinearLayout profileLayout;
    @BindView(R.id.loginLayout) LinearLayout loginLayout;
    @BindView(R.id.verifyEmailLayout) LinearLayout verifyEmailLayout;
    @BindView(R.id.internetNotAvailable) LinearLayout internetNotAvailable;
    /**
     * The order of these ids fixes the list indices used later: 0 must be filled and becomes
     * productName, 1 must be filled and is sent through escapeHtml, and 2 must be filled and is
     * sent as typed.
     */
    @BindViews({R.id.edtProductName, R.id.edtproductsubdesc, R.id.productDescriptionView,
            R.id.productSpecificationView, R.id.productstac, R.id.edtOptionName, R.id.edtVarianName
            , R.id.edtVarianStok, R.id.edtVarianPrice, R.id.edtShippingWeigth, R.id.edtSKU, R.id.edtMetaTag} )
    List<EditText> editTexts;
    View rootView;
    String productName;
    /**
     * Raw lists from the size, color and category endpoints; the adapters receive only the trimmed
     * name lists built from them.
     */
    public static List<SemuaVarian> ukuranList;
    public static List<SemuaVarian> warnaList;
    public static List<SemuaVarian> kategoriList;
    /**
     * 1 when the fragment opened with shared photos, 0 otherwise; set in onCreateView.
     */
    public static int hasPhotos;
    /**
     * Set to 1 when setvarian is pressed; onDestroyView reads it only when checking
     * SplashScreen.categoryResponse throws.
     */
    public static int varianSubmitted;
    @BindView(R.id.colorCardview) CardView colorCardView;
    /**
     * Counts of ticked entries, computed in prepareVariants and reset to 0 in onCreateView.
     */
    int kategoriCount =0;
    int ukuranCount = 0;
    int colorCount = 0;
    /**
     * One budget for loadKategori, loadWarna, loadUkuran and submitProduct retries. Each loader
     * call adds one, so the first three loads bring it to 3. A failed call then retries once (4),
     * and a second failure (4 > 3) shows the offline panel, which resets it to 0.
     */
    int retryCount = 0;
    @BindView(R.id.Layoutimga) RelativeLayout layoutimg1;
    @BindView(R.id.Layoutimgb) RelativeLayout layoutimg2;
    @BindView(R.id.Layoutimgc) RelativeLayout layoutimg3;
    @BindView(R.id.Layoutimgd) RelativeLayout layoutimg4;
    @BindView(R.id.Layoutimge) RelativeLayout layoutimg5;
    @BindView(R.id.Layoutimgg) RelativeLayout layoutimg6;
    @BindView(R.id.Layoutimgh) RelativeLayout layoutimg7;
    @BindView(R.id.Layoutimgi) RelativeLayout layoutimg8;
    @BindView(R.id.Layoutimgj) RelativeLayout layoutimg9;
    @BindView(R.id.Layoutimgk) RelativeLayout layoutimg10;
    @BindView(R.id.Layoutimgl) RelativeLayout layoutimg11;
    @BindView(R.id.Layoutimgm) RelativeLayout layoutimg12;
    /**
     * Whitespace-only input counts as empty. Callers chain these calls with &&, so only the first
     * empty field gets the error text and focus.
     */
    private boolean isFieldFilled(EditText editText) {
        if (editText.getText().toString().trim().length() > 0) {
            return true;
        } else {
            editText.setError("Mohon ini diisi");
            editText.requestFocus();
            return false;
        }
    }

    String packageName;
    /**
     * Request code passed to startActivityForResult by addimg and matched in onActivityResult.
     */
    int pickImageRequest = 1;
    ArrayList<String> kategoriNames = new ArrayList<>();
    ArrayList<String> ukuranNames = new ArrayList<>();
    ArrayList<String> warnaNames = new ArrayList<>();
    /**
     * Static; submitProduct sends these in List.toString() form, so the values L and M go out as
     * "[L, M]". prepareVariants clears and refills them.
     */
    public static ArrayList<String> ukuranValues = new ArrayList<>();
    public static ArrayList<String> warnaValues = new ArrayList<>();
    ArrayList<String> checkedKategori = new ArrayList<>();
    ArrayList<String> checkedUkuran = new ArrayList<>();
    ArrayList<String> checkedWarna = new ArrayList<>();
    ArrayList<String> kategoriValues = new ArrayList<>();
    /**
     * Kept for the life of the process: onCreateView draws a new id only while this is empty, so
     * reopening the fragment reuses the id, and deleteProduct targets it.
     */
    public static String productId = "";
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Inclusive bounds for the random id: nextInt(1000000 - 100 + 1) yields 0..999900, and adding
     * 100 gives 100..1000000.
     */
    int  minProductId = 100, maxProductId = 1000000;

    /**
     * loadInBackground runs the CursorLoader query synchronously on the calling thread; the method
     * returns null when the provider gives no cursor.
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(final Context context, final Uri uri) {
        // This reads the DATA column of the first row. onActivityResult uses it for URIs that are
        // not document URIs, such as a gallery app's media URIs.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = new CursorLoader(context, uri, proj, null, null, null).loadInBackground();
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else {
            return null;
        }
    }

    /**
     * Maps a documents-provider URI to a file path. It takes the part of the document id after the
     * first colon as a MediaStore image _ID and looks that row up in the external images table, so
     * an id of "image:42" gives _ID 42. It returns an empty string when no row matches, and an id
     * without a colon throws at the index, which reaches the catch in onActivityResult.
     */
    @SuppressLint("NewApi")
    public static String getPathFromDocumentUri(Context context, Uri uri) {
        String wholeID = DocumentsContract.getDocumentId(uri);
        String id = wholeID.split(":")[1];
        String[] column = {MediaStore.Images.Media.DATA};
        String sel = MediaStore.Images.Media._ID + "=?";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
        int columnIndex = cursor.getColumnIndex(column[0]);
        String filePath = "";
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    /**
     * Field initializers run at construction, before ButterKnife.bind in onCreateView, so these
     * arrays start out holding nulls; showSelectedImages fills entries 0 to 9 before use, and
     * entries 10 and 11 stay null.
     */
    ImageView[] imageViews = {img1, img2, img3, img4, img5, img6, img7, img8, img9, img10, img11, img12};
    ProgressBar[] progressBars = {progressBar3, progressBar4, progressBar5, progressBar6, progressBar7, progressBar8,
            progressBar9, progressBar10, progressBar11, progressBar12, progressBar13, progressBar14};
    RelativeLayout[] imageLayouts = {layoutimg1, layoutimg2, layoutimg3, layoutimg4, layoutimg5, layoutimg6,
            layoutimg7, layoutimg8, layoutimg9, layoutimg10, layoutimg11, layoutimg12};


    /**
     * Frees image memory and clears the selection when the view goes away. Then the process is
     * ended if SplashScreen.categoryResponse reports an empty status, or if reading it throws
     * while varianSubmitted is not 1. Ending it means signalling every process named like the
     * package and then its own pid.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        super.onDestroy();
        Glide.get(requireActivity()).clearMemory();
        clearImageViews();
        clearImageBitmaps();
        selectedPaths.clear();
        selectedUris.clear();
        clearImageViews();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            if (SplashScreen.categoryResponse.getStatus().equalsIgnoreCase("")) {
                killProcessByName(packageName);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception e) {
            if (varianSubmitted != 1) {
                killProcessByName(packageName);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
    }

    /**
     * Covers img1 to img10 only; img11 and img12 keep whatever they show.
     */
    private void clearImageBitmaps() {
        img1.setImageBitmap(null);
        img2.setImageBitmap(null);
        img3.setImageBitmap(null);
        img4.setImageBitmap(null);
        img5.setImageBitmap(null);
        img6.setImageBitmap(null);
        img7.setImageBitmap(null);
        img8.setImageBitmap(null);
        img9.setImageBitmap(null);
        img10.setImageBitmap(null);
    }

    /**
     * Clears drawables so getDrawable() returns null afterwards, then hides img1 itself and the
     * layouts of slots 2 to 10. An exception from any view is swallowed, which leaves the
     * remaining slots as they were.
     */
    private void clearImageViews() {
        img1.setImageDrawable(null);
        img1.setImageResource(0);
        img2.setImageDrawable(null);
        img2.setImageResource(0);
        img3.setImageDrawable(null);
        img3.setImageResource(0);
        img4.setImageDrawable(null);
        img4.setImageResource(0);
        img5.setImageDrawable(null);
        img5.setImageResource(0);
        img6.setImageDrawable(null);
        img6.setImageResource(0);
        img7.setImageDrawable(null);
        img7.setImageResource(0);
        img8.setImageDrawable(null);
        img8.setImageResource(0);
        img9.setImageDrawable(null);
        img9.setImageResource(0);
        img10.setImageDrawable(null);
        img10.setImageResource(0);
        try {
            if (img1.getVisibility()== View.VISIBLE) {
                img1.setVisibility(View.GONE);
            }
            if (layoutimg2.getVisibility()== View.VISIBLE) {
                layoutimg2.setVisibility(View.GONE);
            }
            if (layoutimg3.getVisibility()== View.VISIBLE) {
                layoutimg3.setVisibility(View.GONE);
            }
            if (layoutimg4.getVisibility()== View.VISIBLE) {
                layoutimg4.setVisibility(View.GONE);
            }
            if (layoutimg5.getVisibility()== View.VISIBLE) {
                layoutimg5.setVisibility(View.GONE);
            }
            if (layoutimg6.getVisibility()== View.VISIBLE) {
                layoutimg6.setVisibility(View.GONE);
            }
            if (layoutimg7.getVisibility()== View.VISIBLE) {
                layoutimg7.setVisibility(View.GONE);
            }
            if (layoutimg8.getVisibility()== View.VISIBLE) {
                layoutimg8.setVisibility(View.GONE);
            }
            if (layoutimg9.getVisibility()== View.VISIBLE) {
                layoutimg9.setVisibility(View.GONE);
            }
            if (layoutimg10.getVisibility()== View.VISIBLE) {
                layoutimg10.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {

        }

    }


    /**
     * Keeps the navigation drawer locked closed while this fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Binds views and resets the state shared with the adapters and with earlier instances, then
     * starts three list loads in parallel; their callbacks fill the chip lists after this method
     * returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_upload_produk, container, false);
        ButterKnife.bind(this, rootView);
        MainActivity.titleView.setText("Upload Produk");
        progressBar3.setVisibility(View.GONE);
        packageName = getContext().getPackageName();
        // The adapters' tick maps are static and outlive the adapters, so they are emptied here to
        // keep ticks from an earlier visit out of the counts.
        UploadKategoryListAdapter.checkedValues.clear();
        UploadSizeListAdapter.checkedValues.clear();
        UploadColorListAdapter.checkedValues.clear();
        productJson.remove("");
        checkedUkuran.clear();
        checkedWarna.clear();
        ukuranValues.clear();
        warnaValues.clear();
        checkedKategori.clear();
        kategoriValues.clear();
        kategoriCount = 0;
        ukuranCount = 0;
        colorCount = 0;
        if (productId.equalsIgnoreCase("")) {
            Random rand = new Random();
            productId = String.valueOf(rand.nextInt((maxProductId - minProductId) + 1) + minProductId);
        }
        produk_id_view.setText("Produk ID : " + productId);
        if (productJson != null) {
            buildVariantJson();
        }

        // Asks for storage and camera permission. The outcome is not acted on here, and when a
        // rationale would be shown the request simply continues.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        token.continuePermissionRequest();

                    }
                })
                .check();

        // Photos shared into the app arrive through MainActivity.sharedUris and are shown right
        // away; otherwise the slots are cleared.
        if (!MainActivity.sharedUris.isEmpty()) {
            MainActivity.loadingFlag = true;
            hasPhotos = 1;
            selectedUris = MainActivity.sharedUris;
            showSelectedImages();
        }
        else {
            MainActivity.loadingFlag = false;
            hasPhotos = 0;
            clearImageViews();
        }

        // The three calls run concurrently, and each one adds one to retryCount.
        loadKategori();
        loadWarna();
        loadUkuran();
        // An empty userId means no login, so the profile area is hidden and the login panel shown.
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            emailcust.setText("User Login : (" + MainActivity.userEmail + ")");
        } else {
            profileLayout.setVisibility(View.INVISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
        }

        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
            }
        });

        return rootView;
    }

    /**
     * Handles the chooser result. The previous selection is cleared first, so a cancelled pick or
     * an unmatched request code leaves selectedUris empty and shows the add button again with a
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        selectedPaths.clear();
        selectedUris.clear();

        try {
            if (requestCode == pickImageRequest && resultCode == Activity.RESULT_OK
                    && data != null) {
                String[] proj = {MediaStore.Images.Media.DATA};
                fileNames = new ArrayList<>();
                // A single pick comes back in getData(), while several picks made with
                // EXTRA_ALLOW_MULTIPLE come in ClipData. getData() is checked first, so when both
                // are set only that one URI is used.
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    String path = null;
                    if (!DocumentsContract.isDocumentUri(requireActivity(), uri)) {
                        path = getPathFromUri(requireActivity(), uri);
                    } else {
                        path = getPathFromDocumentUri(requireActivity(), uri);
                    }
                    // A null path makes trim() throw, so a URI with no resolvable file path sends
                    // the whole result into the catch with a failure toast.
                    selectedPaths.add(path.trim());
                    // Reads the DATA column again, straight from the picked URI, into
                    // lastFilePath; a provider that returns no cursor also lands in the catch.
                    Cursor cursor = requireActivity().getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    lastFilePath = cursor.getString(column_index);
                    cursor.close();
                    selectedUris.add(uri);
                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    // Each item gets the same path lookup, and selectedUris keeps the items'
                    // order, which becomes the slot order.
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        String path = null;
                        if (!DocumentsContract.isDocumentUri(requireActivity(), uri)) {
                            path = getPathFromUri(getContext(), uri);
                        } else {
                            path = getPathFromDocumentUri(requireActivity(), uri);
                        }
                        String filePath = "File Path: " + path;
                        selectedPaths.add(path.trim());
                        selectedUris.add(uri);
                        Cursor cursor = requireActivity().getContentResolver().query(uri, proj, null, null, null);
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndex(proj[0]);
                        lastFilePath = cursor.getString(column_index);
                        fileNames.add(lastFilePath);
                        cursor.close();
                    }

                }

                showSelectedImages();

            } else {
                addimg.setVisibility(View.VISIBLE);
                addimg.setImageResource(R.drawable.imagefoto65);
                Toast.makeText(getContext(), "Gagal mengambil foto produk, Anda belum memilih foto produk, ulang kembali", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            addimg.setVisibility(View.VISIBLE);
            addimg.setImageResource(R.drawable.imagefoto65);
            Toast.makeText(getContext(), "Gagal mengambil foto produk, ulang kembali", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Looks the slot views up again from rootView and stores them in the arrays, which otherwise
     * still hold nulls, then starts one Glide load per URI. Only ten slots are wired, so an
     * eleventh URI reaches a null entry; the exception stops the loop and shows a toast, while the
     * first ten keep loading.
     */
    private void showSelectedImages() {
        img1.setVisibility(View.VISIBLE);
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
            for (int i = 0; i < selectedUris.size(); i++) {
                progressBars[i].setVisibility(View.VISIBLE);
                imageLayouts[i].setVisibility(View.VISIBLE);
                // Each image is decoded for a 640 by 640 target in ARGB_8888 without a fade;
                // saveImagesToFile later compresses this decoded bitmap, not the original file.
                RequestOptions options = new RequestOptions().dontAnimate().format(DecodeFormat.PREFER_ARGB_8888)
                        .priority(Priority.NORMAL).override(640, 640);
                // Glide.with(this) ties the request to the fragment's lifecycle, so loads stop
                // when the fragment is destroyed.
                RequestBuilder<Drawable> requestBuilder = Glide.with(UploadProduk.this).load(selectedUris.get(i)).apply(options);
                requestBuilder.thumbnail(Glide.with(UploadProduk.this).load(selectedUris.get(i)));
                // Anonymous classes can only capture effectively final locals, so the loop index
                // is copied; the listener fires later, after the loop has moved on.
                int position = i;
                // Returning false from onResourceReady lets Glide still put the drawable into the
                // ImageView. Returning true from onLoadFailed keeps Glide from running the
                // target's failure handling, so the slot keeps its spinner.
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hide the progressbar when the resource is loaded
                        if (progressBars[position] != null) {
                            progressBars[position].setVisibility(View.GONE);
                        }
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Keep showing the progressbar when loading failed
                        return true;
                    }
                });
                requestBuilder.into(imageViews[i]);
                // The slot is made clickable with a listener that does nothing, so taps on it are
                // consumed there.
                imageLayouts[position].setClickable(true);
                imageLayouts[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Data tidak dapat ditemukan", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Writes the bitmap now shown in each selected slot to a new JPEG at quality 70 in the app's
     * external Pictures directory and records the file and its FileProvider URI. If a slot holds
     * no BitmapDrawable yet, for instance while Glide is still loading, the cast or the getBitmap
     * call throws. The catch then shows a toast, and the lists keep only the files saved before
     * that slot.
     */
    private void saveImagesToFile() {
        fileUris.clear();
        savedFiles.clear();
        try {
            for (int i = 0; i < selectedUris.size(); i++) {
                File file = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "img_" +System.currentTimeMillis()+  ".jpeg");
                Bitmap bitmap = ((BitmapDrawable) imageViews[i].getDrawable()).getBitmap();
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.close();
                savedFiles.add(file);
                // The authority must match a FileProvider whose paths cover this directory;
                // otherwise getUriForFile throws IllegalArgumentException and the catch ends the
                // loop.
                Uri fileUri = FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().getPackageName() + ".MyFileProvider",
                        file);
                fileUris.add(fileUri);
            }
        }
        catch (Throwable t) {
            Toast.makeText(getContext(),"save pict error !", Toast.LENGTH_SHORT).show();
        }
    }


    // Sends SIGKILL to every running process with the given name
    public void killProcessByName(String targetProcName) {
        ActivityManager am = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();

        int pid = 0;
        for (ActivityManager.RunningAppProcessInfo proc : procList) {
            if (proc.processName.equals(targetProcName)) {
                pid = proc.pid;
                android.os.Process.sendSignal(pid, android.os.Process.SIGNAL_KILL);
            }
        }
    }

    /**
     * Builds a placeholder option tree from five "," strings, which the cleaning chain turns into
     * empty strings. Within each object every put uses the same key, so only the last value stays.
     * Each variant becomes {"": ""}, each option object becomes {"": variants}, and productJson
     * gets five options that all point to the same five-element array.
     */
    public void buildVariantJson() {

        ArrayList<String> optionArray = new ArrayList<String>();
        ArrayList<String> optionVarianArray = new ArrayList<String>();
        JSONArray variants = new JSONArray() ;
        for (int i = 0; i < 5; i++) {
            optionArray.add(",");
        }
        for (int i = 0; i < 5; i++) {
            optionVarianArray.add(",");
        }
        try {
            JSONObject variantObject = new JSONObject();
            for (int i = 0; i < optionArray.size(); i++) {
                String cleanOptionVar = optionArray.get(i).replace(",", "").replace("{", "").replace("}", "").
                        replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":","").replace(" ", "");
                JSONObject innerObject = new JSONObject();
                innerObject.put("",cleanOptionVar);
                innerObject.put("","");
                innerObject.put("","");
                variants.put(innerObject); // adding item to JSON variant arrays
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            JSONArray productOption = new JSONArray();
            for (int i=0; i < optionVarianArray.size(); i++) {
                String cleanVariantName = optionVarianArray.get(i).replace(",", "").replace("{", "").replace("}", "").
                        replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":","").replace(" ", "");
                JSONObject productOptionsObject = new JSONObject();
                productOptionsObject.put("",cleanVariantName);
                productOptionsObject.put("",variants);
                productOption.put(productOptionsObject);
            }
            productJson.put("",productOption);
            productJson.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows a non-cancellable spinner, then sends the product name, the id, categori_selected_id
     * set to 0, the three value lists in List.toString() form, and the two description fields. A
     * success value of "true" in any case refreshes the cart badge, shows the server message and
     * opens ProductVariantFragment. "false", "null" or an empty value delete the product and show
     * the message, and a success value matching none of these only dismisses the spinner.
     */
    public void submitProduct() {
        final KProgressHUD progressHud = KProgressHUD.create(requireActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        progressHud.show();
        int categori_selected_id = 0;
        // The value lists are read as they stand, so prepareVariants must have filled them before
        // this call.
        Call<Post> call = SecureApiClient.getService().submitVariant(productName, productId,
                categori_selected_id, ukuranValues.toString(),
                warnaValues.toString(), 0, kategoriValues.toString(),
                escapeHtml(editTexts.get(1).getText().toString()), editTexts.get(2).getText().toString());
        call.enqueue(new Callback<Post>() {
            @Override
            public void onResponse(Call<Post> call, Response<Post> response) {
                progressHud.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            DialogHelper.refreshCartBadge(getActivity(), true);
                            DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(),
                                    "Next >>", SweetAlertDialog.NORMAL_TYPE);
                            ((MainActivity) requireActivity()).showFragment(new ProductVariantFragment(), true);
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            deleteProduct(productId);
                            DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", -2);
                            return;
                        } else if (response.body().getSuccess().equalsIgnoreCase("null")) {
                            deleteProduct(productId);
                            DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", SweetAlertDialog.WARNING_TYPE);
                            return;
                        } else if (response.body().getSuccess().equalsIgnoreCase("")) {
                            deleteProduct(productId);
                            DialogHelper.showAlertDialog(getActivity(),
                                    response.body().getMessage(),
                                    "", SweetAlertDialog.WARNING_TYPE);
                            return;
                        }
                    }
                    else {
                        // HTTP error codes also delete the product, with a toast instead of the
                        // server message.
                        deleteProduct(productId);
                        Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e) {
                    // A null body makes getSuccess throw; the catch deletes the product and shows
                    // a toast.
                    deleteProduct(productId);
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Post> call, Throwable t) {
                progressHud.dismiss();
                // Each retry dismisses this spinner and calls submitProduct again, which shows a
                // new one. Once retryCount passes 3 the offline panel appears, and on that path
                // the product is not deleted.
                if (retryCount > 3) {
                    showNoInternet();
                }
                else {
                    try {
                        retryCount++;
                        submitProduct();
                    } catch (Exception e) {
                        progressHud.dismiss();
                        deleteProduct(productId);
                        Toast.makeText(getActivity(), "Jaringan internet tidak tersedia", Toast.LENGTH_SHORT).show();
                    }
                }
            }});
    }

    /**
     * Resets the shared retry budget so the next tryAgain starts from 0, and leaves only the
     * offline panel visible.
     */
    private void showNoInternet() {
        retryCount = 0;
        internetNotAvailable.setVisibility(View.VISIBLE);
        profileLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the names first so a retry does not add them twice. A successful reply fills
     * kategoriNames with trimmed category names and either builds the chip list or, when the
     * server sends none, hides the card. A failed call retries under the shared retryCount budget.
     */
    private void loadKategori() {
        retryCount++;
        kategoriNames.clear();
        Call<List<SemuaVarian>> call = SecureApiClient.getService().getCategories(SplashScreen.token);
        call.enqueue(new Callback<List<SemuaVarian>>() {
            @Override
            public void onResponse(Call<List<SemuaVarian>> call, Response<List<SemuaVarian>> response) {
                if (response.isSuccessful()) {
                    kategoriList = response.body();
                    for (int i=0; i < kategoriList.size(); i++) {
                        kategoriNames.add(kategoriList.get(i).getKategori().trim());
                    }
                    if (kategoriList.size() > 0) {
                        setupKategoriList();
                    }
                    else {
                        kategoryCardView.setVisibility(View.GONE);
                    }
                }
                else {
                    Toast.makeText(getActivity(),"Data tidak ditemukan",
                            Toast.LENGTH_LONG).show();

                }
            }
            @Override
            public void onFailure(Call<List<SemuaVarian>> call, Throwable t) {
                if (retryCount > 3) {
                    showNoInternet();
                }
                else {
                    try {
                        loadKategori();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Jaringan internet tidak tersedia",Toast.LENGTH_SHORT).show();

                    }
                }
            }});
    }

    /**
     * Same flow for sizes: ukuranNames feeds UploadSizeListAdapter, and an empty reply hides
     * sizeCardView.
     */
    private void loadUkuran() {
        retryCount++;
        ukuranNames.clear();
        Call<List<SemuaVarian>> call = SecureApiClient.getService().getSizeVariants(SplashScreen.token);
        call.enqueue(new Callback<List<SemuaVarian>>() {
            @Override
            public void onResponse(Call<List<SemuaVarian>> call, Response<List<SemuaVarian>> response) {
                if (response.isSuccessful()) {
                    ukuranList = response.body();
                    for (int i=0; i < ukuranList.size(); i++) {
                        ukuranNames.add(ukuranList.get(i).getUkuran().trim());
                    }
                    if (ukuranList.size() > 0) {
                        setupSizeList();
                    }
                    else {
                        sizeCardView.setVisibility(View.GONE);

                    }
                }
                else {
                    Toast.makeText(getActivity(),"Data tidak ditemukan",
                            Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<List<SemuaVarian>> call, Throwable t) {
                if (retryCount > 3) {
                    showNoInternet();
                }
                else {
                    try {
                        loadUkuran();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Jaringan internet tidak tersedia",Toast.LENGTH_SHORT).show();
                    }
                }
            }});
    }

    /**
     * Same flow for colors: warnaNames feeds UploadColorListAdapter, and an empty reply hides
     * colorCardView.
     */
    private void loadWarna() {
        retryCount++;
        warnaNames.clear();
        Call<List<SemuaVarian>> call = SecureApiClient.getService().getColorVariants(SplashScreen.token);
        call.enqueue(new Callback<List<SemuaVarian>>() {
            @Override
            public void onResponse(Call<List<SemuaVarian>> call, Response<List<SemuaVarian>> response) {
                if (response.isSuccessful()) {
                    warnaList = response.body();
                    for (int i=0; i < warnaList.size(); i++) {
                        warnaNames.add(warnaList.get(i).getWarna().trim());
                    }
                    if (warnaList.size() > 0) {
                        setupColorList();
                    }
                    else {
                        colorCardView.setVisibility(View.GONE);
                    }
                }
                else {
                    Toast.makeText(getActivity(),"Data tidak ditemukan",
                            Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<List<SemuaVarian>> call, Throwable t) {
                if (retryCount > 3) {
                    showNoInternet();
                }
                else {
                    try {
                        loadWarna();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Jaringan internet tidak tersedia",Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    /**
     * Closes the soft keyboard for the window holding view; profileLayout calls it on tap.
     */
    protected void hideKeyboard(View view)
    {
        InputMethodManager in = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Escapes text for HTML: ", <, > and & become entities, line breaks become <br>, and every
     * other character is copied. A CR LF pair yields one <br>, because the CR only sets wasR and
     * the LF emits the break and clears it. A lone CR emits its <br> when the next character
     * arrives, so "a\rb" gives "a<br>b", while a CR at the very end emits nothing. "\r\r\n" gives
     * two <br>, and null returns null.
     */
    private static String escapeHtml(String str) {
        if (str == null){ return null; }
        int len = str.length();
        StringBuffer sbuf = new StringBuffer();
        boolean wasR = false;
        for (int idx = 0; idx < len; ++idx) {
            char ch = str.charAt(idx);
            if (ch == '\n') {
                sbuf.append("<br>");
                wasR = false;
            }
            else if (ch == '\r') {
                if (wasR) {
                    sbuf.append("<br>");
                }
                wasR = true;
            }
            else if (ch == '"') {
                if (wasR) {
                    sbuf.append("<br>");
                    wasR = false;
                }
                sbuf.append("&quot;");
            }
            else if (ch == '<') {
                if (wasR) {
                    sbuf.append("<br>");
                    wasR = false;
                }
                sbuf.append("&lt;");
            }
            else if (ch == '>') {
                if (wasR) {
                    sbuf.append("<br>");
                    wasR = false;
                }
                sbuf.append("&gt;");
            }
            else if (ch == '&') {
                if (wasR) {
                    sbuf.append("<br>");
                    wasR = false;
                }
                sbuf.append("&amp;");
            }
            else {
                if (wasR) {
                    sbuf.append("<br>");
                    wasR = false;
                }
                sbuf.append(ch);
            }
        }
        return sbuf.toString();
    }

    /**
     * Asks the server to remove the product with the given id. The reply is read but not acted on,
     * errors in it are ignored, and only a network failure shows a toast.
     */
    public void deleteProduct(String product_id) {
        Call<Post> callCancell = SecureApiClient.getService().deleteProduct(SplashScreen.token, product_id);
        callCancell.enqueue(new Callback<Post>() {
            @Override
            public void onResponse(Call<Post> call, Response<Post> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body().getSuccess().equalsIgnoreCase("true");
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<Post> call, Throwable t) {
                Toast.makeText(getActivity(), "Jaringan Internet tdk tersedia", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Routes the taps bound here by view id; tryAgain has its own handler further down.
     */
    @OnClick({R.id.cancelsetvarian, R.id.addimg, R.id.setvarian, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.txtSignUp:
                DialogHelper.openActivity(getActivity(), SignUp.class);
                break;
            case R.id.loginNow:
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(getActivity(), AccountVerification.class);
                break;

            // Clears the old selection before the chooser opens, so the slots show no stale photos
            // and every drawable is null again for the two-photo check.
            case R.id.addimg:
                addimg.setVisibility(View.GONE);
                clearImageBitmaps();
                // setImageBitmap(null) leaves an empty BitmapDrawable in each slot, which the
                // two-photo check at setvarian would take for a photo.
                clearImageViews();
                selectedPaths.clear();
                selectedUris.clear();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequest);

                break;
            // Clears images and selection, then starts the app's launch activity with CLEAR_TOP
            // and NEW_TASK, which closes activities above it if it is already in the task.
            case R.id.cancelsetvarian:
                super.onDestroyView();
                super.onDestroy();
                Glide.get(requireActivity()).clearMemory();
                clearImageViews();
                clearImageBitmaps();
                selectedPaths.clear();
                selectedUris.clear();
                clearImageViews();
                Intent mStartActivity = requireActivity().getPackageManager().
                        getLaunchIntentForPackage(requireActivity().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mStartActivity);
                break;
            case R.id.setvarian:
                // Set before any check, so from this tap on the catch branch in onDestroyView no
                // longer ends the process, even if validation stops below.
                varianSubmitted = 1;
                if (!MainActivity.sharedUris.isEmpty()) {
                    selectedUris = MainActivity.sharedUris;
                }

                // A drawable in the second slot stands for at least two photos, since slots fill
                // in order and addimg clears every drawable first. With one picked photo, only
                // img1 is filled, img2 stays null, and the toast appears.
                if (img2.getDrawable() == null) {
                    Toast.makeText(getActivity(), "Foto Produk belum dipilih, minimal 2 foto produk untuk di-add image !", Toast.LENGTH_SHORT).show();
                } else {

                    // prepareVariants runs only when the name and both description fields are
                    // filled; otherwise the break leaves the error on the first empty one.
                    if (isFieldFilled(editTexts.get(0)) && isFieldFilled(editTexts.get(1)) &&
                            isFieldFilled(editTexts.get(2))) {
                        prepareVariants();
                    }
                    else {
                        break;
                    }
                    productName = editTexts.get(0).getText().toString();

                    // prepareVariants leaves warnaValues empty when a kategori, ukuran or warna is
                    // missing.
                    if (warnaValues.isEmpty()) {
                        break;
                    }
                    submitProduct();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Saves the photos first, so files are written even when a missing tick stops the method. Each
     * of the three tick maps must count at least one "true"; otherwise a toast names the missing
     * group and the value lists stay empty. Each map's text form is then parsed into sorted names,
     * and buildProductOptionsJson builds productJson from them.
     */
    public void prepareVariants() {
        saveImagesToFile();
        kategoriValues.clear();
        ukuranValues.clear();
        warnaValues.clear();
        checkedWarna.clear();
        checkedUkuran.clear();
        checkedKategori.clear();

        // These count the labels ticked "true" in the adapters' static checkedValues; an unticked
        // label stays there with "false".
        kategoriCount = Collections.frequency(UploadKategoryListAdapter.checkedValues.values(), "true");
        ukuranCount = Collections.frequency(UploadSizeListAdapter.checkedValues.values(), "true");
        colorCount = Collections.frequency(UploadColorListAdapter.checkedValues.values(), "true");
        if (kategoriCount == 0) {
            Toast.makeText(getActivity(), "Mohon Dilengkapi Kategori produk",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (ukuranCount == 0) {
            Toast.makeText(getActivity(), "Mohon Dilengkapi Varian Ukuran produk !",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (colorCount == 0) {
            Toast.makeText(getActivity(), "Mohon Dilengkapi Varian Warna produk !",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        else {
            // Parses the map's text form. With the usual Map.toString, "{Kaos=true, Kemeja=false}"
            // loses braces, colons and spaces to become "Kaos=true,Kemeja=false", splits on
            // commas, and keeps "Kaos=true". Because every space and colon is removed, a label
            // "Biru Tua" comes out as "BiruTua", and a label holding a comma is split, keeping
            // only the piece that carries "=true".
            String kategoriValueList = UploadKategoryListAdapter.checkedValues.toString().replace("{", "").replace("}", "").
                    replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":", "").replace(" ", "");
            String[] splitString = kategoriValueList.split(",");
            for (int i=0; i < splitString.length;i++) {
                if (splitString[i].contains("=true")) {
                    checkedKategori.add(splitString[i]);
                }
            }
            // Sorting makes the resulting value order independent of the adapter's iteration
            // order. The joined list is then split on "=true" and the comma after it. String.split
            // drops trailing empty pieces, so "A=true, B=true" yields just ["A", " B"].
            Collections.sort(checkedKategori);
            // After sorting, ["Kaos=true", "Topi=true"] prints as "[Kaos=true, Topi=true]". The
            // brackets are dropped and the split yields "Kaos" and " Topi", and the per-item
            // replace then removes that leading space.
            String kategoriItemList = checkedKategori.toString().replace("{", "").replace("}", "").
                    replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":", "");
            kategoriValueList.replace(" ", "");
            String kategoriList[] = kategoriItemList.split("=true,?");
            for (int i=0; i < kategoriList.length;i++){
                kategoriValues.add(kategoriList[i].replace(" ", ""));
            }

            // Colors go through the same two-step parse; here the second step also removes spaces
            // before splitting.
            String warnaValueList = UploadColorListAdapter.checkedValues.toString().replace("{", "").replace("}", "").
                    replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":", "").replace(" ", "");
            String warnaSplitString[] = warnaValueList.split(",");
            for (int i=0; i < warnaSplitString.length;i++) {
                if (warnaSplitString[i].contains("=true")) {
                    checkedWarna.add(warnaSplitString[i]);
                }
            }
            Collections.sort(checkedWarna);
            String warnaListItem = checkedWarna.toString().replace("{", "").replace("}", "").
                    replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":", "").replace(" ", "");
            String warnaList[] = warnaListItem.split("=true,?");
            for (int i=0; i < warnaList.length;i++){
                warnaValues.add(warnaList[i].replace(" ", ""));
            }

            // Sizes use the same parse, and each kept entry is also trimmed before sorting.
            String ukuranValueList = UploadSizeListAdapter.checkedValues.toString().replace("{", "").replace("}", "").
                    replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":", "").replace(" ", "");
            String ukuranSplitString[] = ukuranValueList.split(",");
            for (int i=0; i < ukuranSplitString.length;i++) {
                if (ukuranSplitString[i].contains("=true")) {
                    checkedUkuran.add(ukuranSplitString[i].trim());
                }
            }
            Collections.sort(checkedUkuran);
            String ukuranListItem = checkedUkuran.toString().replace("{", "").replace("}", "").
                    replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":", "").replace(" ", "");
            String ukuranList[] = ukuranListItem.split("=true,?");
            for (int i=0; i < ukuranList.length;i++){
                ukuranValues.add(ukuranList[i].replace(" ", ""));
            }
             System.out.println("item size = " + String.valueOf(ukuranValues.size()) + "  lengkapnya === " +  ukuranValues.toString());
            // Reached only when all three groups have ticks, so "product_options" is rebuilt from
            // the fresh lists.
            buildProductOptionsJson();
        }
    }

    /**
     * Builds one variants array with an entry per size, then one option per color, and every
     * option holds that same array. Stok and Harga are string concatenations with the index, not
     * sums: i = 0 gives "200" and "5000000", and i = 1 gives "201" and "5000001". With colors
     * [Biru, Merah] and sizes [L, M], the result is two options, Biru and Merah, each listing L
     * and M.
     */
    public void buildProductOptionsJson() {
        JSONArray productOption = null;
        JSONArray variants = new JSONArray() ;
        try {
            JSONObject variantObject = new JSONObject();
            for (int i = 0; i < ukuranValues.size(); i++) {
                String cleanOptionVar = ukuranValues.get(i).replace(",", "").replace("{", "").replace("}", "").
                        replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":","").replace(" ", "");
                JSONObject innerObject = new JSONObject();
                innerObject.put("Option_Ukuran",cleanOptionVar);
                innerObject.put("Stok", "20" + i);
                innerObject.put("Harga", "500000" + i);
                variants.put(innerObject); // adding item to JSON variant arrays
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            productOption = new JSONArray();
            for (int i=0; i < warnaValues.size(); i++) {
                String cleanVariantName = warnaValues.get(i).replace(",", "").replace("{", "").replace("}", "").
                        replace("[", "").replace("]", "").replace("[{", "").replace("}]", "").replace(":","").replace(" ", "");
                JSONObject productOptionsObject = new JSONObject();
                productOptionsObject.put("option_name",cleanVariantName);
                // The same JSONArray instance goes into every option object, so a later change to
                // it would show under every color.
                productOptionsObject.put("variants",variants);
                productOption.put(productOptionsObject);
            }
            // Replaces any earlier "product_options" value, while the placeholder that
            // buildVariantJson put under the empty key stays beside it.
            productJson.put("product_options",productOption);
            productJson.toString(4);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilt on each successful color load. FlowLayoutManager wraps the chips into rows, and the
     * adapter gets warnaNames itself, the list that loadWarna clears and refills.
     */
    public void setupColorList() {
        FlowLayoutManager fl = new FlowLayoutManager();
        fl.setAutoMeasureEnabled(true);
        colorRecyclerView.setLayoutManager(fl);
        UploadColorListAdapter adapterWarna = new UploadColorListAdapter(getActivity(), warnaNames);
        colorRecyclerView.setAdapter(adapterWarna);
    }

    /**
     * Same setup for categories, backed by kategoriNames.
     */
    public void setupKategoriList() {
        FlowLayoutManager fl = new FlowLayoutManager();
        fl.setAutoMeasureEnabled(true);
        kategoriRecyclerView.setLayoutManager(fl);
        UploadKategoryListAdapter adapterKategori = new UploadKategoryListAdapter(getActivity(), kategoriNames);
        kategoriRecyclerView.setAdapter(adapterKategori);

    }


    /**
     * Same setup for sizes, backed by ukuranNames.
     */
    public void setupSizeList() {
        FlowLayoutManager fl = new FlowLayoutManager();
        fl.setAutoMeasureEnabled(true);
        sizeRecyclerView.setLayoutManager(fl);
        UploadSizeListAdapter adapterUkuran = new UploadSizeListAdapter(getActivity(), ukuranNames);
        sizeRecyclerView.setAdapter(adapterUkuran);

    }

    /**
     * Re-runs the three loads only when a network is available, first restoring the profile or
     * login panel according to login state; otherwise the offline panel stays. After
     * showNoInternet has reset retryCount, these three calls bring it back to 3, which leaves each
     * failed load one retry.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            internetNotAvailable.setVisibility(View.GONE);
            profileLayout.setVisibility(MainActivity.userId.equalsIgnoreCase("") ? View.INVISIBLE : View.VISIBLE);
            loginLayout.setVisibility(MainActivity.userId.equalsIgnoreCase("") ? View.VISIBLE : View.GONE);
            loadKategori();
            loadWarna();
            loadUkuran();
        } else {
            internetNotAvailable.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
        }
    }
}
