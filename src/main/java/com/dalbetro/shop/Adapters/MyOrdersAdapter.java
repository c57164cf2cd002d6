/*
 * Lists a user's orders. Each row shows its date, a nested list of the ordered products, and a
 * status note plus action button chosen from the payment status and the first product's order
 * status. Every click hands the whole order list and the row index to a destination fragment
 * through that fragment's static fields, then asks the hosting MainActivity to show it, so the
 * adapter's context must be a MainActivity.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Fragments.MyOrderedProductsDetailPage;
import com.dalbetro.shop.Fragments.TagihanPembayaran;
import com.dalbetro.shop.MVP.Ordere;
import com.dalbetro.shop.R;

import java.util.List;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain ViewHolder and casts
 * it. That cast holds only because onCreateViewHolder always builds a MyOrdersViewHolder.
 */
public class MyOrdersAdapter extends RecyclerView.Adapter {
    Context context;
    private List<Ordere> orders;

    /**
     * The list is kept by reference, not copied; a null list makes getItemCount throw.
     */
    public MyOrdersAdapter(Context context, List<Ordere> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public MyOrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.my_orders_list_items, null);
        return new MyOrdersViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((MyOrdersViewHolder) holder, position);
    }

    /**
     * Public so a holder can be bound directly. Every click listener set below captures position,
     * so each one opens the order that sat at that index when the row was bound.
     */
    public void bindOrder(MyOrdersViewHolder holder, final int position) {

        bindOrderedProducts(holder, position);

        // Shows the raw date string after a fixed label; a null date prints as the word null.
        holder.date.setText("Tgl Order: " + orders.get(position).getDate());

        // Branches are tested in order and only the first match applies. Each order needs at least
        // one ordered product and non-null status strings, or get(0) or equalsIgnoreCase throws.
        // When nothing matches, info_btn and order_note go back to the layout's hidden button and
        // empty note.
        if (orders.get(position).getPaymenstatus().equalsIgnoreCase("BelumLunas") && orders.get(position).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Menunggu-Pembayaran")){
            holder.order_note.setText("Bayar sebelum: \n" + orders.get(position).getTglexp());
            holder.order_note.setTextColor(context.getResources().getColor(R.color.maroon));
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.info_btn.setText("Info Pembayaran");
            // Unpaid orders still waiting for payment open the payment bill page instead of the
            // detail page used by every other branch.
            holder.info_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both static fields are written before the fragment is created and shown, and
                    // they stay set until the next click overwrites them.
                    TagihanPembayaran.orders = orders;
                    TagihanPembayaran.selectedOrderIndex = position;
                    ((MainActivity) context).showFragment(new TagihanPembayaran(), true);
                }
            });
        } else if ( orders.get(position).getPaymenstatus().equalsIgnoreCase("BelumLunas") && orders.get(position).getPaymenref().equalsIgnoreCase("Rekap") ){
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.info_btn.setText("Lihat Detail");
            holder.order_note.setText("Ambil Di Toko\nExp: " + orders.get(position).getTglexp());
            holder.order_note.setTextColor(context.getResources().getColor(R.color.maroon));
            holder.info_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderedProductsDetailPage.ordersList = orders;
                    MyOrderedProductsDetailPage.selectedOrderIndex = position;
                    ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
                }
            });
        }else if ( orders.get(position).getPaymenstatus().equalsIgnoreCase("BelumLunas") && orders.get(position).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("info_bayar") ){
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.info_btn.setText("Lihat Detail");
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.order_note.setText("Verifikasi Pembayaran.\nPenjual memeriksa pembayaran");
            holder.info_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderedProductsDetailPage.ordersList = orders;
                    MyOrderedProductsDetailPage.selectedOrderIndex = position;
                    ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
                }
            });
        }else if (orders.get(position).getPaymenstatus().equalsIgnoreCase("Lunas") && orders.get(position).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Siapkan-Barang")){
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.info_btn.setText("Lihat Detail");
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.order_note.setTextColor(context.getResources().getColor(R.color.dark_green));
            holder.order_note.setText("Pembayaran Lunas.\nProses packing & pengiriman");
            holder.info_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderedProductsDetailPage.ordersList = orders;
                    MyOrderedProductsDetailPage.selectedOrderIndex = position;
                    ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
                }
            });
        }else if (orders.get(position).getPaymenstatus().equalsIgnoreCase("Cancel")){
            holder.order_note.setText("Order di Cancel.\nPembayaran tidak dilunasi");
            holder.info_btn.setText("Lihat Detail");
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.info_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderedProductsDetailPage.ordersList = orders;
                    MyOrderedProductsDetailPage.selectedOrderIndex = position;
                    ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
                }
            });
        }else if (orders.get(position).getPaymenstatus().equalsIgnoreCase("Lunas") && orders.get(position).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Dikirim")){
            holder.order_note.setText("Pesanan telah Dikirim.\nProses pengantaran Kurir");
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.info_btn.setText("Cek Resi");
            holder.info_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderedProductsDetailPage.ordersList = orders;
                    MyOrderedProductsDetailPage.selectedOrderIndex = position;
                    ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
                }
            });
        }else if (orders.get(position).getPaymenstatus().equalsIgnoreCase("Lunas") && orders.get(position).getOrdredproduct().get(0).getOrderstatus().equalsIgnoreCase("Complete")){
            holder.order_note.setText("Pesanan telah sampai tujuan");
            holder.info_btn.setVisibility(View.VISIBLE);
            holder.info_btn.setText("Finish");
            holder.info_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderedProductsDetailPage.ordersList = orders;
                    MyOrderedProductsDetailPage.selectedOrderIndex = position;
                    ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
                }
            });
        } else {
            // Hiding the button is enough. A click listener left from an earlier binding stays
            // attached, but a GONE view cannot be tapped.
            holder.info_btn.setVisibility(View.GONE);
            holder.order_note.setText("");
        }

        // Tapping anywhere on the row, or on cardView1, opens the detail page whatever the status,
        // even when the button above leads to the payment bill page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrderedProductsDetailPage.ordersList = orders;
                MyOrderedProductsDetailPage.selectedOrderIndex = position;
                ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
            }
        });

        holder.cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrderedProductsDetailPage.ordersList = orders;
                MyOrderedProductsDetailPage.selectedOrderIndex = position;
                ((MainActivity) context).showFragment(new MyOrderedProductsDetailPage(), true);
            }
        });
    }

    private void bindOrderedProducts(MyOrdersViewHolder holder, int position) {
        // A grid with one span lays the products out as a single column. A new layout manager and
        // a new OrderedProductsAdapter2 are created on every bind, so nothing from a recycled
        // row's previous order carries over.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        holder.orderedProductsRecyclerView.setLayoutManager(layoutManager);
        OrderedProductsAdapter2 orderedProductsAdapter = new OrderedProductsAdapter2(context, orders.get(position).getOrdredproduct());
        holder.orderedProductsRecyclerView.setAdapter(orderedProductsAdapter);
    }

}
