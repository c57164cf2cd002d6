/*
 * Holds a category row's icon and name, and opens the product list on tap. The tapped row's
 * position is written to the static ProductsFragment.categoryId before a new ProductsFragment is
 * shown, so the context must be a MainActivity.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Fragments.ProductsFragment;
import com.dalbetro.shop.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder{

    TextView categoryName;
    ImageView categoryIcon;

    public CategoryViewHolder(final Context context, View itemView) {
        super(itemView);
        categoryIcon = itemView.findViewById(R.id.categoryIcon);
        categoryName = itemView.findViewById(R.id.categoryName);
        TextView categoryProducts = itemView.findViewById(R.id.category_products);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row is being
                // removed or laid out, and that value is stored as is.
                ProductsFragment.categoryId = getAdapterPosition();
                ((MainActivity) context).showFragment(new ProductsFragment(), true);
            }
        });
    }
}
