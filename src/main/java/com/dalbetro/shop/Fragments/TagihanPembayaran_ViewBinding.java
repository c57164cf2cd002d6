/*
 * Routes taps on the confirm-payment view to TagihanPembayaran.onClick(View) and gathers the four
 * bill text views into its textViews list.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class TagihanPembayaran_ViewBinding implements Unbinder {
    public TagihanPembayaran_ViewBinding(final TagihanPembayaran target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.konfirmasibayar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The array order sets the list indices the fragment relies on. Every view is required, so
        // the null filter drops nothing.
        target.textViews = Utils.listFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, R.id.orderidtagihan, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tglorder, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jmltagihan, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.epxdatetagihan, "field 'textViews'", TextView.class)});
    }

    @Override
    public void unbind() {
    }
}
