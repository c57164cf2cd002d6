/*
 * Holds view references for one two-card product row. The second card's image, name, prices and
 * discount text, both card containers and the three badge layouts are cached in package-private
 * fields for adapters in this package to fill.
 */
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

public class ProductViewHolder  extends RecyclerView.ViewHolder {

    /**
     * Each field is found by id in the row layout. An id missing from the layout leaves its field
     * null, so any adapter using this holder needs a layout containing every id.
     */
    ImageView productImage1;
    TextView productName1, price1, actualPrice1, discountPercentage1;
    CardView cardView,cardView1;
    RelativeLayout lytDiskon1, lytPromo1, lytBestseller1;

    /**
     * The lookups match CategoryViewHolder2; only the third parameter differs, a product list
     * instead of a Category. Views without the 1 suffix stay in constructor locals.
     */
    public ProductViewHolder(Context context, View itemView, List<Product> products) {
        super(itemView);
        ImageView productImage = itemView.findViewById(R.id.productImage);
        productImage1 = itemView.findViewById(R.id.productImage1);
        ImageView deleteImage = itemView.findViewById(R.id.delete);
        TextView productName = itemView.findViewById(R.id.productName);
        TextView price = itemView.findViewById(R.id.price);
        TextView actualPrice = itemView.findViewById(R.id.actualPrice);
        productName1 = itemView.findViewById(R.id.productName1);
        price1 = itemView.findViewById(R.id.price1);
        actualPrice1 = itemView.findViewById(R.id.actualPrice1);
        TextView discountPercentage = itemView.findViewById(R.id.discountPercentage);
        discountPercentage1 = itemView.findViewById(R.id.discountPercentage1);
        cardView = itemView.findViewById(R.id.cardView);
        cardView1 = itemView.findViewById(R.id.cardView1);
        RelativeLayout lytDiskon = itemView.findViewById(R.id.lytdiskon);
        lytDiskon1 = itemView.findViewById(R.id.lytdiskon1);
        RelativeLayout lytPromo = itemView.findViewById(R.id.lytpromo);
        lytPromo1 = itemView.findViewById(R.id.lytpromo1);
        RelativeLayout lytBestseller = itemView.findViewById(R.id.lytbestseller);
        lytBestseller1 = itemView.findViewById(R.id.lytbestseller1);
    }
}
