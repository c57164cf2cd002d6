/*
 * Holds the views of one ordered-product row, found by id in the inflated item view, so that
 * OrderedProductsAdapter2 can fill in the image, name, price, size and quantity.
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

public class OrderedProductViewHolder2  extends RecyclerView.ViewHolder {

    ImageView productImage;
    TextView productName, price, size, quantity;

    public OrderedProductViewHolder2(Context context, View itemView, List<Product> products) {
        super(itemView);
        // ButterKnife binding runs first, and the fields below are then assigned directly with
        // findViewById.
        ButterKnife.bind(this,itemView);


        productImage = itemView.findViewById(R.id.productImage1);
        productName = itemView.findViewById(R.id.productName1);
        price = itemView.findViewById(R.id.price1);
        size = itemView.findViewById(R.id.size);
        quantity = itemView.findViewById(R.id.quantity);

    }
}
