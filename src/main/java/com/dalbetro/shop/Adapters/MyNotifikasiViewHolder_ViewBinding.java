/*
 * Assigns the eight annotated views of a MyNotifikasiViewHolder from its row view when
 * ButterKnife.bind runs, with one required lookup per field, and unbind leaves them assigned.
 */
package com.dalbetro.shop.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class MyNotifikasiViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MyNotifikasiViewHolder_ViewBinding(MyNotifikasiViewHolder myNotifikasiViewHolder, View view) {
        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        myNotifikasiViewHolder.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        myNotifikasiViewHolder.judul = Utils.findRequiredViewAsType(view, R.id.judul, "field 'judul'", TextView.class);
        myNotifikasiViewHolder.pesan = Utils.findRequiredViewAsType(view, R.id.pesan, "field 'pesan'", TextView.class);
        myNotifikasiViewHolder.note1 = Utils.findRequiredViewAsType(view, R.id.note1, "field 'note1'", TextView.class);
        myNotifikasiViewHolder.note2 = Utils.findRequiredViewAsType(view, R.id.note2, "field 'note2'", TextView.class);
        myNotifikasiViewHolder.lytnotif = Utils.findRequiredViewAsType(view, R.id.lytnotif, "field 'lytnotif'", RelativeLayout.class);
        // updatePesananNotif2 is a RelativeLayout while updatePesananNotif is a LinearLayout, so
        // changing either type in the layout makes its lookup fail.
        myNotifikasiViewHolder.updatePesananNotif2 = Utils.findRequiredViewAsType(view, R.id.updatePesananNotif2, "field 'updatePesananNotif2'", RelativeLayout.class);
        myNotifikasiViewHolder.updatePesananNotif = Utils.findRequiredViewAsType(view, R.id.updatePesananNotif, "field 'updatePesananNotif'", LinearLayout.class);
    }

    public void unbind() {
    }
}
