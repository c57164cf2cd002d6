/*
 * Assigns tvtype and iv of an ImageTypeViewHolder from an item_image_type row when that holder's
 * constructor calls ButterKnife.bind, and unbind does nothing.
 */
package com.dalbetro.shop.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class MultiViewTypeAdapter$ImageTypeViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MultiViewTypeAdapter$ImageTypeViewHolder_ViewBinding(MultiViewTypeAdapter.ImageTypeViewHolder imageTypeViewHolder, View view) {
        // tvtype is found under the id type, so the field name and the layout id differ here.
        imageTypeViewHolder.tvtype = Utils.findRequiredViewAsType(view, R.id.type, "field 'tvtype'", TextView.class);
        imageTypeViewHolder.iv = Utils.findRequiredViewAsType(view, R.id.img, "field 'iv'", ImageView.class);
    }

    public void unbind() {
    }
}
