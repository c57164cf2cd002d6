/*
 * Shows the app info screen. onCreateView inflates the layout, binds the terms row's click through
 * ButterKnife, and fills two text views with the store name held in SplashScreen. onStart runs
 * after onCreateView in the fragment lifecycle: it passes LOCK_MODE_LOCKED_CLOSED to MainActivity,
 * sets MainActivity's shared title and calls DialogHelper.refreshCartBadge. Tapping the terms row
 * hands a new TermsAndConditions to MainActivity.showFragment.
 */
package com.dalbetro.shop.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.shop.helpers.DialogHelper;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.R;

public class AppInfo extends Fragment{
    View rootView;
    TextView storeNameView;
    TextView appNameView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, rootView);

        // These views have no @BindView field, so they are looked up by hand after binding.
        storeNameView = rootView.findViewById(R.id.nama_toko);
        appNameView = rootView.findViewById(R.id.txtAppName);

        storeNameView.setText(SplashScreen.appStoreName);
        // Both views show the same store name; no separate app name is read.
        appNameView.setText(SplashScreen.appStoreName);
        return rootView;


    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.titleView.setText("App Info");
        DialogHelper.refreshCartBadge(getActivity(),true);
    }



    @OnClick(R.id.termsLayout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.termsLayout:
                ((MainActivity) requireActivity()).showFragment(new TermsAndConditions(), true);
                break;
        }
    }
}
