/*
 * Hooks BelumLunasFragment's bound fields and click handlers to the inflated view when
 * ButterKnife.bind runs in onCreateView. Each findRequired call throws if its id is missing, or
 * for typed lookups if the view is of another type, naming the field or method from its
 * description string. Four ids send clicks to onClick(View), which switches on the view id, and
 * tryAgain goes to the no-argument onClick(); every listener is a DebouncingOnClickListener.
 * unbind is empty, so fields and listeners stay set after unbinding.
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

public class BelumLunasFragment_ViewBinding implements Unbinder {
    public BelumLunasFragment_ViewBinding(final BelumLunasFragment target, View view) {
        target.myOrdersRecyclerView = Utils.findRequiredViewAsType(view, R.id.myOrdersRecyclerView, "field 'myOrdersRecyclerView'", RecyclerView.class);
        target.emptyOrdersLayout = Utils.findRequiredViewAsType(view, R.id.emptyOrdersLayout, "field 'emptyOrdersLayout'", LinearLayout.class);
        target.choosePaymentLayout = Utils.findRequiredViewAsType(view, R.id.choosePaymentLayout, "field 'choosePaymentLayout'", LinearLayout.class);
        target.loginLayout = Utils.findRequiredViewAsType(view, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        // continueShopping is both a field and a click target, so the view is found once, cast to
        // Button for the field, and then given the listener.
        View continueShoppingView = Utils.findRequiredView(view, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
        target.continueShopping = Utils.castView(continueShoppingView, R.id.continueShopping, "field 'continueShopping'", Button.class);
        continueShoppingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.internetNotAvailable = Utils.findRequiredViewAsType(view, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        target.verifyEmailLayout = Utils.findRequiredViewAsType(view, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        // loginNow, txtSignUp and verfiyNow have no fields; only their clicks are wired, all to
        // the same handler.
        Utils.findRequiredView(view, R.id.loginNow, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.txtSignUp, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.verfiyNow, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tryAgain calls the no-argument overload, so it doesn't go through the id switch.
        Utils.findRequiredView(view, R.id.tryAgain, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
