/*
 * Lets the user search the supplier's product catalogue. Each editor action sends the typed
 * keyword to the secure API, and a successful reply is filtered again on the device by product
 * name before being shown in a two-column grid. Shared state lives in statics: MainActivity holds
 * the header icons and title, and SplashScreen holds the ids, tokens and tax setting, so both must
 * be set before this view is built. products belongs to the fragment rather than the view, so when
 * it is not empty at onCreateView the grid is rebuilt from it.
 */
package com.dalbetro.shop.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.ProductAdapter;
import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound views stay null until ButterKnife.bind runs in onCreateView; the search callbacks then
 * touch them on the main thread.
 */
public class SearchProducts extends Fragment {

    @BindView(R.id.defaultMessage)
    TextView defaultMessage;

    @BindView(R.id.searchProductsRecyclerView)
    RecyclerView searchProductsRecyclerView;

    /**
     * Last reply parsed by searchProducts. filterProducts reads its product list, so it has to be
     * set before filtering.
     */
    Category category;

    /**
     * Created with the fragment rather than the view, so results stay when the view is recreated;
     * setupRecyclerView makes a new adapter over it each time it runs.
     */
    List<Product> products = new ArrayList<>();

    @BindView(R.id.searchEditText)
    EditText searchEditText;

    @BindView(R.id.searchimage)
    ImageView searchimage;

    @BindView(R.id.errorText)
    TextView errorText;

    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    View rootView;

