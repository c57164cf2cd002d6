/*
 * Builds a form of stock and price input rows, one row per variant of each product option, from
 * the product JSON kept in the static UploadProduk state. It then validates the rows and queues
 * uploads of the saved image files, and submits the product's variant data in one request.
 * onCreateView wires the buttons and calls buildOptionViews, and copyFirstRowToAll clears and
 * regenerates the rows through rebuildOptionViews. A save click runs uploadImage for each file,
 * validates the rows, runs collectFormData, then submitProduct, which retries on network failure
 * and cancels the product through deleteProductAfterFailure on a rejected reply.
 * PriceFormatWatcher rewrites each price as "Rp" plus grouped digits, and collectFormData strips
 * that format off again. Leaving the screen without a successful submit cancels the product
 * through deleteProduct.
 */
package com.dalbetro.shop.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.shop.helpers.DialogHelper;
import app.network.SecureApiClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.Post;
import com.dalbetro.shop.MVP.Respond;
import com.dalbetro.shop.R;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductVariantFragment extends Fragment {


    /**
     * Slots for the views of the option currently being built, indexed by variant position. Each
     * option overwrites the same slots from index 0, so after a build they hold only the last
     * option's rows. The lists further down keep every row.
     */
    EditText[] stockFields;
    EditText[] priceFields;
    TextView produkIdView;
    Button copyAllButton, saveButton;
    ViewGroup optionContainer;

    View rootView;
    /**
     * Size label for each variant row. It uses the same slot index as stockFields and priceFields.
     */
    TextView[] sizeLabels;
    /**
     * Caps a stock field at 4 typed characters, so a digits-only stock tops out at 9999.
     */
    int maxStockLength = 4;
    /**
     * Caps a price field at 13 characters, and the "Rp" prefix and separators that
     * PriceFormatWatcher writes count toward this limit.
     */
    int maxPriceLength = 13;


    /**
     * Holds the variants of the option most recently processed by buildOptionViews. It stays null
     * until the first build runs.
     */
    JSONArray variantsArray;

    public ProductVariantFragment() {
        this.variantsArray = null;
    }

    /**
     * Inflates the layout, wires the copy and save buttons, and builds the variant rows. The rows
     * must exist before any save click, because validation and collection read stockFieldList and
     * priceFieldList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.upload_stokvarian, container, false);

        produkIdView = rootView.findViewById(R.id.produk_id_view);


        saveButton = rootView.findViewById(R.id.save);
        copyAllButton = rootView.findViewById(R.id.copyall);
        // Set the click listener
        copyAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyFirstRowToAll(); // Call the copy method
            }
        });

        // The arrays are allocated before buildOptionViews fills them. One option can therefore
        // have at most 100 variants before a slot index goes out of range.
        sizeLabels = new TextView[100];
        stockFields = new EditText[100];
        priceFields = new EditText[100];

        UploadProduk.varianSubmitted = 1;
        // Shows the id from the static UploadProduk state, which onDestroyView later resets to an
        // empty string.
        produkIdView.setText("Produk ID : " + UploadProduk.productId);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is cleared on each click so that names from an earlier attempt are not
                // counted twice against savedFiles.
                imageNames.clear();

                try {

                    // Uploads are queued before the fields are checked, so every saved file is
                    // sent even when validation then rejects the form. uploadImage records each
                    // name synchronously, before its request completes.
                    for (int i = 0; i < UploadProduk.savedFiles.size(); i++) {
                        uploadImage(i);
                    }


                    // The flag becomes true if at least one stock field is filled.
                    // validateRequired runs on every field anyway, so each empty field gets an
                    // error mark, and focus ends on the last empty one checked.
                    boolean hasStock = false;

                    for (int i = 0; i < stockFieldList.size(); i++) {
                        if (validateRequired(stockFieldList.get(i))) {
                            hasStock = true;
                        }
                    }

                    boolean hasPrice = false;

                    for (int i = 0; i < priceFieldList.size(); i++) {
                        if (validateRequired(priceFieldList.get(i))) {
                            hasPrice = true;
                        }
                    }


                    // All three conditions must hold: a filled stock field, a filled price field,
                    // and the uploadAllowed flag in MainActivity. Otherwise the user sees the
                    // missing-data toast.
                    if (hasPrice && hasStock && MainActivity.uploadAllowed) {

                        // stockValues and priceValues must be refreshed here, because
                        // submitProduct sends them as they stand.
                        collectFormData(rootView);

                        // The names were added synchronously, so this compares counts and not
                        // upload results. It only fails if an exception stopped the upload loop
                        // early, and in that case the outer catch would already have left the
                        // click handler.
                        if (imageNames.size() == UploadProduk.savedFiles.size()) {

                            submitProduct();

                        } else {
                            Toast.makeText(getActivity(), "Data image files kosong", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } else {
                        Toast.makeText(getActivity(), "Data stok dan Harga produk kosong", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } catch (Exception e) {
                    // errors while saving are ignored
                }

            }
        });

        buildOptionViews();

        return rootView;
    }

    /**
     * Queues a multipart upload of one saved file and records its name for the later product
     * request. The server's answer affects only the toasts shown and never the name list.
     */
    private void uploadImage(int index) {

        File file = new File(UploadProduk.savedFiles.get(index).getPath());
        String name = UploadProduk.savedFiles.get(index).getName();
        // The name is added before the request is sent. A failed upload therefore still leaves its
        // name in imageNames.
        imageNames.add(name);

        // The file is sent as the "uploaded_file" form field under its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestBody);

        SecureApiClient.getService().uploadAppImages(part)
                .enqueue(new Callback<Respond>() {
                    @Override
                    public void onResponse(Call<Respond> call, Response<Respond> response) {

                        try {

                            // A successful reply whose error flag is false is silent. An error
                            // flag or an unsuccessful HTTP status shows the server message.
                            if (response.isSuccessful()) {

                                if (!response.body().getError()) {
                                    return;
                                }

                                Toast.makeText(requireActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                            } else {

                                Toast.makeText(requireActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                            }

                        } catch (Exception e) {

                            // Any exception while reading the reply ends here, for example when
                            // the reply has no body.
                            Toast.makeText(getActivity(), "Data upload image tidak ditemukan", Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<Respond> call, Throwable t) {

                        Toast.makeText(getActivity(), "Jaringan Internet tdk tersedia", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Reads every row into the parallel value lists and turns price text back into plain digits.
     * Stock text is stored as typed.
     */
    public void collectFormData(View rootView) {
        stockValues.clear();
        priceValues.clear();

        // The lists are filled in row order, option by option then variant by variant. Index k of
        // stockValues and priceValues therefore belongs to the same variant.
        for (int i = 0; i < stockFieldList.size(); i++) {
            String num = stockFieldList.get(i).getText().toString();
            stockValues.add(num);
        }

        for (int i = 0; i < priceFieldList.size(); i++) {
            String num = priceFieldList.get(i).getText().toString();
            // Undoes PriceFormatWatcher's output. For example, "Rp1,250.00" loses ".00" and
            // becomes "Rp1,250", then loses "Rp" to give "1,250", then loses spaces and commas to
            // give "1250".
            num = num.replace(".00", "");
            num = num.replace("Rp", "");
            num = num.replace(" ", "");
            num = num.replace(",", "");
            num = num.trim();
            priceValues.add(num);
        }

        try {

            // Uses the copy made by buildOptionViews or rebuildOptionViews. Before either has run,
            // productJson is empty and getJSONArray throws, which the catch below logs.
            JSONArray productOptions = productJson.getJSONArray("product_options");

            mergedOptions = new JSONObject();
            // Loop through each object in the array
            for (int i = 0; i < productOptions.length(); i++) {

                JSONObject option = productOptions.getJSONObject(i);

            }

            String dd = "" + mergedOptions;
            dd = dd.replace(",", "\n");
            dd = dd.replaceAll("[{}]", "");

            // The keyboard is hidden only when the JSON step succeeds, because an exception skips
            // straight to the catch.
            hideKeyboard(rootView.findViewById(R.id.layout));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus. It
     * does nothing when no view has focus.
     */
    public void hideKeyboard(View view) {
        if (requireActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * Counts network retries of submitProduct. onNetworkFailure resets it after the retries run
     * out.
     */
    int retryCount = 0;

    /**
     * Set once the product is saved with its variants, so that leaving the form no longer cancels it.
     */
    boolean uploaded;

    /**
     * Sends the product id, size and colour values, stock and price values, and image names in one
     * request. A reply of "true" marks the product as uploaded, and the other recognised replies
     * cancel it.
     */
    public void submitProduct() {

        // The HUD cannot be cancelled by the user, so it stays up until a callback dismisses it.
        KProgressHUD hud = KProgressHUD.create(requireActivity());
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Mohon tunggu...");
        hud.setCancellable(false);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        hud.show();

        // The lists go out as List.toString text. For example, stock values "5" and "7" are sent
        // as "[5, 7]".
        SecureApiClient.getService().addOrUpdateProduct(UploadProduk.productId, UploadProduk.ukuranValues.toString(), UploadProduk.warnaValues.toString(), stockValues.toString(), priceValues.toString(), imageNames.toString()).enqueue(new Callback<Post>() {
            @Override
            public void onResponse(Call<Post> call, Response<Post> response) {

                // The HUD is dismissed first, so every reply branch below runs without it.
                hud.dismiss();
                try {

                    if (response.isSuccessful()) {

                        // The success text is matched without regard to case against "true",
                        // "false", "null" and "". Any other text changes nothing and shows
                        // nothing.
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            // The flag must be set before the dialog appears. Otherwise leaving
                            // the screen would make onDestroyView cancel the product that was just
                            // saved.
                            uploaded = true;

                            // When hasPhotos is 1, confirming exits the whole process. For any
                            // other value it returns to MainActivity.
                            if (UploadProduk.hasPhotos == 1) {

                                SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                        .setContentText("Upload produk Sukses !")
                                        .setConfirmText("Exit dari aplikasi");
                                dialog.show();
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        System.exit(0);
                                    }
                                });


                            } else {

                                SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                        .setContentText("Upload produk Sukses !")
                                        .setConfirmText("Kembali ke Menu Utama");
                                dialog.show();
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // After DialogHelper is asked to open MainActivity,
                                        // finishAffinity closes this activity and those below it
                                        // in the task that share its affinity.
                                        DialogHelper.openActivity(requireActivity(), MainActivity.class);
                                        requireActivity().finishAffinity();
                                    }
                                });
                            }

                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {

                            // A rejected product is cancelled on the server before the server's
                            // message is shown.
                            deleteProductAfterFailure(UploadProduk.productId);
                            DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", -2);

                        } else if (response.body().getSuccess().equalsIgnoreCase("null")) {

                            deleteProductAfterFailure(UploadProduk.productId);

                            DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", SweetAlertDialog.WARNING_TYPE);

                        } else if (response.body().getSuccess().equalsIgnoreCase("")) {
                            deleteProductAfterFailure(UploadProduk.productId);


                            DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", SweetAlertDialog.WARNING_TYPE);

                        }

                    } else {

                        // An unsuccessful HTTP status also cancels the product.
                        deleteProductAfterFailure(UploadProduk.productId);
                        DialogHelper.showAlertDialog(getActivity(), response.body().getMessage(), "", SweetAlertDialog.WARNING_TYPE);


                    }

                } catch (Exception e) {

                    // Any exception while handling the reply, such as a missing body, cancels the
                    // product.
                    deleteProductAfterFailure(UploadProduk.productId);

                }


            }


            // Retries are allowed while retryCount is at most 3. Starting from 0, failures at
            // counts 0, 1, 2 and 3 each trigger a new attempt, and the fifth failure, at count 4,
            // shows the network toast and resets the counter. That makes five attempts in total.
            @Override
            public void onFailure(Call<Post> call, Throwable t) {

                hud.dismiss();

                if (retryCount > 3) {
                    onNetworkFailure();
                } else {

                    try {
                        retryCount++;
                        // Each retry builds a new HUD and sends the same lists again.
                        submitProduct();
                    } catch (Exception e) {
                        hud.dismiss();
                        deleteProductAfterFailure(UploadProduk.productId);

                    }


                }

            }
        });


    }

    /**
     * Resetting the counter gives the next save click a fresh set of retries.
     */
    private void onNetworkFailure() {
        retryCount = 0;
        Toast.makeText(getActivity(), "jaringan Internet tidak tersedia", Toast.LENGTH_SHORT).show();

    }


    /**
     * productJson starts as an empty object and is replaced by the parsed copy in buildOptionViews
     * or rebuildOptionViews.
     */
    JSONObject mergedOptions, productJson = new JSONObject();
    // Lists holding the input fields and their values
    List<EditText> stockFieldList = new ArrayList<>();
    /**
     * Parallel to stockFieldList. The same index refers to the same variant row.
     */
    List<EditText> priceFieldList = new ArrayList<>();

    List<String> optionNames = new ArrayList<>();
    List<String> sizeNames = new ArrayList<>();
    /**
     * Filled by collectFormData from the field lists and sent by submitProduct.
     */
    List<String> stockValues = new ArrayList<>();
    List<String> priceValues = new ArrayList<>();

    /**
     * Names of the saved image files, in upload order. They are sent as one text value with the
     * product.
     */
    ArrayList<String> imageNames = new ArrayList<>();


    /**
     * Adds a header for each option in the product JSON, then a size label, a stock field and a
     * price field for each of its variants. Any JSON error stops the build at the failing entry,
     * and rows already added stay in place.
     */
    public void buildOptionViews() {

        try {


            // Parse the JSON data
            productJson = new JSONObject(UploadProduk.productJson.toString());
            // The product JSON must contain "product_options", and each option must have
            // "option_name" and a "variants" array. Each variant must have "Option_Ukuran".
            JSONArray productOptions = productJson.getJSONArray("product_options");

            optionContainer = rootView.findViewById(R.id.customOptionLL);

            // Loop through each product option
            for (int i = 0; i < productOptions.length(); i++) {

                JSONObject option = productOptions.getJSONObject(i);

                // Create header for the option name
                TextView optionHeader = new TextView(getActivity());

                optionHeader.setTextSize(18);
                optionHeader.setPadding(10, 15, 0, 15);
                optionHeader.setText(option.getString("option_name"));
                // Views are appended in order, so the container shows each header followed by its
                // variants' label, stock and price rows.
                optionContainer.addView(optionHeader);

                optionNames.add("" + optionHeader.getText());

                // Define LayoutParams for proper alignment
                LinearLayout.LayoutParams layoutParamsLabelSize = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // setMargins takes pixels. Labels sit 100 px from the left and input fields 350
                // px.
                layoutParamsLabelSize.setMargins(100, 0, 0, 0); // Label

                layoutParams.setMargins(350, 0, 0, 0); // Input Fields

                // Create size label and stock/price input fields
                variantsArray = productOptions.getJSONObject(i).getJSONArray("variants");

                // The index j restarts at 0 for each option. Hints such as "Stok: 0" therefore
                // repeat under each option, and the array slots are reused.
                for (int j = 0; j < variantsArray.length(); j++) {

                    JSONObject variant = variantsArray.getJSONObject(j);

                    sizeLabels[j] = new TextView(this.getContext());

                    stockFields[j] = new EditText(this.getContext());
                    stockFields[j].setHint("Stok: " + j);


                    priceFields[j] = new EditText(this.getContext());
                    priceFields[j].setHint("Harga (Rp) " + j);


                    sizeLabels[j].setLayoutParams(layoutParamsLabelSize);
                    stockFields[j].setLayoutParams(layoutParams);
                    priceFields[j].setLayoutParams(layoutParams);

                    sizeLabels[j].setTextSize(16);
                    stockFields[j].setTextSize(14);
                    priceFields[j].setTextSize(14);

                    stockFields[j].setMaxLines(1);
                    priceFields[j].setMaxLines(1);

                    // Set filters to restrict input length
                    stockFields[j].setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(maxStockLength)
                    });
                    // The length filter applies to the watcher's own setText calls too. The
                    // formatted text, including "Rp", must fit in 13 characters.
                    priceFields[j].setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(maxPriceLength)
                    });

                    // Set input type to Number to restrict non-numeric input
                    stockFields[j].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    // The signed and decimal flags let the keyboard offer '-' and '.'. The watcher
                    // still parses the result as a number.
                    priceFields[j].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

                    // Each price field gets its own watcher, which reformats the text after every
                    // edit.
                    priceFields[j].addTextChangedListener(new PriceFormatWatcher(priceFields[j], "#,###"));

                    // Keep references to the input fields
                    stockFieldList.add(stockFields[j]);
                    // These lists hold every row across all options, unlike the arrays, which keep
                    // only the current option.
                    priceFieldList.add(priceFields[j]);

                    // Add the label and input fields to the container
                    sizeLabels[j].setText("Ukuran: " + variant.getString("Option_Ukuran"));
                    optionContainer.addView(sizeLabels[j]);
                    optionContainer.addView(stockFields[j]);
                    optionContainer.addView(priceFields[j]);

                    // Collected in the same order as the field lists.
                    sizeNames.add("" + variant.getString("Option_Ukuran"));

                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels an unsaved product, then clears the shared product id and, when hasPhotos is 1,
     * offers to exit the process.
     */
    @Override
    public void onDestroyView() {

        // The id is passed as an argument before productId is cleared below, so the cancel request
        // still carries it. A product already saved with its variants is not cancelled.
        if (!uploaded) {
            deleteProduct(UploadProduk.productId);
        }


        // super.onDestroy is also called from here, ahead of the Fragment's own onDestroy
        // callback.
        super.onDestroyView();
        super.onDestroy();

        UploadProduk.productId = "";
        Runtime.getRuntime().gc();
        System.gc();

        // The dialog is built on requireActivity, so it needs the fragment to still be attached at
        // this point.
        if (UploadProduk.hasPhotos == 1) {

            SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Cancel Tambah produk Baru ?")
                    .setConfirmText("Exit dari aplikasi");
            dialog.show();
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    System.exit(0);
                }
            });

        }
    }

    /**
     * Returns false and marks the field with an error and focus when its trimmed text is empty.
     * Text made only of spaces therefore counts as empty.
     */
    private boolean validateRequired(EditText editText) {
        String text = editText.getText().toString().trim();

        if (text.length() <= 0) {
            editText.setError("Mohon ini diisi");
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends a cancel request for the given id. Success, rejection, a malformed response and a
     * network failure all end in the same "Gagal upload produk" dialog. hasPhotos only decides
     * whether its button exits the process or returns to MainActivity.
     */
    private void deleteProductAfterFailure(final String id) {

        // The request carries the token saved by SplashScreen along with the product id.
        SecureApiClient.getService().deleteProduct(SplashScreen.token, id)
                .enqueue(new Callback<Post>() {
                    @Override
                    public void onResponse(Call<Post> call, Response<Post> response) {

                        try {

                            if (response.isSuccessful()) {
                                if (response.body().getSuccess().equalsIgnoreCase("true")) {

                                    if (UploadProduk.hasPhotos == 1) {

                                        SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                                .setContentText("Gagal upload produk !")
                                                .setConfirmText("Exit dari aplikasi");
                                        dialog.show();
                                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                System.exit(0);
                                            }
                                        });

                                    } else {

                                        SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                                .setContentText("Gagal upload produk  !")
                                                .setConfirmText("Kembali ke Menu Utama");
                                        dialog.show();
                                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                DialogHelper.openActivity(requireActivity(), MainActivity.class);
                                                requireActivity().finishAffinity();
                                            }
                                        });

                                    }


                                } else {

                                    if (UploadProduk.hasPhotos == 1) {

                                        SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                                .setContentText("Gagal upload produk !")
                                                .setConfirmText("Exit dari aplikasi");
                                        dialog.show();
                                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                System.exit(0);
                                            }
                                        });

                                    } else {

                                        SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                                .setContentText("Gagal upload produk  !")
                                                .setConfirmText("Kembali ke Menu Utama");
                                        dialog.show();
                                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                DialogHelper.openActivity(requireActivity(), MainActivity.class);
                                                requireActivity().finishAffinity();
                                            }
                                        });

                                    }

                                }


                            } else {

                                if (UploadProduk.hasPhotos == 1) {

                                    SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                            .setContentText("Gagal upload produk !")
                                            .setConfirmText("Exit dari aplikasi");
                                    dialog.show();
                                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            System.exit(0);
                                        }
                                    });

                                } else {

                                    SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                            .setContentText("Gagal upload produk  !")
                                            .setConfirmText("Kembali ke Menu Utama");
                                    dialog.show();
                                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            DialogHelper.openActivity(requireActivity(), MainActivity.class);
                                            requireActivity().finishAffinity();
                                        }
                                    });

                                }

                            }


                        } catch (Exception e) {

                            if (UploadProduk.hasPhotos == 1) {

                                SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                        .setContentText("Gagal upload produk !")
                                        .setConfirmText("Exit dari aplikasi");
                                dialog.show();
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        System.exit(0);
                                    }
                                });

                            } else {

                                SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                        .setContentText("Gagal upload produk  !")
                                        .setConfirmText("Kembali ke Menu Utama");
                                dialog.show();
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        DialogHelper.openActivity(requireActivity(), MainActivity.class);
                                        requireActivity().finishAffinity();
                                    }
                                });

                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<Post> call, Throwable t) {

                        if (UploadProduk.hasPhotos == 1) {


                            SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setContentText("Gagal upload produk !")
                                    .setConfirmText("Exit dari aplikasi");
                            dialog.show();
                            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    System.exit(0);
                                }
                            });

                        } else {

                            SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setContentText("Gagal upload produk  !")
                                    .setConfirmText("Kembali ke Menu Utama");
                            dialog.show();
                            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    DialogHelper.openActivity(requireActivity(), MainActivity.class);
                                    requireActivity().finishAffinity();
                                }
                            });

                        }


                    }
                });
    }

    /**
     * Sends a cancel request for the given id and ignores its result. Only a network failure is
     * reported, with a toast.
     */
    private void deleteProduct(String id) {

        SecureApiClient.getService().deleteProduct(SplashScreen.token, id)
                .enqueue(new Callback<Post>() {
                    @Override
                    public void onResponse(Call<Post> call, Response<Post> response) {

                        try {

                            if (response.isSuccessful()) {

                                // The comparison result is discarded, so a rejection looks the
                                // same as a success.
                                response.body().getSuccess().equalsIgnoreCase("true");

                            }

                        } catch (Exception e) {
                            // a failed response is ignored
                        }

                    }

                    @Override
                    public void onFailure(Call<Post> call, Throwable t) {

                        Toast.makeText(getActivity(), "Jaringan Internet tdk tersedia", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Does the same as buildOptionViews but fills every stock and price field with the values
     * saved by copyFirstRowToAll. It first empties the field lists so that they match the new
     * views. The caller must clear optionContainer beforehand, or the new rows are appended after
     * the old ones.
     */
    public void rebuildOptionViews() {

        // Clear existing input field references
        stockFieldList.clear();
        priceFieldList.clear();

        try {

            // Parse the JSON data
            productJson = new JSONObject(UploadProduk.productJson.toString());

            // The JSON is parsed again from UploadProduk, so any change to the shared product JSON
            // shows up in the rebuilt rows.
            JSONArray productOptions = productJson.getJSONArray("product_options");

            // Loop through each product option
            for (int i = 0; i < productOptions.length(); i++) {

                JSONObject option = productOptions.getJSONObject(i);

                // Create header for the option name
                TextView optionHeader = new TextView(getActivity());

                optionHeader.setTextSize(18);
                optionHeader.setPadding(10, 15, 0, 15);
                optionHeader.setText(option.getString("option_name"));
                optionContainer.addView(optionHeader);

                optionNames.add("" + optionHeader.getText());

                // Define LayoutParams for proper alignment
                LinearLayout.LayoutParams layoutParamsLabelSize = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                layoutParamsLabelSize.setMargins(100, 0, 0, 0); // Label

                layoutParams.setMargins(350, 0, 0, 0); // Input Fields

                // Create size label and stock/price input fields
                JSONArray variantsArray = productOptions.getJSONObject(i).getJSONArray("variants");


                // Uses a local variantsArray, so the field of the same name keeps the value from
                // the last buildOptionViews run.
                for (int j = 0; j < variantsArray.length(); j++) {
                    JSONObject variant = variantsArray.getJSONObject(j);

                    sizeLabels[j] = new TextView(this.getContext());

                    stockFields[j] = new EditText(this.getContext());
                    stockFields[j].setHint("Stok: " + j);


                    priceFields[j] = new EditText(this.getContext());
                    priceFields[j].setHint("Harga (Rp) " + j);


                    sizeLabels[j].setLayoutParams(layoutParamsLabelSize);
                    stockFields[j].setLayoutParams(layoutParams);
                    priceFields[j].setLayoutParams(layoutParams);

                    // The copied text is set before the length filter and the watcher are
                    // attached. The price is therefore kept exactly as the first row showed it,
                    // for example "Rp1,250.00", and not reformatted.
                    stockFields[j].setText(defaultStock);
                    priceFields[j].setText(defaultPrice);

                    sizeLabels[j].setTextSize(16);
                    stockFields[j].setTextSize(14);
                    priceFields[j].setTextSize(14);

                    stockFields[j].setMaxLines(1);
                    priceFields[j].setMaxLines(1);

                    // Set filters to restrict input length
                    stockFields[j].setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(maxStockLength)
                    });
                    priceFields[j].setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(maxPriceLength)
                    });

                    // Set input type to Number to restrict non-numeric input
                    stockFields[j].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    priceFields[j].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

                    // The watcher is attached after the prefill, so it formats only later edits.
                    priceFields[j].addTextChangedListener(new PriceFormatWatcher(priceFields[j], "#,###"));

                    // Keep references to the input fields
                    stockFieldList.add(stockFields[j]);
                    priceFieldList.add(priceFields[j]);

                    // Add the label and input fields to the container
                    sizeLabels[j].setText("Ukuran: " + variant.getString("Option_Ukuran"));
                    optionContainer.addView(sizeLabels[j]);
                    optionContainer.addView(stockFields[j]);
                    optionContainer.addView(priceFields[j]);

                    sizeNames.add("" + variant.getString("Option_Ukuran"));

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Text of the first stock and price rows, captured by copyFirstRowToAll and written into every
     * row by rebuildOptionViews.
     */
    String defaultStock, defaultPrice;

    /**
     * Copies the first row's stock and price into every row by clearing the container and
     * rebuilding all rows. There must be at least one row, because get(0) on an empty list throws.
     */
    private void copyFirstRowToAll() {


        // Row 0 is the first variant of the first option, because the field lists follow build
        // order.
        defaultStock = stockFieldList.get(0).getText().toString();
        defaultPrice = priceFieldList.get(0).getText().toString();

        optionContainer = rootView.findViewById(R.id.customOptionLL);

        // All views, headers included, are removed, because rebuildOptionViews adds headers and
        // rows again from the start.
        optionContainer.removeAllViews();

        // Only the stock text is checked. An empty stock is still copied to every row, and the
        // toast appears after the rebuild.
        boolean isKosong = defaultStock.equalsIgnoreCase("");


        rebuildOptionViews();

        if (isKosong) {
            Toast.makeText(getActivity(), "Mohon di-isi data paling atas !!", Toast.LENGTH_SHORT).show();
        }
    }

    Locale locale = new Locale("in", "ID");

    /**
     * Keeps a price field in the form "Rp" plus comma-grouped digits. Whole numbers get ".00", and
     * a typed decimal part keeps its trailing zeros. The watcher detaches itself while it rewrites
     * the text and reattaches afterwards.
     */
    public class PriceFormatWatcher implements TextWatcher {
        /**
         * Uses the caller's pattern, with the decimal separator always shown. It formats text that
         * already has a decimal point, for example 1250 as "1,250.".
         */
        private final DecimalFormat groupingFormat;
        /**
         * Formats text without a decimal point to two decimals, for example 1250 as "1,250.00".
         */
        private final DecimalFormat fixedDecimalFormat;
        private final EditText amountField;
        /**
         * Records whether the last edit left a '.' in the text. It is set in onTextChanged and
         * read in afterTextChanged.
         */
        private boolean hasDecimalPart;
        /**
         * The number of trailing zeros after the decimal point, re-added by afterTextChanged
         * because parsing drops them. After a decimal rewrite it ends at -1, which steers the
         * cursor choice.
         */
        private int decimalZeroCount;

        public PriceFormatWatcher(EditText amountField, String pattern) {
            // Both formats use US symbols, whatever the default locale, because the stripping in
            // collectFormData expects ',' for grouping and '.' for decimals.
            this.groupingFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
            groupingFormat.setDecimalSeparatorAlwaysShown(true);
            fixedDecimalFormat = new DecimalFormat("#,###.00", new DecimalFormatSymbols(Locale.US));
            this.amountField = amountField;
            this.hasDecimalPart = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Scans the new text for the decimal point and counts the run of zeros at its end. For
         * "1.050" the count goes 1, then 0 at '5', then 1, so one zero is kept.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            int decimalIndex = str.indexOf(String.valueOf(groupingFormat.getDecimalFormatSymbols().getDecimalSeparator()));
            decimalZeroCount = 0;
            if (decimalIndex > -1) {
                for (int i = decimalIndex + 1; i < s.length(); i++) {
                    if (s.charAt(i) == '0') {
                        decimalZeroCount++;
                    } else {
                        decimalZeroCount = 0;
                    }
                }
                hasDecimalPart = true;
            } else {
                hasDecimalPart = false;
            }
        }

        /**
         * Rewrites the field text, then moves the cursor by the change in length. The listener is
         * detached first, because setText would otherwise call this method again without end.
         */
        @Override
        public void afterTextChanged(Editable s) {
            amountField.removeTextChangedListener(this);

            // Empty text is left alone, with the listener reattached, so the user can clear the
            // field.
            if (s == null || s.toString().isEmpty()) {
                amountField.addTextChangedListener(this);
                return;
            }

            try {
                int inilen, endlen;
                inilen = amountField.getText().length();

                // Grouping commas and the "Rp" prefix are removed before parsing. For example,
                // "Rp1,2505" becomes "12505", which then formats as "Rp12,505.00".
                String v = s.toString().replace(String.valueOf(groupingFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");
                v = v.replace("Rp", "");
                // Text such as a bare "Rp" left after the digits are deleted cannot be parsed. The
                // exception skips the rewrite, and the text stays as typed.
                Number n = groupingFormat.parse(v);

                int cp = amountField.getSelectionStart();
                // The while loop below post-decrements decimalZeroCount until it reaches -1, so
                // the cursor logic that follows sees -1 only after this branch.
                if (hasDecimalPart) {
                    StringBuilder zeros = new StringBuilder();
                    while (decimalZeroCount-- > 0) {
                        zeros.append('0');
                    }
                    amountField.setText(groupingFormat.format(n) + zeros.toString());
                } else {
                    // Without a decimal point the value always gets two decimals. For example,
                    // typing "5" gives "5.00".
                    amountField.setText(fixedDecimalFormat.format(n));
                }

                // The prefix is added in a second setText, and the length filter applies to this
                // text as well.
                amountField.setText("Rp" + amountField.getText().toString());
                endlen = amountField.getText().length();
                // The cursor keeps its offset from the end. Typing "5" into an empty field gives
                // cp 1, initial length 1 and end length 6 for "Rp5.00", so sel is 6.
                int sel = cp + (endlen - inilen);

                // A position strictly inside the text is used as is. In the "5" case, 6 is not
                // less than 6, and decimalZeroCount is still 0, so the cursor goes to 6 - 3 = 3,
                // just after "Rp5".
                if (sel > 0 && sel < amountField.getText().length()) {
                    amountField.setSelection(sel);
                } else if (decimalZeroCount > -1) {
                    // Places the cursor just before ".00" when the whole-number branch ran.
                    amountField.setSelection(amountField.getText().length() - 3); // Adjust for cursor position
                } else {
                    amountField.setSelection(amountField.getText().length());
                }
            } catch (NumberFormatException | ParseException e) {
                // After a parse failure, the field text stays as typed and the listener is still
                // reattached below.
                e.printStackTrace();
            }

            // Reattaching here covers both the rewrite path and the parse-failure path.
            amountField.addTextChangedListener(this);
        }
    }


}
