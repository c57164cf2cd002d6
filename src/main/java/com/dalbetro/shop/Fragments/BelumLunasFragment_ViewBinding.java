package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.d_2;

import com.dalbetro.shop.R;

public class BelumLunasFragment_ViewBinding implements Unbinder {
    public BelumLunasFragment_ViewBinding(final BelumLunasFragment target, View view) {
        target.myOrdersRecyclerView = d_2.b(view, R.id.myOrdersRecyclerView, "field 'myOrdersRecyclerView'", RecyclerView.class);
        target.emptyOrdersLayout = d_2.b(view, R.id.emptyOrdersLayout, "field 'emptyOrdersLayout'", LinearLayout.class);
        target.choosePaymentLayout = d_2.b(view, R.id.choosePaymentLayout, "field 'choosePaymentLayout'", LinearLayout.class);
        target.loginLayout = d_2.b(view, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        View view2 = d_2.a(view, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
        target.continueShopping = d_2.a(view2, R.id.continueShopping, "field 'continueShopping'", Button.class);
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.internetNotAvailable = d_2.b(view, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        target.verifyEmailLayout = d_2.b(view, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        d_2.a(view, R.id.loginNow, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        d_2.a(view, R.id.txtSignUp, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        d_2.a(view, R.id.verfiyNow, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        d_2.a(view, R.id.tryAgain, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onClick();
            }
        });
    }
}
