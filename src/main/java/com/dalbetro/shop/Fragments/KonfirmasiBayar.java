package com.dalbetro.shop.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.shop.helpers.DialogHelper;
import app.network.SecureApiClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.MVP.Ordere;
import com.dalbetro.shop.MVP.SignUpResponse;
import com.dalbetro.shop.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Payment confirmation for orders.get(selectedOrderIndex). TagihanPembayaran and the order detail
 * page set both statics before they open it. The customer picks the bank the money went to, enters
 * the amount transferred (the bill total to start with) and the transfer date (today to start
 * with), and sends them with konfirm_bayar. The server's message is shown in a dialog.
 */
public class KonfirmasiBayar extends Fragment {

    /**
     * Indonesian locale, so a total of 150000 is shown as Rp150.000.
     */
    Locale localeID = new Locale("in", "ID");
    NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(localeID);
    public static List<Ordere> orders;
    public static int selectedOrderIndex;
    View rootView;
    TextView orderIdText, totalText;
    RadioGroup bankGroup;
    EditText amountEditText, dateEditText;
    Button submitButton;
    Calendar calendar = Calendar.getInstance();
    // The date as the server gets it.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * "bca", "bri" or "mandiri", the names the checkout sends as konfirm_bank; "" until a bank is
     * picked.
     */
    String selectedBank = "";

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.titleView.setText("Konfirmasi Pembayaran");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_konfirmasi_bayar, container, false);
        orderIdText = rootView.findViewById(R.id.orderidkonfirmasi);
        totalText = rootView.findViewById(R.id.jmltagihan);
        bankGroup = rootView.findViewById(R.id.namabank);
        amountEditText = rootView.findViewById(R.id.totalbayar);
        dateEditText = rootView.findViewById(R.id.tglbayar);
        submitButton = rootView.findViewById(R.id.kirimkonfirmasi);

        orderIdText.setText(orders.get(selectedOrderIndex).getOrderid());
        // The total arrives as a string and must be a plain integer, as on the bill.
        int total = Integer.parseInt(orders.get(selectedOrderIndex).getTotal());
        totalText.setText(rupiahFormat.format(total));
        amountEditText.setText(orders.get(selectedOrderIndex).getTotal());
        dateEditText.setText(dateFormat.format(calendar.getTime()));

        // The options are read by position, as in the checkout: 0 BCA, 1 BRI, 2 Mandiri.
        bankGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = bankGroup.indexOfChild(bankGroup.findViewById(checkedId));
                if (index == 0) selectedBank = "bca";
                else if (index == 1) selectedBank = "bri";
                else if (index == 2) selectedBank = "mandiri";
            }
        });

        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(requireActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(year, month, dayOfMonth);
                        dateEditText.setText(dateFormat.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountEditText.getText().toString().trim();
                String date = dateEditText.getText().toString().trim();
                if (selectedBank.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Pilih Bank tujuan transfer", Toast.LENGTH_SHORT).show();
                } else if (amount.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Isi jumlah yang ditransfer", Toast.LENGTH_SHORT).show();
                } else if (date.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Isi tanggal transfer", Toast.LENGTH_SHORT).show();
                } else {
                    confirmPayment(orders.get(selectedOrderIndex).getOrderid(), selectedBank, amount, date);
                }
            }
        });

        return rootView;
    }

    /**
     * Sends the confirmation behind a blocking HUD that both handlers dismiss. "true" shows the
     * server's message as a success, any other answer as a warning.
     */
    public void confirmPayment(String orderId, String bank, String amount, String date) {
        final KProgressHUD progressHud = KProgressHUD.create(requireActivity());
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel("Mohon tunggu...");
        progressHud.setCancellable(false);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5f);
        progressHud.show();

        SecureApiClient.getService().confirmPayment(SplashScreen.token, orderId, bank, amount, date).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                progressHud.dismiss();
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            DialogHelper.showAlertDialog(getActivity(), "Konfirmasi Pembayaran", response.body().getMessage(), SweetAlertDialog.SUCCESS_TYPE);
                        } else {
                            DialogHelper.showAlertDialog(getActivity(), "Konfirmasi Pembayaran", response.body().getMessage(), SweetAlertDialog.WARNING_TYPE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                progressHud.dismiss();
                Toast.makeText(getActivity(), "Jaringan internet tidak tersedia, silahkan dicoba sesaat lagi", Toast.LENGTH_LONG).show();
            }
        });
    }
}
