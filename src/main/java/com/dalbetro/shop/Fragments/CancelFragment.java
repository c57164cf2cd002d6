/*
 * Shows the user's orders whose payment status is "Cancel" as a paged, single-column list.
 * onCreateView binds the views. It then either starts loadOrders for page 1 with 10 items or, when
 * MainActivity.userId is empty, shows the login layout instead. loadOrders and loadMoreOrders call
 * the same endpoint and map the response's success string to one of several layouts. Pages that
 * succeed are added to the orders list, which the adapter also holds. Scrolling to the end
 * triggers loadMoreOrders, and the tryAgain button clears the list and starts again from page 1.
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

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class CancelFragment extends Fragment {
    /**
     * Not bound by ButterKnife; onCreateView looks it up by id after binding, and onLoadMore makes
     * it visible while a further page loads.
     */
    ProgressBar progressBar;
    @BindView(R.id.myOrdersRecyclerView)
    RecyclerView myOrdersRecyclerView;
    View rootView;
    @BindView(R.id.emptyOrdersLayout)
    LinearLayout emptyOrdersLayout;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.continueShopping)
    Button continueShopping;
    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;
    @BindView(R.id.verifyEmailLayout)
    LinearLayout verifyEmailLayout;

    GridLayoutManager layoutManager;

    MyOrdersAdapter adapter;

    /**
     * The same list instance is handed to MyOrdersAdapter, so pages are added here and announced
     * with notifyDataSetChanged instead of being given to the adapter anew.
     */
    List<Ordere> orders;
    /**
     * Static, so it is shared by every instance of this fragment and outlives the view; it holds
     * the last response whose success value was "true".
     */
    public static MyOrdersResponse lastResponse;

    /**
     * Runs each time the fragment starts, keeping the navigation drawer locked closed while this
     * list is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DialogHelper.refreshCartBadge(getActivity(), true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_cancel, container, false);

        // Must run before any bound field is used; myOrdersRecyclerView and the layouts stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, rootView);

        progressBar = rootView.findViewById(R.id.loading_bar);
        ViewCompat.setNestedScrollingEnabled(myOrdersRecyclerView, false);

        MainActivity.titleView.setText("Daftar Pesanan Saya");

        // Created before the adapter so that both refer to the same list.
        orders = new ArrayList<>();

        // With an empty user id no request is made at all; the login layout is shown instead.
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            // The request is enqueued before adapter is assigned. This works because Retrofit
            // delivers the callback later on the main thread, after onCreateView has returned and
            // the adapter has been set.
            loadOrders(1, 10);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }

        layoutManager = new GridLayoutManager(getActivity(), 1);
        adapter = new MyOrdersAdapter(getActivity(), orders);
        myOrdersRecyclerView.setLayoutManager(layoutManager);
        myOrdersRecyclerView.setAdapter(adapter);
        myOrdersRecyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                // fetch the next page when the list is scrolled to its end
                progressBar.setVisibility(View.VISIBLE);
                // Requests the page after current_page: for current_page 1 this asks for page 2
                // with 10 orders. Every loadMoreOrders callback hides the progress bar shown just
                // above.
                loadMoreOrders(current_page + 1, 10);
            }
        });


        adapter.notifyDataSetChanged();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Returning true reports every menu item as handled here, so the selection is not passed on to
     * other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Loads the first page behind a spinner dialog. Both callbacks call dialog.dismiss() before touching
     * any view, so the dialog is handled the same way on every outcome.
     */
    public void loadOrders(Integer page, Integer pageSize) {
        KProgressHUD dialog = KProgressHUD.create(requireActivity());
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.setLabel("Mohon tunggu...");
        dialog.setCancellable(false);
        dialog.setAnimationSpeed(2);
        dialog.setDimAmount(0.5f);
        dialog.show();
        // Asks for one page of orders filtered by the status "Cancel", sending SplashScreen.token
        // with the user id; the first page is numbered 1.
        Call<MyOrdersResponse> call = SecureApiClient.getService().getOrdersByPaymentStatus(SplashScreen.token, MainActivity.userId, "Cancel",
                page, pageSize, SplashScreen.appStoreName);
        call.enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        // Each branch compares the body's success string without regard to case. A
                        // null body or null success value throws here and lands in the catch
                        // below, which shows the internetNotAvailable layout.
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            lastResponse = response.body();
                            // The first page is appended, not assigned. The tryAgain handler
                            // clears orders before calling this method, so a reload does not
                            // repeat rows.
                            orders.addAll(lastResponse.getOrderes());
                            adapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            // On the first page, a "0" result shows both the empty-orders layout
                            // and a short snackbar.
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT)
                                    .show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            emptyOrdersLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {
                            // "nodata" and any value not matched above are handled alike: the list
                            // is hidden and the internetNotAvailable layout takes its place.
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
                    // When response.isSuccessful() is false, a toast is shown as well as the no-connection
                    // layout.
                    Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myOrdersRecyclerView.setVisibility(View.GONE);
                }
            }

            // Transport failures, such as no connection or a timeout, end here; the spinner is
            // closed and the list is replaced by the internetNotAvailable layout.
            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches a later page without the blocking dialog. Both callbacks first hide the progress bar
     * that onLoadMore made visible. The branches match loadOrders except for "0".
     */
    public void loadMoreOrders(Integer page, Integer pageSize) {
        Call<MyOrdersResponse> call = SecureApiClient.getService().getOrdersByPaymentStatus(SplashScreen.token,
                MainActivity.userId, "Cancel", page, pageSize, SplashScreen.appStoreName);
        call.enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            // lastResponse must be set before appendOrders runs, because
                            // appendOrders reads the page from this field and takes no argument.
                            lastResponse = response.body();
                            appendOrders();
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            // Here "0" only shows the snackbar, so the rows already loaded stay on
                            // screen.
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT)
                                    .show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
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
                    // A status outside 200–299 shows the toast and hides the list, including any
                    // rows already loaded, behind the internetNotAvailable layout.
                    Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myOrdersRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myOrdersRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds the orders held in lastResponse to the shared list and refreshes the adapter; with 10
     * rows shown and a page of 10 returned, the list then holds 20.
     */
    private void appendOrders() {
        orders.addAll(lastResponse.getOrderes());
        adapter.notifyDataSetChanged();
    }

    /**
     * Bound to tryAgain. When a network is available it shows the list again and reloads page 1
     * behind the dialog; otherwise it keeps the internetNotAvailable layout showing.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            internetNotAvailable.setVisibility(View.GONE);
            myOrdersRecyclerView.setVisibility(View.VISIBLE);
            // Cleared first because loadOrders appends; without this, a reload after some pages
            // had loaded would repeat those rows.
            orders.clear();
            adapter.notifyDataSetChanged();
            loadOrders(1, 10);
        } else {
            myOrdersRecyclerView.setVisibility(View.GONE);
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves four buttons, told apart by view id. Each opens an activity through
     * DialogHelper.openActivity, and an id without a case does nothing.
     */
    @OnClick({R.id.continueShopping, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueShopping:
                DialogHelper.openActivity(getActivity(), MainActivity.class);
                break;
            case R.id.txtSignUp:
                DialogHelper.openActivity(getActivity(), SignUp.class);
                break;
            case R.id.verfiyNow:
                DialogHelper.openActivity(getActivity(), AccountVerification.class);
                break;
            case R.id.loginNow:
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            default:
                break;
        }
    }
}
