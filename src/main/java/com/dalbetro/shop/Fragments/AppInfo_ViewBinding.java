/*
 * When AppInfo calls ButterKnife.bind(this, rootView), this constructor finds the required terms
 * row and sends its clicks to target.onClick through a debouncing listener; unbind detaches
 * nothing.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class AppInfo_ViewBinding implements Unbinder {
    public AppInfo_ViewBinding(final AppInfo target, View view) {
        Utils.findRequiredView(view, R.id.termsLayout, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    public void unbind() {
    }
}
