/*
 * Shows a product list, either every product or one category, in a two-column grid or a
 * single-column list, and fetches further pages from the server as the user scrolls. onCreateView
 * first fills the list from products preloaded by SplashScreen, or from the list kept across a
 * view rebuild. It then wires MainActivity's header icons, the sort dialog, the layout toggle and
 * the scroll-to-top button. Reaching the list end starts ProductsLoadTask, which calls
 * loadProducts; its callback appends the page and records lastPage. onPause saves scroll position,
 * page offset and the list, onResume scrolls back, and the isLoading and sortChanged flags decide
 * when scroll loads may start.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.helpers.DialogHelper;
import app.network.SecureApiClient;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.HomeProductAdapter;
import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.MVP.DafterCategory;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;
import com.dalbetro.shop.helper.ActivityHelper;
import com.dalbetro.shop.helper.EndlessScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ProductsFragment extends Fragment {

    /**
     * Static, so every instance shares it; a caller sets it just before creating the fragment, and
     * the constructor resets it afterwards.
     */
    public static int categoryId = -1;
    /**
     * The category this list shows, its place in SplashScreen.categoryList as CategoryViewHolder sets
     * categoryId before it makes the fragment; -1 (every other opener) lists all products.
     */
    final int listedCategory = categoryId;
    /**
     * -1 means no saved position, and onResume() then skips restoring.
     */
    public static int savedPosition = -1;
    /**
     * Pixel distance of the first visible row's top from the list's top padding, saved with
     * savedPosition; being static, both survive the fragment being rebuilt.
     */
    public static int savedOffset = -1;
    View rootView;
    RecyclerView productsRecycler;
    ProgressBar loadingBar;
    HomeProductAdapter productAdapter;
    List<Product> products;
    LinearLayout bottomBar, sortList;
    TextView sortText;
    ToggleButton goUpButton, layoutToggle;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    boolean gridMode;
    Category category;
    /**
     * lastPage is the last page number a successful response delivered, and pageOffset is added to
     * the scroll listener's page count to pick the next page to request.
     */
    int loadedItems, pageOffset, lastPage;
    int page = 1;
    int pageSize = 10;
    /**
     * Keeps the loaded products across a view rebuild; onPause points it at the same list object
     * as products, so clearing either clears both.
     */
    List<Product> cachedProducts = new ArrayList<>();
    /**
     * Sort key sent with every request, set from the sort dialog's three choices; onCreateView
     * maps it back to a label.
     */
    String sortOrder = "Terbaru";
    boolean sortChanged = false, isLoading = false;
    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so any call that
     * returns counts as installed.
     */
    private boolean isPackageInstalled(String packagename) {
        boolean found = true;
        try {
            requireActivity().getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }
    /**
     * Field initializers run before this body, so listedCategory has already captured the value
     * the caller stored; resetting the static afterwards means later openers get -1 unless they
     * set it again.
     */
    public ProductsFragment() {
        // Required empty public constructor
        categoryId = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops Glide's in-memory image cache when the view goes away, freeing the product
        // thumbnails.
        Glide.get(requireActivity()).clearMemory();

    }

    @Override
    public void onPause() {
        super.onPause();

        // isLoading copies sortChanged, so after any sort change, scroll loads stay blocked until
        // onResume() clears the flag.
        isLoading = sortChanged;

        try {
            // Reads the position from whichever layout manager is active, since the toggle swaps
            // them on the same RecyclerView.
            if (gridMode) {
                savedPosition = gridLayoutManager.findFirstVisibleItemPosition();
                View startView = productsRecycler.getChildAt(0);
                // Example: a first child with top 40 and padding 16 gives offset 24; with no child
                // attached (empty list) the offset is 0.
                savedOffset = (startView == null) ? 0 : (startView.getTop() - productsRecycler.getPaddingTop());
            } else {
                savedPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View startView = productsRecycler.getChildAt(0);
                savedOffset = (startView == null) ? 0 : (startView.getTop() - productsRecycler.getPaddingTop());
            }
        } catch (Exception e) {
            // Any failure here relaunches the app through restartApp instead of saving a position.
            restartApp();
        }

        // Example: lastPage 3 with pageOffset 0 gives pageOffset 2, so the listener's next request
        // starts after the pages already held; when both are equal, such as 0 and 0 before any
        // network load, the value stays.
        pageOffset = pageOffset != lastPage ? lastPage - 1 : lastPage;
        cachedProducts = products;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-enables the first scroll listener, which only loads while isLoading is false.
        if (isLoading) {
            isLoading = false;
        }

        try {
            // scrollToPositionWithOffset puts the saved item savedOffset pixels below the top,
            // matching what onPause measured.
            if (savedPosition != -1) {
                if (gridMode)
                    gridLayoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
                else
                    linearLayoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
            }
        } catch (Exception e) {
            restartApp();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        DialogHelper.refreshCartBadge(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_products_vertical, container, false);
        ButterKnife.bind(this, rootView);

        // FLAG_LAYOUT_NO_LIMITS lets the window draw beyond the screen edges; clearing it keeps
        // the list within normal insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // clear FLAG_LAYOUT_NO_LIMITS flag:
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The header widgets are static views on MainActivity, so this fragment sets them directly
        // each time its view is built.
        MainActivity.titleView.setText("Daftar Semua Produk");
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.cartIcon2.setVisibility(View.VISIBLE);

        MainActivity.searchIcon.setVisibility(View.VISIBLE);

        ActivityHelper activityHelper = new ActivityHelper(getContext());

        loadingBar = rootView.findViewById(R.id.loading_bar);
        productsRecycler = rootView.findViewById(R.id.products_recycler);
        bottomBar = rootView.findViewById(R.id.bottomBar);
        sortList = rootView.findViewById(R.id.sort_list);
        sortText = rootView.findViewById(R.id.sort_text);
        goUpButton = rootView.findViewById(R.id.goUp);

        layoutToggle = rootView.findViewById(R.id.layout_toggleBtn);

        loadingBar.setVisibility(View.GONE);

        // Each new view starts in grid mode, and the checked toggle matches it so the first tap
        // switches to the list.
        gridMode = true;
        layoutToggle.setChecked(true);

        try {
            // Shows the resource label for the stored sort key; any unknown key falls back to the
            // newest-first label.
            if (sortOrder.equalsIgnoreCase("Terbaru")) {
                sortText.setText(getString(R.string.newest));
            } else if (sortOrder.equalsIgnoreCase("Termurah")) {
                sortText.setText(getString(R.string.Termurah));
            } else if (sortOrder.equalsIgnoreCase("Termahal")) {
                sortText.setText(getString(R.string.Termahal));
            } else {
                sortText.setText(getString(R.string.newest));
            }
        } catch (Exception e) {
            restartApp();
        }

        products = new ArrayList<>();

        // Reusing the kept list lets a rebuilt view show already loaded pages without fetching
        // them again.
        if (!cachedProducts.isEmpty())
            products = cachedProducts;

        try {
            // A non-empty userId shows the cart count and message icon and refreshes the header
            // badge; an empty one hides the count.
            if (!MainActivity.userId.equalsIgnoreCase("")) {

                MainActivity.searchIcon.setVisibility(View.VISIBLE);
                MainActivity.cartIcon2.setVisibility(View.VISIBLE);
                MainActivity.cartCount2View.setVisibility(View.VISIBLE);
                MainActivity.messageIcon.setVisibility(View.VISIBLE);

                DialogHelper.refreshHeaderCartBadge(requireActivity(), true);

            } else {
                MainActivity.cartCount2View.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            restartApp();
        }

        MainActivity.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(new SearchProducts(), true);
            }
        });

        MainActivity.cartIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(new MyCartList(), true);
            }
        });

        MainActivity.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean installed = isPackageInstalled("com.whatsapp");
                if (installed) {

                    // The contact number comes from the first slider entry; with no slider entries
                    // it is null and the tap does nothing.
                    String phoneNumber = SplashScreen.sliderList.isEmpty() ? null : SplashScreen.sliderList.get(0).getNohp();

                    if (phoneNumber != null) {
                        // Removes plus signs and spaces, so "+1 555 0100" becomes "15550100".
                        phoneNumber = phoneNumber.replace("+", "").replace(" ", "");
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+phoneNumber +"&text=Kak, mau tanya.. "));
                        intent.setType("text/plain");
                        intent.putExtra("jid", phoneNumber + "@s.whatsapp.net");
                        intent.putExtra(Intent.EXTRA_TEXT, "Kak, mau tanya.. ");
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(requireActivity(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
                }
            }
        });

        // After a sort change, isLoading stays true here, which skips the preloaded fill below and
        // blocks the first scroll listener.
        isLoading = sortChanged;

        // Fills only when nothing was kept and no sort change is pending, since a re-sorted list
        // must come from the server.
        if (products.isEmpty() & !isLoading) // no cached records: take the products from SplashScreen
        {
            loadProductsFromSplash();
        }

        try {
            // Both managers are built once per view so switchLayout can swap between them; the
            // grid uses two columns.
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            linearLayoutManager = new LinearLayoutManager(getContext());

            productsRecycler.setHasFixedSize (true);

            //set adapter
            productAdapter = new HomeProductAdapter(getContext(), products, categoryId, SplashScreen.taxSetting, false);
            // The list starts on the grid manager, in line with gridMode being true.
            productsRecycler.setLayoutManager(gridLayoutManager);
            productsRecycler.setAdapter(productAdapter);
        } catch (Exception e) {
        restartApp();
        }
        // load the next page when the list end is reached

        productsRecycler.addOnScrollListener(new EndlessScrollListener(bottomBar) {
            @Override
            public void onLoadMore(int page) {
                if (!isLoading) {
                    loadingBar.setVisibility(View.VISIBLE);
                    // The preloaded products stand for page 1, hence the +1: listener page 1 with
                    // pageOffset 0 requests page 2, and with pageOffset 2 it requests page 4.
                    new ProductsLoadTask(page + 1 + pageOffset, pageSize, categoryId, sortOrder).execute();
                }
            }
        });

        productAdapter.notifyDataSetChanged();

        layoutToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // gridMode must track the toggle so onPause and onResume use the manager that is
                // actually attached.
                gridMode = isChecked;
                switchLayout(isChecked);
            }
        });

        sortList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The array order fixes the mapping: index 0 newest, 1 cheapest, 2 most expensive.
                final String[] sortItems = getResources().getStringArray(R.array.sortBy_array);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setItems(sortItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = sortItems[which];
                        sortText.setText(text);

                        // select sorting type
                        if (text.equalsIgnoreCase(sortItems[0])) {
                            sortOrder = "Terbaru";
                        } else if (text.equalsIgnoreCase(sortItems[1])) {
                            sortOrder = "Termurah";
                        } else if (text.equalsIgnoreCase(sortItems[2])) {
                            sortOrder = "Termahal";
                        } else
                            sortOrder = "Terbaru";

                        // Resets paging and empties the list (and the kept list, being the same
                        // object) before refetching; isLoading true stops the first listener from
                        // firing during the reload.
                        sortChanged = true;
                        isLoading = true;
                        loadedItems = 0;
                        pageOffset = 0;
                        lastPage = 0;
                        products.clear();
                        cachedProducts.clear();
                        // page here is the fragment field, still 1, so the new sort always
                        // restarts from the first page.
                        loadProducts(SplashScreen.token, page, pageSize, categoryId, sortOrder);

                        dialog.dismiss();

                        // This replaces the scroll listeners on every sort choice. Unlike the first
                        // one, it does not check isLoading.
                        productsRecycler.clearOnScrollListeners();
                        productsRecycler.addOnScrollListener(new EndlessScrollListener(bottomBar) {
                            @Override
                            public void onLoadMore(int page) {
                                loadingBar.setVisibility(View.VISIBLE);
                                new ProductsLoadTask(page + 1 + pageOffset, pageSize, categoryId, sortOrder).execute();

                            }
                        });
                    }
                });

                builder.create().show();
            }
        });

        goUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the first product without animation.
                productsRecycler.scrollToPosition(0);
            }
        });

        return rootView;
    }

    /**
     * Puts the given fragment in R.id.frameLayout; with addTobackstack true, Back returns to this
     * list.
     */
    public void replaceFragment(Fragment fragment, Boolean addTobackstack) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);

        if (addTobackstack)
            fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    public void switchLayout(Boolean isGrid) {
        try {
            int currentPosition = 0;

            if (productsRecycler.getLayoutManager() != null) {
                // The cast holds in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                currentPosition = ((LinearLayoutManager) productsRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            productAdapter.setEnabled(isGrid);

            productsRecycler.setLayoutManager(isGrid ? gridLayoutManager : linearLayoutManager);
            productsRecycler.setAdapter(productAdapter); // must (requestLayout refresh)
            // Restores the first fully visible item so the switch keeps the user's place.
            productsRecycler.scrollToPosition(currentPosition); // set scroll start
        } catch (Exception e) {
            restartApp();
        }
    }

    /**
     * Requests one page and passes its result to a shared callback; listedCategory chooses between
     * the all-products endpoint and the category endpoint.
     */
    public void loadProducts(String token, final Integer page, Integer pageSize, Integer catId, String sortOrder) {


        // Page, sort order and the SplashScreen supplier fields go into the request. The token
        // argument is sent too, but pageSize and catId are not: a category's pages come from
        // get_list_product_category_new below.
        Call<Category> categoryCall = SecureApiClient.getService().getProductList(SplashScreen.supplierUserId, token, SplashScreen.supplierToken, page, SplashScreen.supplierName, sortOrder);
        // On a "Success" status the page is appended and lastPage recorded; other statuses or HTTP
        // errors only show a message, leaving the list unchanged.
        Callback<Category> callback = new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                loadingBar.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        category = response.body();
                        // A null body, as the category path gives when no name matches, throws
                        // here and ends in the catch branch's toast.
                        if (response.body().getStatus().equalsIgnoreCase("Success")) {
                            loadProductsFromCategory();
                            // Recorded only after the append succeeds, so onPause computes
                            // pageOffset from pages actually shown.
                            lastPage = page;
                        } else if (response.body().getStatus().equalsIgnoreCase("0")) {
                            Snackbar.make(rootView, response.body().getStatus(), Snackbar.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Ops.. system terkendala, coba lagi beberapa saat.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Ops.. system terkendala, coba lagi beberapa saat.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Ops.. system busy, coba lagi beberapa saat.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                loadingBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "jaringan Interenet tidak tersedia, cek koneksi internet ! ", Snackbar.LENGTH_LONG).show();
            }
        };
        // Without a category the all-products call is sent and its response goes straight to the
        // shared callback.
        if (listedCategory < 0) {
            categoryCall.enqueue(callback);
            return;
        }
        // The index in listedCategory is resolved to a name, which is then matched against the
        // server's category list.
        final String categoryName = SplashScreen.categoryList.get(listedCategory).getCategory_name();
        SecureApiClient.getService().getProductCategories(SplashScreen.supplierUserId, token, SplashScreen.supplierToken, String.valueOf(page), SplashScreen.supplierName, sortOrder).enqueue(new Callback<List<DafterCategory>>() {
            @Override
            public void onResponse(Call<List<DafterCategory>> call, Response<List<DafterCategory>> response) {
                Category found = null;
                if (response.isSuccessful() && response.body() != null) {
                    // Scans every entry; if several share the name, the last one's products are
                    // used.
                    for (DafterCategory entry : response.body()) {
                        if (entry.getCategory_name().equals(categoryName)) {
                            found = entry.getCategorys();
                        }
                    }
                }
                // Wraps the match in a successful Response so both endpoints go through the same
                // handling; the callback never reads the null call.
                callback.onResponse(null, Response.success(found));
            }

            @Override
            public void onFailure(Call<List<DafterCategory>> call, Throwable t) {
                // Network failures reuse the shared snackbar message.
                callback.onFailure(null, t);
            }
        });
    }

    private void loadProductsFromCategory() {
        try {
            // Appends instead of replacing, so each page adds to the ones already shown.
            products.addAll(category.getDaftarproduct());
            productAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            restartApp();
        }
    }

    private void loadProductsFromSplash() {
        try {
            if (listedCategory >= 0) {
                // A category view takes its first page from the category SplashScreen loaded;
                // all-products takes SplashScreen.categoryResponse.
                products.addAll(SplashScreen.categoryList.get(listedCategory).getCategorys().getDaftarproduct());
                return;
            }
            products.addAll(SplashScreen.categoryResponse.getDaftarproduct());
        } catch (Exception e) {
            // If the preloaded data is missing, this shows a message and the list stays empty.
            Toast.makeText(getActivity(), "Ops.. Data tidak ditemukan", Toast.LENGTH_SHORT).show();
        }
    }

    private void restartApp() {
        // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK start the launcher activity afresh
        // from this fragment's context.
        Intent i = requireActivity().getPackageManager().getLaunchIntentForPackage( requireActivity().getPackageName() );
        //these flags ensure old task is cleared before starting new one
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * doInBackground only enqueues the Retrofit call; the page arrives later through loadProducts'
     * callback, which Retrofit delivers on the main thread.
     */
    private class ProductsLoadTask extends AsyncTask<String, Void, String> {
        int page, pageSize, categoryId;
        String sortOrder;

        private ProductsLoadTask(int page, int pageSize, int categoryId, String sortOrder) {
            this.page = page;
            this.pageSize = pageSize;
            this.categoryId = categoryId;
            this.sortOrder = sortOrder;
        }

        @Override
        protected String doInBackground(String... params) {
            loadProducts(SplashScreen.token, page, pageSize, categoryId, sortOrder);
            return "All Done!";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