    /**
     * Frees Glide's in-memory image cache and hides the keyboard. rootView is null if the view was
     * never created, so the keyboard step is skipped then.
     */
    @Override
    public void onPause() {
        super.onPause();
        Glide.get(requireActivity()).clearMemory();
        if (rootView != null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * The host must be MainActivity or the cast throws; the drawer is locked closed while this
     * screen is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.titleView.setText("Cari Produk");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_search_products, container, false);
        // Must run before any bound field below is touched.
        ButterKnife.bind(this,rootView);

        defaultMessage.setText("Search Any Product");
        searchimage.setVisibility(View.VISIBLE);
        internetNotAvailable.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // Signed-in users get the cart and message icons and a refreshed cart badge. Signed-out
        // users only lose the badge count, and cartIcon2 keeps whatever visibility it had.
        if (!MainActivity.userId.equalsIgnoreCase("")){
            MainActivity.cartIcon2.setVisibility(View.VISIBLE);
            MainActivity.cartCount2View.setVisibility(View.VISIBLE);
            DialogHelper.refreshHeaderCartBadge(requireActivity(), true);
            MainActivity.messageIcon.setVisibility(View.VISIBLE);
        } else {
            MainActivity.cartCount2View.setVisibility(View.GONE);
        }

        MainActivity.searchIcon.setVisibility(View.GONE);

        // Replaces any listener that the shared header icon had before.
        MainActivity.cartIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Added to the back stack, so Back returns to this search and its kept results.
                showFragment(new MyCartList(), true);
            }
        });

        MainActivity.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the messaging app's package is installed, an intent aimed at it opens with
                // a preset message; otherwise a long Toast is shown.
                if (isAppInstalled("com.whatsapp")){
                    String shareMessage = "Kak, mau tanya.. ";
                    String url = shareMessage;
                    // The number comes from the first slider entry, so sliderList must hold at
                    // least one item. The plus sign and spaces are stripped, so "+12 34 5" becomes
                    // "12345".
                    String nohp = SplashScreen.sliderList.get(0).getNohp().replace("+", "");
                    String whatsappNo = nohp.replace(" ", "");
                    url = "http://api.whatsapp.com/send?phone="+whatsappNo+"&text=" + url;

                    if (whatsappNo!=null){
                        // The cleaned digits are also sent as a jid extra alongside the text.
                        String jid = whatsappNo+"@s.whatsapp.net";

                        // setPackage limits the ACTION_SEND intent to that one app; the text extra
                        // carries the opening message.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setData(Uri.parse(url));
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("jid", jid);
                        shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                    }
                } else {
                    Toast.makeText(requireActivity(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action runs a search, including Enter or Done. Only
                // IME_ACTION_SEARCH returns true; other actions are also passed on to their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchProducts(searchEditText.getText().toString());
                    return true;
                } else {
                    searchProducts(searchEditText.getText().toString());
                    return false;
                }
            }
        });

        // Restores the grid when the view is recreated while products still holds results, for
        // example after coming back from the cart with Back.
        if (!products.isEmpty()){
            setupRecyclerView();
            searchimage.setVisibility(View.GONE);
            defaultMessage.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Swaps the content of R.id.frameLayout in the activity's fragment manager, and commit only
     * schedules the change. A null addToBackStack throws when it is unboxed.
     */
    public void showFragment(Fragment fragment, Boolean addToBackStack){
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        if (addToBackStack){
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so catching it is how
     * "not installed" is detected.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = requireActivity().getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Sends the keyword with the supplier's user id, token and name plus a fixed "1". On "Success"
     * the reply is filtered again by name.
     */
    public void searchProducts(String keyword) {
        // Shown while the request runs; both callbacks hide it first.
        progressBar.setVisibility(View.VISIBLE);
        Call<Category> categoryCall;
        categoryCall = SecureApiClient.getService().searchProducts(SplashScreen.supplierUserId,
                SplashScreen.token,
                SplashScreen.supplierToken,
                keyword,"1", SplashScreen.supplierName);
        categoryCall.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A non-2xx reply does nothing beyond hiding the progress bar, and earlier
                    // results stay on screen.
                    if (response.isSuccessful()) {
                        category = response.body();
                        // The status is compared without regard to case. "Success" filters the
                        // results; "Not Found", the text "null" and an empty status each clear the
                        // grid and show a message. Any other status changes nothing, and a null
                        // body or status throws into the catch.
                        if (category.getStatus().equalsIgnoreCase("Success")){
                            searchimage.setVisibility(View.GONE);
                            defaultMessage.setVisibility(View.GONE);
                            // keyword is the value passed into this call, so filtering uses the
                            // text that was sent, even if the box has changed since.
                            filterProducts(keyword);
                        } else if (category.getStatus().equalsIgnoreCase("Not Found")){
                            products.clear();
                            setupRecyclerView();
                            searchimage.setVisibility(View.VISIBLE);
                            defaultMessage.setVisibility(View.VISIBLE);
                            defaultMessage.setText(keyword+" Tidak diketemukan, coba ketik kode lain");
                        } else if (category.getStatus().equalsIgnoreCase("null")) {
                            products.clear();
                            setupRecyclerView();
                            searchimage.setVisibility(View.VISIBLE);
                            defaultMessage.setVisibility(View.VISIBLE);
                            defaultMessage.setText("Ops.. system terkendala, coba sesaat lagi");
                        } else if (category.getStatus().equalsIgnoreCase("")) {
                            defaultMessage.setText("Ops.. system terkendala, coba sesaat lagi");
                            products.clear();
                            setupRecyclerView();
                            defaultMessage.setVisibility(View.VISIBLE);
                            searchimage.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e){
                    // Any exception lands here, from a null body to a null product name met in
                    // filterProducts. The not-found message is shown and the no-connection panel
                    // is kept hidden.
                    searchimage.setVisibility(View.VISIBLE);
                    defaultMessage.setText("Ops... produk tidak diketemukan, coba kembali");
                    defaultMessage.setVisibility(View.VISIBLE);
                    internetNotAvailable.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                // products and the grid are left as they were; only the no-connection panel and
                // its message change.
                progressBar.setVisibility(View.GONE);
                searchimage.setVisibility(View.VISIBLE);
                errorText.setText("Koneksi Internet tidak ada, cek jaringan internet anda");
                internetNotAvailable.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps items whose lowercased name contains the lowercased, trimmed keyword; for example, "
     * Shirt" matches "T-SHIRT Blue" but not "Shoe". The length check uses the untrimmed text, so a
     * keyword of two spaces passes it, trims to "" and keeps every product. The grid is rebuilt on
     * every path.
     */
    private void filterProducts(String keyword) {
        products.clear();
        if (keyword.length() > 0){
            for (int i = 0; i < category.getDaftarproduct().size(); i++){
                if (category.getDaftarproduct().get(i).getProductName().toLowerCase().contains(keyword.toLowerCase().trim())){
                    products.add(category.getDaftarproduct().get(i));
                }
            }
            if (products.size() >= 1) {
                defaultMessage.setVisibility(View.GONE);
                searchimage.setVisibility(View.GONE);
            } else {
                defaultMessage.setText("produk tidak ditemukan");
                defaultMessage.setVisibility(View.VISIBLE);
                searchimage.setVisibility(View.VISIBLE);
            }
        } else {
            // A new empty list is assigned instead of clearing the old one; setupRecyclerView
            // below builds an adapter over the new instance.
            products = new ArrayList<>();
            defaultMessage.setText("Search Any Product....");
            defaultMessage.setVisibility(View.VISIBLE);
            searchimage.setVisibility(View.VISIBLE);
        }
        setupRecyclerView();
    }

    /**
     * Each call makes a new two-column layout manager and adapter, so the grid always shows the
     * current products reference, even after that field has been reassigned. The tax setting is
     * read from SplashScreen at the same moment.
     */
    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        searchProductsRecyclerView.setLayoutManager(layoutManager);
        ProductAdapter adapter = new ProductAdapter(getActivity(), products, SplashScreen.taxSetting);
        searchProductsRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tryAgain)
    public void onClick(){
        // Does not repeat the search. With a network it only hides the panel and restores the
        // prompt; without one it keeps the panel up and changes its message.
        if (NetworkUtils.isNetworkAvailable(requireContext())){
            internetNotAvailable.setVisibility(View.GONE);
            defaultMessage.setText("Search Any Product");
            defaultMessage.setVisibility(View.VISIBLE);
        } else {
            errorText.setText("Tidak ditemukan jaringan internet");
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }
}
