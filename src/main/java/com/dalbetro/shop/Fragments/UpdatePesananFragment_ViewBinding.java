/*
 * Connects UpdatePesananFragment to its inflated layout. The constructor looks up each view by id,
 * casts it and stores it in the fragment's field, then wires five click targets to the fragment's
 * two onClick handlers. It needs a view hierarchy that holds every one of these ids, which the
 * ButterKnife.bind(this, rootView) call in onCreateView supplies.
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

public class UpdatePesananFragment_ViewBinding implements Unbinder {
  public UpdatePesananFragment_ViewBinding(final UpdatePesananFragment target, View source) {

    // Each required lookup throws when the id is missing from source; the quoted text names the
    // field in that error.
    target.myNotifikasiRecyclerView = Utils.findRequiredViewAsType(source, R.id.myNotifikasiRecyclerView, "field 'myNotifikasiRecyclerView'", RecyclerView.class);
    target.emptyNotifikasiLayout = Utils.findRequiredViewAsType(source, R.id.emptyNotifikasiLayout, "field 'emptyNotifikasiLayout'", LinearLayout.class);
    target.choosePaymentLayout = Utils.findRequiredViewAsType(source, R.id.choosePaymentLayout, "field 'choosePaymentLayout'", LinearLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    View view;
    // continueShopping is both stored as a field and given a click listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
    target.continueShopping = Utils.castView(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
    // The debouncing listener ignores further taps until the earlier one has been handled, then
    // passes the tapped view to onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    target.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loginNow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSignUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verfiyNow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tryAgain is the only view routed to the no-argument onClick, which reloads the list.
    view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Empty, so unbinding neither clears the fields nor removes the listeners.
   */
  @Override
  public void unbind() {
  }
}
