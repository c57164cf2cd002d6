/*
 * Holds the single dot image of one indicator row, looked up once by id so DotsAdapter can tint it
 * on each bind.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.R;

public class DotViewHolder extends RecyclerView.ViewHolder {
    ImageView dotImage;

    public DotViewHolder(Context context, View itemView) {

        super(itemView);
        dotImage = itemView.findViewById(R.id.dotImageView);
    }

}
