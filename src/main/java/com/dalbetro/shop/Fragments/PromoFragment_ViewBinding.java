/*
 * Connects a PromoFragment to its inflated layout. Each bound field is looked up by id in source
 * and cast to its declared type, and click listeners are attached to call the fragment's onClick
 * handlers.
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

public class PromoFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredView fails when an id is missing from source, so the layout passed to
   * ButterKnife.bind must contain every one of these views.
   */
  public PromoFragment_ViewBinding(final PromoFragment target, View source) {
    target.myNotifikasiRecyclerView = Utils.findRequiredViewAsType(source, R.id.myNotifikasiRecyclerView, "field 'myNotifikasiRecyclerView'", RecyclerView.class);
    target.emptyNotifikasiLayout = Utils.findRequiredViewAsType(source, R.id.emptyNotifikasiLayout, "field 'emptyNotifikasiLayout'", LinearLayout.class);
    target.choosePaymentLayout = Utils.findRequiredViewAsType(source, R.id.choosePaymentLayout, "field 'choosePaymentLayout'", LinearLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    // continueShopping is both a field and a click source, so the view is found once, cast into
    // the field and then given its listener.
    View view = Utils.findRequiredView(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
    target.continueShopping = Utils.castView(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    target.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
    // loginNow, txtSignUp and verfiyNow are not stored in fields; they only forward to
    // onClick(View), which switches on the view id.
    view = Utils.findRequiredView(source, R.id.loginNow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSignUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verfiyNow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tryAgain is wired to the no-argument onClick overload, which reloads page 1 when a network
    // is available.
    view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
