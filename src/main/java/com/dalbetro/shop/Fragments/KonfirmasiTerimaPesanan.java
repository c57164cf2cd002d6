package com.dalbetro.shop.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.shop.helpers.DialogHelper;
import app.network.SecureApiClient;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.Ordere;
import com.dalbetro.shop.MVP.SignUpResponse;
import com.dalbetro.shop.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Confirms that orders.get(selectedOrderIndex) has reached the customer. The order detail page
 * sets both statics and opens this screen from its "konfirmasiterima" button, and the request goes
 * out as soon as the view is made: the order is set to "Complete", the status that the detail page
 * and the Complete tab read. The server's "true" shows the success panel, anything else the
 * failure panel.
 */
public class KonfirmasiTerimaPesanan extends Fragment {

    @BindView(R.id.lyt_gagal_diterima)
    LinearLayout lyt_gagal_diterima;
    @BindView(R.id.lyt_suskses_diterima)
    LinearLayout lyt_suskses_diterima;
    @BindView(R.id.continueShopping)
    Button continueShopping;
    @BindView(R.id.back)
    Button back;

    public static List<Ordere> orders;
    public static int selectedOrderIndex;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_konfirmasi_terima_pesanan, container, false);
        ButterKnife.bind(this, rootView);

        // The binding only looks the views up, so the two buttons get their listeners here.
        continueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.openActivity(getActivity(), MainActivity.class);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        });

        confirmReceipt(orders.get(selectedOrderIndex).getOrderid());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.titleView.setText("Konfirmasi Terima Pesanan");
    }

    /**
     * Sends the receipt behind a blocking HUD that both handlers dismiss. Both panels start hidden
     * and exactly one of them is shown at the end.
     */
    public void confirmReceipt(String orderId) {
        final KProgressHUD progressHud = KProgressHUD.create(requireActivity());
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel("Mohon tunggu...");
        progressHud.setCancellable(false);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5f);
        progressHud.show();

        SecureApiClient.getService().confirmReceipt(SplashScreen.token, orderId, "Complete").enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                progressHud.dismiss();
                try {
                    if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("true")) {
                        lyt_suskses_diterima.setVisibility(View.VISIBLE);
                        lyt_gagal_diterima.setVisibility(View.GONE);
                    } else {
                        lyt_suskses_diterima.setVisibility(View.GONE);
                        lyt_gagal_diterima.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    lyt_suskses_diterima.setVisibility(View.GONE);
                    lyt_gagal_diterima.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                progressHud.dismiss();
                lyt_suskses_diterima.setVisibility(View.GONE);
                lyt_gagal_diterima.setVisibility(View.VISIBLE);
            }
        });
    }
}
