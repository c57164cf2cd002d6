/*
 * Holds view references for one RecyclerView row laid out with two product cards. The second
 * card's image, texts, card containers and badge layouts are cached in package-private fields,
 * which adapters in this package read and fill during binding.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.MVP.Category;
import com.dalbetro.shop.R;

public class CategoryViewHolder2  extends RecyclerView.ViewHolder {

    /**
     * Every field is a view found by id in the row layout. An id missing from the layout leaves
     * its field null, so any layout used with this holder must contain each id.
     */
    ImageView productImage1;
    TextView productName1, price1, actualPrice1, discountPercentage1;
    CardView cardView,cardView1;
    RelativeLayout lytDiskon1, lytPromo1, lytBestseller1;

    /**
     * Only the views with the 1 suffix and both card views end up in fields. The other lookups go
     * into constructor locals that are gone once the constructor returns.
     */
    public CategoryViewHolder2(Context context, View itemView, Category products) {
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
