/*
 * Assigns the nine annotated views of a MyPromoNotifikasiViewHolder from its row view when
 * ButterKnife.bind runs, each through one required lookup, and unbind leaves them assigned.
 */
package com.dalbetro.shop.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class MyPromoNotifikasiViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MyPromoNotifikasiViewHolder_ViewBinding(MyPromoNotifikasiViewHolder myPromoNotifikasiViewHolder, View view) {
        // A missing id or a view of another type throws, with the quoted field name in the
        // message, and stops the remaining assignments.
        myPromoNotifikasiViewHolder.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        myPromoNotifikasiViewHolder.judul = Utils.findRequiredViewAsType(view, R.id.judul, "field 'judul'", TextView.class);
        myPromoNotifikasiViewHolder.pesan = Utils.findRequiredViewAsType(view, R.id.pesan, "field 'pesan'", TextView.class);
        myPromoNotifikasiViewHolder.note1 = Utils.findRequiredViewAsType(view, R.id.note1, "field 'note1'", TextView.class);
        myPromoNotifikasiViewHolder.note2 = Utils.findRequiredViewAsType(view, R.id.note2, "field 'note2'", TextView.class);
        myPromoNotifikasiViewHolder.lytnotif = Utils.findRequiredViewAsType(view, R.id.lytnotif, "field 'lytnotif'", RelativeLayout.class);
        // productImage must be an ImageView, promoNotif2 a RelativeLayout and promoNotif a
        // LinearLayout, or their lookups throw.
        myPromoNotifikasiViewHolder.productImage = Utils.findRequiredViewAsType(view, R.id.productImage, "field 'productImage'", ImageView.class);
        myPromoNotifikasiViewHolder.promoNotif2 = Utils.findRequiredViewAsType(view, R.id.promoNotif2, "field 'promoNotif2'", RelativeLayout.class);
        myPromoNotifikasiViewHolder.promoNotif = Utils.findRequiredViewAsType(view, R.id.promoNotif, "field 'promoNotif'", LinearLayout.class);
    }

    public void unbind() {
    }
}
