/*
 * Connects the order detail page's fields to the views of its inflated layout. ButterKnife.bind in
 * that page's onCreateView reaches this constructor, after which every field read by
 * bindOrderDetails and the click handlers is set. Single fields and lists are both filled from the
 * same root.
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

public class MyOrderedProductsDetailPage_ViewBinding implements Unbinder {


  public MyOrderedProductsDetailPage_ViewBinding(MyOrderedProductsDetailPage target, View view) {
    target.orderedProductsRecyclerView = Utils.findRequiredViewAsType(view, R.id.orderedProductsRecyclerView, "field 'orderedProductsRecyclerView'", RecyclerView.class);
    target.internetNotAvailable = Utils.findRequiredViewAsType(view, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    // txtresi and txtkurir are assigned here and again at positions 7 and 8 of textViews, so both
    // names refer to the same views, and text written through either one is what the other shows.
    target.textresi = Utils.findRequiredViewAsType(view, R.id.txtresi, "field 'textresi'", TextView.class);
    target.lacakresi = Utils.findRequiredViewAsType(view, R.id.lacakresi, "field 'lacakresi'", TextView.class);
    target.textkurir = Utils.findRequiredViewAsType(view, R.id.txtkurir, "field 'textkurir'", TextView.class);
    target.konfirmasibayar = Utils.findRequiredViewAsType(view, R.id.konfirmasibayar, "field 'konfirmasibayar'", Button.class);
    target.konfirmasiterima = Utils.findRequiredViewAsType(view, R.id.konfirmasiterima, "field 'konfirmasiterima'", Button.class);
    target.orderlagi = Utils.findRequiredViewAsType(view, R.id.orderlagi, "field 'orderlagi'", Button.class);
    target.berirating = Utils.findRequiredViewAsType(view, R.id.berirating, "field 'berirating'", Button.class);
    // infostatuspesanan is looked up as a Button to match its field type; the page only sets its
    // text and visibility.
    target.infostatuspesanan = Utils.findRequiredViewAsType(view, R.id.infostatuspesanan, "field 'infostatuspesanan'", Button.class);

    // This order defines the indices bindOrderDetails uses: 0 orderNo, 1 date, 2 totalAmount, 3
    // paymentMode, 4 shippingAddress, 5 orderStatus, 6 txtpengirim, 7 txtresi, 8 txtkurir, 9
    // konfirmasibayar1, 10 tglexp, 11 txtongkoskirim.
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

    // 0 alamatpengirim, 1 alamatpenerima, 2 lytongkir; the page shows or hides all three together
    // depending on the getPengirim check.
    target.alamat = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(view, R.id.alamatpengirim, "field 'alamat'", LinearLayout.class),
        Utils.findRequiredViewAsType(view, R.id.alamatpenerima, "field 'alamat'", LinearLayout.class),
        Utils.findRequiredViewAsType(view, R.id.lytongkir, "field 'alamat'", LinearLayout.class));
  }

  /**
   * Releases nothing; the fields keep their views.
   */
  @Override
  public void unbind() {
  }

}
