package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetro.shop.R;

/**
 * Holds the views of one order row of my_orders_list_items. All six fields are bound in the
 * constructor, so they are set once the holder exists.
 */
public class MyOrdersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.orderedProductsRecyclerView)
    RecyclerView orderedProductsRecyclerView;
    @BindView(R.id.viewOrderDetails)
    TextView viewOrderDetails;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.order_note)
    TextView order_note;
    @BindView(R.id.info_btn)
    AppCompatButton info_btn;
    @BindView(R.id.cardView1)
    CardView cardView1;

    public MyOrdersViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
