/*
 * Binds the IdOrder fragment's fields to views under a given root. Each id is looked up, checked
 * against the expected type and assigned, and the text views and alamat rows are gathered into
 * lists in the same order as the fragment's @BindViews annotations.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class MyOrderedProductsDetailPage_IdOrder_ViewBinding implements Unbinder {


  /**
   * Each description string names the field in the error ButterKnife raises when an id is missing
   * from the view or has another type, so a layout that lacks any of these ids fails here.
   */
  public MyOrderedProductsDetailPage_IdOrder_ViewBinding(MyOrderedProductsDetailPage_IdOrder target, View view) {
    target.orderedProductsRecyclerView = Utils.findRequiredViewAsType(view, R.id.orderedProductsRecyclerView, "field 'orderedProductsRecyclerView'", RecyclerView.class);
    target.internetNotAvailable = Utils.findRequiredViewAsType(view, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    target.konfirmasibayar = Utils.findRequiredViewAsType(view, R.id.konfirmasibayar, "field 'konfirmasibayar'", Button.class);

    // Positions match the fragment's id list, from 0 orderNo through 11 txtongkoskirim; required
    // lookups never yield null, so the filtered list keeps all twelve views.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(view, R.id.orderNo, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.date, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.totalAmount, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.paymentMode, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.shippingAddress, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.orderStatus, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.txtpengirim, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.txtresi, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.txtkurir, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.konfirmasibayar1, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.tglexp, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.txtongkoskirim, "field 'textViews'", TextView.class));

    target.alamat = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(view, R.id.alamatpengirim, "field 'alamat'", LinearLayout.class),
        Utils.findRequiredViewAsType(view, R.id.alamatpenerima, "field 'alamat'", LinearLayout.class),
        Utils.findRequiredViewAsType(view, R.id.lytongkir, "field 'alamat'", LinearLayout.class));
  }

  /**
   * Leaves every assigned field in place.
   */
  @Override
  public void unbind() {
  }

}
