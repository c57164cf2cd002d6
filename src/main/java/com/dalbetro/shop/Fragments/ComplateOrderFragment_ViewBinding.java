/*
 * Connects ComplateOrderFragment to its inflated layout. ButterKnife.bind in the fragment's
 * onCreateView calls this constructor, which looks up each view by id in source, stores it in the
 * matching package-visible field and attaches the click listeners. Utils.findRequiredView throws
 * if an id is missing from the layout, and its message carries the quoted field or method name.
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

public class ComplateOrderFragment_ViewBinding implements Unbinder {

    public ComplateOrderFragment_ViewBinding(final ComplateOrderFragment target, View source) {
        View view;
        target.myOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.myOrdersRecyclerView, "field 'myOrdersRecyclerView'", RecyclerView.class);
        target.emptyOrdersLayout = Utils.findRequiredViewAsType(source, R.id.emptyOrdersLayout, "field 'emptyOrdersLayout'", LinearLayout.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        // continueShopping is both a bound field and a click target. It is looked up once as a
        // plain View, then cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
        target.continueShopping = Utils.castView(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first has been
        // processed. The four ids wired this way all call onClick(View).
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        target.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.loginNow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSignUp, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.verfiyNow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only tryAgain is wired to the no-argument onClick, which reloads the list.
        view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
