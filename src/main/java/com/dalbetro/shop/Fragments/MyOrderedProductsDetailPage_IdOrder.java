/*
 * Declares the same bound view fields as the order detail page, with no view creation or behavior
 * of its own; its binding class fills them.
 */
package com.dalbetro.shop.Fragments;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.dalbetro.shop.R;

import java.util.List;

public class MyOrderedProductsDetailPage_IdOrder extends Fragment  {

    @BindView(R.id.orderedProductsRecyclerView)
    RecyclerView orderedProductsRecyclerView;
    @BindView(R.id.internetNotAvailable)
    LinearLayout internetNotAvailable;



    @BindView(R.id.konfirmasibayar)
    Button konfirmasibayar;

    @BindViews({R.id.alamatpengirim,R.id.alamatpenerima,R.id.lytongkir})
    List<LinearLayout> alamat;

    @BindViews({R.id.orderNo,R.id.date, R.id.totalAmount,R.id.paymentMode,
    R.id.shippingAddress, R.id.orderStatus,
            R.id.txtpengirim, R.id.txtresi, R.id.txtkurir, R.id.konfirmasibayar1,
            R.id.tglexp, R.id.txtongkoskirim})
    List<TextView> textViews;


    /**
     * Public no-argument constructor so the framework can recreate the fragment.
     */
    public MyOrderedProductsDetailPage_IdOrder() {
    }

}
