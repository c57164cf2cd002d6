/*
 * Holds the image, name, variant, colour, quantity and price views of one ordered-product row.
 * Each field is set by findViewById after ButterKnife.bind, and OrderedProductsAdapter fills them.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;

import java.util.List;

public class OrderedProductViewHolder extends RecyclerView.ViewHolder {

    TextView productName,sizeText,colorText,quantityLabel,priceText;
    ImageView productImage;

    public OrderedProductViewHolder(Context context, View itemView, List<Product> products) {
        super(itemView);
        ButterKnife.bind(this,itemView);

        productImage = itemView.findViewById(R.id.productImage1);
        productName = itemView.findViewById(R.id.productName1);
        sizeText = itemView.findViewById(R.id.size);
        colorText = itemView.findViewById(R.id.color);
        quantityLabel = itemView.findViewById(R.id.quantity);
        priceText = itemView.findViewById(R.id.price);
    }
}
