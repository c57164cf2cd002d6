/*
 * Finds the WebView with id faq in the inflated layout and stores it in the fragment's faq field;
 * the lookup fails if the view is missing.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class TermsAndConditions_ViewBinding implements Unbinder {
    public TermsAndConditions_ViewBinding(TermsAndConditions target, View source) {
        target.faq = Utils.findRequiredViewAsType(source, R.id.faq, "field 'faq'", WebView.class);
    }

    public void unbind() {
    }
}
