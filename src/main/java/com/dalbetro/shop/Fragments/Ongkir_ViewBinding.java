/*
 * Binds the Ongkir screen's views to fields on the given target and sends clicks from five views
 * to its onClick handlers, all inside the constructor. Every lookup is required, so a layout
 * missing any id makes the constructor throw, and fields assigned before that lookup stay set. The
 * bound views include layouts, result text views, a submit button and seven inputs kept as one
 * ordered list.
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

public class Ongkir_ViewBinding implements Unbinder {
    public Ongkir_ViewBinding(final Ongkir target, View source) {
        View view;
        // The submit button is both a field and a click source, so the view is found once, cast
        // for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click's re-enable step has run on the main thread, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ongkirLayout = Utils.findRequiredViewAsType(source, R.id.ongkirLayout, "field 'ongkirLayout'", LinearLayout.class);
        target.asalkotalayout = Utils.findRequiredViewAsType(source, R.id.asalkotalayout, "field 'asalkotalayout'", LinearLayout.class);
        target.tujuankotalayout = Utils.findRequiredViewAsType(source, R.id.tujuankotalayout, "field 'tujuankotalayout'", LinearLayout.class);
        target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        target.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        target.resultlayout = Utils.findRequiredViewAsType(source, R.id.resultlayout, "field 'resultlayout'", LinearLayout.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
        target.result2 = Utils.findRequiredViewAsType(source, R.id.result2, "field 'result2'", TextView.class);
        // These views are not kept in fields and only forward clicks, passing the clicked view so
        // the shared handler can tell them apart.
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
        Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onClick overload instead of the View one used by the other
                // buttons, so the retry path receives no view.
                target.onClick();
            }
        });
        // The seven inputs go in this fixed order: stateEditText, cityEditText, areaEditText,
        // their three "2" versions, then cekberat, so index 0 is stateEditText and index 6 is
        // cekberat. listFilteringNull drops nulls, but a required lookup throws instead of
        // returning null, so the list always holds all seven.
        target.editTexts = Utils.listFilteringNull(new EditText[]{Utils.findRequiredViewAsType(source, R.id.stateEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.cityEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.areaEditText, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.stateEditText2, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.cityEditText2, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.areaEditText2, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.cekberat, "field 'editTexts'", EditText.class)});
    }

    @Override
    public void unbind() {
    }
}
