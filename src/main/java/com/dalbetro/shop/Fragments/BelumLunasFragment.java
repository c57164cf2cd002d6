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

public class BelumLunasFragment extends Fragment{
    View rootView;
    @BindView
    RecyclerView myOrdersRecyclerView;
    @BindView
    LinearLayout emptyOrdersLayout;
    @BindView
    LinearLayout choosePaymentLayout;
    @BindView LinearLayout loginLayout;
    @BindView Button continueShopping;
    @BindView LinearLayout internetNotAvailable;
    @BindView LinearLayout verifyEmailLayout;
    MyOrdersAdapter ordersAdapter;
    GridLayoutManager layoutManager;
    List<Ordere> orders;
    public static MyOrdersResponse lastResponse;
    ProgressBar loadingBar;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        g(true);


        rootView = inflater.inflate(R.layout.fragment_belumlunas, container, false);
        ButterKnife.bind(this, rootView);
        loadingBar = rootView.findViewById(R.id.loading_bar);


        w.d(myOrdersRecyclerView, false);

        MainActivity.titleView.setText("Daftar Pesanan Saya");



        orders = new ArrayList<>();

        if (!MainActivity.userId.equalsIgnoreCase(""))
            loadOrders(1, 10);
        else
            loginLayout.setVisibility(View.VISIBLE);

        layoutManager = new GridLayoutManager(f(), 1);
        ordersAdapter = new MyOrdersAdapter(f(), orders);

        myOrdersRecyclerView.setLayoutManager(layoutManager);
        myOrdersRecyclerView.setAdapter(ordersAdapter);
        myOrdersRecyclerView.a(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                loadingBar.setVisibility(View.VISIBLE);
                loadMoreOrders(page + 1, 10);
            }
        });
        ordersAdapter.d();

        return rootView;
    }

    @Override
    public void V() {
        super.V();
        ((MainActivity) h0()).setDrawerLockMode(1);
        DialogHelper.refreshCartBadge(f(),true);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
    }


    public void loadOrders(final Integer page, final Integer pageSize) {
        String status = "BelumLunas";
        final KProgressHUD progressHud = KProgressHUD.create(h0());
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.a("Mohon tunggu...");
        progressHud.a(false);
        progressHud.a(2);
        progressHud.a(0.5f);
        progressHud.c();

        SecureApiClient.getService().getMyOrders(SplashScreen.token, MainActivity.userId, status, page, pageSize, SplashScreen.appStoreName).a(new d_2<MyOrdersResponse>() {
            @Override
            public void a(b_2<MyOrdersResponse> call, l<MyOrdersResponse> response) {
                progressHud.a();
                loadingBar.setVisibility(View.GONE);
                if (response.b()) {
                    try {
                        if (response.a().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.a();
                            orders.addAll(lastResponse.getOrderes());
                            ordersAdapter.d();
                        } else if (response.a().getSuccess().equalsIgnoreCase("0")) {
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                            choosePaymentLayout.setVisibility(View.GONE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("false")) {
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                            choosePaymentLayout.setVisibility(View.GONE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("login")) {
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("nodata")) {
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
                    Toast.makeText(f(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();

                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myOrdersRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void a(b_2<MyOrdersResponse> call, Throwable t) {
                progressHud.a();
                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    private void appendOrders() {
        orders.addAll(lastResponse.getOrderes());
        ordersAdapter.d();
    }

    public void loadMoreOrders(final Integer page, final Integer pageSize) {
        String status = "BelumLunas";
        SecureApiClient.getService().getMyOrders(SplashScreen.token, MainActivity.userId, status, page, pageSize, SplashScreen.appStoreName).a(new d_2<MyOrdersResponse>() {
            @Override
            public void a(b_2<MyOrdersResponse> call, l<MyOrdersResponse> response) {
                loadingBar.setVisibility(View.GONE);
                if (response.b()) {
                    try {
                        if (response.a().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.a();
                            appendOrders();
                        } else if (response.a().getSuccess().equalsIgnoreCase("0")) {
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).j();
                        } else if (response.a().getSuccess().equalsIgnoreCase("false")) {
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("login")) {
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.a().getSuccess().equalsIgnoreCase("nodata")) {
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
    public boolean b(MenuItem item) {
        return true;
    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginNow:
                DialogHelper.openActivity(f(), Login.class);
                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(f(), AccountVerification.class);
                break;
            case R.id.txtSignUp:
                DialogHelper.openActivity(f(), SignUp.class);
                break;
            case R.id.continueShopping:
                DialogHelper.openActivity(f(), MainActivity.class);
                break;
        }
    }

    @OnClick
    public void onClick() {
        if (NetworkUtils.isNetworkAvailable((h0()))) {
            internetNotAvailable.setVisibility(View.GONE);
            myOrdersRecyclerView.setVisibility(View.VISIBLE);
            loadOrders(1, 10);
        } else {
            myOrdersRecyclerView.setVisibility(View.GONE);
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }
}
