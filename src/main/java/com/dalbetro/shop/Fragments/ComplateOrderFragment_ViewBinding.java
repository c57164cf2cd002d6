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
 * Stores the views of ComplateOrderFragment found under source and routes its clicks. Every id
 * used here must exist under source.
 */
public class ComplateOrderFragment_ViewBinding implements Unbinder {

    public ComplateOrderFragment_ViewBinding(final ComplateOrderFragment target, View source) {
        View view;
        target.myOrdersRecyclerView = d_2.b(source, R.id.myOrdersRecyclerView, "field 'myOrdersRecyclerView'", RecyclerView.class);
        target.emptyOrdersLayout = d_2.b(source, R.id.emptyOrdersLayout, "field 'emptyOrdersLayout'", LinearLayout.class);
        target.loginLayout = d_2.b(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        // continueShopping is both kept in a field and given a click handler.
        view = d_2.a(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
        target.continueShopping = d_2.a(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.internetNotAvailable = d_2.b(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        target.verifyEmailLayout = d_2.b(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        view = d_2.a(source, R.id.loginNow, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = d_2.a(source, R.id.txtSignUp, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = d_2.a(source, R.id.verfiyNow, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onClick(v);
            }
        });
        // tryAgain alone calls the no-argument onClick, which retries loading. The other four call
        // onClick(View), which chooses by id.
        view = d_2.a(source, R.id.tryAgain, "method 'onClick'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onClick();
            }
        });
    }
}
