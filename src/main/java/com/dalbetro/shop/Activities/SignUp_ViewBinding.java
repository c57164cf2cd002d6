/*
 * Wires the sign-up layout to the activity. It binds the background layout and routes clicks on
 * the sign-in link, the sign-up button and the back button to the activity's single onClick. It
 * also collects the four input fields. The debouncing listeners suppress rapid repeat clicks,
 * which keeps a quick double tap from starting two sign-up requests.
 */
package com.dalbetro.shop.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class SignUp_ViewBinding implements Unbinder {

  public SignUp_ViewBinding(SignUp target, View view) {
    target.loginLinearLayout = Utils.findRequiredViewAsType(view, R.id.loginLinearLayout, "field 'loginLinearLayout'", LinearLayout.class);
    Utils.findRequiredView(view, R.id.txtSignIn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    Utils.findRequiredView(view, R.id.signUp, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    Utils.findRequiredView(view, R.id.back, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The array order fixes the list indexes SignUp uses: username 0, email 1, password 2,
    // confirmation 3. Each lookup throws if its view is missing rather than returning null, so no
    // entry is dropped by the null filter.
    target.editTexts = Utils.listFilteringNull(new EditText[] {
      Utils.findRequiredViewAsType(view, R.id.username, "field 'editTexts'", EditText.class), 
      Utils.findRequiredViewAsType(view, R.id.email, "field 'editTexts'", EditText.class), 
      Utils.findRequiredViewAsType(view, R.id.password, "field 'editTexts'", EditText.class), 
      Utils.findRequiredViewAsType(view, R.id.confirmPassword, "field 'editTexts'", EditText.class)});
  }

  @Override
  public void unbind() {
  }
}
