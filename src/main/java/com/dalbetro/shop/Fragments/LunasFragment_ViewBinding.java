/*
 * Looks up LunasFragment's views by id when it is bound, storing six of them in its fields and
 * wiring five click handlers. Every lookup is required, so a missing id or a wrong view type fails
 * at once, naming the field or method. tryAgain goes to the no-argument onClick().
 * continueShopping, loginNow, txtSignUp and verfiyNow all go to onClick(View), which switches on
 * the clicked id.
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

public class LunasFragment_ViewBinding implements Unbinder {
  public LunasFragment_ViewBinding(final LunasFragment target, View source) {
    // One local is reused for each view that needs a click listener, whether or not it is also
    // stored in a field.
    View view;
    target.myOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.myOrdersRecyclerView, "field 'myOrdersRecyclerView'", RecyclerView.class);
    target.emptyOrdersLayout = Utils.findRequiredViewAsType(source, R.id.emptyOrdersLayout, "field 'emptyOrdersLayout'", LinearLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.continueShopping, "field 'continueShopping' and method 'onClick'");
    target.continueShopping = Utils.castView(view, R.id.continueShopping, "field 'continueShopping'", Button.class);
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // handled the first one, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    target.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loginNow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSignUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.verfiyNow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Routed to the no-argument overload, which checks connectivity and reloads the first
        // page.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
