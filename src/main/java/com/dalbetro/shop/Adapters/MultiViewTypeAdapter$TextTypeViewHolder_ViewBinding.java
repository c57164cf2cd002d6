/*
 * Assigns the dot strip and the banner ViewPager of a TextTypeViewHolder from the viewpager
 * layout, which MultiViewTypeAdapter then drives as an auto-advancing banner.
 */
package com.dalbetro.shop.Adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class MultiViewTypeAdapter$TextTypeViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MultiViewTypeAdapter$TextTypeViewHolder_ViewBinding(MultiViewTypeAdapter.TextTypeViewHolder textTypeViewHolder, View view) {
        textTypeViewHolder.ll_dots = Utils.findRequiredViewAsType(view, R.id.ll_dots, "field 'll_dots'", LinearLayout.class);
        // The field mvViewPager maps to the layout id vp_slider, and a missing or differently
        // typed view throws here, when the holder is created.
        textTypeViewHolder.mvViewPager = Utils.findRequiredViewAsType(view, R.id.vp_slider, "field 'mvViewPager'", ViewPager.class);
    }

    public void unbind() {
    }
}
