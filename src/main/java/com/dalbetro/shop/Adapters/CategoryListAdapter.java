/*
 * Binds each category's name, plus an image taken from the first product in its product list, into
 * category_list_items rows. Taps are handled by CategoryViewHolder.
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
import com.dalbetro.shop.MVP.DafterCategory;
import com.dalbetro.shop.R;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    Context context;
    List<DafterCategory> categories;

    public CategoryListAdapter(Context context, List<DafterCategory> dafterCategories){
        this.context = context;
        categories = dafterCategories;
    }
    @Override
    public int getItemCount() {
        // The list passed to the constructor is used as is, so it must not be null.
        return categories.size();
    }
    @Override

    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        try{

            // The name is set before the image lookup, so a failure below still leaves the name
            // shown.
            holder.categoryName.setText(categories.get(position).getCategory_name());

            // Spaces become "%20" before loading, e.g. "a b.jpg" becomes "a%20b.jpg". A category
            // with no products throws here, and the exception is swallowed, so no image loads.
            String image=categories.get(position).getCategorys().getDaftarproduct().get(0).getImg_medium().replaceAll(" ", "%20");
            RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.defaultimage)
                    .priority(Priority.NORMAL).override(100,100).centerCrop();

            // Placeholder, normal priority and a 100 by 100 pixel centre crop. The thumbnail loads
            // the same URL without these options.
            RequestBuilder<Drawable> glideRequester= Glide.with(context).load(image).apply(requestOptions);
            glideRequester.thumbnail(Glide.with(context).load(image));
            glideRequester.into(holder.categoryIcon);
        }catch (Exception ignored){}
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.category_list_items, null);
        return new CategoryViewHolder(context,v);
    }
}
