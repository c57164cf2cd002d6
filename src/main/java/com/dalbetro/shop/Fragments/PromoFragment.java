/*
 * Shows a paged list of promotion notifications for the signed-in user, fetched through the secure
 * API service with the token and store name held on SplashScreen. onCreateView creates an empty
 * list and a one-column grid adapter over it. When MainActivity.userId is not empty it loads page
 * 1 behind a blocking spinner; otherwise it shows the login panel. An endless-scroll listener
 * calls loadMoreNotifikasi for later pages, and both loaders append into the same list the adapter
 * reads and keep the last successful reply in the static notifikasiResponse. The status string in
 * each reply chooses which panel becomes visible: empty, verify email, login or no connection.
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

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dalbetro.shop.Adapters.PromoNotificationAdapter;
import com.dalbetro.shop.MVP.MyNotifikasiResponse;
import com.dalbetro.shop.MVP.Notifikasi;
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

public class PromoFragment extends Fragment {

    @BindView(R.id.myNotifikasiRecyclerView)
    RecyclerView myNotifikasiRecyclerView;

    /**
     * The adapter is given this list by reference, so the loaders add to it and then call
     * notifyDataSetChanged; only the retry click clears it.
     */
    List<Notifikasi> notifikasiList;

    /**
     * Static, so every instance of this fragment shares it and it outlives the view; it holds the
     * last reply whose flag was "true", and addNotifikasiToList reads from it.
     */
    public static MyNotifikasiResponse notifikasiResponse;

    /**
     * Small bar shown while a later page is fetched; each load-more callback hides it again.
     */
    ProgressBar loadingBar;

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

    PromoNotificationAdapter notifikasiAdapter;

    GridLayoutManager layoutManager;

    /**
     * Kept so the load-more callbacks can anchor their Snackbar and Toast to the inflated layout.
     */
    View rootView;

    /**
     * Appends the notifications from the stored response, so callers must set notifikasiResponse
     * first. The list only grows here.
     */
    private void addNotifikasiToList(){
        // If getNotifikasi() returns null, addAll throws a NullPointerException; the caller in
        // loadMoreNotifikasi catches it and shows the no-connection panel.
        notifikasiList.addAll(notifikasiResponse.getNotifikasi());
        notifikasiAdapter.notifyDataSetChanged();
    }

    /**
     * The host is cast to MainActivity, so any other host throws ClassCastException; on every
     * resume the drawer is locked closed and the cart badge is refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DialogHelper.refreshCartBadge(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Opts in to menu callbacks; onCreateOptionsMenu adds nothing, and onOptionsItemSelected
        // reports every item as handled.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_updatepesanan, container, false);
        // Must run before any bound field is touched; it fills the @BindView fields and attaches
        // the @OnClick handlers on rootView.
        ButterKnife.bind(this,rootView);

        loadingBar = rootView.findViewById(R.id.loading_bar);
        // Nested scrolling is turned off, so inside a scrolling parent the list scrolls with that
        // parent.
        ViewCompat.setNestedScrollingEnabled(myNotifikasiRecyclerView, false);

        // Writes to a static title view on MainActivity, so the activity must have set it up
        // before this view is built.
        MainActivity.titleView.setText(getResources().getString(R.string.mynotifikasilist));
        notifikasiList = new ArrayList<>();
        // Resets the shared hasProductId value on SplashScreen to 0 each time this view is built.
        SplashScreen.hasProductId = 0;
        // An empty userId sends no request and shows the login panel. A null userId would make
        // equalsIgnoreCase throw.
        if (!MainActivity.userId.equalsIgnoreCase("")){
            // The call is asynchronous. Its callback runs after onCreateView returns, so the
            // adapter created below already exists when the results arrive.
            loadNotifikasi(1, 10);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }

        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        notifikasiAdapter = new PromoNotificationAdapter(getActivity(), notifikasiList);
        myNotifikasiRecyclerView.setLayoutManager(layoutManager);
        myNotifikasiRecyclerView.setAdapter(notifikasiAdapter);
        // Loads the next page once the list is scrolled to its end
        myNotifikasiRecyclerView.addOnScrollListener(new EndlessScrollListener(){
            @Override
            public void onLoadMore(int pageNo) {
                // loadingBar is shown here, not in loadMoreNotifikasi, because that method only
                // hides it. The request is for page pageNo + 1; for example, a pageNo of 1 fetches
                // page 2 with a limit of 10.
                loadingBar.setVisibility(View.VISIBLE);
                loadMoreNotifikasi(pageNo + 1, 10);
            }
        });
        notifikasiAdapter.notifyDataSetChanged();
        return rootView;
    }

    /**
     * Leaves the menu unchanged, even though setHasOptionsMenu(true) opts in to menu callbacks.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }

    /**
     * Loads a page behind a blocking spinner that cannot be cancelled, sending the stored token
     * and store name. Results are appended; a retry empties the list first.
     */
    public void loadNotifikasi(Integer page, Integer limit){
        // The spinner dims the screen to half and the user cannot cancel it. Only the two
        // callbacks dismiss it, so every path through them has to reach hud.dismiss().
        KProgressHUD hud = KProgressHUD.create(requireActivity());
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Mohon tunggu...");
        hud.setCancellable(false);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        hud.show();

        // Sends the fixed filters "all" and "Promo" with the page and limit. The token and store
        // name are read from SplashScreen statics when the call is made.
        Call<MyNotifikasiResponse> myNotifikasiResponseCall = SecureApiClient.getService().getNotifications(SplashScreen.token,
                "all","Promo",page, limit, SplashScreen.appStoreName);
        myNotifikasiResponseCall.enqueue(new Callback<MyNotifikasiResponse>(){

            @Override
            public void onResponse(Call<MyNotifikasiResponse> call, Response<MyNotifikasiResponse> response) {
                // Dismissed before any checks, so the spinner also clears on the status and
                // exception paths below.
                hud.dismiss();
                loadingBar.setVisibility(View.GONE);
                // A non-2xx reply skips the body and shows the no-connection panel in place of the
                // list.
                if (response.isSuccessful()){
                    try {
                        // The flag is a string compared without regard to case. A null body or a
                        // null flag throws here and ends in the catch below.
                        if (response.body().getSuccess().equalsIgnoreCase("true")){
                            notifikasiResponse = response.body();
                            notifikasiList.addAll(notifikasiResponse.getNotifikasi());
                            notifikasiAdapter.notifyDataSetChanged();
                        } else {
                            // On the first page, "0" and "false" are handled alike: the empty
                            // panel is shown and choosePaymentLayout is hidden.
                            if (response.body().getSuccess().equalsIgnoreCase("0")){
                                emptyNotifikasiLayout.setVisibility(View.VISIBLE);
                                choosePaymentLayout.setVisibility(View.GONE);
                            } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                                emptyNotifikasiLayout.setVisibility(View.VISIBLE);
                                choosePaymentLayout.setVisibility(View.GONE);
                            } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                                // The "emailverify" and "login" statuses only reveal their panel
                                // and leave the list visible.
                                verifyEmailLayout.setVisibility(View.VISIBLE);
                            } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                                loginLayout.setVisibility(View.VISIBLE);
                            } else if (response.body().getSuccess().equalsIgnoreCase("nodata")){
                                internetNotAvailable.setVisibility(View.VISIBLE);
                                myNotifikasiRecyclerView.setVisibility(View.GONE);
                            } else {
                                internetNotAvailable.setVisibility(View.VISIBLE);
                                myNotifikasiRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e){
                        // Any exception while reading the body lands here and is shown as a
                        // connection problem.
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        myNotifikasiRecyclerView.setVisibility(View.GONE);
                    }

                } else {
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myNotifikasiRecyclerView.setVisibility(View.GONE);
                }
            }

            // A network or conversion failure gets the same panel as a bad reply, so the retry
            // click can recover from it.
            @Override
            public void onFailure(Call<MyNotifikasiResponse> call, Throwable t) {
                hud.dismiss();
                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myNotifikasiRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same request as loadNotifikasi but with no blocking spinner, so scrolling stays usable.
     * Statuses are read differently for later pages: "0" only shows a short Snackbar because
     * earlier rows are already on screen, and "false" shows the empty panel without hiding
     * choosePaymentLayout.
     */
    public void loadMoreNotifikasi(Integer page, Integer limit){
        Call<MyNotifikasiResponse> myNotifikasiResponseCall = SecureApiClient.getService().getNotifications(SplashScreen.token,
                "all","Promo",page, limit, SplashScreen.appStoreName);
        myNotifikasiResponseCall.enqueue(new Callback<MyNotifikasiResponse>(){

            @Override
            public void onResponse(Call<MyNotifikasiResponse> call, Response<MyNotifikasiResponse> response) {
                loadingBar.setVisibility(View.GONE);
                if (response.isSuccessful()){
                    try {
                        if (response.body().getSuccess().equalsIgnoreCase("true")){
                            notifikasiResponse = response.body();
                            // The reply is stored first because addNotifikasiToList reads the
                            // static field instead of taking an argument.
                            addNotifikasiToList();
                        } else {
                            if (response.body().getSuccess().equalsIgnoreCase("0")) {
                                Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).show();
                            } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                                emptyNotifikasiLayout.setVisibility(View.VISIBLE);
                            } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                                verifyEmailLayout.setVisibility(View.VISIBLE);
                            } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                                loginLayout.setVisibility(View.VISIBLE);
                            } else if (response.body().getSuccess().equalsIgnoreCase("nodata")){
                                internetNotAvailable.setVisibility(View.VISIBLE);
                                myNotifikasiRecyclerView.setVisibility(View.GONE);
                            } else {
                                internetNotAvailable.setVisibility(View.VISIBLE);
                                myNotifikasiRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e){
                        internetNotAvailable.setVisibility(View.VISIBLE);
                        myNotifikasiRecyclerView.setVisibility(View.GONE);
                    }

                } else {
                    // Unlike the first-page loader, a non-2xx reply here also shows a long Toast
                    // before the list is swapped for the no-connection panel.
                    Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    internetNotAvailable.setVisibility(View.VISIBLE);
                    myNotifikasiRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MyNotifikasiResponse> call, Throwable t) {
                loadingBar.setVisibility(View.GONE);
                internetNotAvailable.setVisibility(View.VISIBLE);
                myNotifikasiRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns true for every item, so every selection is reported as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return true;
    }

    @OnClick(R.id.tryAgain)
    public void onClick(){
        // Page 1 is reloaded only when a network is available. The list is cleared first, so
        // the results replace what it held.
        if(NetworkUtils.isNetworkAvailable(requireActivity())){
            // Undoes the swap made by the failure paths before reloading.
            internetNotAvailable.setVisibility(View.GONE);
            myNotifikasiRecyclerView.setVisibility(View.VISIBLE);
            notifikasiList.clear();
            notifikasiAdapter.notifyDataSetChanged();
            loadNotifikasi(1, 10);
        } else {
            // With no network no request is made; the no-connection panel stays up.
            myNotifikasiRecyclerView.setVisibility(View.GONE);
            internetNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by four views and told apart by id. Each case opens an activity through DialogHelper;
     * an id not listed falls through and does nothing.
     */
    @OnClick({R.id.continueShopping, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.continueShopping:
                DialogHelper.openActivity(getActivity(), MainActivity.class);
                break;
            case R.id.txtSignUp:
                DialogHelper.openActivity(getActivity(), SignUp.class);
                break;
            case R.id.loginNow:
                DialogHelper.openActivity(getActivity(), Login.class);
                break;
            case R.id.verfiyNow:

                // The case label keeps the id's spelling, verfiyNow, as it is declared.
                DialogHelper.openActivity(getActivity(), AccountVerification.class);
                break;
        }
    }
}
