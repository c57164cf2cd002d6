/*
 * Holds one notification row's views, all filled by ButterKnife.bind through
 * MyNotifikasiViewHolder_ViewBinding when the holder is constructed.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetro.shop.R;

public class MyNotifikasiViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields stay package-private so the binding class in this package can assign them.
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
    @BindView(R.id.updatePesananNotif2)
    RelativeLayout updatePesananNotif2;
    @BindView(R.id.updatePesananNotif)
    LinearLayout updatePesananNotif;

    public MyNotifikasiViewHolder(Context context, View itemView) {
        super(itemView);
        // Throws at construction if itemView lacks any of the eight bound ids.
        ButterKnife.bind(this, itemView);
    }
}
