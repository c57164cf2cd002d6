/*
 * Shows the signed-in customer's cart and its totals. onCreateView sets up the shared toolbar, a
 * chat button and the checkout button, then calls loadCart, whose callback picks a layout from the
 * response's success string. On success it keeps the response, the per-courier fees, discount and
 * tax values in static fields, and fills the parallel quantities, subtotals and weights lists,
 * which other classes can read along with CartListAdapter's static totals. A failed request calls
 * loadCart again until retryCount passes 3, then shows the network error panel. Buttons wired by
 * the binding class reload the cart or open other activities.
 */
package com.dalbetro.shop.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.shop.helpers.PreferenceHelper;
import app.network.SecureApiClient;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SignUp;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.CartListAdapter;
import com.dalbetro.shop.MVP.CartistResponse;
import com.dalbetro.shop.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class MyCartList extends Fragment {
    @BindView(R.id.categoryRecyclerView)
    RecyclerView productsRecyclerView;
    @BindView(R.id.proceedToPayment)
    Button proceedToPayment;
    @BindView(R.id.emptyCartLayout)
    LinearLayout emptyCartLayout;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.continueShopping)
    Button continueShopping;
    @BindView(R.id.verifyEmailLayout)
    LinearLayout verifyEmailLayout;
    @BindView(R.id.lytsubtotal)
    LinearLayout lytsubtotal;
    @BindView(R.id.errorText)
    TextView errorText;

    @BindView(R.id.namacust)
    TextView namacust;
    @BindView(R.id.idcust)
    TextView idcust;

    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;

    View rootView;
    Context context;
    @BindString(R.string.app_name)
    String app_name;

    /**
     * Goes up by one on every loadCart call, including calls from checkout and tryAgain, and is
     * set back to zero only in showInternetError, so the limit in onFailure counts all attempts
     * since the last reset.
     */
    int retryCount = 0;
    public static CartistResponse cartResponse;
    /**
     * Holds the most recent getCartNewTax body; it is assigned before the success check, so it can
     * hold a failed or null body, and setupProductList builds the adapter from it.
     */
    public static CartistResponse latestResponse;
    public static TextView subtotalText;
    /**
     * All four are copied from the last successful response and stay unchanged when a later
     * request fails.
     */
    public static String courierSetting, storeDiscount, shippingDiscount, taxPercent;
    Locale locale = new Locale("in", "ID");
    /**
     * Index i in quantities, subtotals and weights refers to product i of latestResponse. These
     * lists are created empty in each onCreateView and then cleared and refilled on every
     * successful load.
     */
    public static ArrayList<Double> quantities;
    /**
     * Each entry is sell price times quantity, e.g. a price of 15000 with quantity 2 gives
     * 30000.0.
     */
    public static ArrayList<Double> subtotals;
    /**
     * Each entry is item weight times quantity, e.g. 250 with quantity 2 gives 500.0.
     */
    public static ArrayList<Double> weights;
    public static CartListAdapter cartAdapter;
    /**
     * A new eight-letter lowercase value is made each time the view is created.
     */
    public static String randomId;
    public static Random random = new Random();
    /**
     * Per-courier fees taken from the response on each successful load.
     */
    public static String admJne,admJnt,admTiki,admLion,admPos;

    public MyCartList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cart_list, container, false);
        ButterKnife.bind(this, rootView);
        // The Activity is kept as the context for the preference lookup here and for the network
        // check in the tryAgain handler.
        context = getActivity();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and up this removes the no-limits window flag, so the window is no longer
            // laid out beyond the screen bounds.
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        randomId = randomString(8);
        quantities = new ArrayList<>();
        subtotals = new ArrayList<>();
        weights = new ArrayList<>();

        subtotalText = rootView.findViewById(R.id.cart_Subtotal);
        // An empty userId leaves this blank and also stops the cart request further down.
        idcust.setText(MainActivity.userId);
        namacust.setText(PreferenceHelper.getString(context, "namacust"));
        // The toolbar and bottom bar are static views owned by MainActivity; this screen changes
        // them directly.
        MainActivity.titleView.setText(getResources().getString(R.string.mycartlist));
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.searchIcon.setVisibility(View.GONE);
        MainActivity.cartIcon2.setVisibility(View.GONE);
        MainActivity.cartCount2View.setVisibility(View.GONE);

        MainActivity.messageIcon.setVisibility(View.VISIBLE);
        MainActivity.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat button works only when the com.whatsapp package is installed; otherwise
                // a toast is shown.
                Boolean whatsappInstalled= isAppInstalled("com.whatsapp");
                if(whatsappInstalled){

                    // The phone number comes from the first slider entry, so sliderList must have
                    // at least one item; a null number does nothing.
                    String toNumber = SplashScreen.sliderList.get(0).getNohp();
                    if(toNumber != null){
                        // Removes the plus sign and spaces, e.g. "+62 812 34" becomes "6281234",
                        // the form the jid extra below needs.
                        toNumber = toNumber.replace("+","").replace(" ","");
                        Intent sendIntent =new Intent(Intent.ACTION_SEND);
                        sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + "Kak, mau tanya.. "));
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("jid", toNumber + "@s.whatsapp.net"); //phone number without "+" prefix
                        sendIntent.putExtra(Intent.EXTRA_TEXT,"Kak, mau tanya.. ");
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    }

                } else{
                    Toast.makeText(requireActivity(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
                }
            }
        });

        proceedToPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestSucceeded is true after a successful load and false after any failed
                // request.
                if (CartListAdapter.requestSucceeded) {
                    try {
                        // Empty total strings mean nothing is selected; a null total throws, and
                        // the catch shows the same toast.
                        if (!CartListAdapter.totalPrice.equalsIgnoreCase("") && !CartListAdapter.totalWeight.equalsIgnoreCase("")) {
                            // Starts a fresh cart request and at once opens ChoosePaymentMethod
                            // without waiting for the reply.
                            loadCart();
                            ((MainActivity) requireActivity()).showFragment(new ChoosePaymentMethod(), true);
                        } else {

                            Toast.makeText(getActivity(), "Pilih Item produk yg mau diproses", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Pilih Item produk yg mau diproses", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    productsRecyclerView.setVisibility(View.GONE);
                    proceedToPayment.setVisibility(View.GONE);

                    errorText.setText("Tidak ditemukan jaringan internet");
                    internetNotAvailable.setVisibility(View.VISIBLE);

                }
            }
        });

        // With an empty userId, no request is sent and only the login prompt is shown.
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            loadCart();
        } else {
            productsRecyclerView.setVisibility(View.GONE);
            proceedToPayment.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so reaching
     * the next line means it is present.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = requireActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
    /**
     * Builds len characters, each drawn uniformly from ALPHABET with the shared Random. A len of 0 gives
     * an empty string.
     */
    private static String randomString( int len )
    {
        StringBuilder sb = new StringBuilder( len );
        for( int i = 0; i < len; i++ )
            sb.append( ALPHABET.charAt( random.nextInt(ALPHABET.length())));
        return sb.toString();
    }
    /**
     * A compile-time constant of 26 letters, so it is ready before any randomString call even
     * though it is declared after that method.
     */
    private final static String ALPHABET = "abcdefghijklmnopqrstuvwxyz";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears Glide's in-memory image cache when the view goes away.
        Glide.get(requireActivity()).clearMemory();
        // Shows the toolbar cart icon again, pairing with the hide in onStart.
        MainActivity.cartIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Hidden here and shown again in onDestroyView(), so these two calls stay paired.
        MainActivity.cartIcon.setVisibility(View.GONE);
        // Updates the cart badge each time the fragment starts.
        DialogHelper.refreshCartBadge(getActivity(),false);
    }

    /**
     * Shows a modal spinner, hides checkout until a reply arrives, and sends the cart request for
     * the current token, customer id and store name.
     */
    public void loadCart() {

        retryCount++;

        // show progress hud
        final KProgressHUD dialog = KProgressHUD.create(requireActivity());
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.setLabel("Mohon tunggu...");
        // The spinner can't be dismissed by the user; each callback path dismisses it.
        dialog.setCancellable(false);
        dialog.setAnimationSpeed(2);
        dialog.setDimAmount(0.5f);
        dialog.show();
        proceedToPayment.setVisibility(View.GONE);
        // form data
        String token = SplashScreen.token;
        String id_cust = MainActivity.userId;
        String store_name = SplashScreen.appStoreName;

        // enqueue runs the request in the background, and Retrofit on Android delivers both
        // callbacks on the main thread, so views can be updated directly.
        SecureApiClient.getService().getCartNewTax(token, id_cust, store_name).enqueue(new Callback<CartistResponse>() {
            @Override
            public void onResponse(Call<CartistResponse> call, Response<CartistResponse> response) {
                dialog.dismiss();
                try
                {
                    // A null body throws at getSuccess, and the catch below then shows the
                    // empty-cart layout.
                    latestResponse = response.body();

                    if (latestResponse.getSuccess().equalsIgnoreCase("true")) {
                        lytsubtotal.setVisibility(View.VISIBLE);
                        CartListAdapter.requestSucceeded = true;
                        proceedToPayment.setVisibility(View.VISIBLE);

                        admJne  = latestResponse.getAdmjne();
                        admJnt  = latestResponse.getAdmjnt();
                        admTiki  = latestResponse.getAdmtiki();
                        admLion = latestResponse.getAdmlion();
                        admPos  = latestResponse.getAdmpos();
                        storeDiscount = latestResponse.getTax();
                        taxPercent = latestResponse.getPajak();
                        shippingDiscount = latestResponse.getShipping();
                        int cartitem = response.body().getProducts().size();

                        // The adapter is rebuilt from latestResponse before the three lists are
                        // refilled.
                        setupProductList();
                        courierSetting = latestResponse.getTokoSetKurir();
                        quantities.clear();
                        subtotals.clear();
                        weights.clear();
                        // Any quantity, price or weight that isn't a number makes parseDouble
                        // throw; the lists are then only partly filled and the catch shows the
                        // empty-cart layout.
                        for (int i = 0; i < latestResponse.getProducts().size(); i++) {
                            quantities.add(Double.parseDouble(latestResponse.getProducts().get(i).getQuantity()));
                            subtotals.add(Double.parseDouble(latestResponse.getProducts().get(i).getSellprice()) * Double.parseDouble(latestResponse.getProducts().get(i).getQuantity()));
                            weights.add(Double.parseDouble(latestResponse.getProducts().get(i).getBerat()) * Double.parseDouble(latestResponse.getProducts().get(i).getQuantity()));
                        }
                    } else if (response.body().getSuccess().equalsIgnoreCase("kosong")) {

                        proceedToPayment.setVisibility(View.GONE);
                        emptyCartLayout.setVisibility(View.VISIBLE);
                        lytsubtotal.setVisibility(View.GONE);
                    } else if (response.body().getSuccess().equalsIgnoreCase("verify")) {
                        verifyEmailLayout.setVisibility(View.VISIBLE);
                        proceedToPayment.setVisibility(View.GONE);
                    } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                        loginLayout.setVisibility(View.VISIBLE);
                        proceedToPayment.setVisibility(View.GONE);
                    } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                        productsRecyclerView.setVisibility(View.GONE);
                        errorText.setText("Data tidak ditemukan");
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        proceedToPayment.setVisibility(View.GONE);
                    } else {
                        productsRecyclerView.setVisibility(View.GONE);
                        errorText.setText("Data tidak ditemukan");
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        proceedToPayment.setVisibility(View.GONE);
                    }


                } catch (Exception ex) {
                    proceedToPayment.setVisibility(View.GONE);
                    emptyCartLayout.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<CartistResponse> call, Throwable t) {

                CartListAdapter.requestSucceeded = false;
                dialog.dismiss();
                // Trace: the first call sets the count to 1, then failures at counts 1, 2 and 3
                // each retry, and the failure at count 4 shows the error, so up to four requests
                // are sent, each with its own spinner.
                if (retryCount > 3) {
                    showInternetError();
                } else {
                    try
                    {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached; that exception lands in the catch, which shows the
                        // offline panel instead.
                        loadCart();

                    } catch (Exception ex) {

                        CartListAdapter.requestSucceeded = false;
                       dialog.dismiss();

                        productsRecyclerView.setVisibility(View.GONE);

                        errorText.setText("Jaringan Internet Tidak tersedia");
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        proceedToPayment.setVisibility(View.GONE);
                        lytsubtotal.setVisibility(View.GONE);

                    }
                }
            }
        });
    }

    /**
     * Uses a one-column grid, which lays items out like a vertical list, and replaces the adapter
     * on every successful load.
     */
    private void setupProductList() {

        try {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            productsRecyclerView.setLayoutManager(mLayoutManager);
            cartAdapter = new CartListAdapter(getActivity(), latestResponse);
            productsRecyclerView.setAdapter(cartAdapter);

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Ops.. system terkendala, silahkan dicoba kembali", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Bound to the tryAgain button; reloads only when NetworkUtils reports a connection, and
     * otherwise shows the offline panel again.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {

        if (NetworkUtils.isNetworkAvailable(context)) {
            internetNotAvailable.setVisibility(View.GONE);
            proceedToPayment.setVisibility(View.VISIBLE);
            productsRecyclerView.setVisibility(View.VISIBLE);
            loadCart();
        } else {
            productsRecyclerView.setVisibility(View.GONE);
            errorText.setText("Tidak ditemukan jaringan internet");
            internetNotAvailable.setVisibility(View.VISIBLE);
            proceedToPayment.setVisibility(View.GONE);
        }

    }

    /**
     * Resetting retryCount gives the next reload a full set of four attempts. errorText is not
     * changed here, so it keeps whatever message it last had.
     */
    private void showInternetError() {
        retryCount = 0;
        internetNotAvailable.setVisibility(View.VISIBLE);
        proceedToPayment.setVisibility(View.GONE);
        productsRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Shared handler for the login, sign-up, verify and continue-shopping buttons; each opens its
     * activity through DialogHelper.
     */
    @OnClick({R.id.loginNow, R.id.txtSignUp,R.id.verfiyNow,R.id.continueShopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginNow:
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            case R.id.txtSignUp:
                DialogHelper.openActivity(getActivity(), SignUp.class);
                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(getActivity(), AccountVerification.class);
                break;
            case R.id.continueShopping:
                DialogHelper.openActivity(getActivity(), MainActivity.class);
                break;
        }
    }

}
