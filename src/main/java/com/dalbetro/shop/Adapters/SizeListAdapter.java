/*
 * Shows a product's sizes as rounded chips, one per sizeNames entry, labelled with the stock
 * status at the same index of stockStatuses. One selection is kept in the static selectedPosition,
 * which starts at -1 so nothing is highlighted. A tap records the position and pushes quantity 1
 * and a normalized stock count into ProductDetail's static fields, its label and its add-to-cart
 * button. It then rebinds every chip so only the chosen one shows white on the primary color.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetro.shop.Fragments.ProductDetail;
import com.dalbetro.shop.R;

import java.util.ArrayList;

public class SizeListAdapter extends RecyclerView.Adapter<SizeListAdapter.MyViewHolder>
    implements View.OnClickListener
{



    Context context ;
    ArrayList<String> sizeNames;
    ArrayList<String> stockStatuses;
    /**
     * Static, so every instance shares it, and each new adapter resets it to -1.
     */
    public static int selectedPosition;


    public SizeListAdapter(Context context, ArrayList<String> sizeNames, ArrayList<String> stockStatuses){
        this.context = context;
        this.sizeNames = sizeNames;
        this.stockStatuses = stockStatuses;
        selectedPosition=-1;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }




    @NonNull
    @Override
    public SizeListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.size_list_items, parent,
                false);
        return new SizeListAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SizeListAdapter.MyViewHolder holder,
                                 final int position)

            {


        // A fresh drawable per bind, so recycled holders never share a background whose color a
        // later bind would change.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x and y radii for the four corners, starting top-left; all of them
        // are 5 pixels.
        float[] cornerRadii = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
        gradientDrawable.setCornerRadii(cornerRadii);


        // Both branches set text and fill color, so a recycled holder drops the previous item's
        // look.
        if (position == selectedPosition)
        {
            holder.size.setTextColor(Color.WHITE);

            gradientDrawable.setColor(holder.colorPrimary);

        }else
        {
            holder.size.setTextColor(Color.BLACK);

            gradientDrawable.setColor(holder.gray);

        }

        // stockStatuses must be at least as long as sizeNames. For example, name " M " with status
        // "1" shows "M (stok terbatas)", and any unmatched status shows the trimmed name alone.
        if (stockStatuses.get(position).equalsIgnoreCase("HABIS")){
            holder.size.setText(sizeNames.get(position).trim() + " (Habis)");
        }else
        if (stockStatuses.get(position).equalsIgnoreCase("1")){
            holder.size.setText(sizeNames.get(position).trim() + " (stok terbatas)");
        }else
                holder.size.setText(sizeNames.get(position).trim());
        holder.size.setBackgroundDrawable(gradientDrawable);


        holder.size.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Set before the ProductDetail updates, so the selection changes even if they
                // throw.
                selectedPosition = position;

                // Selecting a size resets the quantity and refreshes the stock state of the product page.
                try {
                    ProductDetail.quantity = 1;
                    ProductDetail.orderQuantity = "1";
                    ProductDetail.quantityLabel.setText(ProductDetail.quantity+"");

                    try {
                        // Normalizes the status to a count: "HABIS" becomes "0", "Stok Limited"
                        // and "1" become "1", and anything else passes unchanged.
                        ProductDetail.stockCount = stockStatuses.get(position);

                        if (ProductDetail.stockCount.equalsIgnoreCase("HABIS")) {
                            ProductDetail.stockCount = "0";
                            Toast.makeText(context, "Stock yg dipilih Habis", Toast.LENGTH_SHORT).show();

                        } else
                        if (ProductDetail.stockCount.equalsIgnoreCase("Stok Limited")) {
                            ProductDetail.stockCount = "1";
                            Toast.makeText(context, "Stock Terbatas, sisa 1", Toast.LENGTH_SHORT).show();

                        }else
                        if (ProductDetail.stockCount.equalsIgnoreCase("1")) {
                            ProductDetail.stockCount = "1";
                            Toast.makeText(context, "Stock Terbatas, sisa 1", Toast.LENGTH_SHORT).show();

                        } else
                            ProductDetail.stockCount = stockStatuses.get(position);

                        // A non-numeric count makes Integer.valueOf throw into the inner catch. A
                        // count of "0" disables the button and labels it "Habis", while "3"
                        // enables it as "Order".
                        if (Integer.valueOf(ProductDetail.stockCount) < 1){
                            ProductDetail.addToCartButton.setText("Habis");
                            ProductDetail.addToCartButton.setEnabled(false);
                        }else {
                            ProductDetail.addToCartButton.setEnabled(true);
                            ProductDetail.addToCartButton.setText("Order");
                        }

                    } catch (Exception e) {
                        // Unlike the outer catch, this one still lets the rebind below run.
                        Toast.makeText(context, "Ops.. system busy, coba saat lagi.", Toast.LENGTH_LONG).show();
                    }

                    // Rebinds all chips because both the old and the new selection change color.
                    notifyDataSetChanged();
                }catch (Exception ex) {
                    Toast.makeText(context, "Ops.. Stok varian yg dipilih tidak update, coba pilih varian yg lain", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from sizeNames alone.
        return sizeNames.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindColor(R.color.gray)
        int gray;

        @BindColor(R.color.colorPrimary)
        int colorPrimary;

        @BindView(R.id.size)
        TextView size;


        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
