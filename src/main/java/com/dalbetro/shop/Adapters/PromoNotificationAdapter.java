/*
 * Lists notifications and turns a tap into a product lookup. onBindViewHolder fills the date,
 * title, message and image, and sets note1 and note2 from the kategori value: order id and status
 * for "UpdatePesanan", product name for "Promo". A tap whitens the item's backgrounds and calls
 * loadProductDetail. That method shows a blocking progress dialog and requests the product by id
 * from SecureApiClient with the session values in MainActivity and SplashScreen. On success it
 * copies the returned products into ProductDetail.productList and opens ProductDetail at position
 * 0 through MainActivity.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.network.SecureApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Fragments.ProductDetail;
import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.MVP.Notifikasi;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoNotificationAdapter extends RecyclerView.Adapter<MyPromoNotifikasiViewHolder> {

    private List<Notifikasi> notifications;
    /**
     * Holds the last response body from loadProductDetail. products keeps a copy of its
     * daftarproduct list and is cleared before each refill, so repeated taps don't accumulate
     * entries.
     */
    Category category;
    List <Product> products = new ArrayList<>();
    Context context;

    public PromoNotificationAdapter( Context context, List<Notifikasi> notifications) {

        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(final MyPromoNotifikasiViewHolder holder, final int position) {
        holder.date.setText(" Date: "+notifications.get(position).getPesan_Tgl());
        holder.judul.setText(notifications.get(position).getJudul());
        holder.pesan.setText(notifications.get(position).getPesan_Masuk());

        // kategori is matched ignoring case; any value other than the two handled leaves note1 and
        // note2 untouched.
        if(notifications.get(position).getKategori().equalsIgnoreCase("UpdatePesanan")){
            holder.note1.setText("Order ID : "+notifications.get(position).getOrderid());
            holder.note1.setTextColor(context.getResources().getColor(R.color.colorAccentBlue));

            holder.note2.setText("Status pesanan : "+notifications.get(position).getOrderStatus());
            holder.note2.setTextColor(context.getResources().getColor(R.color.light_black));
        }else if(notifications.get(position).getKategori().equalsIgnoreCase("Promo")){
            // The leading newline puts a blank line above the label.
            holder.note1.setText("\nProduct Name :");
            holder.note1.setTextColor(context.getResources().getColor(R.color.light_black));

            holder.note2.setText(""+notifications.get(position).getProductname());
            holder.note2.setTextColor(context.getResources().getColor(R.color.colorAccentBlue));
        }

        try {

            // Center-crops the product image to 100x100 with defaultimage as placeholder; if
            // setting up the load throws, defaultimage is set directly.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.defaultimage)
                    .override(100, 100)
                    .centerCrop();

            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(notifications.get(position).getProductimage())
                    .apply(requestOptions);

            requestBuilder.thumbnail(Glide.with(context).load(notifications.get(position).getProductimage()));
            requestBuilder.into(holder.productImage);


        }catch (Exception e){
            holder.productImage.setImageResource(R.drawable.defaultimage);
        }



        holder.lytnotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both backgrounds turn white before the lookup starts, whatever its outcome.
                holder.promoNotif.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.promoNotif2.setBackgroundColor(context.getResources().getColor(R.color.white));
                loadProductDetail(notifications.get(position).getProductid());

            }
        });



    }

    @Override
    public MyPromoNotifikasiViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.my_notifikasi_promo_list_items, null);
        return new MyPromoNotifikasiViewHolder(context, view );

    }

    private void loadProductDetail(String productId){


        // A non-cancellable spinner dims the screen while the request runs; every callback path
        // below dismisses it.
        final KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Mohon tunggu...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // The request sends the user id, supplier user id, both tokens, the product id and the
        // supplier and store names from static fields. enqueue runs it in the background and
        // Retrofit delivers the callbacks later on the main thread.
        Call<Category> call = SecureApiClient.getService().getProductDetailByIdNotif(MainActivity.userId,SplashScreen.supplierUserId, SplashScreen.token, SplashScreen.supplierToken, productId,SplashScreen.supplierName,SplashScreen.appStoreName);

        call.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                hud.dismiss();
                try {
                    // An unsuccessful response only closes the dialog. On success, products are
                    // copied in response order; a null body or list throws into the catch and
                    // shows the not-found toast.
                    if (response.isSuccessful()) {
                        category = response.body();
                        products.clear();
                        for (int i = 0; i < category.getDaftarproduct().size(); i++) {
                            products.add(category.getDaftarproduct().get(i));
                        }
                        // ProductDetail reads this static list, and position 0 shows the first
                        // returned product. No hargajual is passed here, unlike the home adapters,
                        // and context must be a MainActivity.
                        ProductDetail.productList.clear();
                        ProductDetail.productList.addAll(products);

                        Fragment newContent = new ProductDetail();
                        Bundle args = new Bundle();
                        args.putInt("position", 0);
                        newContent.setArguments(args);

                        ((MainActivity)context).showFragment(newContent, true);

                    }
                }catch (Exception e){
                    hud.dismiss();
                    Toast.makeText(context, "Ops.. data tidak diketemukan" , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                // On a network or conversion failure, the dialog closes and a long toast is shown.
                hud.dismiss();
                Toast.makeText(context, "Ops... Internet terputus !", Toast.LENGTH_LONG).show();
            }
        });
    }

}
