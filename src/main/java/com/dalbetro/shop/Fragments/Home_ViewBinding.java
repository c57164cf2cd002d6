/*
 * Assigns Home's two views from the inflated source and wires the reload button. All three ids are
 * required lookups that throw if a view is missing or of the wrong class. The debounced listener
 * calls Home.onClick() with no view argument.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

/**
 * Binds Home's offline panel and banner list, and sends btn_reload (inside the offline panel) to
 * the no-argument onClick().
 */
public class Home_ViewBinding implements Unbinder {
    public Home_ViewBinding(final Home target, View source) {
        View view;
        // The layout id el_not_available fills the field internetNotAvailable; the two names
        // differ.
        target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.el_not_available, "field 'internetNotAvailable'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.latest_products, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    /**
     * Nothing is released, so the fields stay set.
     */
    public void unbind() {
    }
}
