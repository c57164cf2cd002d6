package com.dalbetro.shop.PaymentIntegrationMethods;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.shop.helpers.DialogHelper;

import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.R;

/**
 * Shown after an order was placed. DialogHelper finishes every other screen when it opens this
 * one, so the button starts MainActivity anew.
 */
public class OrderConfirmed extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmed);

        findViewById(R.id.continueShopping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.openActivity(OrderConfirmed.this, MainActivity.class);
                finishAffinity();
            }
        });
    }
}
