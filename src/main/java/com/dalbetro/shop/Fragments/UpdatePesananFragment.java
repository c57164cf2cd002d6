/*
 * Shows the signed-in user's notifications, requested with the "UpdatePesanan" argument, as a
 * one-column list that loads ten items per page. onCreateView either starts the first request or,
 * when there is no user id, shows the login layout. After that, the scroll listener asks
 * loadMoreNotifikasi for later pages, and the retry button clears the list and starts again from
 * page 1. Both loaders send the same request through SecureApiClient and turn the response's
 * success string into a choice of which bound layout is visible. notifikasiList and adapter are
 * shared by every path, and the static notifikasiResponse holds the last successful body.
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
import com.dalbetro.shop.Adapters.NotifikasiAdapter;
import com.dalbetro.shop.MVP.MyNotifikasiResponse;
import com.dalbetro.shop.MVP.Notifikasi;
import com.dalbetro.shop.R;
import com.dalbetro.shop.helper.EndlessScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class UpdatePesananFragment extends Fragment{

    View rootView;
    
    /**
     * Static, so it is shared by every instance of this fragment and outlives the view. Each
     * successful page overwrites it, and addCachedNotifikasi reads its items from here.
     */
    public static MyNotifikasiResponse notifikasiResponse;
    /**
     * Wraps notifikasiList itself, so calling notifyDataSetChanged after adding to or clearing
     * that list is enough to redraw the rows.
     */
    NotifikasiAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * Pages are appended to this list, in the order their responses arrive; a retry empties it.
     */
    List<Notifikasi> notifikasiList;
    /**
     * Footer spinner for later pages. It is looked up with findViewById rather than bound; the
     * scroll listener shows it and every loader callback hides it.
     */
    ProgressBar progressBar;

    @BindView(R.id.myNotifikasiRecyclerView)
    RecyclerView myNotifikasiRecyclerView;

    @BindView(R.id.emptyNotifikasiLayout)
    LinearLayout emptyNotifikasiLayout;

    @BindView(R.id.choosePaymentLayout)
    LinearLayout choosePaymentLayout;

    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;

    @BindView(R.id.continueShopping)
    Button continueShopping;

    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;

    @BindView(R.id.verifyEmailLayout)
    LinearLayout verifyEmailLayout;

    /**
     * Runs on each return to the screen: it locks the drawer closed and refreshes the cart badge.
     * The cast requires the host activity to be MainActivity, otherwise a ClassCastException is
     * thrown.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DialogHelper.refreshCartBadge(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Opts in to the options-menu callbacks below, which add no items and consume every
        // selection.
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_updatepesanan, container, false);
        // Fills the @BindView fields from rootView. They are null until this runs, so it must come
        // before any use of them below.
        ButterKnife.bind(this, rootView);
        progressBar = rootView.findViewById(R.id.loading_bar);
        ViewCompat.setNestedScrollingEnabled(myNotifikasiRecyclerView,false);

        // Sets the shared toolbar title through MainActivity's static titleView.
        MainActivity.titleView.setText(getResources().getString(R.string.mynotifikasilist));


        // Created before loadNotifikasi is called, because the response callback appends to this
        // list.
        notifikasiList = new ArrayList<>();
        // An empty user id skips the request and shows only the login prompt. The adapter and
        // scroll listener below are still set up either way.
        if (!MainActivity.userId.equalsIgnoreCase("")) {
            loadNotifikasi(1, 10);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }
        layoutManager = new GridLayoutManager(getActivity(), 1);
        // Assigned after the first request is enqueued. This is fine because Retrofit delivers the
        // callback later on the main thread, so adapter is set before onResponse uses it.
        adapter = new NotifikasiAdapter(getActivity(), notifikasiList);
        myNotifikasiRecyclerView.setLayoutManager(layoutManager);
        myNotifikasiRecyclerView.setAdapter(adapter);
        // Near the end of the list the listener passes a page number, and this requests page+1
        // with limit 10. For example, page 1 from the listener fetches page 2 from the server.
        myNotifikasiRecyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                progressBar.setVisibility(View.VISIBLE);
                loadMoreNotifikasi(page+1, 10);
            }
        });
        // The list is still empty here; rows arrive later through the callbacks.
        adapter.notifyDataSetChanged();
        return rootView;
    }


    /**
     * Adds no items to the menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Fetches the first page while a non-cancellable HUD blocks the screen; each callback path
     * dismisses it and hides the footer spinner. Only a "true" success value adds items. Every
     * other outcome only changes which layouts are visible and leaves existing items in place.
     */
    public void loadNotifikasi(Integer page, Integer limit) {
        final KProgressHUD dialog = KProgressHUD.create(requireActivity());
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.setLabel("Mohon tunggu...");
        dialog.setCancellable(false);
        dialog.setAnimationSpeed(2);
        dialog.setDimAmount(0.5f);
        dialog.show();
        // Sends the token and app store name from SplashScreen and the user id from MainActivity,
        // along with the page and limit. enqueue returns at once, and the result arrives in one of
        // the callbacks below.
        SecureApiClient.getService().getNotifications(SplashScreen.token, MainActivity.userId,"UpdatePesanan", page, limit, SplashScreen.appStoreName).enqueue(new Callback<MyNotifikasiResponse>() {
            @Override
            public void onResponse(Call<MyNotifikasiResponse> call, Response<MyNotifikasiResponse> response) {
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        // Matching ignores case, so "TRUE" also counts as success. A null body or
                        // a null success value throws here and ends in the catch, which shows the
                        // failure layout.
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            notifikasiResponse = response.body();
                            notifikasiList.addAll(notifikasiResponse.getNotifikasi());
                            adapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            emptyNotifikasiLayout.setVisibility(View.VISIBLE);
                            choosePaymentLayout.setVisibility(View.GONE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            emptyNotifikasiLayout.setVisibility(View.VISIBLE);
                            choosePaymentLayout.setVisibility(View.GONE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        }  else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myNotifikasiRecyclerView.setVisibility(View.GONE);
                        } else {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myNotifikasiRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        myNotifikasiRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myNotifikasiRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MyNotifikasiResponse> call, Throwable t) {
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myNotifikasiRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same request as loadNotifikasi, used for pages after the first. Unlike the first load, "0"
     * marks the end of the list and only shows a Snackbar, leaving the items in place. "false"
     * shows the empty layout over existing items and keeps choosePaymentLayout. When response.isSuccessful()
     * is false, a Toast is added before the failure layout.
     */
    public void loadMoreNotifikasi(Integer page, Integer limit) {

        // No HUD here. The footer spinner shown by the scroll listener is the only progress cue,
        // and every path below hides it.
        SecureApiClient.getService().getNotifications(SplashScreen.token, MainActivity.userId, "UpdatePesanan", page, limit, SplashScreen.appStoreName).enqueue(new Callback<MyNotifikasiResponse>() {
            @Override
            public void onResponse(Call<MyNotifikasiResponse> call, Response<MyNotifikasiResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            notifikasiResponse = response.body();
                            // notifikasiResponse must be assigned first, because
                            // addCachedNotifikasi reads the items from the static field, not from
                            // response.
                            addCachedNotifikasi();
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            emptyNotifikasiLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                        }  else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                            loginLayout.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myNotifikasiRecyclerView.setVisibility(View.GONE);
                        } else {
                            internetNotAvailable.setVisibility(View.VISIBLE);
                            myNotifikasiRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        myNotifikasiRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myNotifikasiRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MyNotifikasiResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myNotifikasiRecyclerView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Appends the items of the last stored response after earlier pages. Calling it twice for one
     * response adds the same items twice.
     */
    private void addCachedNotifikasi() {
        notifikasiList.addAll(notifikasiResponse.getNotifikasi());
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true for every item without acting on it, which marks each selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


    /**
     * Handles the login, sign-up, verify and continue-shopping buttons, each opening its activity
     * through DialogHelper. The retry button goes to the no-argument onClick below instead.
     */
    @OnClick({R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow, R.id.continueShopping})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.loginNow: {
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            }
            case R.id.txtSignUp: {
                DialogHelper.openActivity(getActivity(), SignUp.class);
                break;
            }
            case R.id.verfiyNow: {
                DialogHelper.openActivity(getActivity(), AccountVerification.class);
                break;
            }
            case R.id.continueShopping: {
                DialogHelper.openActivity(getActivity(), MainActivity.class);
                break;
            }

        }
    }

    /**
     * Retries only when NetworkUtils reports a network; otherwise the failure layout stays up.
     */
    @OnClick(R.id.tryAgain)
    public void onClick() {
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            internetNotAvailable.setVisibility(View.GONE);
            myNotifikasiRecyclerView.setVisibility(View.VISIBLE);
            // Clearing before the reload stops page 1 from being appended after the items already
            // shown. For example, with 20 items loaded the list drops to 0 and then refills with
            // the first 10.
            notifikasiList.clear();
            adapter.notifyDataSetChanged();
            loadNotifikasi(1, 10);
        } else {
            myNotifikasiRecyclerView.setVisibility(View.GONE);
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }


}
