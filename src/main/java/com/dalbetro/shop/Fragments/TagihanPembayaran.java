/*
 * Shows the payment bill for one order and lets the user copy bank account numbers or go on to
 * confirm payment. The order list and index are handed over through static fields before the
 * fragment is shown. onCreateView reads that order into four text views, formatting the total as
 * rupiah. The confirm button passes the same list and index on to KonfirmasiBayar.
 */
package com.dalbetro.shop.Fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.MVP.Ordere;
import com.dalbetro.shop.R;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TagihanPembayaran extends Fragment {

    /**
     * The locale codes "in" and "ID" select Indonesian formatting, so the total gets the rupiah
     * symbol and Indonesian digit grouping.
     */
    Locale localeID = new Locale("in", "ID");
    NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(localeID);
    /**
     * Must be set, together with a valid selectedOrderIndex, before the view is created; otherwise
     * onCreateView throws.
     */
    public static List<Ordere> orders;
    public static int selectedOrderIndex;
    /**
     * The list order follows the id order here: 0 is the order id, 1 the order date, 2 the amount
     * and 3 the expiry date.
     */
    @BindViews({R.id.orderidtagihan, R.id.tglorder, R.id.jmltagihan, R.id.epxdatetagihan}) List<TextView> textViews;
    Calendar calendar = Calendar.getInstance();
    TextView bcaAccountText, mandiriAccountText, briAccountText;
    View rootView;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity)requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.titleView.setText("Info Tagihan Pembayaran");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tagihanpembayaran, container, false);
        ButterKnife.bind(this, rootView);
        bcaAccountText = rootView.findViewById(R.id.rekbca);
        mandiriAccountText = rootView.findViewById(R.id.rekmandiri);
        briAccountText = rootView.findViewById(R.id.rekbri);

        textViews.get(0).setText(orders.get(selectedOrderIndex).getOrderid());
        textViews.get(1).setText(orders.get(selectedOrderIndex).getDate());

        // The total arrives as text and must be a whole number that fits in an int. Text such as
        // "150000.00" or an empty string throws NumberFormatException, and the view is never
        // built.
        int total = Integer.parseInt(orders.get(selectedOrderIndex).getTotal());

        textViews.get(2).setText(rupiahFormat.format(total));
        textViews.get(3).setText(orders.get(selectedOrderIndex).getTglexp());
        bcaAccountText.setClickable(true);
        bcaAccountText.setOnClickListener(new View.OnClickListener() {
            // setText on ClipboardManager is deprecated, hence the suppression. It copies the
            // account text exactly as displayed.
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(bcaAccountText.getText().toString());
                Toast.makeText(getContext(), "Salin nomor Rekening BCA", Toast.LENGTH_SHORT).show();
            }
        });

        mandiriAccountText.setClickable(true);
        mandiriAccountText.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mandiriAccountText.getText().toString());
                Toast.makeText(getContext(), "Salin nomor Rekening Mandiri", Toast.LENGTH_SHORT).show();
            }
        });

        briAccountText.setClickable(true);
        briAccountText.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(briAccountText.getText().toString());
                Toast.makeText(getContext(), "Salin nomor Rekening BRI", Toast.LENGTH_SHORT).show();
            }
        });

        return rootView;
    }

    @OnClick(R.id.konfirmasibayar)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.konfirmasibayar:
                KonfirmasiBayar.orders = orders;
                KonfirmasiBayar.selectedOrderIndex = selectedOrderIndex;
                ((MainActivity)requireContext()).showFragment(new KonfirmasiBayar(), true);
                break;
        }
    }
}
