/*
 * Shows a one-column list of orders for MainActivity.userId whose payment status is "BelumLunas",
 * fetched ten at a time. onCreateView requests page 1 through loadOrders, and the scroll listener
 * asks loadMoreOrders for later pages; both append to the one orders list that the adapter wraps.
 * The success string in each response decides which of the empty, login, verify-email or
 * internetNotAvailable layouts becomes visible. The static lastResponse holds the latest
 * successful page and is shared by every instance of this class. The try-again button clears the
 * list and restarts from page 1.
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

public class BelumLunasFragment extends Fragment{
    View rootView;
    @BindView(R.id.myOrdersRecyclerView)
    RecyclerView myOrdersRecyclerView;
    @BindView(R.id.emptyOrdersLayout)
    LinearLayout emptyOrdersLayout;
    @BindView(R.id.choosePaymentLayout)
    LinearLayout choosePaymentLayout;
    @BindView(R.id.loginLayout) LinearLayout loginLayout;
    @BindView(R.id.continueShopping) Button continueShopping;
    @BindView(R.id.internetNotAvailable) LinearLayout internetNotAvailable;
    @BindView(R.id.verifyEmailLayout) LinearLayout verifyEmailLayout;
    MyOrdersAdapter ordersAdapter;
    GridLayoutManager layoutManager;
    List<Ordere> orders;
    /**
     * Because this field is static, it outlives this fragment, and whichever instance last
     * received a successful page overwrites it; appendOrders reads it.
     */
    public static MyOrdersResponse lastResponse;
    ProgressBar loadingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        setHasOptionsMenu(true);


        rootView = inflater.inflate(R.layout.fragment_belumlunas, container, false);
        // Fills the @BindView fields and click listeners through BelumLunasFragment_ViewBinding;
        // every bound view must exist in fragment_belumlunas or binding throws.
        ButterKnife.bind(this, rootView);
        loadingBar = rootView.findViewById(R.id.loading_bar);


        // Stops the list from sending nested scroll events to a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(myOrdersRecyclerView, false);

        MainActivity.titleView.setText("Daftar Pesanan Saya");



        // Created before the first request because the callbacks append to it. The adapter below
        // wraps this same list, so addAll followed by notifyDataSetChanged shows new rows without
        // replacing the adapter.
        orders = new ArrayList<>();

        // An empty userId counts as signed out: no request is sent and the login layout is shown.
        // The field must be non-null, since equalsIgnoreCase is called on it.
        if (!MainActivity.userId.equalsIgnoreCase(""))
            loadOrders(1, 10);
        else
            loginLayout.setVisibility(View.VISIBLE);

        // A span count of 1 gives a single full-width column.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        ordersAdapter = new MyOrdersAdapter(getActivity(), orders);

        myOrdersRecyclerView.setLayoutManager(layoutManager);
        myOrdersRecyclerView.setAdapter(ordersAdapter);
        myOrdersRecyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                loadingBar.setVisibility(View.VISIBLE);
                // The server page is one past the listener's page, so a listener page of 1
                // requests page 2, after the page 1 that loadOrders fetched; the page size stays
                // 10 to match.
                loadMoreOrders(page + 1, 10);
            }
        });
        ordersAdapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DialogHelper.refreshCartBadge(getActivity(),true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }


    public void loadOrders(final Integer page, final Integer pageSize) {
        String status = "BelumLunas";
        // The HUD is not cancellable, so it covers the screen until onResponse or onFailure
        // dismisses it; loadMoreOrders shows no HUD and relies on the small loading bar instead.
        final KProgressHUD progressHud = KProgressHUD.create(requireActivity());
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel("Mohon tunggu...");
        progressHud.setCancellable(false);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5f);
        progressHud.show();

        SecureApiClient.getService().getOrdersByPaymentStatus(SplashScreen.token, MainActivity.userId, status, page, pageSize, SplashScreen.appStoreName).enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                progressHud.dismiss();
                loadingBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        // The success field is compared case-insensitively. "true" appends the
                        // page; "0" and "false" show the empty layout and hide the payment
                        // chooser; "emailverify" and "login" show their prompts; "nodata" or any
                        // other value hides the list behind the internetNotAvailable layout.
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.body();
                            // Appends rather than replaces, so calling this again without clearing
                            // orders would repeat rows; the try-again handler clears the list
                            // first.
                            orders.addAll(lastResponse.getOrderes());
                            ordersAdapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                            choosePaymentLayout.setVisibility(View.GONE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                            choosePaymentLayout.setVisibility(View.GONE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myOrdersRecyclerView.setVisibility(View.GONE);
                        } else {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myOrdersRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A null body or null success value throws inside the try and ends up
                        // here, giving the same error layout as an unknown status.
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        myOrdersRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // A non-2xx HTTP status gives a toast plus the error layout, with the list
                    // hidden.
                    Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();

                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myOrdersRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                // No response at all, such as a network error: both progress indicators are
                // cleared before the error layout shows.
                progressHud.dismiss();
                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the static lastResponse, so it must run straight after that field is set from the
     * current response, as loadMoreOrders does.
     */
    private void appendOrders() {
        orders.addAll(lastResponse.getOrderes());
        ordersAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the same request as loadOrders but with no blocking HUD; only the loading bar that the
     * scroll listener showed is hidden when the call ends.
     */
    public void loadMoreOrders(final Integer page, final Integer pageSize) {
        String status = "BelumLunas";
        SecureApiClient.getService().getOrdersByPaymentStatus(SplashScreen.token, MainActivity.userId, status, page, pageSize, SplashScreen.appStoreName).enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                loadingBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.body();
                            appendOrders();
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            // Unlike the first load, "0" keeps the rows already shown and only
                            // reports no more data in a snackbar.
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            // Shows the empty layout but, unlike loadOrders, leaves
                            // choosePaymentLayout and the existing rows visible.
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myOrdersRecyclerView.setVisibility(View.GONE);
                        } else {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myOrdersRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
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
                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item counts as handled without doing any work.
        return true;
    }


    /**
     * Handles the four ids wired to it in BelumLunasFragment_ViewBinding. Each passes an activity
     * class to DialogHelper.openActivity, and continueShopping passes MainActivity.
     */
    @OnClick({R.id.continueShopping, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginNow:
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(getActivity(), AccountVerification.class);
                break;
            case R.id.txtSignUp:
                DialogHelper.openActivity(getActivity(), SignUp.class);
                break;
            case R.id.continueShopping:
                DialogHelper.openActivity(getActivity(), MainActivity.class);
                break;
        }
    }

    /**
     * Bound only to tryAgain. With a network, it clears the list and notifies the adapter before
     * reloading page 1, so the reloaded page doesn't append after stale rows; without one, the
     * error layout stays.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {
        if (NetworkUtils.isNetworkAvailable((requireActivity()))) {
            internetNotAvailable.setVisibility(View.GONE);
            myOrdersRecyclerView.setVisibility(View.VISIBLE);
            orders.clear();
            ordersAdapter.notifyDataSetChanged();
            loadOrders(1, 10);
        } else {
            myOrdersRecyclerView.setVisibility(View.GONE);
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }
}
