/*
 * Shows the signed-in user's orders fetched with the payment status "Lunas" in a one-column list
 * that grows page by page. onCreateView binds the views, then either starts fetchOrders for page 1
 * with 10 per page, or shows the login panel when MainActivity.userId is empty. Scrolling then
 * triggers loadMoreOrders for later pages. Both requests append to the one shared orders list and
 * its adapter, and both keep each reply flagged "true" in the static lastResponse. Other flags
 * switch among the empty, login, email-verification and no-connection panels, and the buttons
 * either reload or open other screens.
 */
package com.dalbetro.shop.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.helpers.DialogHelper;
import app.shop.helpers.NetworkUtils;
import app.network.SecureApiClient;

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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LunasFragment extends Fragment {

	/**
	 * Static, so it is shared by every instance and stays set after the fragment is gone. It holds
	 * the latest reply whose success flag was "true".
	 */
	public static MyOrdersResponse lastResponse;
	@BindView(R.id.myOrdersRecyclerView)
	RecyclerView myOrdersRecyclerView;
	@BindView(R.id.emptyOrdersLayout)
	LinearLayout emptyOrdersLayout;
	@BindView(R.id.internetNotAvailable)
	LinearLayout internetNotAvailable;
	@BindView(R.id.loginLayout)
	LinearLayout loginLayout;
	@BindView(R.id.verifyEmailLayout)
	LinearLayout verifyEmailLayout;
	GridLayoutManager layoutManager;
	MyOrdersAdapter ordersAdapter;
	View rootView;
	@BindView(R.id.continueShopping)
	Button continueShopping;
	ProgressBar loadingBar;
	List<Ordere> orders;

	/**
	 * Reads lastResponse, so callers must store the new reply there first. It appends to the rows
	 * already shown and never clears them.
	 */
	private void appendFetchedOrders() {
		orders.addAll(lastResponse.getOrderes());
		ordersAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		DialogHelper.refreshCartBadge(getActivity(), true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_lunas, container, false);
		ButterKnife.bind(this, rootView);
		MainActivity.titleView.setText("Daftar Pesanan Saya");
		// The loading bar is not a bound field, so it is looked up by hand after binding.
		loadingBar = rootView.findViewById(R.id.loading_bar);

		ViewCompat.setNestedScrollingEnabled(myOrdersRecyclerView, false);

		// Created before the fetch and the adapter, so the callbacks and the adapter share this
		// one list instance.
		orders = new ArrayList<>();

		// An empty userId means no signed-in user. In that case no request is sent and only the
		// login panel is shown.
		if (!MainActivity.userId.equalsIgnoreCase("")) {
			// This only enqueues the request. The reply is handled later in the callback, which
			// appends to orders and notifies the adapter set up just below.
			fetchOrders(1, 10);
		} else {
			loginLayout.setVisibility(View.VISIBLE);
		}

		layoutManager = new GridLayoutManager(getActivity(), 1);
		ordersAdapter = new MyOrdersAdapter(getActivity(), orders);
		myOrdersRecyclerView.setLayoutManager(layoutManager);
		myOrdersRecyclerView.setAdapter(ordersAdapter);

		myOrdersRecyclerView.addOnScrollListener(new EndlessScrollListener() {
			@Override
			public void onLoadMore(int page) {

				// Shows the bar that every loadMoreOrders callback hides again.
				loadingBar.setVisibility(View.VISIBLE);
				// Asks for the page after the one the listener reports, always 10 per page. For
				// example, a reported 1 requests page 2.
				loadMoreOrders(page + 1, 10);
			}
		});

		ordersAdapter.notifyDataSetChanged();


		return rootView;
	}

	public void fetchOrders(Integer pageNumber, Integer pageSize) {

		// A spinner that the user cannot cancel covers the screen until the reply or the failure
		// arrives. Both callbacks dismiss it first.
		final KProgressHUD progressHud = KProgressHUD.create(requireActivity());
		progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
		progressHud.setLabel("Mohon tunggu...");
		progressHud.setCancellable(false);
		progressHud.setAnimationSpeed(2);
		progressHud.setDimAmount(0.5f);
		progressHud.show();

		Call<MyOrdersResponse> call = SecureApiClient.getService().getOrdersByPaymentStatus(SplashScreen.token, MainActivity.userId, "Lunas", pageNumber, pageSize, SplashScreen.appStoreName);
		call.enqueue(new Callback<MyOrdersResponse>() {
			@Override
			public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
				progressHud.dismiss();
				loadingBar.setVisibility(View.GONE);
				if (response.isSuccessful()) {
					// Any exception here, such as from a null body or a null success flag, drops
					// to the catch and shows the no-connection panel.
					try {
						if (response.body().getSuccess().equalsIgnoreCase("true")) {

							lastResponse = response.body();

							orders.addAll(lastResponse.getOrderes());
							ordersAdapter.notifyDataSetChanged();
						} else if (response.body().getSuccess().equalsIgnoreCase("0")) {
							emptyOrdersLayout.setVisibility(View.VISIBLE);

							Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).show();

						} else if (response.body().getSuccess().equalsIgnoreCase("false")) {


							emptyOrdersLayout.setVisibility(View.VISIBLE);
						} else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {

							verifyEmailLayout.setVisibility(View.VISIBLE);
						} else if (response.body().getSuccess().equalsIgnoreCase("login")) {

							loginLayout.setVisibility(View.VISIBLE);
						} else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {

							myOrdersRecyclerView.setVisibility(View.GONE);
							internetNotAvailable.setVisibility(View.VISIBLE);
						} else {
							myOrdersRecyclerView.setVisibility(View.GONE);
							internetNotAvailable.setVisibility(View.VISIBLE);

						}
					} catch (Exception ex) {
						myOrdersRecyclerView.setVisibility(View.GONE);
						internetNotAvailable.setVisibility(View.VISIBLE);
					}
				} else {
					// A non-2xx HTTP reply hides the list, shows the same panel and adds a toast.
					myOrdersRecyclerView.setVisibility(View.GONE);
					internetNotAvailable.setVisibility(View.VISIBLE);

					Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
				progressHud.dismiss();
				loadingBar.setVisibility(View.GONE);

				myOrdersRecyclerView.setVisibility(View.GONE);
				internetNotAvailable.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Same request as fetchOrders but for a later page and without the blocking spinner. Progress
	 * is shown only by the loading bar that the scroll listener turned on.
	 */
	public void loadMoreOrders(Integer pageNumber, Integer pageSize) {
		Call<MyOrdersResponse> call = SecureApiClient.getService().getOrdersByPaymentStatus(SplashScreen.token, MainActivity.userId, "Lunas", pageNumber, pageSize, SplashScreen.appStoreName);
		call.enqueue(new Callback<MyOrdersResponse>() {
			@Override
			public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {

				loadingBar.setVisibility(View.GONE);
				if (response.isSuccessful()) {
					try {
						if (response.body().getSuccess().equalsIgnoreCase("true")) {

							lastResponse = response.body();

							appendFetchedOrders();
						} else if (response.body().getSuccess().equalsIgnoreCase("0")) {

							Snackbar.make(rootView, "no more data", Snackbar.LENGTH_SHORT).show();

						} else if (response.body().getSuccess().equalsIgnoreCase("false")) {


							// "false" shows the empty-orders panel over whatever rows were loaded
							// before.
							emptyOrdersLayout.setVisibility(View.VISIBLE);
						} else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {

							verifyEmailLayout.setVisibility(View.VISIBLE);
						} else if (response.body().getSuccess().equalsIgnoreCase("login")) {

							loginLayout.setVisibility(View.VISIBLE);
						} else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {

							myOrdersRecyclerView.setVisibility(View.GONE);
							internetNotAvailable.setVisibility(View.VISIBLE);
						} else {
							myOrdersRecyclerView.setVisibility(View.GONE);
							internetNotAvailable.setVisibility(View.VISIBLE);
						}
					} catch (Exception ex) {
						myOrdersRecyclerView.setVisibility(View.GONE);
						internetNotAvailable.setVisibility(View.VISIBLE);
					}
				} else {
					myOrdersRecyclerView.setVisibility(View.GONE);
					internetNotAvailable.setVisibility(View.VISIBLE);
					Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
				loadingBar.setVisibility(View.GONE);

				myOrdersRecyclerView.setVisibility(View.GONE);
				internetNotAvailable.setVisibility(View.VISIBLE);
			}
		});
	}

	@OnClick(R.id.tryAgain)
	public void onClick() {

		// When a network is found, the list is cleared before page 1 is fetched again, because
		// fetchOrders appends. Otherwise the no-connection panel stays up.
		boolean isInternetAvailable = NetworkUtils.isNetworkAvailable(requireActivity());
		if (isInternetAvailable) {
			internetNotAvailable.setVisibility(View.GONE);
			myOrdersRecyclerView.setVisibility(View.VISIBLE);
			orders.clear();
			ordersAdapter.notifyDataSetChanged();
			fetchOrders(1, 10);
		} else {
			myOrdersRecyclerView.setVisibility(View.GONE);
			internetNotAvailable.setVisibility(View.VISIBLE);
		}


	}

	@OnClick({R.id.continueShopping, R.id.loginNow, R.id.txtSignUp, R.id.verfiyNow})
	public void onClick(View view) {

		// Each of the four bound buttons opens its screen through DialogHelper.openActivity.
		// continueShopping opens MainActivity.
		switch (view.getId()) {

			case R.id.loginNow:
				DialogHelper.openActivity(getActivity(), Login.class);
				break;
			case R.id.txtSignUp:
				DialogHelper.openActivity(getActivity(), SignUp.class);
				break;
			case R.id.verfiyNow:
				DialogHelper.openActivity(getActivity(), AccountVerification.class);
				break;
			case R.id.continueShopping:
				DialogHelper.openActivity(getActivity(), MainActivity.class);
				break;

			default:
				break;
		}

	}


}
