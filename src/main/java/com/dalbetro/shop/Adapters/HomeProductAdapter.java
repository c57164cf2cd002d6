/*
 * Binds each Product in a home listing to a HomeProductViewHolder and computes the displayed
 * selling price from the product's sellprice and from settings held in static SplashScreen fields.
 * onBindViewHolder strips currency words from the name and picks a beapajak amount from five price
 * brackets in SplashScreen.taxList. It then adds the margin, plus that amount when promoCode is
 * "Ya", and chooses between a normal row and a "Not for sale" row that shows a bundled image.
 * Products whose getPromo is "Ya" also get a discount badge and a struck-through higher price.
 * Tapping a sellable row copies the list into ProductDetail.productList and opens ProductDetail
 * through MainActivity, and exceptions caught during binding relaunch the app via restartApp.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Fragments.ProductDetail;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductViewHolder> {

    List<Product> products;
    Context context;
    private Boolean enabled;

    /**
     * When this equals "Ya" in any case, the bracket amount is added to every displayed price; any
     * other value adds only the margin.
     */
    String promoCode;

    public HomeProductAdapter(Context context, List<Product> products, int column, String promoCode, Boolean enabled) {

        this.context = context;
        this.products = products;

        this.promoCode = promoCode;
        this.enabled = enabled;
    }

    /**
     * Relaunches the app from its own launcher intent. NEW_TASK lets the start work from a
     * non-Activity context, and CLEAR_TOP drops activities above the launcher one. Each catch in
     * onBindViewHolder ends here.
     */
    private void restartApp() {
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(mStartActivity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if(products != null)
            return products.size();
        else
            return 0;
    }

    /**
     * Removes each word in turn with replaceAll, so each word acts as a case-sensitive regular
     * expression; none of the listed words contains special regex characters. Example: "Voucher 50
     * Rb" loses " Rb" and becomes "Voucher 50". A name made only of such words becomes empty and
     * is later shown as not for sale.
     */
    String stripCurrencyWords(String str, String ...words)
    {
        for (String word : words)
            str = str.replaceAll(word, "");

        return str;
    }

    @Override
    public void onBindViewHolder(final HomeProductViewHolder holder, final int position) {

        // The five taxList entries define consecutive brackets: entry 0 covers values above its
        // harga_min up to its harga_max, and entry n covers values above entry n-1's harga_max up
        // to its own. These reads sit outside the try, so taxList must hold at least five entries
        // of integer strings or the exception is not handled by restartApp.
        int hargamin_per1 = Integer.valueOf(SplashScreen.taxList.get(0).getharga_min());
        int hargamax_per1 = Integer.valueOf(SplashScreen.taxList.get(0).getharga_max());
        int hargamax_per2 = Integer.valueOf(SplashScreen.taxList.get(1).getharga_max());
        int hargamax_per3 = Integer.valueOf(SplashScreen.taxList.get(2).getharga_max());
        int hargamax_per4 = Integer.valueOf(SplashScreen.taxList.get(3).getharga_max());
        int hargamax_per5 = Integer.valueOf(SplashScreen.taxList.get(4).getharga_max());

        int beapajak1 = Integer.valueOf(SplashScreen.taxList.get(0).getbeapajak());
        int beapajak2 = Integer.valueOf(SplashScreen.taxList.get(1).getbeapajak());
        int beapajak3 = Integer.valueOf(SplashScreen.taxList.get(2).getbeapajak());
        int beapajak4 = Integer.valueOf(SplashScreen.taxList.get(3).getbeapajak());
        int beapajak5 = Integer.valueOf(SplashScreen.taxList.get(4).getbeapajak());

        int price;
        int tempHarga;
        NumberFormat currencyFormat;
        String name;

        try {

            // Java's "in" language code for Indonesian with country ID formats amounts as rupiah.
            Locale local = new Locale("in", "ID");
            currencyFormat = NumberFormat.getCurrencyInstance(local);

            // Every row uses the alternative card, and the primary cardView is hidden.
            holder.cardView.setVisibility(View.GONE);
            holder.cardViewAlt.setVisibility(View.VISIBLE);

            name = stripCurrencyWords(products.get(position).getProductName() , " Rp", " rp", " RP", " RB", " rb", " Rb", "Ribu", " ribu", " Ribu", " Price", " PRICE" , " price");

            // An empty stripped name labels the row "Not for sale" here and again in the price
            // check below.
            if(!name.equalsIgnoreCase("")){
                holder.productName.setText(name);
                String image = products.get(position).getImg_medium();
            }else {
                holder.productName.setText("Not for sale");
                String image = getImageUri(R.drawable.dalbetro150);
            }
            try {
                //doing harga//

                int supplierDiscount = Integer.valueOf(SplashScreen.supplierDiscount);
                // These settings are integer strings; a non-numeric value throws and leads to
                // restartApp.
                int marginSetting = Integer.valueOf(SplashScreen.marginSetting);
                int pricePromo = Integer.valueOf(SplashScreen.promoDiscountSetting);

                // Casting truncates any decimals of sellprice, so "12500.75" becomes 12500. This
                // raw value also drives the 10000 thresholds below.
                price = (int) Double.parseDouble(products.get(position).getSellprice());

                // Promo products keep their sellprice, and others have supplierDiscount subtracted
                // first, e.g. 50000 - 2000 = 48000. A null getPromo lands in the catch, which sets
                // the price to 0 and relaunches.
                try {
                    if (products.get(position).getPromo().equalsIgnoreCase("Ya")) {
                        tempHarga = price;
                    } else {
                        tempHarga = price - supplierDiscount;
                    }
                }catch (Exception e){
                    tempHarga = 0;
                    restartApp();
                }

                int pajak;

                // Brackets are exclusive at the bottom and inclusive at the top. Take hypothetical
                // limits with harga_min 0 and harga_max values of 100000 and 500000 for the first
                // two entries: 100000 gets beapajak1 and 100001 gets beapajak2. Values at or below
                // harga_min, or above the fifth harga_max, get 0.
                if (tempHarga > hargamin_per1 && tempHarga <= hargamax_per1) {
                    pajak = beapajak1;
                } else if (tempHarga > hargamax_per1 && tempHarga <= hargamax_per2) {
                    pajak = beapajak2;
                } else if (tempHarga > hargamax_per2 && tempHarga <= hargamax_per3) {
                    pajak = beapajak3;
                } else if (tempHarga > hargamax_per3 && tempHarga <= hargamax_per4) {
                    pajak = beapajak4;
                } else if (tempHarga > hargamax_per4 && tempHarga <= hargamax_per5) {
                    pajak = beapajak5;
                } else {
                    pajak = 0;
                }

                // Example: tempHarga 48000, marginSetting 3000 and a bracket amount of 1000 give
                // 52000 when promoCode is "Ya" and 51000 otherwise.
                if (promoCode.equalsIgnoreCase("Ya")) {
                    tempHarga = tempHarga + marginSetting + pajak;
                }else {
                    tempHarga = tempHarga + marginSetting ;
                }

                holder.price.setText(currencyFormat.format(tempHarga));


                String image;


                // Only a raw price of at least 10000 together with a non-empty name shows the
                // product image and price. Every other row shows the bundled dalbetro150 drawable,
                // an empty price and the "Not for sale" label.
                if (price >= 10000 && !name.equalsIgnoreCase("")) {
                    image = products.get(position).getImg_medium();
                    holder.price.setText(currencyFormat.format(tempHarga));
                }else {
                    holder.productName.setText("Not for sale");
                    holder.price.setText("");
                    image = getImageUri(R.drawable.dalbetro150);
                }

                try {

                    // Shows defaultimage while the chosen image loads and center-crops the result;
                    // an exception while setting up the load relaunches the app.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.defaultimage)
                            .override(0, 200)
                            .centerCrop();

                    RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                            .load(image)
                            .apply(requestOptions);

                    requestBuilder.thumbnail(Glide.with(context).load(image));
                    requestBuilder.into(holder.productImage);

                }catch (Exception e){
                    restartApp();
                }

                try {
                    // Non-promo rows hide the discount views and the struck-through price and show
                    // the bestSeller layout instead.
                    if(!products.get(position).getPromo().equalsIgnoreCase("Ya")) {

                        holder.discountPercentage.setVisibility(View.GONE);
                        holder.discountLayout.setVisibility(View.GONE);
                        holder.promoLayout.setVisibility(View.GONE);
                        holder.bestSellerLayout.setVisibility(View.VISIBLE);
                        holder.actualPrice.setVisibility(View.GONE);

                    } else{


                        //8. Calculating the discount in percentage
                        int salePrice = tempHarga + pricePromo;
                        // salePrice is the higher, struck-through price, so the difference equals
                        // pricePromo and the percentage is pricePromo / salePrice * 100. Example:
                        // tempHarga 90000 and pricePromo 10000 give salePrice 100000 and
                        // "10%\nOff".
                        double amountDiff = salePrice - tempHarga;
                        double discountPerc = amountDiff / salePrice * 100;
                        int discountPercentageRounded;

                        try {
                            discountPercentageRounded = (int) Math.round(discountPerc);
                            // A percentage that rounds to 0, for instance with pricePromo 0,
                            // leaves the badge views unchanged, but the struck-through price is
                            // still shown.
                            if (discountPercentageRounded > 0) {
                                //9. Setting the discount in Textview
                                holder.discountPercentage.setVisibility(View.VISIBLE);
                                holder.discountPercentage.setText((int) Math.round(discountPerc) + "%\nOff");

                                holder.discountLayout.setVisibility(View.VISIBLE);
                                holder.promoLayout.setVisibility(View.VISIBLE);
                                holder.bestSellerLayout.setVisibility(View.GONE);

                            }

                            holder.actualPrice.setVisibility(View.VISIBLE);
                            holder.actualPrice.setText(currencyFormat.format(salePrice));
                            // OR-ing the flag keeps the TextView's existing paint flags and adds
                            // strike-through.
                            holder.actualPrice.setPaintFlags(holder.actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }catch (Exception e) {
                            restartApp();
                        }

                    }
                }catch (Exception e) {
                    restartApp();
                }

                // A copy is needed because tempHarga is reassigned above, and the anonymous
                // listener can capture only effectively final locals.
                int finalTempHarga = tempHarga;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens detail only when the raw price is above 10000 and the name
                        // is non-empty; otherwise it shows a short toast.
                        if(price >10000  && !name.equalsIgnoreCase("")){

                            // ProductDetail reads this shared static list by the passed position,
                            // so the whole adapter list is copied in order first. hargajual hands
                            // over the price computed here rather than the raw sellprice, and the
                            // adapter's context must be a MainActivity.
                            ProductDetail.productList.clear();
                            ProductDetail.productList.addAll(products);

                            Fragment newContent = new ProductDetail();
                            Bundle args = new Bundle();
                            args.putInt("position", position);
                            args.putInt("hargajual",finalTempHarga);
                            newContent.setArguments(args);

                            ((MainActivity)context).showFragment(newContent, true);
                        }else {
                            Toast.makeText(context, "Ops.. produk ini sementara tidak tersedia" , Toast.LENGTH_SHORT).show();

                        }

                    }
                });
            }catch (Exception e){

                restartApp();
            }

        }catch (Exception e){
            restartApp();
        }


    }

    public void setEnabled(Boolean e) {


    }

    @Override
    public HomeProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        enabled.booleanValue();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        final View view = layoutInflater.inflate(R.layout.home_products_list_items, null);

        return new HomeProductViewHolder(context, view, products);

    }


    String getImageUri(final int image) {
        return String.valueOf(Uri.parse("android.resource://" + context.getPackageName() + "/" + image));
    }
}
