/*
 * Lists ordered products, each with name, variant, colour, quantity, price and image, into
 * detail_ordered_products_list_items1 rows. The list passed to the constructor is read directly on
 * each bind.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class OrderedProductsAdapter extends RecyclerView.Adapter<OrderedProductViewHolder> {

    Context context;
    List<Product> products;
    Locale locale=new Locale("in","ID");
    /**
     * Currency formatter for language "in", country "ID", used for the row price.
     */
    NumberFormat currencyFormat=NumberFormat.getCurrencyInstance(locale);

    public OrderedProductsAdapter(Context context, List<Product> products){
        this.context = context;
        this.products = products;
    }
    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(OrderedProductViewHolder holder, int position) {
        holder.productName.setText(products.get(position).getProductName());
        // A non-empty size shows it with a "Varian: " prefix. Empty hides the view with GONE, so
        // it takes no space.
        if (!products.get(position).getSize().equalsIgnoreCase("")){

            holder.sizeText.setText("Varian: "+products.get(position).getSize());
            holder.sizeText.setVisibility(View.VISIBLE);
        }else
            holder.sizeText.setVisibility(View.GONE);

        // The colour also uses the "Varian: " prefix. Empty colour uses INVISIBLE, so the view
        // still takes its space in the layout.
        if (!products.get(position).getProductColor().equalsIgnoreCase("")){

            holder.colorText.setText("Varian: "+products.get(position).getProductColor());
            holder.colorText.setVisibility(View.VISIBLE);
        }else
            holder.colorText.setVisibility(View.INVISIBLE);

        holder.quantityLabel.setText("Qty: "+products.get(position).getQuantity());

        // This parse has no try block, so a non-numeric sell price throws out of onBindViewHolder.
        double dblPrice=Double.parseDouble(products.get(position).getSellprice());
        holder.priceText.setText(currencyFormat.format(dblPrice));

        try{
            // Placeholder, normal priority and a 100 by 100 pixel centre crop. Image errors are
            // swallowed and the placeholder or previous image remains.
            RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.defaultimage)
                    .priority(Priority.NORMAL).override(100,100).centerCrop();

            RequestBuilder<Drawable> glideRequester= Glide.with(context).load(products.get(position).getImg_medium()).apply(requestOptions);
            glideRequester.thumbnail(Glide.with(context).load(products.get(position).getImg_medium()));
            glideRequester.into(holder.productImage);
        }catch (Exception ignored){}
    }

    @Override
    public OrderedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view's layout_ attributes are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.detail_ordered_products_list_items1,null);
        return new OrderedProductViewHolder(context, v, products);
    }
}
