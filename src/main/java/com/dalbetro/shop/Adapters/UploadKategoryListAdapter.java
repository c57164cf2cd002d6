/*
 * Shows category labels from kategori_list_items as chips that toggle independently, with position
 * 0 checked before any tap. Per-position flags in checkedItems set each chip's colors. Each tap
 * also writes "true" or "false" under the trimmed label into the static checkedValues map. The
 * first-item setup runs in onCreateViewHolder, so it is in place before the first bind reads the
 * flags.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetro.shop.R;

import java.util.ArrayList;
import java.util.HashMap;

public class UploadKategoryListAdapter  extends RecyclerView.Adapter<UploadKategoryListAdapter.MyViewHolder>
        implements View.OnClickListener
{

    /**
     * Static, so it is shared by all instances and outlives the adapter; nothing here removes
     * keys.
     */
    public static HashMap<String, String> checkedValues = new HashMap<>();
    /**
     * Keyed by adapter position; a missing key reads as false.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();
    private ArrayList<String> items;
    /**
     * Static and reset to -1 by each constructor; here it only records the last tapped position.
     */
    public static int selectedPosition;


    public UploadKategoryListAdapter(Context context, ArrayList<String> items){
        this.items = items;
        selectedPosition=-1;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }




    @NonNull
    @Override
    public UploadKategoryListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kategori_list_items, parent,
                false);
        UploadKategoryListAdapter.MyViewHolder myViewHolder = new UploadKategoryListAdapter.MyViewHolder(view);
        // size() counts keys, including ones set to false, so unchecking position 0 later never
        // brings this block back.
        if (checkedItems.size() == 0) {
        // The first entry ("All") starts out checked.
        checkedItems.append(0, true);
        // This runs once per adapter, for its first holder. The key "All" is written
        // whatever label position 0 holds.
        checkedValues.put("All", "true");
        }
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull UploadKategoryListAdapter.MyViewHolder holder,
                                 final int position)

            {


        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float[] cornerRadii = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
        gradientDrawable.setCornerRadii(cornerRadii);


        // Both branches set text and fill color, so a recycled holder drops another item's checked
        // look.
        if (checkedItems.get(position) )
        {
            holder.size.setTextColor(Color.WHITE);

            gradientDrawable.setColor(holder.colorPrimary);

        }else
        if (!checkedItems.get(position))
        {
            holder.size.setTextColor(Color.BLACK);

            gradientDrawable.setColor(holder.gray);

        }



        holder.size.setText(items.get(position).trim());
        holder.size.setBackgroundDrawable(gradientDrawable);


        holder.size.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                selectedPosition = position;

                // Toggle the checked state of the tapped item.
                if (!checkedItems.get(selectedPosition,false))
                {

                    // If position 0's label is "All", tapping it writes the same key the setup
                    // wrote, so the first tap on it stores "All" = "false".
                    checkedValues.put(items.get(selectedPosition).trim(), "true");
                    checkedItems.put(selectedPosition, true);
                }
                else
                {
                    checkedValues.put(items.get(selectedPosition).trim(), "false");
                    checkedItems.put(selectedPosition, false);
                }

                // Rebinds every chip so the tapped one redraws with its new colors.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from items alone.
        return items.size();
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
