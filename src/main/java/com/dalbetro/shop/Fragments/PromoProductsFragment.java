/*
 * Shows promo products in a two-column grid or a single-column list. The list starts from data
 * loaded at splash time and grows page by page from the promo endpoint as the user scrolls.
 * onCreateView sets up MainActivity's shared header views and builds the adapter over the products
 * list. It also installs an endless scroll listener that starts ProductsLoadTask; that task calls
 * fetchProducts, whose successful responses append through addCategoryProducts and record
 * lastPage. Changing the sort clears the list, fetches again from pageNumber and swaps in a new
 * scroll listener, while onPause saves the scroll position and the list so a recreated view can
 * reuse them.
 */
package com.dalbetro.shop.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dalbetro.shop.R;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.HomeProductAdapterAlt;
import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.helper.ActivityHelper;
import com.dalbetro.shop.helper.EndlessScrollListener;
import app.shop.helpers.DialogHelper;
import app.network.SecureApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PromoProductsFragment extends Fragment {

    View rootView;
    ProgressBar loadingBar;
    /**
     * Static, so its value is shared by every instance and outlives any one view; it is handed to
     * the adapter and to each ProductsLoadTask.
     */
    public static int categoryId;
    /**
     * Static scroll state written in onPause and read in onResume; -1 means nothing has been saved
     * yet, so onResume skips restoring.
     */
    public static int savedFirstPosition=-1;
    public static int savedTopOffset = -1;
    LinearLayout bottomBar, sortList;
    RecyclerView productsRecycler;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    HomeProductAdapterAlt productAdapter;
    List<Product> products;
    /**
     * pageOffset is added to the page number the scroll listener reports, and lastPage holds the
     * last page that fetchProducts loaded with status "Success".
     */
    int pageNumber=1,pageSize=10,itemCount,pageOffset, lastPage;
    /**
     * After onPause this refers to the same list object as products, not a copy, so clearing
     * either one empties both.
     */
    List<Product> cachedProducts  = new ArrayList<>();
    Category category;
    String sortOrder="Terbaru";
    TextView sortText;
    boolean sortChanged = false;
    boolean gridMode, reloading=false;
    ToggleButton layoutToggle, goUpButton;

    /**
     * Asks PackageManager for the package's info; a NameNotFoundException is the only way this
     * returns false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = requireActivity().getPackageManager();
        boolean app_installed;

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Appends the page held in category, which fetchProducts sets just before calling this, then
     * refreshes the adapter; any exception, such as a null product list, relaunches the app.
     */
    private void addCategoryProducts(){
        try {
            products.addAll(category.getDaftarproduct());
            productAdapter.notifyDataSetChanged();
        }
        catch (Exception e){
            restartApp();
        }
    }

    /**
     * Seeds the list from the response SplashScreen kept. It does not notify the adapter because
     * onCreateView calls it before the adapter exists; the notifyDataSetChanged in onCreateView
     * covers it.
     */
    private void addSplashProducts(){
        try{
            products.addAll(SplashScreen.etalaseCategoryResponse.getDaftarproduct());
        }catch (Exception e){
            Toast.makeText(getActivity(),"Ops.. Data tidak ditemukan",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts this app's own launch intent with CLEAR_TOP and NEW_TASK; the current activity is not
     * finished here.
     */
    private void restartApp(){
        Intent i = requireActivity().getPackageManager().getLaunchIntentForPackage(requireActivity().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops Glide's in-memory image cache when the view goes away, releasing bitmaps loaded
        // for product cells.
        com.bumptech.glide.Glide.get(requireActivity()).clearMemory();
    }

    @Override
    public void onPause(){
        super.onPause();

        // Keeps reloading in step with sortChanged; onResume clears it again.
        reloading = sortChanged;
        try {
            // The first visible child's top minus the list's top padding is the pixel offset
            // scrollToPositionWithOffset needs to restore the same spot, e.g. top 40 with padding
            // 16 gives 24.
            if (gridMode) {
                savedFirstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                View v = productsRecycler.getChildAt(0);
                savedTopOffset = (v == null) ? 0 : (v.getTop() - productsRecycler.getPaddingTop());
            }
            else {
                savedFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View v = productsRecycler.getChildAt(0);
                savedTopOffset = (v == null) ? 0 : (v.getTop() - productsRecycler.getPaddingTop());
            }
        }
        catch (Exception e){
            restartApp();
        }
        //set the offset according to the size of data fetched.
        pageOffset = pageOffset != lastPage ? lastPage -1 : lastPage;
        cachedProducts = products;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag so the first scroll listener's onLoadMore can fetch again after the view
        // returns.
        if (reloading) reloading = false;
        try {
            // Because the saved fields are static, a new instance of this fragment also jumps to
            // the last saved position.
            if (savedFirstPosition != -1) {
                if (gridMode) gridLayoutManager.scrollToPositionWithOffset(savedFirstPosition, savedTopOffset);
                else linearLayoutManager.scrollToPositionWithOffset(savedFirstPosition, savedTopOffset);
            }
        }
        catch (Exception e){
            restartApp();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DialogHelper.refreshCartBadge(getActivity() ,true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.f_products_vertical, container, false);
        ButterKnife.bind(this, rootView);

        // Clears FLAG_LAYOUT_NO_LIMITS so content is laid out inside the system bars again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        MainActivity.titleView.setText("Promo & Sale Produk");
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.cartIcon2.setVisibility(View.VISIBLE);
        MainActivity.searchIcon.setVisibility(View.VISIBLE);
        new ActivityHelper(getContext());
        //next section Product Grid
        loadingBar = rootView.findViewById(R.id.loading_bar);
        productsRecycler = rootView.findViewById(R.id.products_recycler);
        bottomBar = rootView.findViewById(R.id.bottomBar);
        sortList = rootView.findViewById(R.id.sort_list);
        sortText = rootView.findViewById(R.id.sort_text);
        goUpButton = rootView.findViewById(R.id.goUp);
        layoutToggle = rootView.findViewById(R.id.layout_toggleBtn);

        loadingBar.setVisibility(View.GONE);
        // Each new view starts in grid mode with the toggle checked, matching the
        // gridLayoutManager attached below.
        gridMode = true;
        layoutToggle.setChecked(true);
        try {
            // sortOrder is an instance field, so a recreated view shows the label of the last
            // chosen sort; unknown values fall back to the newest label.
            if (sortOrder.equalsIgnoreCase("Terbaru"))
                sortText.setText(getString(R.string.newest));
            else if (sortOrder.equalsIgnoreCase("Termurah"))
                sortText.setText(getString(R.string.Termurah));
            else if (sortOrder.equalsIgnoreCase("Termahal"))
                sortText.setText(getString(R.string.Termahal));
            else
                sortText.setText(getString(R.string.newest));
        }
        catch (Exception e){
            restartApp();
        }

        products = new ArrayList<>();
        //cached Items
        if (!cachedProducts.isEmpty()) {
            products = cachedProducts;
        }

        try {
            // A non-empty userId shows the cart count and message icon and refreshes the header
            // badge; an empty one hides only the count. A null userId throws and relaunches the
            // app.
            if (!MainActivity.userId.equalsIgnoreCase("")) {
                MainActivity.searchIcon.setVisibility(View.VISIBLE);
                MainActivity.cartIcon2.setVisibility(View.VISIBLE);
                MainActivity.cartCount2View.setVisibility(View.VISIBLE);
                MainActivity.messageIcon.setVisibility(View.VISIBLE);
                DialogHelper.refreshHeaderCartBadge(requireActivity(), true);
            } else {
                MainActivity.cartCount2View.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            restartApp();
        }

        // These header icons are static views on MainActivity, so each listener set here replaces
        // whatever the previous screen attached.
        MainActivity.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFragment(new SearchProducts(), true);

            }
        });

         MainActivity.cartIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFragment(new MyCartList(),true);

            }
        });

        MainActivity.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled("com.whatsapp")) {
                    // The contact number comes from the first slider entry; with no entries or a
                    // null number the tap does nothing.
                    String number = SplashScreen.sliderList.isEmpty() ? null : SplashScreen.sliderList.get(0).getNohp();
                    if (number != null) {
                        // Strips '+' and spaces so the number is digits only, e.g. "+12 345"
                        // becomes "12345".
                        number = number.replace("+", "").replace(" ", "");
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + number + "&text=Kak, mau tanya.. "));
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("jid", number + "@s.whatsapp.net");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Kak, mau tanya.. ");
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    }
                } else {
                    Toast.makeText(requireActivity(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
                }
            }
        });

        reloading = sortChanged;
        // Uses the non-short-circuit & on booleans, so both sides are evaluated; splash data is
        // added only when nothing was cached and no sort change is pending.
        if ((products.isEmpty() ) & (!reloading)) {
            addSplashProducts();

        }
        //setup the grid
        try {
            // Both layout managers are built once and setGridMode swaps between them, so the saved
            // position logic in onPause can read whichever is active.
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            linearLayoutManager = new LinearLayoutManager(getContext());
            productsRecycler.setHasFixedSize(true);
            productAdapter = new HomeProductAdapterAlt(getContext(), products, categoryId, SplashScreen.taxSetting, false);
            productsRecycler.setLayoutManager(gridLayoutManager);
            productsRecycler.setAdapter(productAdapter);
        }
        catch (Exception e){
            restartApp();
        }

        productsRecycler.addOnScrollListener(new EndlessScrollListener(bottomBar) {
            @Override
            public void onLoadMore(int page) {
                if (!reloading) {
                    loadingBar.setVisibility(View.VISIBLE);
                    // Requests page + 1 + pageOffset; with pageOffset 0 a reported page 1 asks for
                    // page 2. The check on reloading skips loading while a sort reload is pending.
                    new PromoProductsFragment.ProductsLoadTask(page + 1 + pageOffset, pageSize, categoryId, sortOrder).execute();
                }
            }

        });

        try {
            productAdapter.notifyDataSetChanged();
        }
        catch (Exception e){
            restartApp();
        }
        layoutToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // gridMode is updated first so onPause reads the layout manager that is actually
                // attached.
                gridMode = isChecked;
                setGridMode(isChecked);
            }
        });
        sortList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries 0, 1 and 2 of the array map to "Terbaru", "Termurah" and "Termahal"; any
                // other choice falls back to "Terbaru". Labels are compared ignoring case, so two
                // equal labels resolve to the first match.
                final String[] sortBy = getResources().getStringArray(R.array.sortBy_array);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setItems(sortBy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String selectedText = sortBy[which];
                        sortText.setText(selectedText);
                        if (!selectedText.equalsIgnoreCase(sortBy[0])) {
                            if (selectedText.equalsIgnoreCase(sortBy[1])) {
                                sortOrder = "Termurah";
                            } else if (selectedText.equalsIgnoreCase(sortBy[2])) {
                                sortOrder = "Termahal";
                            } else {
                                sortOrder = "Terbaru";
                            }
                        } else
                            sortOrder = "Terbaru";

                        // Resets all paging state and empties both lists before fetching page
                        // pageNumber directly on this thread's call, not through ProductsLoadTask;
                        // the adapter is refreshed when the response is appended.
                        sortChanged = true;//cancel the normal reloading and reload now here..
                        reloading = true;
                        pageOffset = 0;
                        itemCount = 0;
                        lastPage = 0;
                        products.clear();
                        cachedProducts.clear();

                        fetchProducts(SplashScreen.token, pageNumber, pageSize, categoryId, sortOrder);

                        dialog.dismiss();

                        //update the scroll view listener
                        productsRecycler.clearOnScrollListeners();
                        productsRecycler.addOnScrollListener(new EndlessScrollListener(bottomBar) {
                            @Override
                            public void onLoadMore(int page) {
                                loadingBar.setVisibility(View.VISIBLE);

                                new PromoProductsFragment.ProductsLoadTask(page + 1 + pageOffset, pageSize, categoryId, sortOrder).execute();
                            }

                        });
                    }
                });
                builder.show();

            }
        });
        goUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productsRecycler.scrollToPosition(0);
            }
        });
        return rootView;

    }


    /**
     * Replaces whatever is in frameLayout; with addToBackStack true the back button returns to
     * this screen.
     */
    public void showFragment(Fragment fragment, Boolean addToBackStack) {
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }
    //the grid mode
    public void setGridMode(Boolean enable) {
        int position = 0;

        try {
            if (productsRecycler.getLayoutManager() != null)
                position = ((LinearLayoutManager) productsRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // The adapter is told the mode and set again so its items are rebound for the new
            // layout.
            productAdapter.setEnabled(enable);
            productsRecycler.setLayoutManager(enable ? gridLayoutManager : linearLayoutManager);
            productsRecycler.setAdapter(productAdapter);
            productsRecycler.scrollToPosition(position);
        }
        catch (Exception e){
            restartApp();
        }


    }

    /**
     * Only page, token, order and the SplashScreen supplier fields are sent to getPromoPage. The
     * callback hides the loading bar on both success and failure.
     */
    public void fetchProducts(String token, Integer page, Integer size, Integer categoryNumber, String order){
        SecureApiClient.getService().getPromoPage(SplashScreen.supplierUserId, token, SplashScreen.supplierToken, page, SplashScreen.supplierName, order).enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call,  Response<Category> response) {
                loadingBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        category = response.body();
                        // "Success" appends the page and records it as lastPage; status "0" shows
                        // the status text in a snackbar, and any other status shows a toast.
                        if (category.getStatus().equalsIgnoreCase("Success")) {
                            addCategoryProducts();
                            lastPage = page;
                        } else {
                            if (category.getStatus().equalsIgnoreCase("0"))
                                Snackbar.make(rootView, category.getStatus(), Snackbar.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getActivity(), "Ops.. system terkendala, coba lagi beberapa saat.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Ops.. system terkendala, coba lagi beberapa saat.", Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e){
                Toast.makeText(getActivity(), "Ops.. system busy, coba lagi beberapa saat.", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                // Called when the request could not be made or completed, for example with no
                // network.
                loadingBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "jaringan Interenet tidak tersedia, cek koneksi internet ! ", Snackbar.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Keeps its own copies of page, size, category and order, shadowing the outer fields, so a
     * sort change after creation does not alter a task already queued.
     */
    private class ProductsLoadTask extends AsyncTask<String, Void, String> {
        int pageNumber,pageSize,categoryId;
        String sortOrder;
        private ProductsLoadTask(int page, int size, int category, String order){
            this.pageNumber = page;
            this.pageSize = size;
            this.categoryId = category;
            this.sortOrder =order;
        }

        @Override
        protected String doInBackground(String... strings) {
            // enqueue returns at once and Retrofit runs the callback on the main thread, so this
            // background step only starts the request; the returned string is not read.
            fetchProducts(SplashScreen.token, pageNumber, pageSize, categoryId, sortOrder);
            return "All Done!";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
