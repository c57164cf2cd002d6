/*
 * Fills the two ButterKnife-annotated fields of CartListViewHolder from its row view when
 * ButterKnife.bind runs, and unbind clears nothing.
 */
package com.dalbetro.shop.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class CartListViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CartListViewHolder_ViewBinding(CartListViewHolder target, View view) {
        // findRequiredViewAsType throws if the id is missing or the view is not the given type,
        // and the quoted text names the field in that error.
        target.totalAmount = Utils.findRequiredViewAsType(view, R.id.totalAmount, "field 'totalAmount'", LinearLayout.class);
        // The seven lookups are collected in argument order, which matches the @BindViews id
        // order, so list indices line up with the annotation.
        target.textViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(view, R.id.txtPrice, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.price, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.delivery, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.tax, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.amountPayable, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.txtTax, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.expdate, "field 'textViews'", TextView.class));
    }

    public void unbind() {
    }
}
