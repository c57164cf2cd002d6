/*
 * Holds one promo notification row's views, including productImage, all filled by ButterKnife.bind
 * through MyPromoNotifikasiViewHolder_ViewBinding when the holder is constructed.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetro.shop.R;

public class MyPromoNotifikasiViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.judul)
    TextView judul;
    @BindView(R.id.pesan)
    TextView pesan;
    @BindView(R.id.note1)
    TextView note1;
    @BindView(R.id.note2)
    TextView note2;
    @BindView(R.id.lytnotif)
    RelativeLayout lytnotif;
    @BindView(R.id.productImage)
    ImageView productImage;
    @BindView(R.id.promoNotif2)
    RelativeLayout promoNotif2;
    @BindView(R.id.promoNotif)
    LinearLayout promoNotif;

    public MyPromoNotifikasiViewHolder(Context context, View itemView) {
        super(itemView);
        // Throws at construction if itemView lacks any of the nine bound ids.
        ButterKnife.bind(this, itemView);
    }
}
