package com.dalbetro.shop.Fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.d_2;

import com.dalbetro.shop.R;

public class AppInfo_ViewBinding implements Unbinder {
    public AppInfo_ViewBinding(final AppInfo target, View view) {
        d_2.a(view, R.id.termsLayout, "method 'onClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }
}
