/*
 * Connects CancelFragment to its inflated layout: the constructor assigns the fragment's view
 * fields from source and attaches click listeners that forward to its two onClick methods. Every
 * lookup is by resource id. The string passed with it names the field or method, for the error
 * raised when that id is absent from the layout.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class CancelFragment_ViewBinding implements Unbinder {
    /**
     * progressBar is not assigned here, which is why the fragment looks it up by id itself after
     * binding.
     */
    public CancelFragment_ViewBinding(final CancelFragment fragment, View source) {
        fragment.myOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.myOrdersRecyclerView, "field 'myOrdersRecyclerView'", RecyclerView.class);
        fragment.emptyOrdersLayout = Utils.findRequiredViewAsType(source, R.id.emptyOrdersLayout, "field 'emptyOrdersLayout'", LinearLayout.class);
        fragment.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        View view;
        // continueShopping is both a field and a click source, so the view is fetched once, cast
        // to Button and reused for the listener.
        view = Utils.findRequiredView(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
        fragment.continueShopping = Utils.castView(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
        // The debouncing listener passes the click to doClick, which hands the view to
        // onClick(View) so the fragment can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick(v);
            }

        });
        fragment.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        fragment.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.loginNow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.txtSignUp, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.verfiyNow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick(v);
            }

        });
        // Only the tryAgain view calls the no-argument onClick, the handler that clears the list
        // and reloads page 1.
        view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                fragment.onClick();
            }

        });
    }

    /**
     * unbind does nothing, so the fragment's fields keep their view references after it is called.
     */
    @Override
    public void unbind() {
    }
}
