package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.d_2;

import com.dalbetro.shop.R;

/**
 * Assigns CancelFragment's view fields from source and attaches click listeners. Every listener
 * forwards to one of the fragment's onClick methods.
 */
public class CancelFragment_ViewBinding implements Unbinder {
    public CancelFragment_ViewBinding(final CancelFragment fragment, View source) {
        fragment.myOrdersRecyclerView = d_2.b(source, R.id.myOrdersRecyclerView, "field 'myOrdersRecyclerView'", RecyclerView.class);
        fragment.emptyOrdersLayout = d_2.b(source, R.id.emptyOrdersLayout, "field 'emptyOrdersLayout'", LinearLayout.class);
        fragment.loginLayout = d_2.b(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        View view;
        // continueShopping is both a field and a click target, so its view is looked up once and
        // used for both.
        view = d_2.a(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
        fragment.continueShopping = d_2.a(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v){
                fragment.onClick(v);
            }

        });
        fragment.internetNotAvailable = d_2.b(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        fragment.verifyEmailLayout = d_2.b(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        view = d_2.a(source, R.id.loginNow, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v){
                fragment.onClick(v);
            }

        });
        view = d_2.a(source, R.id.txtSignUp, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v){
                fragment.onClick(v);
            }

        });
        view = d_2.a(source, R.id.verfiyNow, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v){
                fragment.onClick(v);
            }

        });
        // tryAgain calls the no-argument onClick, which retries the load. The other buttons pass
        // their view so the switch can choose by id.
        view = d_2.a(source, R.id.tryAgain, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v){
                fragment.onClick();
            }

        });
    }
}
