/*
 * Loads the store's FAQ HTML from the API and renders it in a WebView. onCreateView inflates the
 * layout, finds the WebView and starts loadFaq, whose callback later writes into the faq field.
 * onStart locks the drawer closed and sets MainActivity's shared title each time the fragment
 * starts. A non-2xx status or a success flag other than "true" shows a not-found toast instead of
 * the page.
 */
package com.dalbetro.shop.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.network.SecureApiClient;

import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.FAQResponse;
import com.dalbetro.shop.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the store's FAQ page, HTML from the server, in a WebView. Opened from the drawer.
 */
public class FAQ extends Fragment {
    View rootView;
    WebView faq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_faq, container, false);
        faq = rootView.findViewById(R.id.faq);
        // The request starts before the view is returned. Its callback comes later and fills faq,
        // which has already been assigned by then.
        loadFaq();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // titleView is a static shared by every screen, so each fragment sets its own title when
        // it starts.
        MainActivity.titleView.setText("FAQ");
    }

    private void loadFaq() {
        // The HUD needs an activity context, which exists while onCreateView runs.
        final KProgressHUD hud = KProgressHUD.create(requireActivity());
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        Call<FAQResponse> call = SecureApiClient.getService().getFaq(SplashScreen.token);
        call.enqueue(new Callback<FAQResponse>() {
            @Override
            public void onResponse(Call<FAQResponse> call, Response<FAQResponse> response) {
                hud.dismiss();
                // Because && short-circuits, the body is read only for a 2xx answer.
                if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("true")) {
                    // With a null base URL the WebView loads the page as about:blank, so relative
                    // links in the HTML have no base to resolve against.
                    faq.loadDataWithBaseURL(null, response.body().getFaq(), "text/html", "UTF-8", null);
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<FAQResponse> call, Throwable t) {
                hud.dismiss();
                // On failure the WebView stays empty. Only a new view creation requests the FAQ
                // again.
                Toast.makeText(getActivity(), "Jaringan internet tidak tersedia", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
