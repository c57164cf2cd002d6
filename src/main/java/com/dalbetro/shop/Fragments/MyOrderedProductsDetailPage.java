/*
 * Shows one order's details, its ordered products and the courier tracking history for its receipt
 * number, and sends the user on to the payment-confirmation, receipt-confirmation or home screens.
 * The order is read from the static ordersList and selectedOrderIndex, so both must be set before
 * the view is created. onCreateView binds the views, fills the header through bindOrderDetails,
 * fills the product list and wires the click handlers, then sets section and button visibility
 * from the first product's status. When both the receipt number and the courier are non-empty,
 * fetchTrackingHistory calls the waybill service asynchronously, stores the rows in the static
 * trackingResults and has showTrackingHistory append them to the tracking text.
 */
package com.dalbetro.shop.Fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import app.shop.helpers.DialogHelper;
import app.network.SecureApiClient;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.OrderedProductsAdapter;
import com.dalbetro.shop.MVP.Ordere;
import com.dalbetro.shop.MVP.RjResiRespon;
import com.dalbetro.shop.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MyOrderedProductsDetailPage extends Fragment  {

    @BindView(R.id.orderedProductsRecyclerView)
    RecyclerView orderedProductsRecyclerView;
    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;

    @BindView(R.id.txtresi)
    TextView textresi;
    @BindView(R.id.lacakresi)
    TextView lacakresi;
    @BindView(R.id.txtkurir)
    TextView textkurir;


    @BindView(R.id.konfirmasibayar)
    Button konfirmasibayar;
    @BindView(R.id.konfirmasiterima)
    Button konfirmasiterima;
    @BindView(R.id.orderlagi)
    Button orderlagi;
    @BindView(R.id.berirating)
    Button berirating;
    @BindView(R.id.infostatuspesanan)
    Button infostatuspesanan;

    @BindViews({R.id.alamatpengirim,R.id.alamatpenerima,R.id.lytongkir})
    List<LinearLayout> alamat;

    /**
     * bindOrderDetails addresses these views by position in this id order, so inserting or
     * reordering an id shifts every later index. txtresi (index 7) and txtkurir (index 8) are the
     * same views as the textresi and textkurir fields, which is why tapping textresi copies the
     * receipt number set through index 7.
     */
    @BindViews({R.id.orderNo,R.id.date, R.id.totalAmount,R.id.paymentMode,
    R.id.shippingAddress, R.id.orderStatus,
            R.id.txtpengirim, R.id.txtresi, R.id.txtkurir, R.id.konfirmasibayar1,
            R.id.tglexp, R.id.txtongkoskirim})
    List<TextView> textViews;

    /**
     * Static and read on every access rather than copied, so callers assign the list and the index
     * before this fragment's view is created; the same list object is passed on to KonfirmasiBayar
     * and KonfirmasiTerimaPesanan.
     */
    public static List<Ordere> ordersList;
    public static int selectedOrderIndex;
    View rootView;
    /**
     * Indonesian locale; the currency formatter below writes the parsed total in that locale's
     * currency form.
     */
    Locale locale = new Locale("in", "ID");
    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);

    TextView trackingText;
    /**
     * Holds the body of the last successful waybill response; because it is static it outlives
     * this instance, and each new response replaces it.
     */
    public static List<RjResiRespon> trackingResults;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * input arrives through the static fields instead of arguments.
     */
    public MyOrderedProductsDetailPage() {
    }

    /**
     * Appends one entry per result as date, " >> ", manifest text, then a blank line, so a row
     * with tglmanifest "T1" and manifest "M1" adds "T1 >> M1\n\n". It appends rather than
     * replaces, so the caller clears the text before a repeated lookup. If trackingResults is null
     * or an element throws, the catch replaces everything shown with a not-yet-available message.
     */
    private void showTrackingHistory() {
        try {
            for (int i = 0; i < trackingResults.size(); i++) {
                trackingText.append(trackingResults.get(i).getTglmanifest() + " >> " + trackingResults.get(i).getManifest());
                    trackingText.append("\n");
                    trackingText.append("\n");

            }
        } catch (Exception e) {
            trackingText.setText("Pelacakan data nomor resi ini belum ada, coba beberapa saat lagi ");
        }
    }



    /**
     * Fills the header text views from the selected order; the status shown, like every status
     * check in this fragment, comes from the first ordered product, so the order must hold at
     * least one product.
     */
    private void bindOrderDetails() {

        if (ordersList.get(selectedOrderIndex).getOrdredproduct().get(0).getCurrency().equalsIgnoreCase("IDR")) {

        } else {

        }

        String orderid = ordersList.get(selectedOrderIndex).getOrderid();
        String total = ordersList.get(selectedOrderIndex).getTotal();



            textViews.get(0).setText(ordersList.get(selectedOrderIndex).getOrderid());
            textViews.get(1).setText(ordersList.get(selectedOrderIndex).getDate());
            textViews.get(3).setText(ordersList.get(selectedOrderIndex).getPaymentmode());
            textViews.get(10).setText(ordersList.get(selectedOrderIndex).getTglexp());


        // An empty getPengirim takes the branch that prefixes the status with "Rekap: " and hides
        // all three alamat rows; otherwise the sender, address and shipping cost are filled and
        // the rows are shown. getPengirim must not return null, or the call throws.
        if (!ordersList.get(selectedOrderIndex).getPengirim().equalsIgnoreCase("")) {

            textViews.get(5).setText(ordersList.get(selectedOrderIndex).getOrdredproduct().get(0).getOrderstatus());
            textViews.get(6).setText(ordersList.get(selectedOrderIndex).getPengirim());
            textViews.get(4).setText(ordersList.get(selectedOrderIndex).getAddress());
            textViews.get(11).setText(ordersList.get(selectedOrderIndex).getOngkir());
            alamat.get(0).setVisibility(View.VISIBLE);
            alamat.get(1).setVisibility(View.VISIBLE);
            alamat.get(2).setVisibility(View.VISIBLE);

        } else {

            textViews.get(5).setText("Rekap: " + ordersList.get(selectedOrderIndex).getOrdredproduct().get(0).getOrderstatus());
            alamat.get(0).setVisibility(View.GONE);
            alamat.get(1).setVisibility(View.GONE);
            alamat.get(2).setVisibility(View.GONE);
        }
        textViews.get(7).setText(ordersList.get(selectedOrderIndex).getNores());
        textViews.get(8).setText(ordersList.get(selectedOrderIndex).getKurir());

        // The total is parsed as a double, so a null or non-numeric total throws here; for example
        // "150000" becomes 150000.0 and is written into index 2 in the Indonesian currency form.
        double result = Double.parseDouble(total);
        textViews.get(2).setText(currencyFormat.format(result));
        String nores = ordersList.get(selectedOrderIndex).getNores();
        String kurir = ordersList.get(selectedOrderIndex).getKurir();
    }

    private void setupProductList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        orderedProductsRecyclerView.setLayoutManager(gridLayoutManager);
        OrderedProductsAdapter orderedProductsAdapter = new OrderedProductsAdapter(getActivity(), ordersList.get(selectedOrderIndex).getOrdredproduct());
        orderedProductsRecyclerView.setAdapter(orderedProductsAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my_ordered_products_detail, container, false);
        trackingText =rootView.findViewById(R.id.historiresi);
        // The tracking row and the history card are looked up directly and are shown or hidden
        // together further down.
        LinearLayout lytresi = rootView.findViewById(R.id.lytresi);
        CardView lythistoriresi = rootView.findViewById(R.id.lythistoriresi);
        LinearLayout alamatpenerima = rootView.findViewById(R.id.alamatpenerima);
        LinearLayout alamatpengirim = rootView.findViewById(R.id.alamatpengirim);
        LinearLayout lytongkir = rootView.findViewById(R.id.lytongkir);
        // Binding must run after inflation and before bindOrderDetails and setupProductList, which
        // read the bound fields.
        ButterKnife.bind(this, rootView);
        bindOrderDetails();
        setupProductList();


        orderlagi.setClickable(true);
        orderlagi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) requireActivity()).showFragment(new Home(), true);

            }
        });
        konfirmasibayar.setClickable(true);
        konfirmasibayar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // KonfirmasiBayar reads the order from its own static fields, so they are assigned
                // before showFragment creates it; the host must be MainActivity or the cast
                // throws.
                KonfirmasiBayar.orders=ordersList;
                KonfirmasiBayar.selectedOrderIndex = MyOrderedProductsDetailPage.selectedOrderIndex;
                ((MainActivity) requireActivity()).showFragment(new KonfirmasiBayar(), true);


            }
        });

        konfirmasiterima.setClickable(true);
        konfirmasiterima.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                KonfirmasiTerimaPesanan.orders=ordersList;
                KonfirmasiTerimaPesanan.selectedOrderIndex = MyOrderedProductsDetailPage.selectedOrderIndex;
                ((MainActivity) requireActivity()).showFragment(new KonfirmasiTerimaPesanan(), true);


            }
        });

        textresi.setClickable(true);
        textresi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Copies the text shown in txtresi, the receipt number written through index 7 of
                // textViews, to the clipboard.
                ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(textresi.getText().toString());
            Toast.makeText(getContext(), "Salin nomor resi", Toast.LENGTH_SHORT).show();

            }
        });

        lacakresi.setClickable(true);
        lacakresi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Toast.makeText(getContext(), "Cek Resi...mohon ditunggu...", Toast.LENGTH_SHORT).show();
                // Cleared first because showTrackingHistory appends; without this a second tap
                // would duplicate the rows.
                trackingText.setText("");
                // tracking needs both the receipt number and the courier
                if ("".equalsIgnoreCase(ordersList.get(selectedOrderIndex).getNores()) | ""
                        .equalsIgnoreCase(ordersList.get(selectedOrderIndex).getKurir())) {



                } else {

                    fetchTrackingHistory(ordersList.get(selectedOrderIndex).getNores(), ordersList.get(selectedOrderIndex).getKurir());

                }

            }
        });

        berirating.setClickable(true);
        berirating.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // the tracking section is shown only when both the receipt number and the courier are set
        if ("".equalsIgnoreCase(ordersList.get(selectedOrderIndex).getNores()) | ""
                .equalsIgnoreCase(ordersList.get(selectedOrderIndex).getKurir())) {
            // Reached when either value equals "" ignoring case. Both getters run because | does
            // not short-circuit, and a null value never equals "", so null is not treated as
            // empty.
            lytresi.setVisibility(View.GONE);
            lythistoriresi.setVisibility(View.GONE);

        } else {
            // When a receipt number is present, payment confirmation is hidden and the history is
            // fetched right away, so the card fills without a tap on lacakresi.
            lytresi.setVisibility(View.VISIBLE);
            lythistoriresi.setVisibility(View.VISIBLE);
            konfirmasibayar.setVisibility(View.GONE);
            fetchTrackingHistory(ordersList.get(selectedOrderIndex).getNores(), ordersList.get(selectedOrderIndex).getKurir());
        }


        // Each of the five checks below compares the first product's status. The statuses differ
        // from one another and the first two split on getPaymenref, so at most one block runs for
        // a given order; getPaymenref is read only when the status is Siapkan-Barang, and then it
        // must be non-null.
        if (ordersList.get(selectedOrderIndex).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Siapkan-Barang")
                && !ordersList.get(selectedOrderIndex).getPaymenref().equalsIgnoreCase("Rekap")) {

            konfirmasibayar.setVisibility(View.GONE);
            infostatuspesanan.setText("Mohon ditunggu, Pesanan Anda sedang diproses ");
            infostatuspesanan.setVisibility(View.VISIBLE);
        }
        if (ordersList.get(selectedOrderIndex).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Siapkan-Barang")
                && ordersList.get(selectedOrderIndex).getPaymenref().equalsIgnoreCase("Rekap")) {

            konfirmasibayar.setVisibility(View.GONE);
            infostatuspesanan.setText("Silahkan Datang ke Toko mengambil pesanan");
            infostatuspesanan.setVisibility(View.VISIBLE);
        }
        if (ordersList.get(selectedOrderIndex).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Cancel")) {

            konfirmasibayar.setVisibility(View.GONE);
            konfirmasiterima.setVisibility(View.GONE);
            orderlagi.setVisibility(View.VISIBLE);
        }
        // For example, status "Dikirim" hides konfirmasibayar and shows konfirmasiterima.
        if (ordersList.get(selectedOrderIndex).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Dikirim"))
        {
            konfirmasibayar.setVisibility(View.GONE);
            konfirmasiterima.setVisibility(View.VISIBLE);

        }
        if (ordersList.get(selectedOrderIndex).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Complete"))
        {
            konfirmasibayar.setVisibility(View.GONE);
            konfirmasiterima.setVisibility(View.GONE);
            berirating.setVisibility(View.VISIBLE);

        }



        return rootView;
    }

    @Override
    public void onStart() {
        // The host must be MainActivity for the casts; the drawer stays locked closed while this
        // page is shown.
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.titleView.setText("Detail Pesanan Saya");
        DialogHelper.refreshCartBadge(getActivity(), true);
    }
    /**
     * Shows a spinner that cannot be cancelled, then enqueues the waybill request with
     * SplashScreen.token, the receipt number and the courier. enqueue returns at once, and each
     * callback dismisses the spinner before doing anything else.
     */
    public void fetchTrackingHistory(String resi, String kurir) {

        final KProgressHUD
                dialog = KProgressHUD.create(requireActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        dialog.show();

        SecureApiClient.getService().getWaybill(SplashScreen.token,resi,kurir)
                .enqueue(new Callback<List<RjResiRespon>>() {
                    @Override
                    public void onResponse(Call<List<RjResiRespon>> call, Response<List<RjResiRespon>> response) {
                        dialog.dismiss();
                        // Only a 2xx response is rendered; any other status shows a not-found
                        // toast and leaves the history text unchanged.
                        if (response.isSuccessful()) {
                            try {
                                trackingResults = response.body();
                                showTrackingHistory();
                            } catch (Exception e) {
                                Toast.makeText(rootView.getContext(), "Data tidak diketemukan, silahkan dicoba kembali" + e.toString(), Toast.LENGTH_SHORT).show();

                        }
                        } else {
                            Toast.makeText(rootView.getContext(), "Data tidak ditemukan", Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<List<RjResiRespon>> call, Throwable t) {
                        // Runs on a transport or conversion error; no history is changed.
                        dialog.dismiss();
                        Toast.makeText(rootView.getContext(), "Jaringan internet tidak tersedia, silahkan dicoba sesaat lagi", Toast.LENGTH_LONG).show();
                    }
                });
            }




    }
