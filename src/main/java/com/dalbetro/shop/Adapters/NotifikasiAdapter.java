/*
 * Shows notifications, filling title, message and date for each row, plus two note lines chosen by
 * category, and highlights unread order updates. Tapping a row clears the highlight on screen and
 * fetches the notification's order through SecureApiClient. A successful reply is kept in
 * ordersResponse and opened in the order detail page via that page's static fields; every other
 * outcome ends in a toast. The context must be a MainActivity for that step.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Fragments.MyOrderedProductsDetailPage;
import com.dalbetro.shop.MVP.MyOrdersResponse;
import com.dalbetro.shop.MVP.Notifikasi;
import com.dalbetro.shop.R;

import app.network.SecureApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifikasiAdapter extends RecyclerView.Adapter<MyNotifikasiViewHolder> {
    Context context;
    MyOrdersResponse ordersResponse;
    private List<Notifikasi> notifications;

    /**
     * The list is kept by reference, and getItemCount reads its size directly, so it must not be
     * null.
     */
    public NotifikasiAdapter(Context context, List<Notifikasi> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public MyNotifikasiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.my_notifikasi_list_items, null);
        return new MyNotifikasiViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(final MyNotifikasiViewHolder holder, final int position) {

        holder.date.setText(" Date: " + notifications.get(position).getPesan_Tgl());
        holder.judul.setText(notifications.get(position).getJudul());
        holder.pesan.setText(notifications.get(position).getPesan_Masuk());

        // Category and unread status are compared ignoring case, and either being null throws. A
        // category other than UpdatePesanan or Promo leaves the notes and backgrounds as the
        // recycled holder last had them.
        if (notifications.get(position).getKategori().equalsIgnoreCase("UpdatePesanan")){
            // highlight unread notifications
            if (notifications.get(position).getStatus_BelumDibaca().equalsIgnoreCase("1")) {
                holder.updatePesananNotif.setBackgroundColor(context.getResources().getColor(R.color.quantum_lightgreen50));
                holder.updatePesananNotif2.setBackgroundColor(context.getResources().getColor(R.color.quantum_lightgreen50));
            } else {
                holder.updatePesananNotif.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.updatePesananNotif2.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            holder.note1.setText("Order ID : " + notifications.get(position).getOrderid());
            holder.note1.setTextColor(context.getResources().getColor(R.color.colorAccentBlue));
            holder.note2.setText("Status pesanan : " + notifications.get(position).getOrderStatus());
        } else if (notifications.get(position).getKategori().equalsIgnoreCase("Promo")){
            holder.note1.setText("Produk name : " + notifications.get(position).getProductname());
            holder.note1.setTextColor(context.getResources().getColor(R.color.colorAccentBlue));
            holder.note2.setText("Produk ID : " + notifications.get(position).getProductid());
        }

        //notifikasi order
        holder.lytnotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.updatePesananNotif.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.updatePesananNotif2.setBackgroundColor(context.getResources().getColor(R.color.white));
                loadOrderDetail(1, 10, notifications.get(position).getOrderid(), notifications.get(position).getPesan_Tgl() );
            }
        });
    }

    /**
     * Requests page 1 of size 10, sending the static token, user id and store name with the order
     * id and notification date. A non-cancellable progress dialog blocks the screen until either
     * callback dismisses it.
     */
    public void loadOrderDetail(Integer pageNumber, Integer pageSize, String orderId, String noTgl) {
        /** Progress Bar */
        final KProgressHUD dialog = KProgressHUD.create(this.context);
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        dialog.show();

        Call<MyOrdersResponse> call = SecureApiClient.getService().getOrderById(SplashScreen.token, MainActivity.userId, orderId , pageNumber, pageSize, SplashScreen.appStoreName, noTgl);
        call.enqueue(new Callback<MyOrdersResponse>() {
            // Retrofit delivers these callbacks on the Android main thread, so toasts and
            // fragments can be shown directly.
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // Only a success value of true, in any case, opens the detail page, at
                        // index 0, so the first returned order is shown. The values 0, false and
                        // nodata, and any unknown value, all give the same not-found toast.
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            ordersResponse = response.body();
                            MyOrderedProductsDetailPage.selectedOrderIndex = 0;
                            MyOrderedProductsDetailPage.ordersList = ordersResponse.getOrderes();
                            ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
                        } else if (response.body().getSuccess().equalsIgnoreCase("0")) {
                            Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("false")) {
                            Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("emailverify")) {
                            Toast.makeText(context, "Verify account !", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("login")) {
                            Toast.makeText(context, "Login Now !", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("nodata")) {
                            Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Catches any failure inside the try, such as a null body, a null success
                        // value or an error while showing the page, and replaces it with a generic
                        // toast.
                        Toast.makeText(context, "Ops... system tidak menemukan data", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A non-2xx HTTP reply is reported the same way as a missing order.
                    Toast.makeText(context, "Data tidak ditemukan", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                // Covers network or parsing failures; the dialog is dismissed first so it never
                // stays on screen.
                dialog.dismiss();
                Toast.makeText(context, "Ops... Internet terputus !", Toast.LENGTH_LONG).show();
            }
        });


    }
}
