/*
 * Binds product rows in a RecyclerView and works out each shown price from the supplier sell price
 * and from settings held as static strings on SplashScreen. The selling price is the sell price,
 * minus the supplier discount unless the product's promo flag is "Ya". Margin is then added, plus
 * a tax from five price brackets in SplashScreen.taxList when the adapter's promo argument is
 * "Ya". A product with a sell price below 10000 or an empty cleaned name shows as not for sale. A
 * click copies the whole list into ProductDetail.productList and opens ProductDetail with the
 * position and the computed price.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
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

public class ProductAdapter extends RecyclerView.Adapter<HomeProductViewHolder> {

    Context context;
    List<Product> products;
    /**
     * Compared case-insensitively with "Ya" to decide whether the bracket tax is added to the
     * price.
     */
    String promoEnabled;
    Locale locale = new Locale("in", "ID");
    /**
     * Formats prices as currency for the in-ID locale; one instance serves every row this adapter
     * binds.
     */
    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);

   public ProductAdapter(Context context, List<Product> products, String promo) {
       this.context = context;
       this.products = products;
       this.promoEnabled = promo;
   }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Each argument goes to replaceAll, so it is read as a regular expression and removed in
     * argument order. For example, "Kaos 50 rb" becomes "Kaos 50". A null input throws.
     */
    String removeSubstrings(String input, String... substrings)
    {
        String result = input;
        for(String substring : substrings)
        {
            result = result.replaceAll(substring,"");
        }

        return result;
    }

    @Override
    public void onBindViewHolder(HomeProductViewHolder holder, final int position) {

        // Bracket bounds and taxes are read again on every bind. taxList must hold at least five
        // entries whose values parse as integers, or this throws. Only entry 0 supplies a lower
        // bound; each later bracket starts at the previous entry's maximum.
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


        // Every row uses the alternative card, and the first card is always hidden.
        holder.cardView.setVisibility(View.GONE);
        holder.cardViewAlt.setVisibility(View.VISIBLE);




        String productName = products.get(position).getProductName();
        // A name made only of these words becomes empty, and the row is then treated as not for
        // sale below.
        productName  = removeSubstrings(productName," Rp"," rp"," RP"," RB"," rb"," Rb","Ribu", " ribu"," Ribu"," Price"," PRICE", " price");
        String productImage;

        // Comparing with "" ignoring case is only an emptiness test.
        if (!productName.equalsIgnoreCase("")) {
            holder.productName.setText(productName);
            productImage = products.get(position).getImg_medium();
        }else
        {
            holder.productName.setText("Not for sale");
            productImage = resourceUri(R.drawable.dalbetro150);
        }

        int supplierDiscount = Integer.valueOf(SplashScreen.supplierDiscount);
        int marginSetting = Integer.valueOf(SplashScreen.marginSetting);
        int DiscountSetting = Integer.valueOf(SplashScreen.promoDiscountSetting);
        // The sell price string is parsed as a double and truncated toward zero, so "15999.9"
        // gives 15999.
        int supplierPrice = (int)Double.parseDouble(products.get(position).getSellprice());

        int hargajual = 0;

        // Promo products keep the supplier price, and the others have the supplier discount
        // subtracted. Example: price 50000 and discount 2000 give 48000 without promo.
        if (products.get(position).getPromo().equalsIgnoreCase("Ya")) {
            hargajual = supplierPrice;
        }else
            {
                hargajual = supplierPrice - supplierDiscount;
            }

        // tax of the price bracket the selling price falls into
        int tax = 0;

        // Each bracket excludes its lower bound and includes its upper bound. A price at or below
        // hargamin_per1, or above hargamax_per5, gets no tax, so tax stays 0.
        if(hargajual > hargamin_per1  && hargajual <= hargamax_per1)
        {
            tax = beapajak1;
        }

        else if(hargajual>hargamax_per1 && hargajual <= hargamax_per2)
        {
            tax = beapajak2;
        }
        else if(hargajual>hargamax_per2 && hargajual <= hargamax_per3)
        {
            tax = beapajak3;
        }
        else if(hargajual>hargamax_per3 && hargajual <= hargamax_per4)
        {
            tax = beapajak4;
        }
        else if(hargajual>hargamax_per4 && hargajual <= hargamax_per5)
        {
            tax = beapajak5;
        }

        // Example: with hargajual 48000 and margin 5000, and if 48000 falls in the second bracket
        // with beapajak2 = 1000, the price is 54000 when promo is "Ya" and 53000 otherwise.
        if(promoEnabled.equalsIgnoreCase("Ya"))
        {
            hargajual = hargajual + marginSetting + tax;
        }else
        {
            hargajual = hargajual + marginSetting;
        }

        holder.price.setText(currencyFormat.format(hargajual));




        // Captured before the promo step below adds DiscountSetting, so a click passes the price
        // the row shows and not the struck-through one.
        final int finalHargajual = hargajual;


        final String finalProductName = productName;
        // Both branches reassign productImage, so this choice replaces the one made above, along
        // with the name and price text.
        if(supplierPrice < 10000|| finalProductName.equalsIgnoreCase(""))
        {
            holder.productName.setText("Not for sale");
            holder.price.setText("");
            productImage = resourceUri(R.drawable.dalbetro150);
        }else
            {
                productImage = products.get(position).getImg_medium();
                holder.price.setText(currencyFormat.format(hargajual));
            }


        try {
            // The placeholder shows while loading, and any exception from starting the load is
            // swallowed.
            RequestOptions requestOption = new RequestOptions().placeholder(R.drawable.defaultimage).centerCrop().dontAnimate();
            RequestBuilder<Drawable> rb =
                    Glide.with(context).load(productImage).apply(requestOption);

            rb.thumbnail(Glide.with(context).load(productImage))
                    .into(holder.productImage);

        }catch (Exception e)
        {

        }

        // For promo products, the struck-through price is the selling price plus DiscountSetting,
        // and the badge shows the difference as a share of it. Example: selling price 90000 and
        // DiscountSetting 10000 give 100000 and "10% Off".
        if(products.get(position).getPromo().equalsIgnoreCase("Ya")) {
            hargajual = hargajual + DiscountSetting;

            int compareHarga = hargajual - finalHargajual;
            double amountDiff, salePrice;
            amountDiff = compareHarga;
            salePrice = hargajual;
            // The division is done in doubles. If both prices are 0, the result is NaN, which
            // Math.round turns into 0, so no badge is shown.
            double percent = (amountDiff / salePrice) * 100;

            int finalpercent = (int) Math.round(percent);

            if (finalpercent > 0) {
                holder.discountPercentage.setVisibility(View.VISIBLE);
                holder.discountPercentage.setText((int) Math.round(percent) + "%\nOff");
                holder.discountLayout.setVisibility(View.VISIBLE);
                holder.promoLayout.setVisibility(View.VISIBLE);
                holder.bestSellerLayout.setVisibility(View.GONE);
            }

            holder.actualPrice.setVisibility(View.VISIBLE);
            holder.actualPrice.setText(currencyFormat.format(hargajual));
            // The strike-through flag is ORed in, so the view's other paint flags are kept.
            holder.actualPrice.setPaintFlags(holder.actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else
        {
            holder.discountPercentage.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.GONE);
            holder.promoLayout.setVisibility(View.GONE);
            holder.bestSellerLayout.setVisibility(View.VISIBLE);
            holder.actualPrice.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The detail page opens only for a price above 10000 and a non-empty name;
                // otherwise a toast is shown.
                if (supplierPrice > 10000 && !finalProductName.equalsIgnoreCase("")) {
                    // The full list is copied into ProductDetail's static list, so the passed
                    // position indexes that copy.
                    ProductDetail.productList.clear();
                    ProductDetail.productList.addAll(products);

                    // The context must be a MainActivity, because it is cast to show the fragment.
                    Fragment  fragment = new ProductDetail();
                    Bundle args = new Bundle();
                    args.putInt("position", position);
                    args.putInt("hargajual", finalHargajual);

                    fragment.setArguments(args);

                    ((MainActivity) context).showFragment(fragment, true);    }
                else {
                    Toast.makeText(context, "Ops.. produk ini sementara tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public HomeProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.home_products_list_items, null);

        return new HomeProductViewHolder(context,view,products);

    }


    /**
     * Builds an android.resource URI string from the package name and the numeric drawable id, so
     * Glide can load a bundled drawable the same way it loads a URL.
     */
    String resourceUri(int drawable_id)
    {
                String pkg = context.getPackageName();
                String uri_bg = "android.resource://" + pkg + "/";

        return Uri.parse(uri_bg + drawable_id).toString();
    }
}
