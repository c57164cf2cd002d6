/*
 * Shows a list of ordered products with one OrderedProductViewHolder2 per row. Each row gets the
 * name, rupiah price, variant and quantity text, plus a product image loaded through Glide. Rows
 * have no click handling, and a failure while setting up the image load falls back to the default
 * drawable.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class OrderedProductsAdapter2 extends RecyclerView.Adapter<OrderedProductViewHolder2> {

    List<Product> products;
    Context context;

    private Locale locale = new Locale("in", "ID");
    /**
     * One formatter for the Indonesian locale (Java's "in" code) is created per adapter and reused
     * for every row.
     */
    private NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);

    public OrderedProductsAdapter2(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        // Unlike the home adapters, this requires products to be non-null.
        return products.size();
    }

    @Override
    public void onBindViewHolder(final OrderedProductViewHolder2 holder, final int position) {

        holder.productName.setText(products.get(position).getProductName());

        // sellprice is parsed as a double before formatting, so "15000" and "15000.0" render the
        // same. A non-numeric string throws out of onBindViewHolder, since this step is outside
        // the try.
        String salePrice =  currencyFormat.format(Double.parseDouble(products.get(position).getSellprice()));

        holder.price.setText("Harga : " + salePrice );
        holder.size.setText("Varian : " + products.get(position).getSize());
        holder.quantity.setText("Qty : " + products.get(position).getQuantity());

        try {

            // Center-crops the image to 100x100 with defaultimage as placeholder; if setting up
            // the load throws, defaultimage is set directly.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.defaultimage)
                    .override(100, 100)
                    .centerCrop();

            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(products.get(position).getImg_medium())
                    .apply(requestOptions);

            requestBuilder.thumbnail(Glide.with(context).load(products.get(position).getImg_medium()));
            requestBuilder.into(holder.productImage);

        }catch (Exception e){
            holder.productImage.setImageResource(R.drawable.defaultimage);
        }


    }

    @Override
    public OrderedProductViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.ordered_products_list_items, null);
        return new OrderedProductViewHolder2(context, view, products);

    }

}
