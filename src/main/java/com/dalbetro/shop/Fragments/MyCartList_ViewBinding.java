/*
 * Connects MyCartList to its inflated layout. The constructor looks up each required view by id,
 * casts it, and stores it in the fragment's package-private field. It attaches debounced click
 * listeners that forward to the fragment's two onClick methods, and reads app_name from resources.
 * A missing id makes the lookup throw, so the layout must contain every id used here.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalbetro.shop.R;

public class MyCartList_ViewBinding implements Unbinder {
    public MyCartList_ViewBinding(MyCartList target, View source) {
        target.productsRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
        target.proceedToPayment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.proceedToPayment, "field 'proceedToPayment'", Button.class);
        target.emptyCartLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.emptyCartLayout, "field 'emptyCartLayout'", LinearLayout.class);
        target.loginLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        // The continueShopping view is looked up once and used both for the field and for its
        // click listener.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
        target.continueShopping = butterknife.internal.Utils.castView(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
        // Debounced listeners ignore a second click that comes right after the first, so a double
        // tap opens one activity.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.verifyEmailLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        target.lytsubtotal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lytsubtotal, "field 'lytsubtotal'", LinearLayout.class);
        target.errorText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.namacust = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.namacust, "field 'namacust'", TextView.class);
        target.idcust = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.idcust, "field 'idcust'", TextView.class);
        target.internetNotAvailable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        butterknife.internal.Utils.findRequiredView(source, R.id.loginNow, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        butterknife.internal.Utils.findRequiredView(source, R.id.txtSignUp, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        butterknife.internal.Utils.findRequiredView(source, R.id.verfiyNow, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tryAgain goes to the no-argument onClick, which checks the network before reloading; the
        // other buttons go to onClick(View).
        butterknife.internal.Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Reads the string straight from the layout's context resources instead of from a bound
        // view.
        target.app_name = source.getContext().getResources().getString(R.string.app_name);
    }

    @Override
    public void unbind() {
    }
}
