/*
 * Binds the size label of a ColorListAdapter.MyViewHolder and resolves its two color resources
 * into plain ints through the row's own context.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class ColorListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ColorListAdapter$MyViewHolder_ViewBinding(ColorListAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.size = Utils.findRequiredViewAsType(view, R.id.size, "field 'size'", TextView.class);
        // The colors are read once per holder, so a later theme or configuration change does not
        // reach them.
        Context context = view.getContext();
        myViewHolder.gray = ContextCompat.getColor(context, R.color.gray);
        myViewHolder.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public void unbind() {
    }
}
