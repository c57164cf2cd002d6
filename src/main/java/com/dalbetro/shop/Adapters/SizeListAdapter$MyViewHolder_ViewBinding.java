/*
 * Fills a holder's fields from its item view: the view with id size is looked up and cast to
 * TextView, and both colors are resolved through that view's context.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class SizeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public SizeListAdapter$MyViewHolder_ViewBinding(SizeListAdapter.MyViewHolder myViewHolder, View view) {
        // The quoted field name goes into the error raised when the id is missing or the view is
        // not a TextView.
        myViewHolder.size = Utils.findRequiredViewAsType(view, R.id.size, "field 'size'", TextView.class);
        Context context = view.getContext();
        myViewHolder.gray = ContextCompat.getColor(context, R.color.gray);
        myViewHolder.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    // No reference to the holder is kept, so there is nothing to release.
    @Override
    public void unbind() {
    }
}
