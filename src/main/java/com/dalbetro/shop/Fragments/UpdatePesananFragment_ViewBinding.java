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
 * Connects UpdatePesananFragment's fields and click handlers to the views in its layout. Each
 * label string names the field or method that id feeds.
 */
public class UpdatePesananFragment_ViewBinding implements Unbinder {
  public UpdatePesananFragment_ViewBinding(final UpdatePesananFragment target, View source) {

    target.myNotifikasiRecyclerView = d_2.b(source, R.id.myNotifikasiRecyclerView, "field 'myNotifikasiRecyclerView'", RecyclerView.class);
    target.emptyNotifikasiLayout = d_2.b(source, R.id.emptyNotifikasiLayout, "field 'emptyNotifikasiLayout'", LinearLayout.class);
    target.choosePaymentLayout = d_2.b(source, R.id.choosePaymentLayout, "field 'choosePaymentLayout'", LinearLayout.class);
    target.loginLayout = d_2.b(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    View view;
    // continueShopping is both a bound field and a click target. It is looked up once, and that
    // same view gets the listener.
    view = d_2.a(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
    target.continueShopping = d_2.a(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.internetNotAvailable = d_2.b(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    target.verifyEmailLayout = d_2.b(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
    // loginNow, txtSignUp and verfiyNow get listeners only, with no field. All three pass the
    // clicked view to onClick(View), which switches on its id.
    view = d_2.a(source, R.id.loginNow, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = d_2.a(source, R.id.txtSignUp, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = d_2.a(source, R.id.verfiyNow, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // tryAgain calls the no-argument onClick(), the retry handler, not the id switch.
    view = d_2.a(source, R.id.tryAgain, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick();
      }
    });
  }
}
