/*
 * Fills a size-upload holder from its item view: the size TextView is looked up and cast, and gray
 * and colorPrimary become color ints resolved with the view's context.
 */
package com.dalbetro.shop.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class UploadSizeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public UploadSizeListAdapter$MyViewHolder_ViewBinding(UploadSizeListAdapter.MyViewHolder myViewHolder, View view) {
        // The quoted field name is used in the error raised when the view is missing or of the
        // wrong type.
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
