/*
 * Shows labels as chips that toggle independently, so any number can be checked at once.
 * Per-position flags in checkedItems drive each chip's colors. Every tap also writes "true" or
 * "false" under the trimmed label into the static checkedValues map for other code to read.
 * Entries set back to "false" stay in the map rather than being removed.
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

public class UploadColorListAdapter  extends RecyclerView.Adapter<UploadColorListAdapter.MyViewHolder>
        implements View.OnClickListener
{

   /**
    * Static and reset to -1 by each constructor; in this class it only records the last tapped
    * position.
    */
   public static int selectedPosition;
    /**
     * Static, so it is shared by all instances and outlives the adapter; labels that are equal
     * after trimming share one key.
     */
    public static HashMap<String, String> checkedValues = new HashMap<>();
    /**
     * Keyed by adapter position; a missing key reads as false, so untouched items start unchecked.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();
    private ArrayList<String> items;


    public UploadColorListAdapter(Context context, ArrayList<String> items){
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
    public UploadColorListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.size_list_items, parent,
                false);
        return new UploadColorListAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull UploadColorListAdapter.MyViewHolder holder,
                                 final int position)

            {


        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float[] cornerRadii = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
        gradientDrawable.setCornerRadii(cornerRadii);


        // Both branches set text and fill color, so a recycled holder never keeps another item's
        // checked look.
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

                    // For example, tapping " Red " stores "Red" = "true", and a second tap stores
                    // "Red" = "false".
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
        // The count comes from items, which this adapter reads but never changes.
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
