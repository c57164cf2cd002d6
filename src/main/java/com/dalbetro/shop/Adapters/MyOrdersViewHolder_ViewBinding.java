/*
 * Assigns six views of a MyOrdersViewHolder from its order row: the nested
 * orderedProductsRecyclerView, the date and note labels, viewOrderDetails, the info button and the
 * card. unbind does nothing.
 */
package com.dalbetro.shop.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class MyOrdersViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MyOrdersViewHolder_ViewBinding(MyOrdersViewHolder myOrdersViewHolder, View view) {
        // The lookups run in this order and the first missing or mistyped view throws, so later
        // fields stay unset when one fails.
        myOrdersViewHolder.orderedProductsRecyclerView = Utils.findRequiredViewAsType(view, R.id.orderedProductsRecyclerView, "field 'orderedProductsRecyclerView'", RecyclerView.class);
        myOrdersViewHolder.viewOrderDetails = Utils.findRequiredViewAsType(view, R.id.viewOrderDetails, "field 'viewOrderDetails'", TextView.class);
        myOrdersViewHolder.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        myOrdersViewHolder.order_note = Utils.findRequiredViewAsType(view, R.id.order_note, "field 'order_note'", TextView.class);
        // info_btn must be an AppCompatButton in the layout, or this lookup throws.
        myOrdersViewHolder.info_btn = Utils.findRequiredViewAsType(view, R.id.info_btn, "field 'info_btn'", AppCompatButton.class);
        myOrdersViewHolder.cardView1 = Utils.findRequiredViewAsType(view, R.id.cardView1, "field 'cardView1'", CardView.class);
    }

    public void unbind() {
    }
}
