package com.dalbetro.shop.helper;

import android.content.Context;

/**
 * Made by the product lists with their context. Its callers use nothing else of it.
 */
public class ActivityHelper {

    private Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }
}
