package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.MVP.Product;
import com.dalbetro.shop.R;

import java.util.List;

/**
 * Holds the views of one product card of home_products_list_items. The adapters hide cardView and
 * fill cardViewAlt, so every other field is a view of that second card (ids with suffix 1).
 */
public class HomeProductViewHolder extends RecyclerView.ViewHolder {

    ImageView productImage;
    TextView productName, price, actualPrice, discountPercentage;
    CardView cardView, cardViewAlt;
    RelativeLayout discountLayout, promoLayout, bestSellerLayout;

    public HomeProductViewHolder(Context context, View itemView, List<Product> products) {
        super(itemView);
        productImage = itemView.findViewById(R.id.productImage1);
        productName = itemView.findViewById(R.id.productName1);
        price = itemView.findViewById(R.id.price1);
        actualPrice = itemView.findViewById(R.id.actualPrice1);
        discountPercentage = itemView.findViewById(R.id.discountPercentage1);
        // findViewById returns null when an id is absent from the inflated layout, and the
        // adapters use every field on each bind.
        cardView = itemView.findViewById(R.id.cardView);
        cardViewAlt = itemView.findViewById(R.id.cardView1);
        discountLayout = itemView.findViewById(R.id.lytdiskon1);
        promoLayout = itemView.findViewById(R.id.lytpromo1);
        bestSellerLayout = itemView.findViewById(R.id.lytbestseller1);
    }
}
