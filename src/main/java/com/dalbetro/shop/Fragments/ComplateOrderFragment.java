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

import b.g.l.w;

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

import f.b_2;
import f.d_2;
import f.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's orders with status "Complete", ten per page, and loads more as the list
 * scrolls. Apart from that status value and the layout it inflates, it matches DikirimFragment.
 */
public class ComplateOrderFragment extends Fragment {

    View rootView;

    @BindView(R.id.myOrdersRecyclerView)
    RecyclerView myOrdersRecyclerView;
    GridLayoutManager layoutManager;
    MyOrdersAdapter ordersAdapter;
    /**
     * The adapter is given this same list, and replies are appended to it in place. Assigning a
     * new list later would leave the adapter showing the old one.
     */
    List<Ordere> orders;
    /**
     * This is static, so every instance of this class shares it. It is separate from
     * DikirimFragment.lastResponse.
     */
    public static MyOrdersResponse lastResponse;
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
     * This reads lastResponse, so call it only after that field holds the reply whose orders
     * should be added.
     */
    private void appendOrders() {
        orders.addAll(lastResponse.getOrderes());
        ordersAdapter.d();
    }

    /**
     * Each time this runs, the drawer is locked closed and the cart badge is refreshed.
     */
    @Override
    public void V() {
        super.V();
        ((MainActivity) h0()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DialogHelper.refreshCartBadge(f(), true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        g(true);
        rootView = inflater.inflate(R.layout.fragment_complateorder, container, false);
        ButterKnife.bind(this, rootView);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        w.d(myOrdersRecyclerView, false);
        MainActivity.titleView.setText("Daftar Pesanan Saya");

        // The list must exist before loadOrders is called, because the reply handler adds to it.
        orders = new ArrayList<>();
        // An empty userId means no one is signed in. No request is sent and the login prompt is
        // shown instead.
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            // The reply handler uses ordersAdapter, which is only assigned below. This relies on
            // the reply arriving after this method has returned.
            loadOrders(1, 10);
        } else
            loginLayout.setVisibility(View.VISIBLE);


        layoutManager = new GridLayoutManager(f(), 1);
        ordersAdapter = new MyOrdersAdapter(f(), orders);

        myOrdersRecyclerView.setLayoutManager(layoutManager);
        myOrdersRecyclerView.setAdapter(ordersAdapter);
        myOrdersRecyclerView.a(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                loadingBar.setVisibility(View.VISIBLE);
                // loadOrders already fetched page 1, so the listener's page is shifted by one.
                // When it reports 1, page 2 is requested, again with a limit of 10.
                loadMoreOrders(currentPage + 1, 10);
            }
        });
        ordersAdapter.d();
        return rootView;
    }

    /**
     * Loads the first page behind a HUD that blocks the screen; both reply handlers dismiss it. A
     * null reply body or null status goes to the catch block.
     */
    public void loadOrders(Integer page, Integer limit) {


        final KProgressHUD hud = KProgressHUD.create(h0());
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.a("Mohon tunggu...");
        hud.a(false);
        hud.a(2);
        hud.a(0.5f);
        hud.c();

        // "Complete" chooses which orders come back. The other arguments are the same in both
        // order fragments.
        SecureApiClient.getService().getMyOrders(SplashScreen.token, MainActivity.userId, "Complete", page, limit, SplashScreen.appStoreName).a(new d_2<MyOrdersResponse>() {
            @Override
            public void a(b_2<MyOrdersResponse> call, l<MyOrdersResponse> response) {
                hud.a();
                loadingBar.setVisibility(View.GONE);

                // A reply that is not successful shows a toast and the connection-failure screen.
                if (response.b()) {
                    try {
                        if (response.a().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.a();
                            // Orders are appended, not replaced. A retry therefore adds page 1
                            // after whatever is already listed.
                            orders.addAll(lastResponse.getOrderes());
                            ordersAdapter.d();
                        } else if (response.a().getSuccess().equalsIgnoreCase("0")) {
                            //Empty Orders
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                            // On the first page, status "0" shows the empty layout as well as the
                            // snackbar.
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).j();
                        } else if (response.a().getSuccess().equalsIgnoreCase("false")) {
                            //Empty Orders
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("login")) {
                            //Notify user to login
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("nodata")) {
                            // "nodata" is handled the same way as any unrecognised status.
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
                    Toast.makeText(f(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myOrdersRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void a(b_2<MyOrdersResponse> call, Throwable t) {
                hud.a();
                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Loads a further page. It shows no HUD, only the loading bar that the scroll listener turned
     * on, and both handlers hide that bar.
     */
    public void loadMoreOrders(Integer page, Integer limit) {
        SecureApiClient.getService().getMyOrders(SplashScreen.token, MainActivity.userId, "Complete", page, limit, SplashScreen.appStoreName).a(new d_2<MyOrdersResponse>() {
            @Override
            public void a(b_2<MyOrdersResponse> call, l<MyOrdersResponse> response) {

                loadingBar.setVisibility(View.GONE);

                if (response.b()) {
                    try {
                        // Unlike the first load, status "0" here only shows the snackbar and
                        // leaves listed orders in view. "false" still shows the empty layout.
                        if (response.a().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.a();
                            // lastResponse is set first because appendOrders reads it.
                            appendOrders();
                        } else if (response.a().getSuccess().equalsIgnoreCase("0")) {
                            //Empty Orders
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).j();
                        } else if (response.a().getSuccess().equalsIgnoreCase("false")) {
                            //Empty Orders
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("emailverify")) {

                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("login")) {
                            //Notify user to login
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("nodata")) {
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
                    // A failed page hides the whole list, including pages already loaded.
                    Toast.makeText(f(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myOrdersRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void a(b_2<MyOrdersResponse> call, Throwable t) {

                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean b(MenuItem item) {
        return true;
    }

    @OnClick({R.id.continueShopping, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view) {
        // Only these four ids reach this method. tryAgain goes to the no-argument onClick.
        switch (view.getId()) {
            case R.id.continueShopping:
                DialogHelper.openActivity(f(), MainActivity.class);
                break;
            case R.id.loginNow:
                DialogHelper.openActivity(f(), Login.class);
                break;
            case R.id.txtSignUp:
                DialogHelper.openActivity(f(), SignUp.class);
                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(f(), AccountVerification.class);
                break;
        }
    }

    @OnClick(R.id.tryAgain)
    public void onClick() {
        // Without a network, nothing is requested and the failure screen stays visible.
        if (NetworkUtils.isNetworkAvailable(h0())) {
            internetNotAvailable.setVisibility(View.GONE);
            myOrdersRecyclerView.setVisibility(View.VISIBLE);
            // orders is not cleared, so page 1 is appended to the current contents.
            loadOrders(1, 10);
        } else {
            myOrdersRecyclerView.setVisibility(View.GONE);
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }
}
