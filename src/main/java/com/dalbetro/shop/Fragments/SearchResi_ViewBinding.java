/*
 * Connects a SearchResi fragment to its inflated layout. Each required view is found by id, cast
 * to its field type and stored on the target, and taps are routed to the fragment's handlers. The
 * search, login, sign-up and verify views all go to onClick(View), which tells them apart by id;
 * try-again goes to the no-argument onClick.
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

public class SearchResi_ViewBinding implements Unbinder {
    public SearchResi_ViewBinding(final SearchResi target, View source) {
        target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
        target.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
        target.cekresilayout = Utils.findRequiredViewAsType(source, R.id.cekresilayout, "field 'cekresilayout'", LinearLayout.class);
        target.dialog_input = Utils.findRequiredViewAsType(source, R.id.dialog_input, "field 'dialog_input'", EditText.class);
        // The field name differs from the id, so the error text names textViewlacak while the
        // lookup uses historiresi.
        target.textViewlacak = Utils.findRequiredViewAsType(source, R.id.historiresi, "field 'textViewlacak'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a Button.
        view = Utils.findRequiredView(source, R.id.dialog_button, "field 'dialog_button' and method 'onClick'");
        target.dialog_button = Utils.castView(view, R.id.dialog_button, "field 'dialog_button'", Button.class);
        // Debouncing drops a repeat tap that arrives before the previous one is handled, which
        // limits duplicate lookups from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
