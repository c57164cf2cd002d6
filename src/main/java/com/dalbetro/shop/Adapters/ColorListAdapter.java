/*
 * Abstract RecyclerView adapter base whose inner holder carries a size label and two bound color
 * ints, and whose onClick does nothing.
 */
package com.dalbetro.shop.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.dalbetro.shop.R;

public abstract class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Static, so one counter is shared by every subclass instance rather than kept per adapter.
     */
    public static int itemCount = 0;

    @Override
    public void onClick(View v) {

    }

    /**
     * Inner, not static, so each holder belongs to an enclosing adapter instance.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.size)
        TextView size;

        @BindColor(R.color.gray)
        int gray;
        @BindColor(R.color.colorPrimary)
        int colorPrimary;

        protected MyViewHolder() {
            super(null);
        }

    }


}
