/*
 * Feeds a RecyclerView of indicator dots. The dot count and the highlighted index are fixed when
 * the adapter is built, and nothing here changes them afterwards.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.R;

public class DotsAdapter extends RecyclerView.Adapter<DotViewHolder> {

    Context context;
    int itemCount;
    int selectedPosition;

    public DotsAdapter(Context context, int itemCount, int selectedPosition){
        this.context = context;
        this.itemCount = itemCount;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public DotViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dots_list_items,null);
        return new DotViewHolder(this.context,view);
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Tints every dot on every bind, so a recycled holder never keeps an old highlight. With
     * itemCount 4 and selectedPosition 2, index 2 gets colorPrimary and 0, 1 and 3 get gray. A
     * selectedPosition outside 0..itemCount-1 leaves all dots gray.
     */
    @Override
    public void onBindViewHolder(DotViewHolder dotViewHolder, int index) {

        if(index == this.selectedPosition){
            dotViewHolder.dotImage.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }else{
            dotViewHolder.dotImage.setColorFilter(ContextCompat.getColor(context, R.color.gray));
        }
    }
}
