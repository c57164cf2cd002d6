/*
 * Shows the signed-in user's orders with the "Complete" status in a single-column list that grows
 * page by page. onCreateView creates an empty orders list. If MainActivity.userId is not empty it
 * calls loadOrders for page 1 with 10 orders, and it attaches an EndlessScrollListener whose
 * onLoadMore calls loadMoreOrders for later pages. Both loaders send the same getShippedOrders
 * request and branch on the reply's success string. On "true" they append the orders; otherwise
 * they reveal the empty, login, email-verification or no-connection panel. The tryAgain button
 * clears the list and repeats the first load, and the other buttons open the main, login, sign-up
 * or verification screens.
 */
package com.dalbetro.shop.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.AccountVerification;
import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SignUp;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.MyOrdersAdapter;
import com.dalbetro.shop.MVP.MyOrdersResponse;
import com.dalbetro.shop.MVP.Ordere;
import com.dalbetro.shop.R;
import com.dalbetro.shop.helper.EndlessScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ComplateOrderFragment extends Fragment {

    View rootView;

    @BindView(R.id.myOrdersRecyclerView)
    RecyclerView myOrdersRecyclerView;
    GridLayoutManager layoutManager;
    MyOrdersAdapter ordersAdapter;
    /**
     * This same list object is passed to MyOrdersAdapter and is only changed in place with addAll
     * and clear, each change followed by notifyDataSetChanged.
     */
    List<Ordere> orders;
    /**
     * Static, so it is shared by every instance of this fragment class and holds only the most
     * recent successful page. Each "true" reply overwrites it, and appendOrders reads it.
     */
    public static MyOrdersResponse lastResponse;
    /**
     * Looked up with findViewById rather than bound. The scroll listener shows it before a further
     * page is requested, and every callback of both loaders hides it.
     */
    ProgressBar loadingBar;

    @BindView(R.id.emptyOrdersLayout)
    LinearLayout emptyOrdersLayout;

    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;

    @BindView(R.id.verifyEmailLayout)
    LinearLayout verifyEmailLayout;

    @BindView(R.id.continueShopping)
    Button continueShopping;

    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;


    /**
     * Reads lastResponse, so the caller must set it first. loadMoreOrders assigns it just before
     * calling this, so the rows added are those of the page just received.
     */
    private void appendOrders() {
        orders.addAll(lastResponse.getOrderes());
        ordersAdapter.notifyDataSetChanged();
    }

    /**
     * Each time the fragment starts, the navigation drawer is locked shut and the cart badge is
     * refreshed. The cast requires the host to be a MainActivity, or a ClassCastException is
     * thrown.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DialogHelper.refreshCartBadge(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_complateorder, container, false);
        ButterKnife.bind(this, rootView);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        ViewCompat.setNestedScrollingEnabled(myOrdersRecyclerView, false);
        MainActivity.titleView.setText("Daftar Pesanan Saya");

        // Created before loadOrders so the reply has a list to append to. loadOrders only enqueues
        // the call, so ordersAdapter is assigned below before its callback can use it.
        orders = new ArrayList<>();
        // An empty user id means no request is made: only the login panel is shown and the list
        // stays empty.
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            loadOrders(1, 10);
        } else
            loginLayout.setVisibility(View.VISIBLE);


        // A span count of 1 makes the grid lay out as a single-column list.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        ordersAdapter = new MyOrdersAdapter(getActivity(), orders);

        myOrdersRecyclerView.setLayoutManager(layoutManager);
        myOrdersRecyclerView.setAdapter(ordersAdapter);
        myOrdersRecyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                // The spinner is shown here and hidden by whichever loadMoreOrders callback runs.
                // The request is for the page after the listener's page: currentPage 1 asks for
                // page 2 with 10 orders.
                loadingBar.setVisibility(View.VISIBLE);
                loadMoreOrders(currentPage + 1, 10);
            }
        });
        ordersAdapter.notifyDataSetChanged();
        return rootView;
    }

    /**
     * Loads the first page behind a dimmed, non-cancellable progress HUD, so the screen cannot be
     * used until a reply or failure arrives; both callbacks dismiss it first. It is called from
     * onCreateView and from tryAgain, each time with page 1 and limit 10.
     */
    public void loadOrders(Integer page, Integer limit) {


        final KProgressHUD hud = KProgressHUD.create(requireActivity());
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Mohon tunggu...");
        hud.setCancellable(false);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        hud.show();

        // The "Complete" status, page and limit are sent along with the token and store name from
        // SplashScreen and the user id from MainActivity.
        SecureApiClient.getService().getShippedOrders(SplashScreen.token, MainActivity.userId, "Complete", page, limit, SplashScreen.appStoreName).enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                hud.dismiss();
                loadingBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    try {
                        // A null body or a null success string throws here and lands in the catch
                        // below. The match ignores case, so "TRUE" also counts as success.
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.body();
                            // Orders are appended, not replaced. A retry therefore empties the list
                            // before it asks for page 1.
                            orders.addAll(lastResponse.getOrderes());
                            ordersAdapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            //Empty Orders
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                            // On the first page a "0" reply shows both the empty panel and the
                            // snackbar.
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            //Empty Orders
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                            //Notify user to login
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {
                            // "nodata" is handled exactly like an unrecognised status: the
                            // no-connection panel replaces the list.
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myOrdersRecyclerView.setVisibility(View.GONE);
                        } else {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myOrdersRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        // An unreadable reply is shown like a failed connection
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        myOrdersRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Any HTTP status outside 2xx shows a toast and then the same no-connection
                    // panel as a network failure.
                    Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myOrdersRecyclerView.setVisibility(View.GONE);
                }
            }

            // Runs when no usable reply arrives. The HUD is dismissed and the list is swapped for
            // the no-connection panel, which tryAgain can later reverse.
            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                hud.dismiss();
                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Fetches a further page for the scroll listener without the HUD, using loadingBar instead,
     * and appends it on success. Unlike loadOrders, a "0" reply here only shows the snackbar, so
     * the rows already loaded stay visible.
     */
    public void loadMoreOrders(Integer page, Integer limit) {
        SecureApiClient.getService().getShippedOrders(SplashScreen.token, MainActivity.userId, "Complete", page, limit, SplashScreen.appStoreName).enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {

                loadingBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    try {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.body();
                            appendOrders();
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            //Empty Orders
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            //Empty Orders
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {

                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                            //Notify user to login
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myOrdersRecyclerView.setVisibility(View.GONE);
                        } else {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myOrdersRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        // An unreadable reply is shown like a failed connection
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        myOrdersRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myOrdersRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {

                // Any failure here hides the whole list, including pages already appended, until
                // tryAgain reloads it from page 1.
                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Adds no items of its own to the options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Reports every selected item as handled without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * continueShopping, loginNow, txtSignUp and verfiyNow all route here. The view id picks the
     * activity that DialogHelper.openActivity starts, and any other id does nothing.
     */
    @OnClick({R.id.continueShopping, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueShopping:
                DialogHelper.openActivity(getActivity(), MainActivity.class);
                break;
            case R.id.loginNow:
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            case R.id.txtSignUp:
                DialogHelper.openActivity(getActivity(), SignUp.class);
                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(getActivity(), AccountVerification.class);
                break;
        }
    }

    @OnClick(R.id.tryAgain)
    public void onClick() {
        // Offline, the no-connection panel stays and nothing is requested. Online, the panel is
        // hidden and the list is shown again, because every failure path in both loaders had set
        // the list to GONE.
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            internetNotAvailable.setVisibility(View.GONE);
            myOrdersRecyclerView.setVisibility(View.VISIBLE);
            // orders is cleared, so page 1 replaces the current contents.
            orders.clear();
            ordersAdapter.notifyDataSetChanged();
            loadOrders(1, 10);
        } else {
            myOrdersRecyclerView.setVisibility(View.GONE);
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }
}
