/*
 * Binds MyProfile's fields to views under source and routes clicks to it. The submit, logout and
 * signup buttons are both stored in fields and given listeners, while loginNow, txtSignUp and
 * verfiyNow only get listeners; each of these forwards the clicked view to target.onClick(View).
 * tryAgain instead calls the no-argument onClick(). The eight profile edit texts are collected
 * into editTexts.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class MyProfile_ViewBinding implements Unbinder {


  public MyProfile_ViewBinding(MyProfile target, View source) {
    // Reused for each view that needs both a field and a listener: it is found once as a plain
    // View, cast for the field, then given the listener.
    View view;
   target.emailcust = Utils.findRequiredViewAsType(source, R.id.emailcust, "field 'emailcust'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    // Debouncing listeners drop clicks that arrive before the re-enable posted after the previous
    // click has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup, "field 'signup' and method 'onClick'");
    target.signup = Utils.castView(view, R.id.signup, "field 'signup'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    target.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);

    // Only a listener is attached here; no field holds this view, so the description names just
    // the method.
    Utils.findRequiredView(source, R.id.loginNow, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.txtSignUp, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.verfiyNow, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Forwards without the view, so MyProfile needs an onClick() overload alongside onClick(View).
    Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });

    // Indices: 0 fullNameEdt, 1 mobEditText, 2 cityEditText, 3 areaEditText, 4 buildingEditText, 5
    // pincodeEditText, 6 stateEditText, 7 landmarkEditText; any positional read of editTexts
    // follows this order.
    target.editTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fullNameEdt, "field 'editTexts'", EditText.class)
        ,Utils.findRequiredViewAsType(source, R.id.mobEditText, "field 'editTexts'", EditText.class)
        ,Utils.findRequiredViewAsType(source, R.id.cityEditText, "field 'editTexts'", EditText.class)
        ,Utils.findRequiredViewAsType(source, R.id.areaEditText, "field 'editTexts'", EditText.class)
        ,Utils.findRequiredViewAsType(source, R.id.buildingEditText, "field 'editTexts'", EditText.class)
        ,Utils.findRequiredViewAsType(source, R.id.pincodeEditText, "field 'editTexts'", EditText.class)
        ,Utils.findRequiredViewAsType(source, R.id.stateEditText, "field 'editTexts'", EditText.class)
        ,Utils.findRequiredViewAsType(source, R.id.landmarkEditText, "field 'editTexts'", EditText.class)

    );
  }

  /**
   * Releases nothing; listeners and fields stay attached.
   */
  public void unbind() {
  }

}
