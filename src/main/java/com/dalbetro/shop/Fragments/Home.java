/*
 * Shows the shop's home screen: a banner list above a paged product list. The product list starts
 * from product data cached by SplashScreen and grows as the user scrolls. Scrolling calls
 * onLoadMore, which starts LoadProductsTask, which enqueues fetchProducts; its Retrofit callback
 * appends the page to products and sets lastLoadedPage, while itemOffset shifts the next requested
 * offset. The sort dialog clears the list and paging fields and fetches page one in the new order,
 * and the tabs rebuild the list from the all-products or promo cache. onPause saves the scroll
 * position and list and onResume restores them, and most unexpected exceptions end in restartApp.
 */
package com.dalbetro.shop.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.MultiViewTypeAdapter;
import com.dalbetro.shop.Adapters.HomeProductAdapter;
import com.dalbetro.shop.Adapters.HomeProductAdapterAlt;
import com.dalbetro.shop.MVP.Badge_UpdateNotifikasi;
import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;
import com.dalbetro.shop.helper.EndlessScrollListener;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;
import app.shop.helpers.model.ViewTypeItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class Home extends Fragment {

    /**
     * Static, so it outlives this fragment's view; onCreateView replaces it with a fresh list each
     * time and fills it with the image string of every SplashScreen slider entry, in slider order.
     */
    public static ArrayList<String> bannerImages;

    /**
     * Static handle to the pull-to-refresh layout; it is reassigned on each onCreateView, and
     * refreshProducts or the offline branch turn its spinner off again.
     */
    public static SwipeRefreshLayout swipeRefresh;
    /**
     * Static store id passed to both product adapters and, as sellerId, into each
     * LoadProductsTask.
     */
    public static int storeId;

    /**
     * Holds the last badge response whose success field was "true"; loadUpdateBadge reads its two
     * counts from here.
     */
    Badge_UpdateNotifikasi updateBadge;
    /**
     * Latest page returned by fetchProducts; loadCategoryProducts appends its product list to
     * products, so it must be set before that call.
     */
    Category allCategory;
    /**
     * Response of the last pull-to-refresh; only its status is checked here before the body
     * replaces SplashScreen.categoryResponse.
     */
    Category refreshedCategory;
    RecyclerView productsRecycler;
    /**
     * Backing list of productAdapter. After onPause, savedProducts points to this same object, so
     * clearing either list empties both.
     */
    List<Product> products;
    HomeProductAdapterAlt promoAdapter;
    HomeProductAdapter productAdapter;

    /**
     * Counts refreshProducts attempts for the retry limit in its onFailure; showNoConnection and
     * the final failed retry set it back to 0.
     */
    int retryCount = 0;
    View rootView;
    /**
     * Offset used for the first request after a sort change; it stays 1 in the code here.
     */
    int currentPage = 1;
    /**
     * Passed as the limit of each page request.
     */
    int pageSize = 10;

    boolean gridMode = true;
    /**
     * Starts empty and, after onPause, aliases products; onCreateView reuses it when non-empty
     * instead of reseeding from the splash cache.
     */
    List<Product> savedProducts = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    ToggleButton layoutToggle;

    ToggleButton goUpButton;
    LinearLayout bottomBar;
    TextView  allProductsText;
    TextView  promoProductsText;
    ImageView nextPagePromoButton;
    ImageView nextPageAllButton;
    /**
     * Sort key sent to the product API; the code here only ever sets "Terbaru", "Termurah" or
     * "Termahal".
     */
    String sortOrder = "Terbaru";
    LinearLayout sortList;
    TextView sortText;

    /**
     * Reset to 0 together with the other paging fields when a sort is chosen.
     */
    int pageNumber;
    /**
     * Added to the scroll listener's page to form the requested offset. With page 2 and itemOffset
     * 0 the request asks for offset 3; onPause may lower it to lastLoadedPage - 1.
     */
    int itemOffset;
    /**
     * Offset of the last page that came back with status "Success"; 0 after a sort change until
     * the first page arrives.
     */
    int lastLoadedPage;
    ProgressBar loadingBar;
    /**
     * -1 means no position has been saved yet, which makes onResume skip the scroll restore.
     */
    int savedScrollPosition = -1, savedScrollOffset = -1;
    /**
     * Set to true when a sort option is picked; onPause and onCreateView copy it into
     * loadingInProgress.
     */
    boolean sortChanged = false;
    /**
     * While true, the first scroll listener ignores onLoadMore, so no further page is requested
     * during a sort reload.
     */
    boolean loadingInProgress = false;
    /**
     * Version name of the installed package, read only in the update-notification branch; it stays
     * null if the package lookup fails.
     */
    String currentVersion;
    /**
     * Version text scraped by CheckUpdateTask; null until a scrape succeeds.
     */
    String remoteVersion;

    /**
     * Error panel bound by ButterKnife; refreshProducts makes it visible on a bad status, an
     * exception or a final network failure.
     */
    @BindView(R.id.el_not_available)
    LinearLayout internetNotAvailable;

    /**
     * Appends the page held in allCategory and redraws the adapter. A null response or null list
     * throws here, and the catch relaunches the app.
     */
    private void loadCategoryProducts() {
        try {
            products.addAll(allCategory.getDaftarproduct());
            productAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            restartApp();
        }
    }

    /**
     * Seeds products from the splash cache without notifying; onCreateView creates productAdapter
     * on this same list afterwards, so the first layout already shows these items.
     */
    private void loadCachedProducts() {
        try {
            products.addAll(SplashScreen.categoryResponse.getDaftarproduct());
        } catch (Exception e) {
            restartApp();
        }
    }

    /**
     * Relaunches the app's launch activity with CLEAR_TOP and NEW_TASK; nearly every catch block
     * in this fragment falls back to this.
     */
    private void restartApp() {
        Intent intent = requireActivity().getPackageManager()
                .getLaunchIntentForPackage(requireActivity().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Fills the banner RecyclerView (mRecyclerView) with a MultiViewTypeAdapter in a vertical
     * LinearLayoutManager. It needs ButterKnife.bind to have run so that mRecyclerView is set.
     */
    private void setupRecyclerView() {

        ArrayList<ViewTypeItem> bannerViewTypes = new ArrayList<>();
        // The adapter receives exactly one ViewTypeItem, built from these values as they stand.
        bannerViewTypes.add(new ViewTypeItem(0, "", 0));

        MultiViewTypeAdapter multiViewTypeAdapter = null;
        try {
            multiViewTypeAdapter = new MultiViewTypeAdapter(bannerViewTypes, getContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(multiViewTypeAdapter);
        } catch (Exception e) {
            restartApp();
        }
    }

    /**
     * ButterKnife assigns this in onCreateView; Java field order does not matter for the earlier
     * use in setupRecyclerView.
     */
    @BindView(R.id.latest_products) RecyclerView mRecyclerView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        super.onDestroy();
        // Empties Glide's in-memory image cache each time the view is torn down, so banners and
        // product images are loaded again from disk or network next time.
        com.bumptech.glide.Glide.get(requireActivity()).clearMemory();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them from
     * saved state.
     */
    public Home() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // loadingInProgress follows sortChanged here. Nothing shown resets sortChanged, so after
        // the first sort change this stays true on every pause until onResume() clears it.
        loadingInProgress = sortChanged;

        // Remember the scroll position so it can be restored in onResume()
        try {
            // The layout manager in use decides which one is asked for the first visible position,
            // matching the branch onResume takes to restore it.
            if (gridMode) {
                savedScrollPosition = gridLayoutManager.findFirstVisibleItemPosition();
                View v = productsRecycler.getChildAt(0);
                // The offset is the first visible child's top relative to the padding, or 0 when
                // no child is laid out. onResume() passes it back as a pixel offset.
                savedScrollOffset = (v == null) ? 0 : (v.getTop() - productsRecycler.getPaddingTop());
            } else {
                savedScrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View v = productsRecycler.getChildAt(0);
                savedScrollOffset = (v == null) ? 0 : (v.getTop() - productsRecycler.getPaddingTop());
            }
        } catch (Exception e) {
            restartApp();
        }

        // Example: itemOffset 0 and lastLoadedPage 3 differ, so itemOffset becomes 2; a second
        // pause then keeps 2. With no page loaded both are 0, so it stays 0.
        itemOffset = (itemOffset != lastLoadedPage) ? (lastLoadedPage-1) : lastLoadedPage;
        // Stores a reference, not a copy, so the next onCreateView reuses the very list the
        // adapter was showing.
        savedProducts = products;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This clears the sort-reload guard that onPause() may have set, so paging works again after
        // resuming.
        if(loadingInProgress) loadingInProgress = false;
        try {
            // Restores only after onPause has saved a position; the offset is the pixel distance
            // recorded there.
            if (savedScrollPosition != -1) {
                if (gridMode) {
                    gridLayoutManager.scrollToPositionWithOffset(savedScrollPosition, savedScrollOffset);
                } else {
                    linearLayoutManager.scrollToPositionWithOffset(savedScrollPosition, savedScrollOffset);
                }
            }
        } catch (Exception e) {
            restartApp();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The cart icon is shown on every start; a non-empty MainActivity.userId asks
            // DialogHelper to refresh the cart badge, an empty one hides the count view instead.
            MainActivity.cartIcon.setVisibility(View.VISIBLE);
            if (!MainActivity.userId.equalsIgnoreCase("")) {
                DialogHelper.refreshCartBadge(requireActivity(), true);
            } else {
                MainActivity.cartCountView.setVisibility(View.GONE);
            }
        } catch (Exception e){
            restartApp();
        }
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        MainActivity.drawerLayout.closeDrawers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before mRecyclerView, internetNotAvailable or the btn_reload click
        // handler are used.
        ButterKnife.bind(this, rootView);

        final Activity context = (Activity) rootView.getContext();
        swipeRefresh = rootView.findViewById(R.id.simpleSwipeRefreshLayout);
        TabLayout tabLayout = rootView.findViewById(R.id.tablayout);
        TabItem tabAll = rootView.findViewById(R.id.all);
        TabItem tabSale = rootView.findViewById(R.id.sale);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // From KitKat on, FLAG_LAYOUT_NO_LIMITS is cleared from the activity window so the home
        // layout is placed inside the system bars again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.homeHeader.setVisibility(View.VISIBLE);
        MainActivity.titleView.setVisibility(View.GONE);

        // This binds the activity's own ButterKnife-annotated fields against the activity view,
        // separate from the fragment binding above.
        ButterKnife.bind(requireActivity());
        bannerImages = new ArrayList<>();
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        // Either static flag being set starts a relaunch; the rest of onCreateView still runs to
        // its end afterwards.
        if (MainActivity.loadingFlag) restartApp();
        if (UploadProduk.hasPhotos == 1) restartApp();

        // Pull-to-refresh only refetches when a network is available; offline it stops the spinner
        // and shows the no-connection dialog. Exceptions here are swallowed.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        try {
                            if (NetworkUtils.isNetworkAvailable(requireActivity())) {
                                refreshProducts(SplashScreen.token);
                            } else {
                                swipeRefresh.setRefreshing(false);
                                showNoConnection();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
        );


        try {
            bannerImages.clear();
            // A null slider list throws here and the catch relaunches the app.
            for (int i = 0; i < SplashScreen.sliderList.size(); i++) {
                String image = SplashScreen.sliderList.get(i).getImage();
                bannerImages.add(image);
            }
        } catch (Exception e) {
            restartApp();
        }

        try {
            setupRecyclerView();
        } catch (Exception e) {
            restartApp();
        }

        loadingBar = rootView.findViewById(R.id.loading_bar);
        productsRecycler = rootView.findViewById(R.id.products_recycler);
        bottomBar = rootView.findViewById(R.id.bottomBar);
        sortList = rootView.findViewById(R.id.sort_list);
        sortText = rootView.findViewById(R.id.sort_text);
        nextPageAllButton  = rootView.findViewById(R.id.nextpageallproduk);
        nextPagePromoButton = rootView.findViewById(R.id.nextpagepromoproduk);
        goUpButton = rootView.findViewById(R.id.goUp);

        allProductsText = rootView.findViewById(R.id.allproduk);
        promoProductsText = rootView.findViewById(R.id.promoproduk);

        layoutToggle = rootView.findViewById(R.id.layout_toggleBtn);


        // Each new view starts in grid mode with the toggle checked, whatever mode was used
        // before.
        loadingBar.setVisibility(View.GONE);
        gridMode = true;
        layoutToggle.setChecked(true);
        try {

            // sortOrder survives view re-creation on this instance, so the label is set from it;
            // any unknown key shows the newest label.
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

        try {
            // A fresh list is created first; when savedProducts is non-empty it is used instead,
            // keeping the alias to the list from before.
            products = new ArrayList<>();

            if (!savedProducts.isEmpty()) {
                products = savedProducts;
            }

            loadingInProgress = sortChanged;
            // Both operands are plain booleans, so the single & gives the same result as &&. The
            // cache seed and the badge request run only when there is nothing to show and no sort
            // reload is pending.
            if (products.isEmpty() & !loadingInProgress) {
                loadCachedProducts();
                loadUpdateBadge();
            }

        } catch (Exception e) {
            restartApp();
        }


        try {
            // An empty cached product list sends the app into a relaunch instead of building an
            // adapter.
            if (!SplashScreen.categoryResponse.getDaftarproduct().isEmpty()) {
                gridLayoutManager = new GridLayoutManager(getContext(),2);
                linearLayoutManager = new LinearLayoutManager(getContext());
                productsRecycler.setHasFixedSize(true);
                // The adapter is built on products, which holds the cached list.
                productAdapter = new HomeProductAdapter(requireActivity(), products, storeId, SplashScreen.taxSetting, false);
                productsRecycler.setLayoutManager(gridLayoutManager);
                productsRecycler.setAdapter(productAdapter);
            } else {
                restartApp();
            }
        } catch (Exception e) {
            restartApp();
        }

        // onLoadMore requests offset (page + 1) + itemOffset. Example: page 1 with itemOffset 0
        // asks for offset 2, the page after the cached first page.
        productsRecycler.addOnScrollListener(new EndlessScrollListener(bottomBar) {
            @Override
            public void onLoadMore(int page) {

                if((!loadingInProgress)) {

                    loadingBar.setVisibility(View.VISIBLE);
                    // execute() runs on AsyncTask's serial executor, but fetchProducts only
                    // enqueues the Retrofit call, so the task finishes at once and the response
                    // arrives later on the callback.
                    new LoadProductsTask((page+1)+itemOffset,pageSize,storeId,sortOrder).execute();
                }

            }
        });

        try {
            productAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            restartApp();
        }

        // gridMode is updated before setGridLayout, so onPause and onResume use the layout manager
        // now shown.
        layoutToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                gridMode = isChecked;
                setGridLayout(isChecked);
            }
        });

        sortList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked text is compared with sortOptions[0], [1] and [2]; an array shorter
                // than three entries would throw once an earlier comparison fails.
                final String[] sortOptions = getResources().getStringArray(R.array.sortBy_array);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setItems(sortOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String selectedSort = sortOptions[which];
                        sortText.setText(selectedSort);
                        if (selectedSort.equalsIgnoreCase(sortOptions[0])) {
                            sortOrder = "Terbaru";
                        } else {
                            if (selectedSort.equalsIgnoreCase(sortOptions[1])) {
                                sortOrder = "Termurah";
                            } else {
                                if (selectedSort.equalsIgnoreCase(sortOptions[2])) {
                                    sortOrder = "Termahal";
                                } else {
                                    sortOrder = "Terbaru";
                                }
                            }
                        }
                        // Resetting these fields makes paging restart from the first offset after
                        // the new order loads; loadingInProgress keeps the old listener from
                        // paging in the meantime.
                        sortChanged = true;
                        loadingInProgress = true;
                        pageNumber = 0;
                        itemOffset = 0;
                        lastLoadedPage = 0;
                        // Because savedProducts may be the same list, both calls clear it; the
                        // adapter picks up the change on the notifyDataSetChanged that
                        // loadCategoryProducts sends when the first page arrives.
                        products.clear();
                        savedProducts.clear();

                        // The first page in the new order is requested with offset currentPage (1)
                        // directly, without LoadProductsTask.
                        fetchProducts(SplashScreen.token, currentPage, pageSize, storeId, sortOrder);
                        dialog.dismiss();
                        // This listener replaces the others after a sort change and has no
                        // loadingInProgress check. It pages from the reset itemOffset of 0.
                        productsRecycler.clearOnScrollListeners();
                        productsRecycler.addOnScrollListener(new EndlessScrollListener(bottomBar) {
                            @Override
                            public void onLoadMore(int page) {
                                loadingBar.setVisibility(View.VISIBLE);
                                new LoadProductsTask((page+1)+itemOffset,pageSize,storeId,sortOrder).execute();
                            }
                        });
                    }

                });
                builder.show();

            }
        });


        // Both text labels, both arrow buttons and goUpButton replace this fragment through
        // MainActivity.showFragment, adding the step to the back stack.
        nextPageAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) requireActivity()).showFragment(new ProductsFragment(), true);
            }
        });


        nextPagePromoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) requireActivity()).showFragment(new PromoProductsFragment(), true);
            }
        });

        goUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) requireActivity()).showFragment(new ProductsFragment(), true);
            }
        });

        allProductsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) requireActivity()).showFragment(new ProductsFragment(), true);
            }
        });

        promoProductsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) requireActivity()).showFragment(new PromoProductsFragment(), true);
            }
        });

        try {
            // Notification routing runs only when the activity intent carries isFromNotification
            // and SplashScreen.hasProductId is 1; etalase_nama picks the target.
            boolean fromNotification = requireActivity().getIntent().getBooleanExtra("isFromNotification", false);

            if (fromNotification) {

                if (SplashScreen.hasProductId == 1) {

                    String product_id = requireActivity().getIntent().getStringExtra("product_id");
                    String etalase_nama = requireActivity().getIntent().getStringExtra("etalase_nama");

                    // A missing etalase_nama extra makes this call throw, and the outer catch
                    // relaunches the app.
                    if (etalase_nama.equalsIgnoreCase("UpdatePesanan")) {
                        MainActivity.notificationTab = 0;
                        ((MainActivity) requireActivity()).showFragment(new NotificationsFragment(), true);
                    } else {
                        if (etalase_nama.equalsIgnoreCase("Promo")) {
                            MainActivity.notificationTab = 1;
                            ((MainActivity) requireActivity()).showFragment(new NotificationsFragment(), true);
                        } else {
                            if (etalase_nama.equalsIgnoreCase("Myoder")) {
                                // product_id must be a decimal integer here; otherwise
                                // NumberFormatException reaches the outer catch and the app
                                // relaunches.
                                MainActivity.orderId = Integer.valueOf(product_id);
                                ((MainActivity) requireActivity()).showFragment(new OrdersFragment(), true);
                            } else {
                                if (etalase_nama.equalsIgnoreCase("iklan_pertoko")) {
                                    // The parsed value is discarded, so this line only makes a
                                    // non-numeric product_id throw into the outer catch before the
                                    // dialog is shown.
                                    Integer.valueOf(product_id);
                                    String title = "Produk terbaru telah hadir";
                                    String message = "Dear members, cek produk di toko kami, ada produk BARU. \nSilahkan dishare... terimakasih.";
                                    DialogHelper.showAlertDialog(getActivity(), title, message, SweetAlertDialog.WARNING_TYPE);
                                    // Cleared after the dialog so later view creations skip this
                                    // routing block.
                                    SplashScreen.hasProductId = 0;
                                } else {
                                    if (etalase_nama.equalsIgnoreCase("update_aplikasi")) {

                                        try {
                                            // The installed versionName is read first so
                                            // CheckUpdateTask has something to compare against; on
                                            // NameNotFoundException currentVersion stays null.
                                            PackageManager manager = requireContext().getPackageManager();
                                            PackageInfo info = manager.getPackageInfo(
                                                    requireContext().getPackageName(), 0);
                                            currentVersion = info.versionName;
                                        } catch (PackageManager.NameNotFoundException e) {
                                        }
                                        new CheckUpdateTask().execute();
                                    } else {

                                        // Any other key opens the product detail with position 0
                                        // and the pushnotif flag, using this fragment's own
                                        // showFragment.
                                        ProductDetail productDetailFragment = new ProductDetail();
                                        Bundle args = new Bundle();
                                        args.putInt("position", 0);
                                        args.putString("product_id", product_id);
                                        args.putBoolean("pushnotif", true);
                                        productDetailFragment.setArguments(args);
                                        showFragment(productDetailFragment, true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            restartApp();
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // When tab.getPosition() is 0, the all-products links are shown and the list is rebuilt from
                // the cached category response. An empty cache only shows a toast and leaves the
                // current list as it is.
                if (tab.getPosition() == 0) {

                    MainActivity.selectedTab = 0;
                    allProductsText.setVisibility(View.VISIBLE);
                    nextPageAllButton.setVisibility(View.VISIBLE);
                    promoProductsText.setVisibility(View.GONE);
                    nextPagePromoButton.setVisibility(View.GONE);
                    try {

                        if(!SplashScreen.categoryResponse.getDaftarproduct().isEmpty()) {
                            products.clear();
                            products.addAll(SplashScreen.categoryResponse.getDaftarproduct());
                            try {
                                gridLayoutManager = new GridLayoutManager(getContext(),2);
                                linearLayoutManager = new LinearLayoutManager(getContext());
                                productsRecycler.setHasFixedSize(true);
                                productAdapter = new HomeProductAdapter(requireActivity(), products, storeId, SplashScreen.taxSetting, false);
                                productsRecycler.setLayoutManager(gridLayoutManager);
                                productsRecycler.setAdapter(productAdapter);
                            } catch (Exception e) {
                                restartApp();
                            }
                        } else {
                            Toast.makeText(requireActivity(), "Ops...system terkendala, coba sesaat lagi", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(requireActivity(), "Ops... Semua Produk sementara waktu tidak tersedia", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (tab.getPosition() == 1) {

                        // Tab 1 also copies the promo list into products, but the promoAdapter
                        // shown is built on the cached promo list itself, not on products.
                        MainActivity.selectedTab = 1;
                        allProductsText.setVisibility(View.GONE);
                        nextPageAllButton.setVisibility(View.GONE);
                        promoProductsText.setVisibility(View.VISIBLE);
                        nextPagePromoButton.setVisibility(View.VISIBLE);
                        try {

                            if(!SplashScreen.etalaseCategoryResponse.getDaftarproduct().isEmpty()) {

                                products.clear();
                                products.addAll(SplashScreen.etalaseCategoryResponse.getDaftarproduct());
                                try {
                                    gridLayoutManager = new GridLayoutManager(getContext(),2);
                                    linearLayoutManager = new LinearLayoutManager(getContext());
                                    productsRecycler.setHasFixedSize(true);
                                    // While this adapter is attached, scroll paging still appends
                                    // into products, which belongs to productAdapter.
                                    promoAdapter = new HomeProductAdapterAlt(requireActivity(), SplashScreen.etalaseCategoryResponse.getDaftarproduct(), storeId, SplashScreen.taxSetting, false);
                                    productsRecycler.setLayoutManager(gridLayoutManager);
                                    productsRecycler.setAdapter(promoAdapter);
                                } catch (Exception e) {
                                    restartApp();
                                }
                            } else {
                                Toast.makeText(requireActivity(), "Ops...system terkendala, coba sesaat lagi", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(requireActivity(), "Ops... Promo SALE sementara waktu tidak tersedia", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        try {
            // When selectedTab is 0, the first tab is normally already selected, so select() fires
            // onTabReselected (empty) and the list built above stays. Any exception, such as a
            // null tab for an out-of-range index, falls back to tab 0.
            tabLayout.getTabAt(MainActivity.selectedTab).select();
        } catch (Exception e) {
            tabLayout.getTabAt(0).select();
        }

        return rootView;

    }

    /**
     * Carries one page request's arguments into doInBackground; the offset it receives is the page
     * number computed in onLoadMore.
     */
    private class LoadProductsTask extends AsyncTask<String, Void, String> {

        int offset, limit, sellerId;
        String sortOrder;

        private LoadProductsTask(int offset, int limit, int sellerId, String sortOrder) {
            this.offset = offset;
            this.limit = limit;
            this.sellerId = sellerId;
            this.sortOrder = sortOrder;
        }

        @Override
        protected String doInBackground(String... urls) {

            // Called off the main thread, but fetchProducts only enqueues; Retrofit on Android
            // delivers onResponse and onFailure on the main thread, so the view calls there happen
            // on it.
            fetchProducts(SplashScreen.token, offset, limit, sellerId, sortOrder);
            return "All Done!";

        }

        @Override
        protected void onPostExecute(String result) {
            // Nothing runs after the request is queued; the loading bar is hidden by
            // fetchProducts' callbacks instead.
            super.onPostExecute(result);


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    /**
     * Replaces whatever is in the activity's frameLayout container; with addToBackStack true, Back
     * returns to the home screen.
     */
    public void showFragment(final Fragment fragment, final Boolean addToBackStack){

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);

        if(addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commit();

    }

    public void setGridLayout(Boolean isChecked){

        try {

            // Stays 0 when there is no layout manager. GridLayoutManager extends
            // LinearLayoutManager, so this cast works in both modes.
            int currentPosition = 0;
            if(productsRecycler.getLayoutManager() != null) {
                currentPosition = ((LinearLayoutManager) productsRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

            }

            // setEnabled is always called on productAdapter, even while promoAdapter is attached
            // on the promo tab.
            productAdapter.setEnabled(isChecked);
            final RecyclerView.LayoutManager layoutManager;
            if (isChecked) {
                layoutManager = gridLayoutManager;
            } else {
                layoutManager = linearLayoutManager;
            }
            productsRecycler.setLayoutManager(layoutManager);
            // Setting the same adapter again makes the RecyclerView drop its old views and bind
            // fresh ones for the new layout manager.
            productsRecycler.setAdapter(productsRecycler.getAdapter());
            productsRecycler.scrollToPosition(currentPosition);

        }
        catch (Exception e) {

            restartApp();
        }

    }

    public void fetchProducts(final String token, final Integer offset, final Integer limit, final Integer sellerId, final String sortOrder){

     // The request is built from the SplashScreen supplier fields, the token, offset and
     // sortOrder; limit and sellerId do not go into this call.
     SecureApiClient.getService().getProductList(SplashScreen.supplierUserId, token, SplashScreen.supplierToken, offset, SplashScreen.supplierName, sortOrder)
                .enqueue(new Callback<Category>() {
                    @Override
                    public void onResponse(Call<Category> call, Response<Category> response) {

                        // The bar is hidden before the body is checked, so it also disappears on
                        // error responses.
                        loadingBar.setVisibility(View.GONE);
                        try {
                            if (response.isSuccessful()) {
                                allCategory = response.body();

                                // This endpoint reports success as status "Success". Only then are the
                                // products appended and lastLoadedPage advanced to the offset just
                                // loaded. A status of "0" shows a snackbar; any other status sends
                                // the user to the full product list for the selected tab.
                                if (response.body().getStatus().equalsIgnoreCase("Success")) {

                                    loadCategoryProducts();
                                    lastLoadedPage = offset;

                                } else {
                                    if (response.body().getStatus().equalsIgnoreCase("0")) {
                                        // The snackbar shows the status string itself, so the user
                                        // sees "0".
                                        Snackbar.make(rootView, response.body().getStatus(), Snackbar.LENGTH_SHORT).show();
                                    } else {
                                        if (MainActivity.selectedTab == 0) {
                                            ((MainActivity) requireActivity()).showFragment(new ProductsFragment(), true);
                                        } else {
                                            ((MainActivity) requireActivity()).showFragment(new PromoProductsFragment(), true);
                                        }
                                    }
                                }
                            } else {
                                // A non-2xx HTTP response only shows a toast; products and
                                // lastLoadedPage stay unchanged.
                                Toast.makeText(getActivity(), "Ops.. system terkendala", Toast.LENGTH_LONG).show();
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
                });
    }

    /**
     * Always asks for offset 1 with the overload that takes no sort key, so the refreshed cache
     * ignores sortOrder.
     */
    public void refreshProducts(String token) {

        retryCount += 1;
       // retryCount is incremented before every attempt, including the retries made from
       // onFailure.
       SecureApiClient.getService().getProductList(SplashScreen.supplierUserId, token, SplashScreen.supplierToken, 1, SplashScreen.supplierName)
                .enqueue(new Callback<Category>() {
                    @Override
                    public void onResponse(Call<Category> call, Response<Category> response) {

                        try {

                            if (response.isSuccessful()) {
                                swipeRefresh.setRefreshing(false);
                                refreshedCategory = response.body();
                                // Like fetchProducts, this call treats "Success" as the success
                                // status. It only replaces the cached
                                // SplashScreen.categoryResponse. The visible list takes up the new
                                // data when the all-products tab rebuilds from that cache.
                                if (refreshedCategory.getStatus().equalsIgnoreCase("Success")) {
                                    SplashScreen.categoryResponse = response.body();
                                    Toast.makeText(getContext(), "Resfresh page...", Toast.LENGTH_SHORT).show();
                                } else {
                                    internetNotAvailable.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(getContext(), "Ops.. system terkendala, coba sesaat lagi", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<Category> call, Throwable t) {

                        // Retry until more than three attempts have failed
                        if (retryCount > 3) {
                            // Trace: the first attempt makes retryCount 1; failures at 1, 2 and 3
                            // retry, and the fourth failure sees 4, resets to 0 and shows the
                            // panel, so four attempts are made in all.
                            retryCount = 0;
                            t.toString();
                        } else {
                            try {

                                // Retries at once with no delay; return skips the panel for this
                                // failure.
                                refreshProducts(token);
                                return;
                            } catch(Exception e) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }

                        internetNotAvailable.setVisibility(View.VISIBLE);

                    }
                });
    }


    public void loadUpdateBadge() {
       // The badge is requested only when onCreateView seeds the list from the cache.
       SecureApiClient.getService().updateBadgeNotification(SplashScreen.token, MainActivity.userId, "UpdatePesanan", SplashScreen.appStoreName)
                .enqueue(new Callback<Badge_UpdateNotifikasi>() {

                    @Override
                    public void onResponse(Call<Badge_UpdateNotifikasi> call, Response<Badge_UpdateNotifikasi> response) {
                        try {
                            if (response.isSuccessful()) {

                                // success is compared as the text "true", so any other value takes
                                // the branch that adds a hidden badge.
                                if (response.body().getSuccess().equalsIgnoreCase("true")) {

                                    updateBadge = response.body();
                                    View mTabView;
                                    BottomNavigationMenuView mBottomNavigationMenuView = (BottomNavigationMenuView) MainActivity.bottomNavigation.getChildAt(0);
                                    // The badge is attached to the bottom navigation item at index
                                    // 3; fewer than four items makes this throw into the silent
                                    // catch.
                                    BottomNavigationItemView itemView = (BottomNavigationItemView) mBottomNavigationMenuView.getChildAt(3);
                                    mTabView = LayoutInflater.from(requireActivity()).inflate(R.layout.component_tabbar_badge, mBottomNavigationMenuView, false);
                                    TextView badgeTextView = mTabView.findViewById(R.id.notificationsBadgeTextView);
                                    // Example: 60 pending orders plus 45 promos gives 105, shown
                                    // as "99+"; 7 plus 2 shows "9". Non-numeric counts throw and
                                    // the catch drops the badge.
                                    int badgeCount = Integer.valueOf(updateBadge.getBadge_Updatepesanan()) + Integer.valueOf(updateBadge.getBadge_Promo());

                                    if (badgeCount > 99) {
                                        badgeTextView.setText("99+");
                                    } else {
                                        badgeTextView.setText(String.valueOf(badgeCount));
                                    }

                                    // A new badge view is inflated and added to the item on each
                                    // successful call.
                                    itemView.addView(mTabView);
                                } else {
                                    View mTabView;
                                    BottomNavigationMenuView mBottomNavigationMenuView = (BottomNavigationMenuView) MainActivity.bottomNavigation.getChildAt(0);
                                    BottomNavigationItemView itemView = (BottomNavigationItemView) mBottomNavigationMenuView.getChildAt(3);
                                    mTabView = LayoutInflater.from(requireActivity()).inflate(R.layout.component_tabbar_badge, mBottomNavigationMenuView, false);
                                    TextView badgeTextView = mTabView.findViewById(R.id.notificationsBadgeTextView);
                                    // The hidden badge still carries the text "0".
                                    badgeTextView.setText("0");
                                    itemView.addView(mTabView);
                                    badgeTextView.setVisibility(View.GONE);
                                }
                            }
                        } catch(Exception e) {
                        }

                    }

                    // Network failures of the badge request are ignored, so no badge appears.
                    @Override
                    public void onFailure(Call<Badge_UpdateNotifikasi> call, Throwable t) {

                     }
                });
    }


    /**
     * The reload button does the same relaunch as restartApp.
     */
    @OnClick(R.id.btn_reload)
    public void onClick() {
        Intent intent = requireActivity().getPackageManager().getLaunchIntentForPackage(requireActivity().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showNoConnection() {
        // Resetting the counter gives the next pull-to-refresh its full set of retries.
        retryCount = 0;
        DialogHelper.showAlertDialog(requireActivity(), "no connection..! ", "Cek jaringan internet Anda", SweetAlertDialog.NORMAL_TYPE);
    }

    /**
     * Scrapes the version shown on the app's store listing page and offers an update when it is
     * newer. As a non-static inner class it keeps a reference to the fragment while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class CheckUpdateTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... args) {
            try {
                // Jsoup fetches the page with a 30-second timeout and takes the own text of the
                // first element matching the CSS selector; no match throws
                // IndexOutOfBoundsException into the catch.
                remoteVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + requireContext().getPackageName() + "&hl=it")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".IxB2fe .hAyfc:nth-child(4) .htlgb span")
                        .get(0)
                        .ownText();

                return remoteVersion;
            } catch (Exception e) {
            }
            // On any failure the previous remoteVersion is returned, which is null when no scrape
            // has succeeded yet.
            return remoteVersion;
        }

        @Override
        protected void onPostExecute(String remoteVersionStr) {
            super.onPostExecute(remoteVersionStr);

            // A null or empty result shows nothing.
            if (remoteVersionStr != null && !remoteVersionStr.isEmpty()) {
                // Versions are compared part by part, so "1.10" counts as higher than "1.9".
                if (MainActivity.isNewerVersion(currentVersion, remoteVersionStr)) {
                    new AlertDialog.Builder(requireContext())
                            .setTitle("Aplikasi terbaru Tersedia di Google Play Store !")
                            .setMessage("Update aplikasimu sekarang juga")
                            .setPositiveButton("Ya, Sekarang", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clearing the flag keeps onCreateView from routing this
                                    // notification again.
                                    SplashScreen.hasProductId = 0;
                                    final String THE_PACKAGE_NAME = requireContext().getPackageName();
                                    try {
                                        // Opens the store listing through ACTION_VIEW; whatever
                                        // app handles web links for that address receives it.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + THE_PACKAGE_NAME)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + THE_PACKAGE_NAME)));
                                    }
                                }
                            })
                            .setIconAttribute(android.R.attr.alertDialogIcon)
                            .show();
                }
            }
        }
    }

}
